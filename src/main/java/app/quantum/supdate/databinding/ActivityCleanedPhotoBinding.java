/*
 * Gives typed, non-null fields for the views of the activity_cleaned_photo layout. inflate
 * inflates that layout and hands the root to bind. bind checks each child id under the root in a
 * fixed order, throwing at the first absent one. It then passes all the views positionally to the
 * constructor, which only stores them. getRoot returns the root afterward. The fields are final,
 * so a binding keeps pointing at the views it was built with.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.telriro.ads.PhShimmerBannerAdView;

public final class ActivityCleanedPhotoBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts its argument to ConstraintLayout before storing it here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView adsBanner;

  @NonNull
  public final LinearLayout adsRect;

  @NonNull
  public final MaterialButton btnRemoveAds;

  /**
   * Typed AppCompatButton, so the element with the buttonUpdate id in this layout must be an
   * AppCompatButton or subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatButton buttonUpdate;

  /**
   * A ConstraintLayout nested inside the root; it is a separate id lookup from the root and from
   * recommendedLayout.
   */
  @NonNull
  public final ConstraintLayout cvRecommended;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LottieAnimationView lottianimation;

  /**
   * recommendedRecycle and recommendedRecycler are two distinct ids, each looked up separately and
   * both required.
   */
  @NonNull
  public final RecyclerView recommendedRecycle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAppSize;

  @NonNull
  public final AppCompatTextView tvInstallDate;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView moreApps;

  @NonNull
  public final LinearLayout recommendedLayout;

  @NonNull
  public final RecyclerView recommendedRecycler;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are positional, and several share a type (RecyclerView, TextView, LinearLayout), so
   * a reordered argument in bind compiles but binds the wrong view.
   */
  public ActivityCleanedPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView adsBanner, @NonNull LinearLayout adsRect,
      @NonNull MaterialButton btnRemoveAds, @NonNull AppCompatButton buttonUpdate,
      @NonNull ConstraintLayout cvRecommended, @NonNull LinearLayout ll,
      @NonNull LottieAnimationView lottianimation, @NonNull RecyclerView recommendedRecycle,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvAppSize,
      @NonNull AppCompatTextView tvInstallDate, @NonNull AppCompatTextView tvRecommend,
      @NonNull TextView actionButton, @NonNull TextView moreApps,
      @NonNull LinearLayout recommendedLayout, @NonNull RecyclerView recommendedRecycler,
      @NonNull TextView subText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.adsRect = adsRect;
    this.btnRemoveAds = btnRemoveAds;
    this.buttonUpdate = buttonUpdate;
    this.cvRecommended = cvRecommended;
    this.ll = ll;
    this.lottianimation = lottianimation;
    this.recommendedRecycle = recommendedRecycle;
    this.toolbar = toolbar;
    this.tvAppSize = tvAppSize;
    this.tvInstallDate = tvInstallDate;
    this.tvRecommend = tvRecommend;
    this.actionButton = actionButton;
    this.moreApps = moreApps;
    this.recommendedLayout = recommendedLayout;
    this.recommendedRecycler = recommendedRecycler;
    this.subText = subText;
    this.titleText = titleText;
  }

  /**
   * Returns the same ConstraintLayout that bind stored, with no further lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no LayoutParams are created for the root from its layout_ attributes at
   * this point.
   */
  @NonNull
  public static ActivityCleanedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same flow as the one-argument form, except it can attach the result. attachToParent set to
   * true needs a non-null parent.
   */
  @NonNull
  public static ActivityCleanedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams; false keeps the returned
    // view as the layout root, which bind requires.
    View root = inflater.inflate(R.layout.activity_cleaned_photo, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child after inflation; a null parent here would make
      // this call fail.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated activity_cleaned_photo root. It either returns a fully populated
   * binding or throws; it never returns one with a null field.
   */
  @NonNull
  public static ActivityCleanedPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so breaking out leaves id set to the failing one. Example:
    // if toolbar and subText are both absent, toolbar is checked first, so only it is reported.
    missingId: {
      id = R.id.adsBanner;
      // The local's declared type drives the generic lookup. If the view found is another class, a
      // ClassCastException is thrown here instead of a missing-view error.
      PhShimmerBannerAdView adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.adsRect;
      LinearLayout adsRect = ViewBindings.findChildViewById(rootView, id);
      if (adsRect == null) {
        break missingId;
      }

      id = R.id.btnRemoveAds;
      MaterialButton btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.buttonUpdate;
      AppCompatButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.cvRecommended;
      ConstraintLayout cvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (cvRecommended == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lottianimation;
      LottieAnimationView lottianimation = ViewBindings.findChildViewById(rootView, id);
      if (lottianimation == null) {
        break missingId;
      }

      id = R.id.recommendedRecycle;
      RecyclerView recommendedRecycle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRecycle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppSize;
      AppCompatTextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      id = R.id.tvInstallDate;
      AppCompatTextView tvInstallDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallDate == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.moreApps;
      TextView moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = R.id.recommendedLayout;
      LinearLayout recommendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedLayout == null) {
        break missingId;
      }

      id = R.id.recommendedRecycler;
      RecyclerView recommendedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRecycler == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. Argument order must match the
      // constructor's parameter list exactly.
      return new ActivityCleanedPhotoBinding((ConstraintLayout) rootView, adsBanner, adsRect,
          btnRemoveAds, buttonUpdate, cvRecommended, ll, lottianimation, recommendedRecycle,
          toolbar, tvAppSize, tvInstallDate, tvRecommend, actionButton, moreApps,
          recommendedLayout, recommendedRecycler, subText, titleText);
    }
    // Converts the failing int id to its package:id/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout change that drops any of these ids fails on the
    // first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
