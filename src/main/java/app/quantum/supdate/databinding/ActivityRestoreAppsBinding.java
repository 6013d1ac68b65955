/*
 * Binds the views of the activity_restore_apps layout to typed fields so callers can reach each
 * child view without looking it up by ID. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up fifteen child views under the root in a fixed order and throws at the first one that is
 * absent, and the root itself must be a ConstraintLayout. The finished binding holds final
 * references, so it always reflects the one view tree it was built from.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.telriro.ads.PhShimmerBannerAdView;

public final class ActivityRestoreAppsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind gets it by casting the view it is
   * given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView adsBanner;

  @NonNull
  public final LinearLayout adsRect;

  @NonNull
  public final AppCompatImageView appImage;

  @NonNull
  public final MaterialButton btnRemoveAds;

  @NonNull
  public final AppCompatButton buttonUpdate;

  @NonNull
  public final ConstraintLayout cvRecommended;

  /**
   * Filled from the view with layout ID ll, not from an ID that matches this field's name.
   */
  @NonNull
  public final LinearLayout llVersions;

  @NonNull
  public final RecyclerView recommendedRecycle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvAppSize;

  @NonNull
  public final AppCompatTextView tvInstallDate;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final LinearLayout bottomAdContainer;

  /**
   * Stores each view exactly as passed and checks none of them for null, so a caller other than
   * bind must supply every view itself.
   */
  public ActivityRestoreAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView adsBanner, @NonNull LinearLayout adsRect,
      @NonNull AppCompatImageView appImage, @NonNull MaterialButton btnRemoveAds,
      @NonNull AppCompatButton buttonUpdate, @NonNull ConstraintLayout cvRecommended,
      @NonNull LinearLayout llVersions, @NonNull RecyclerView recommendedRecycle,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvAppSize, @NonNull AppCompatTextView tvInstallDate,
      @NonNull AppCompatTextView tvRecommend, @NonNull TextView helpButton, @NonNull LinearLayout bottomAdContainer) {
    this.helpButton = helpButton;
    this.bottomAdContainer = bottomAdContainer;
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.adsRect = adsRect;
    this.appImage = appImage;
    this.btnRemoveAds = btnRemoveAds;
    this.buttonUpdate = buttonUpdate;
    this.cvRecommended = cvRecommended;
    this.llVersions = llVersions;
    this.recommendedRecycle = recommendedRecycle;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvInstallDate = tvInstallDate;
    this.tvRecommend = tvRecommend;
  }

  /**
   * Returns the same root that was passed to bind, so adding it to a window shows the whole
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching, which suits a layout that will
    // be passed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand afterward, so root is the
    // layout's own top view rather than the parent; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_restore_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreAppsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that could not be found.
    int id;
    // Each failed lookup breaks out of this labeled block; the method returns from inside it only
    // when all fifteen lookups succeed.
    missingId: {
      id = R.id.adsBanner;
      PhShimmerBannerAdView adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.adsRect;
      LinearLayout adsRect = ViewBindings.findChildViewById(rootView, id);
      if (adsRect == null) {
        break missingId;
      }

      id = R.id.appImage;
      AppCompatImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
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

      // The layout's ll ID backs the llVersions field, so renaming either one needs the other
      // checked.
      id = R.id.ll;
      LinearLayout llVersions = ViewBindings.findChildViewById(rootView, id);
      if (llVersions == null) {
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

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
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

      // helpButton is bound as a plain TextView, so any TextView subclass in the layout satisfies
      // this lookup.
      id = R.id.helpButton;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.bottomAdContainer;
      LinearLayout bottomAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when every child was found.
      return new ActivityRestoreAppsBinding((ConstraintLayout) rootView, adsBanner, adsRect,
          appImage, btnRemoveAds, buttonUpdate, cvRecommended, llVersions, recommendedRecycle,
          toolbar, tvAppName, tvAppSize, tvInstallDate, tvRecommend, helpButton, bottomAdContainer);
    }
    // Reached only after a break; for example, if tvAppSize is absent, id still holds
    // R.id.tvAppSize, and the message carries that resource's full package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
