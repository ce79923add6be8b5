/*
 * Holds one device row's views: a MaterialCardView, a CardView and four text views, each set once
 * by a subclass constructor.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardDevice;

  @NonNull
  public final CardView cardPair;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView txtConnect;

  @NonNull
  public final TextView txtPair;

  /**
   * Arguments follow field-name order; the four TextViews can be told apart only by position, so a
   * subclass must match them exactly.
   */
  protected ItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardDevice, CardView cardPair, TextView mac, TextView name,
      TextView txtConnect, TextView txtPair) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDevice = cardDevice;
    this.cardPair = cardPair;
    this.mac = mac;
    this.name = name;
    this.txtConnect = txtConnect;
    this.txtPair = txtPair;
  }
}
