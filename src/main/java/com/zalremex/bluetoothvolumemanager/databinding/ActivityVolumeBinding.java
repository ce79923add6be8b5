/*
 * Typed holder for the volume layout's views: two cards, a RecyclerView, a LinearLayout and an
 * ImageView, each set once by a subclass constructor.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityVolumeBinding extends ViewDataBinding {
  @NonNull
  public final CardView back;

  @NonNull
  public final CardView cardOn;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final RecyclerView rvDevice;

  /**
   * Parameters are in alphabetical order; a subclass must keep that order, because the two
   * CardView arguments share a type.
   */
  protected ActivityVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView back, CardView cardOn, LinearLayout noData, ImageView progress,
      RecyclerView rvDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cardOn = cardOn;
    this.noData = noData;
    this.progress = progress;
    this.rvDevice = rvDevice;
  }
}
