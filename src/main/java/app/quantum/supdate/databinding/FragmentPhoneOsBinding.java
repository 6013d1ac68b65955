/*
 * Holds direct references to the views of one layout whose top view is a NestedScrollView,
 * including a MaterialButton, an image, six row containers and eight text views. The static bind
 * method looks up twenty required ids under the given root in a fixed order and stops at the first
 * absence. When every id is found, it passes all of them, with the root cast to NestedScrollView,
 * to the constructor. The instance keeps no mutable state, and getRoot returns the root that bind
 * received.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.button.MaterialButton;

/**
 * Like the other bindings here, it exposes every required view as a public final field and offers
 * bind as its factory.
 */
public final class FragmentPhoneOsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final AppCompatButton removeAdsButton;

  /**
   * This is a MaterialButton from the Material Components library, found through the id btnUpdate.
   * The view at that id must be a MaterialButton or a subclass of it.
   */
  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Field names row1 to row6 are read from ids ll1 to ll6. Keep the numbers aligned when adding or
   * removing rows, since nothing checks the pairing.
   */
  @NonNull
  public final LinearLayoutCompat row1;

  @NonNull
  public final LinearLayoutCompat row2;

  @NonNull
  public final LinearLayoutCompat row3;

  @NonNull
  public final LinearLayoutCompat row4;

  @NonNull
  public final LinearLayoutCompat row5;

  @NonNull
  public final LinearLayoutCompat row6;

  @NonNull
  public final AppCompatTextView androidVersion;

  @NonNull
  public final AppCompatTextView apiLevel;

  @NonNull
  public final AppCompatTextView buildId;

  @NonNull
  public final AppCompatTextView buildTime;

  @NonNull
  public final AppCompatTextView fingerprint;

  @NonNull
  public final AppCompatTextView version;

  @NonNull
  public final AppCompatTextView versionName;

  /**
   * Declared as plain TextView, unlike the other text fields. AppCompatTextView extends TextView,
   * so either class in the layout satisfies this field.
   */
  @NonNull
  public final TextView codeName;

  /**
   * Assigns the twenty-one references as given, with no null checks of its own. Parameter order
   * must match the call in bind exactly, because same-typed neighbours such as the row containers
   * or the text views could be swapped without a compile error.
   */
  public FragmentPhoneOsBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull LinearLayout adsBanner, @NonNull AppCompatButton removeAdsButton,
      @NonNull MaterialButton updateButton, @NonNull ConstraintLayout adsLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull AppCompatImageView icon,
      @NonNull LinearLayoutCompat row1, @NonNull LinearLayoutCompat row2,
      @NonNull LinearLayoutCompat row3, @NonNull LinearLayoutCompat row4,
      @NonNull LinearLayoutCompat row5, @NonNull LinearLayoutCompat row6,
      @NonNull AppCompatTextView androidVersion, @NonNull AppCompatTextView apiLevel,
      @NonNull AppCompatTextView buildId, @NonNull AppCompatTextView buildTime,
      @NonNull AppCompatTextView fingerprint, @NonNull AppCompatTextView version,
      @NonNull AppCompatTextView versionName, @NonNull TextView codeName) {
    this.rootScrollView = rootScrollView;
    this.adsBanner = adsBanner;
    this.removeAdsButton = removeAdsButton;
    this.updateButton = updateButton;
    this.adsLayout = adsLayout;
    this.mainLayout = mainLayout;
    this.icon = icon;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.androidVersion = androidVersion;
    this.apiLevel = apiLevel;
    this.buildId = buildId;
    this.buildTime = buildTime;
    this.fingerprint = fingerprint;
    this.version = version;
    this.versionName = versionName;
    this.codeName = codeName;
  }

  /**
   * Returns the view passed to bind, typed as NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * rootView must be a NestedScrollView, or the final cast throws ClassCastException. Each found
   * child must match its variable's declared class, or the assignment throws ClassCastException
   * before the null check is reached.
   */
  @NonNull
  public static FragmentPhoneOsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the throw. At
    // that point id names the first required view that was absent.
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.btn_remove_ads;
      AppCompatButton removeAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsButton == null) {
        break missingId;
      }

      // id is set before each lookup so the error message names the right view. A new lookup that
      // skips this step would be reported under the previous id.
      id = R.id.btnUpdate;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.cl_ads;
      ConstraintLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Here row1 is read from id ll1. The same pattern holds down to row6 and ll6.
      id = R.id.ll1;
      LinearLayoutCompat row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayoutCompat row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayoutCompat row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayoutCompat row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayoutCompat row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.ll6;
      LinearLayoutCompat row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      AppCompatTextView androidVersion = ViewBindings.findChildViewById(rootView, id);
      if (androidVersion == null) {
        break missingId;
      }

      id = R.id.tvApiLevel;
      AppCompatTextView apiLevel = ViewBindings.findChildViewById(rootView, id);
      if (apiLevel == null) {
        break missingId;
      }

      id = R.id.tvBuildID;
      AppCompatTextView buildId = ViewBindings.findChildViewById(rootView, id);
      if (buildId == null) {
        break missingId;
      }

      id = R.id.tvBuildTime;
      AppCompatTextView buildTime = ViewBindings.findChildViewById(rootView, id);
      if (buildTime == null) {
        break missingId;
      }

      id = R.id.tvFingerprint;
      AppCompatTextView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      AppCompatTextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // This is the last of the twenty lookups. If codeName is the only view missing, every
      // earlier lookup has already succeeded and the error still names only codeName.
      id = R.id.codeName;
      TextView codeName = ViewBindings.findChildViewById(rootView, id);
      if (codeName == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. The root cast happens here, after every
      // lookup.
      return new FragmentPhoneOsBinding((NestedScrollView) rootView, adsBanner, removeAdsButton,
          updateButton, adsLayout, mainLayout, icon, row1, row2, row3, row4, row5, row6,
          androidVersion, apiLevel, buildId, buildTime, fingerprint, version, versionName, codeName);
    }
    // Converts the failed numeric id into its resource name, such as one ending in id/btnUpdate,
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception instead of a null result, so callers never
    // receive a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
