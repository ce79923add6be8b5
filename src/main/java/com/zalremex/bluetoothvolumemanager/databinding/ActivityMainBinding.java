/*
 * Gives typed access to the 24 views with ids in the activity_main layout: cards, seek bars, the
 * text views beside them, a switch and layout containers. The subclass finds each view and passes
 * it to the protected constructor, which stores it in a final field. The static factories either
 * inflate activity_main through ViewDataBinding or bind to an already inflated root. Every factory
 * ends in the same base-class lookup keyed on R.layout.activity_main.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zalremex.bluetoothvolumemanager.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CardView add;

  @NonNull
  public final CardView cardControl;

  /**
   * Typed as MaterialCardView, unlike the other card fields, so the subclass must cast slot 8 to
   * that class.
   */
  @NonNull
  public final MaterialCardView cardDevice;

  @NonNull
  public final CardView cardDown;

  @NonNull
  public final CardView cardPair;

  @NonNull
  public final CardView imgMenu;

  @NonNull
  public final ImageView imgPro;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * A RelativeLayout even though the other ll-prefixed fields are LinearLayouts; a cast to
   * LinearLayout would fail at runtime.
   */
  @NonNull
  public final RelativeLayout llDevice;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llRing;

  /**
   * Despite its name, this field is an ImageView.
   */
  @NonNull
  public final ImageView progress;

  /**
   * Five SeekBar fields follow, each with a TextView field of the same suffix further down.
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

  /**
   * A SwitchMaterial from the Material Components library, held like any other view.
   */
  @NonNull
  public final SwitchMaterial switchService;

  @NonNull
  public final TextView txtAlarm;

  @NonNull
  public final TextView txtCall;

  @NonNull
  public final TextView txtMusic;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNotification;

  @NonNull
  public final TextView txtRing;

  /**
   * The parameter order is alphabetical by field name. A subclass must pass views in this order,
   * whatever slot numbers it uses.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView add, CardView cardControl, MaterialCardView cardDevice, CardView cardDown,
      CardView cardPair, CardView imgMenu, ImageView imgPro, LinearLayout llAdd,
      RelativeLayout llDevice, LinearLayout llNotification, LinearLayout llRing, ImageView progress,
      SeekBar seekAlarm, SeekBar seekCall, SeekBar seekMusic, SeekBar seekNotification,
      SeekBar seekRing, SwitchMaterial switchService, TextView txtAlarm, TextView txtCall,
      TextView txtMusic, TextView txtName, TextView txtNotification, TextView txtRing) {
    // The base class keeps the root and component; the rest of this constructor only stores view
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.cardControl = cardControl;
    this.cardDevice = cardDevice;
    this.cardDown = cardDown;
    this.cardPair = cardPair;
    this.imgMenu = imgMenu;
    this.imgPro = imgPro;
    this.llAdd = llAdd;
    this.llDevice = llDevice;
    this.llNotification = llNotification;
    this.llRing = llRing;
    this.progress = progress;
    this.seekAlarm = seekAlarm;
    this.seekCall = seekCall;
    this.seekMusic = seekMusic;
    this.seekNotification = seekNotification;
    this.seekRing = seekRing;
    this.switchService = switchService;
    this.txtAlarm = txtAlarm;
    this.txtCall = txtCall;
    this.txtMusic = txtMusic;
    this.txtName = txtName;
    this.txtNotification = txtNotification;
    this.txtRing = txtRing;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, so this matches the four-argument form called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which matches the three-argument form with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is returned detached, so the caller must add the root to a hierarchy.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Finds or creates the binding for a root that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding; the cast holds only when view is the root of an
    // activity_main inflation.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
