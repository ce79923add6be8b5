/*
 * Holds the three views of the drop-down row layout as final fields. A subclass sets them once
 * through the protected constructor, which passes the component, root and observable field count
 * on to ViewDataBinding.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDropDownBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView txtName;

  protected ItemDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout llTop, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.llTop = llTop;
    this.txtName = txtName;
  }
}
