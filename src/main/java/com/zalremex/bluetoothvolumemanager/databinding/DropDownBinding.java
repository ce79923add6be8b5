/*
 * Holds the drop-down layout's single RecyclerView, set once by the subclass constructor.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DropDownBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDevice;

  /**
   * rvDevice is the only view exposed; any other view has to be reached through getRoot.
   */
  protected DropDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevice = rvDevice;
  }
}
