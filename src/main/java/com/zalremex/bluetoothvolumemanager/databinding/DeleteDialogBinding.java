/*
 * Holds the delete dialog's two text views, cancel and delete, fixed once the subclass constructor
 * passes them in.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DeleteDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  /**
   * Both arguments are TextViews, so only their order keeps cancel and delete apart.
   */
  protected DeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView delete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.delete = delete;
  }
}
