/*
 * Holds direct references to the views of one layout whose top view is a NestedScrollView, so
 * callers can read and set them without repeated lookups. The static bind method builds an
 * instance by searching below a given root for twenty required ids in a fixed order. Only when
 * every one of them is found does it pass them all, with the root cast to NestedScrollView, to the
 * constructor. The instance keeps no other state: every field is final and set once, and getRoot
 * hands back the root the instance was built from.
 */
package app.quantum.supdate.databinding;

import android.view.View;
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

/**
 * ViewBinding asks only for getRoot. Every other field here is a public, final view reference that
 * bind fills.
 */
public final class FragmentNetworkInfoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final LinearLayout adsBanner;

  /**
   * Field names do not always match their ids (btn_remove_ads, cl_ads, fragment_img), so search by
   * the id in bind when changing the layout.
   */
  @NonNull
  public final AppCompatButton removeAdsButton;

  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final AppCompatTextView connectionStatus;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final AppCompatTextView dataType;

  @NonNull
  public final AppCompatImageView fragmentImage;

  @NonNull
  public final AppCompatTextView ipAddress;

  @NonNull
  public final AppCompatTextView linkSpeed;

  /**
   * bind fails if any of these seven containers is absent. Removing one from the layout therefore
   * means removing its field, parameter and lookup together.
   */
  @NonNull
  public final LinearLayoutCompat ll1;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final LinearLayoutCompat ll3;

  @NonNull
  public final LinearLayoutCompat ll4;

  @NonNull
  public final LinearLayoutCompat ll5;

  @NonNull
  public final LinearLayoutCompat ll6;

  @NonNull
  public final LinearLayoutCompat ll7;

  @NonNull
  public final AppCompatTextView macAddress;

  @NonNull
  public final AppCompatTextView modelNameTop;

  @NonNull
  public final AppCompatTextView networkType;

  @NonNull
  public final AppCompatTextView ssid;

  public FragmentNetworkInfoBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull LinearLayout adsBanner, @NonNull AppCompatButton removeAdsButton,
      @NonNull ConstraintLayout adsLayout, @NonNull AppCompatTextView connectionStatus,
      @NonNull ConstraintLayout containerMain, @NonNull AppCompatTextView dataType,
      @NonNull AppCompatImageView fragmentImage, @NonNull AppCompatTextView ipAddress,
      @NonNull AppCompatTextView linkSpeed, @NonNull LinearLayoutCompat ll1,
      @NonNull LinearLayoutCompat ll2, @NonNull LinearLayoutCompat ll3,
      @NonNull LinearLayoutCompat ll4, @NonNull LinearLayoutCompat ll5,
      @NonNull LinearLayoutCompat ll6, @NonNull LinearLayoutCompat ll7,
      @NonNull AppCompatTextView macAddress, @NonNull AppCompatTextView modelNameTop,
      @NonNull AppCompatTextView networkType, @NonNull AppCompatTextView ssid) {
    this.rootScrollView = rootScrollView;
    this.adsBanner = adsBanner;
    this.removeAdsButton = removeAdsButton;
    this.adsLayout = adsLayout;
    this.connectionStatus = connectionStatus;
    this.containerMain = containerMain;
    this.dataType = dataType;
    this.fragmentImage = fragmentImage;
    this.ipAddress = ipAddress;
    this.linkSpeed = linkSpeed;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.macAddress = macAddress;
    this.modelNameTop = modelNameTop;
    this.networkType = networkType;
    this.ssid = ssid;
  }

  /**
   * Returns the same object bind received as rootView, typed as NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * rootView must be a NestedScrollView, or the cast in the return throws ClassCastException after
   * all twenty lookups have succeeded. Each child must also be of the class its local variable
   * declares, because the generic lookup result is cast on assignment.
   */
  @NonNull
  public static FragmentNetworkInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block works as a single exit for failures. Any null lookup breaks out, skips the
    // return, and falls through to the throw with id still holding the id that was not found.
    missingId: {
      // Lookups stop at the first absence. If both adsbanner and ssid were missing, only adsbanner
      // would be named. Each new lookup must assign id first, or a failure would be reported under
      // the previous id.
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

      id = R.id.cl_ads;
      ConstraintLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.connection_status;
      AppCompatTextView connectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.container_main;
      ConstraintLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.data_type;
      AppCompatTextView dataType = ViewBindings.findChildViewById(rootView, id);
      if (dataType == null) {
        break missingId;
      }

      id = R.id.fragment_img;
      AppCompatImageView fragmentImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImage == null) {
        break missingId;
      }

      id = R.id.ip_address;
      AppCompatTextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.link_speed;
      AppCompatTextView linkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (linkSpeed == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayoutCompat ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayoutCompat ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayoutCompat ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayoutCompat ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayoutCompat ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll6;
      LinearLayoutCompat ll6 = ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll7;
      LinearLayoutCompat ll7 = ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.mac_address;
      AppCompatTextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.model_name_top;
      AppCompatTextView modelNameTop = ViewBindings.findChildViewById(rootView, id);
      if (modelNameTop == null) {
        break missingId;
      }

      id = R.id.network_type;
      AppCompatTextView networkType = ViewBindings.findChildViewById(rootView, id);
      if (networkType == null) {
        break missingId;
      }

      id = R.id.ssid;
      AppCompatTextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view.
      return new FragmentNetworkInfoBinding((NestedScrollView) rootView, adsBanner, removeAdsButton,
          adsLayout, connectionStatus, containerMain, dataType, fragmentImage, ipAddress, linkSpeed,
          ll1, ll2, ll3, ll4, ll5, ll6, ll7, macAddress, modelNameTop, networkType, ssid);
    }
    // getResourceName turns the numeric id into its full resource name. A missing ssid, for
    // example, is reported with a name ending in id/ssid rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
