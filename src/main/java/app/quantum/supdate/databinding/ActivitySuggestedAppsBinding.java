/*
 * Maps the activity_suggested_apps layout onto typed fields. inflate builds the tree from
 * R.layout.activity_suggested_apps and passes the root to bind. bind then looks up each required
 * id in a fixed order and constructs the binding from the views it finds. A missing id makes bind
 * throw a NullPointerException that names it, so no field of a returned instance is null. bind can
 * also be used directly on a root that was inflated elsewhere.
 */
package app.quantum.supdate.databinding;

import android.widget.Button;
import android.widget.TextView;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

/**
 * The fields are public final and assigned only by the constructor. Nothing here reads or changes
 * the views after binding.
 */
public final class ActivitySuggestedAppsBinding implements ViewBinding {
  /**
   * bind casts the root it is given to ConstraintLayout, so this field always holds the exact view
   * passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsRect;

  /**
   * appImage and appIcon are separate lookups with their own ids, and the same holds for the
   * tv-prefixed and plain text fields, so both views of each pair must exist in the layout.
   */
  @NonNull
  public final AppCompatImageView appImage;

  @NonNull
  public final MaterialButton btnRemoveAds;

  @NonNull
  public final AppCompatButton buttonUpdate;

  @NonNull
  public final ConstraintLayout cvRecommended;

  @NonNull
  public final LinearLayout ll;

  /**
   * The layout needs two RecyclerViews with distinct ids, recommendedRecycle and recyclerView;
   * bind fails if either is absent.
   */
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
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final TextView installedDate;

  @NonNull
  public final Button btnMoreApps;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout recommendedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The arguments are positional, and several share a type (LinearLayout three times, RecyclerView
   * twice, AppCompatTextView four times, TextView three times, Button twice). bind's call must
   * keep this order, or views go into the wrong fields without a compile error.
   */
  public ActivitySuggestedAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsRect, @NonNull AppCompatImageView appImage,
      @NonNull MaterialButton btnRemoveAds, @NonNull AppCompatButton buttonUpdate,
      @NonNull ConstraintLayout cvRecommended, @NonNull LinearLayout ll,
      @NonNull RecyclerView recommendedRecycle, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvAppSize,
      @NonNull AppCompatTextView tvInstallDate, @NonNull AppCompatTextView tvRecommend, @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView appSize, @NonNull TextView installedDate, @NonNull Button btnMoreApps, @NonNull Button btnUpdate, @NonNull LinearLayout recommendedLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adsRect = adsRect;
    this.appImage = appImage;
    this.btnRemoveAds = btnRemoveAds;
    this.buttonUpdate = buttonUpdate;
    this.cvRecommended = cvRecommended;
    this.ll = ll;
    this.recommendedRecycle = recommendedRecycle;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvInstallDate = tvInstallDate;
    this.tvRecommend = tvRecommend;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appSize = appSize;
    this.installedDate = installedDate;
    this.btnMoreApps = btnMoreApps;
    this.btnUpdate = btnUpdate;
    this.recommendedLayout = recommendedLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestedAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters on the layout's root element are not applied, and
    // the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestedAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachment off lets parent supply layout parameters before the
    // optional addView. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_suggested_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches beneath rootView, not rootView itself. Each result is cast to its
   * local's declared type, so an id bound to a different widget class throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static ActivitySuggestedAppsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides what gets reported: if adsRect and toolbar are both
      // missing, the message names only adsRect.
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
      // buttonUpdate must be an AppCompatButton, while btnUpdate further down only needs to be
      // some Button.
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

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appSize;
      TextView appSize = ViewBindings.findChildViewById(rootView, id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.installedDate;
      TextView installedDate = ViewBindings.findChildViewById(rootView, id);
      if (installedDate == null) {
        break missingId;
      }

      id = R.id.btnMoreApps;
      Button btnMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreApps == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.recommendedLayout;
      LinearLayout recommendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all child lookups pass, so a root of the wrong
      // type fails here, after the full search.
      return new ActivitySuggestedAppsBinding((ConstraintLayout) rootView, adsRect, appImage,
          btnRemoveAds, buttonUpdate, cvRecommended, ll, recommendedRecycle, toolbar, tvAppName,
          tvAppSize, tvInstallDate, tvRecommend, appIcon, appName, appSize, installedDate, btnMoreApps, btnUpdate, recommendedLayout, recyclerView);
    }
    // id still holds the failed lookup's value. getResourceName gives a name such as
    // package:id/tvAppSize, which the message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
