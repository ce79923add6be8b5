/*
 * Gives typed access to the twelve id-bearing views of the activity_pair layout: cards, two scroll
 * containers each holding a RecyclerView, placeholder layouts and a Lottie animation view. The
 * concrete subclass locates them and stores them through the protected constructor. Static
 * factories inflate the layout or bind to an existing root through ViewDataBinding, keyed on
 * R.layout.activity_pair.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalremex.bluetoothvolumemanager.R;

public abstract class ActivityPairBinding extends ViewDataBinding {
  @NonNull
  public final CardView back;

  @NonNull
  public final CardView cardBluetooth;

  @NonNull
  public final CardView cardScan;

  /**
   * Both ll-prefixed scroll fields are NestedScrollView, not LinearLayout, so casts in the
   * subclass use that class.
   */
  @NonNull
  public final NestedScrollView llAvailable;

  @NonNull
  public final NestedScrollView llDevice;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LinearLayout noDataAvail;

  @NonNull
  public final LinearLayout noDataPair;

  /**
   * The two RecyclerView fields are only references; adapters and layout managers are not set
   * anywhere in this class.
   */
  @NonNull
  public final RecyclerView rvAvailable;

  @NonNull
  public final RecyclerView rvDevice;

  /**
   * A LottieAnimationView from the Lottie library, stored like any other view.
   */
  @NonNull
  public final LottieAnimationView scanning;

  /**
   * Parameters are in alphabetical field order; the subclass maps its slot numbers onto this
   * order.
   */
  protected ActivityPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView back, CardView cardBluetooth, CardView cardScan, NestedScrollView llAvailable,
      NestedScrollView llDevice, LinearLayout llTop, LinearLayout noData, LinearLayout noDataAvail,
      LinearLayout noDataPair, RecyclerView rvAvailable, RecyclerView rvDevice,
      LottieAnimationView scanning) {
    // The base class keeps the root and component before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cardBluetooth = cardBluetooth;
    this.cardScan = cardScan;
    this.llAvailable = llAvailable;
    this.llDevice = llDevice;
    this.llTop = llTop;
    this.noData = noData;
    this.noDataAvail = noDataAvail;
    this.noDataPair = noDataPair;
    this.rvAvailable = rvAvailable;
    this.rvDevice = rvDevice;
    this.scanning = scanning;
  }

  @NonNull
  public static ActivityPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_pair under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityPairBinding>inflateInternal(inflater, R.layout.activity_pair, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPairBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result matches inflating with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root stays detached until the caller adds it.
    return ViewDataBinding.<ActivityPairBinding>inflateInternal(inflater, R.layout.activity_pair, null, false, component);
  }

  public static ActivityPairBinding bind(@NonNull View view) {
    // Finds or creates the binding for a root that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPairBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_pair inflation.
    return (ActivityPairBinding)bind(component, view, R.layout.activity_pair);
  }
}
