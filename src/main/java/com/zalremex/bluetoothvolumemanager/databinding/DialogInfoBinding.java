/*
 * Holds the info dialog's three text views, cancel, close and ok, each set once by the subclass
 * constructor.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView ok;

  /**
   * Arguments run in alphabetical order, not slot order, and all share the TextView type.
   */
  protected DialogInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView close, TextView ok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.close = close;
    this.ok = ok;
  }
}
