/*
 * Gives typed access to the views of the activity_disclosure layout. It holds one final reference
 * for each view that has an id, and static factories that either inflate the layout or attach to a
 * view that already exists. Both paths go through ViewDataBinding, which builds the concrete
 * subclass and returns it as this type. The subclass fills every field through the protected
 * constructor, and a field never changes after that.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalremex.bluetoothvolumemanager.R;

public abstract class ActivityDisclosureBinding extends ViewDataBinding {
  @NonNull
  public final CardView agreeAndContinue;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView llPermission;

  @NonNull
  public final ImageView llPrivacy;

  @NonNull
  public final ImageView llTerms;

  @NonNull
  public final CardView privacyPolicy;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final CardView termsOfService;

  @NonNull
  public final TextView txtSample;

  @NonNull
  public final CardView userAgreement;

  /**
   * Stores views the subclass has already found, in parameter order, which is alphabetical by
   * field name and not the subclass's slot order. _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected ActivityDisclosureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView agreeAndContinue, ImageView icLogo, LinearLayout llBottom, ImageView llPermission,
      ImageView llPrivacy, ImageView llTerms, CardView privacyPolicy, TextView termsLabel,
      CardView termsOfService, TextView txtSample, CardView userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeAndContinue = agreeAndContinue;
    this.icLogo = icLogo;
    this.llBottom = llBottom;
    this.llPermission = llPermission;
    this.llPrivacy = llPrivacy;
    this.llTerms = llTerms;
    this.privacyPolicy = privacyPolicy;
    this.termsLabel = termsLabel;
    this.termsOfService = termsOfService;
    this.txtSample = txtSample;
    this.userAgreement = userAgreement;
  }

  @NonNull
  public static ActivityDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), so this matches the four-argument form called
    // with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_disclosure under root (attached only if
    // attachToRoot is true) and returns the binding created for that layout.
    return ViewDataBinding.<ActivityDisclosureBinding>inflateInternal(inflater, R.layout.activity_disclosure, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the inflated view detached.
    return ViewDataBinding.<ActivityDisclosureBinding>inflateInternal(inflater, R.layout.activity_disclosure, null, false, component);
  }

  public static ActivityDisclosureBinding bind(@NonNull View view) {
    // Lets the base class find or create the binding for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDisclosureBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast here; view must be the root of
    // an activity_disclosure inflation for the cast to hold.
    return (ActivityDisclosureBinding)bind(component, view, R.layout.activity_disclosure);
  }
}
