/*
 * Holds the bottom sheet's views, a card and four text views set once by a subclass constructor,
 * and provides two static inflate methods that build the binding for the bottom_sheet layout.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalremex.bluetoothvolumemanager.R;

public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardPair;

  @NonNull
  public final TextView policy;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView terms;

  /**
   * Fields are in alphabetical order, so the four TextView arguments can only be told apart by
   * position.
   */
  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardPair, TextView policy, TextView rate, TextView share, TextView terms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPair = cardPair;
    this.policy = policy;
    this.rate = rate;
    this.share = share;
    this.terms = terms;
  }

  /**
   * Uses the app-wide default binding component, then hands off to the four-argument form.
   */
  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bottom_sheet, attaching it to root when attachToRoot is
    // true, and returns the binding for it cast to this type.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet, root, attachToRoot, component);
  }
}
