/*
 * Typed holder for the settings layout's views: a back card, five SwitchMaterial toggles and two
 * text views, all passed in by a subclass constructor and then kept as public final fields for
 * callers to read.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final CardView back;

  @NonNull
  public final SwitchMaterial switchAlarm;

  @NonNull
  public final SwitchMaterial switchCall;

  @NonNull
  public final SwitchMaterial switchMusic;

  @NonNull
  public final SwitchMaterial switchNotification;

  @NonNull
  public final SwitchMaterial switchRing;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtName;

  /**
   * Arguments come in field-name order; a subclass must pass each view under its matching
   * parameter, because the compiler cannot tell the five switches apart.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView back, SwitchMaterial switchAlarm, SwitchMaterial switchCall,
      SwitchMaterial switchMusic, SwitchMaterial switchNotification, SwitchMaterial switchRing,
      TextView txtAddress, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.switchAlarm = switchAlarm;
    this.switchCall = switchCall;
    this.switchMusic = switchMusic;
    this.switchNotification = switchNotification;
    this.switchRing = switchRing;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
  }
}
