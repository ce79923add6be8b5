/*
 * Exposes the views of a device volume layout as final fields, filled once through the protected
 * constructor. The fields are a device card with name and mac labels, connect and setting cards,
 * and five groups named for music, alarm, call, notification and ring. Each group is a
 * LinearLayout, a SeekBar and a TextView. The class declares no variables of its own. It only
 * forwards the component, root and local field count to ViewDataBinding and keeps the views a
 * subclass supplies in this constructor's parameter order.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemVolumeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardConnect;

  /**
   * This is the only field typed MaterialCardView; cardConnect and cardSetting are plain CardView.
   */
  @NonNull
  public final MaterialCardView cardDevice;

  @NonNull
  public final CardView cardSetting;

  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llRing;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView name;

  /**
   * Each SeekBar field pairs by stream name with a TxtX TextView and an llX LinearLayout;
   * seekAlarm, for example, goes with txtAlarm and llAlarm.
   */
  @NonNull
  public final SeekBar seekAlarm;

  @NonNull
  public final SeekBar seekCall;

  @NonNull
  public final SeekBar seekMusic;

  @NonNull
  public final SeekBar seekNotification;

  @NonNull
  public final SeekBar seekRing;

  @NonNull
  public final TextView txtAlarm;

  @NonNull
  public final TextView txtCall;

  @NonNull
  public final TextView txtConnect;

  @NonNull
  public final TextView txtMusic;

  @NonNull
  public final TextView txtNotification;

  @NonNull
  public final TextView txtRing;

  /**
   * After the three base arguments, the views come in alphabetical field order. A subclass passes
   * them by position, so swapping two views of the same type would still compile but would wire
   * the wrong fields.
   */
  protected ItemVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardConnect, MaterialCardView cardDevice, CardView cardSetting, LinearLayout llAlarm,
      LinearLayout llCall, LinearLayout llMusic, LinearLayout llNotification, LinearLayout llRing,
      TextView mac, TextView name, SeekBar seekAlarm, SeekBar seekCall, SeekBar seekMusic,
      SeekBar seekNotification, SeekBar seekRing, TextView txtAlarm, TextView txtCall,
      TextView txtConnect, TextView txtMusic, TextView txtNotification, TextView txtRing) {
    // The base class receives the component, root and observable field count before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardConnect = cardConnect;
    this.cardDevice = cardDevice;
    this.cardSetting = cardSetting;
    this.llAlarm = llAlarm;
    this.llCall = llCall;
    this.llMusic = llMusic;
    this.llNotification = llNotification;
    this.llRing = llRing;
    this.mac = mac;
    this.name = name;
    this.seekAlarm = seekAlarm;
    this.seekCall = seekCall;
    this.seekMusic = seekMusic;
    this.seekNotification = seekNotification;
    this.seekRing = seekRing;
    this.txtAlarm = txtAlarm;
    this.txtCall = txtCall;
    this.txtConnect = txtConnect;
    this.txtMusic = txtMusic;
    this.txtNotification = txtNotification;
    this.txtRing = txtRing;
  }
}
