/*
 * Gives typed, non-null fields for the views of the activity_app_uses layout. inflate builds the
 * layout from a LayoutInflater and passes the root to bind. bind looks up every child field's id
 * under that root in a fixed order. It stops at the first id it cannot find and throws, or
 * otherwise passes all the views to the constructor positionally. The constructor only stores the
 * references, and getRoot hands back the root. Nothing is looked up again after construction.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.telriro.ads.PhShimmerBannerAdView;

/**
 * The fields are final and set once in the constructor, so a binding points at the same view
 * objects for its whole life; a re-inflated layout needs a new binding.
 */
public final class ActivityAppUsesBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts the view it receives to ConstraintLayout, so this is
   * always that same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsNative;

  @NonNull
  public final LinearLayout adsRect;

  /**
   * Lower-case adsbanner is its own id and lookup, separate from adsBannerHeader and
   * adsBannerFooter further down.
   */
  @NonNull
  public final PhShimmerBannerAdView adsbanner;

  @NonNull
  public final AppCompatImageView appImage;

  @NonNull
  public final LinearLayout buttonLaunch;

  @NonNull
  public final LinearLayout buttonPermission;

  @NonNull
  public final LinearLayout buttonUninstall;

  /**
   * Typed as MaterialCardView, so the layout element with this id must be a MaterialCardView or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView buttonUpdate;

  /**
   * chartOpen, chartUses and chartCount are three separate BarChart lookups; each must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final BarChart chartOpen;

  @NonNull
  public final BarChart chartUses;

  @NonNull
  public final LinearLayout ll;

  /**
   * Declared as RelativeLayout, so the element with the llApp id must be a RelativeLayout for bind
   * to succeed.
   */
  @NonNull
  public final RelativeLayout llApp;

  @NonNull
  public final LinearLayout llChart;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlUses;

  @NonNull
  public final NestedScrollView sl;

  @NonNull
  public final AppCompatSpinner spinnerCount;

  @NonNull
  public final AppCompatSpinner spinnerUses;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvAppSize;

  @NonNull
  public final AppCompatTextView tvAvailableVersion;

  @NonNull
  public final AppCompatTextView tvCurrentVersion;

  @NonNull
  public final AppCompatTextView tvInstallDate;

  @NonNull
  public final AppCompatTextView tvNoCount;

  @NonNull
  public final AppCompatTextView tvNoUses;

  /**
   * These last nine fields are stored first in the constructor and looked up last in bind;
   * assignment order has no effect because the constructor only copies references.
   */
  @NonNull
  public final LinearLayout adsBannerFooter;

  @NonNull
  public final LinearLayout adsBannerHeader;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final BarChart chartCount;

  @NonNull
  public final LinearLayout noCountData;

  @NonNull
  public final LinearLayout noUsesData;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Arguments are matched purely by position, and many share a type (for example, over a dozen
   * LinearLayouts), so swapping two in the bind call still compiles but wires fields to the wrong
   * views.
   */
  public ActivityAppUsesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsNative, @NonNull LinearLayout adsRect,
      @NonNull PhShimmerBannerAdView adsbanner, @NonNull AppCompatImageView appImage,
      @NonNull LinearLayout buttonLaunch, @NonNull LinearLayout buttonPermission,
      @NonNull LinearLayout buttonUninstall, @NonNull MaterialCardView buttonUpdate,
      @NonNull BarChart chartOpen, @NonNull BarChart chartUses, @NonNull LinearLayout ll,
      @NonNull RelativeLayout llApp, @NonNull LinearLayout llChart, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llThird, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlCount, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlUses, @NonNull NestedScrollView sl,
      @NonNull AppCompatSpinner spinnerCount, @NonNull AppCompatSpinner spinnerUses,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvAppSize, @NonNull AppCompatTextView tvAvailableVersion,
      @NonNull AppCompatTextView tvCurrentVersion, @NonNull AppCompatTextView tvInstallDate,
      @NonNull AppCompatTextView tvNoCount, @NonNull AppCompatTextView tvNoUses, @NonNull LinearLayout adsBannerFooter, @NonNull LinearLayout adsBannerHeader, @NonNull ImageView appIcon, @NonNull BarChart chartCount, @NonNull LinearLayout noCountData, @NonNull LinearLayout noUsesData, @NonNull TextView tvAppInfo, @NonNull TextView tvLatestVersion, @NonNull TextView tvVersionInfo) {
    // Plain stores with no validation; the non-null guarantee comes from bind throwing before it
    // ever reaches this constructor.
    this.adsBannerFooter = adsBannerFooter;
    this.adsBannerHeader = adsBannerHeader;
    this.appIcon = appIcon;
    this.chartCount = chartCount;
    this.noCountData = noCountData;
    this.noUsesData = noUsesData;
    this.tvAppInfo = tvAppInfo;
    this.tvLatestVersion = tvLatestVersion;
    this.tvVersionInfo = tvVersionInfo;
    this.rootView = rootView;
    this.adsNative = adsNative;
    this.adsRect = adsRect;
    this.adsbanner = adsbanner;
    this.appImage = appImage;
    this.buttonLaunch = buttonLaunch;
    this.buttonPermission = buttonPermission;
    this.buttonUninstall = buttonUninstall;
    this.buttonUpdate = buttonUpdate;
    this.chartOpen = chartOpen;
    this.chartUses = chartUses;
    this.ll = ll;
    this.llApp = llApp;
    this.llChart = llChart;
    this.llFirst = llFirst;
    this.llMain = llMain;
    this.llThird = llThird;
    this.rl = rl;
    this.rlCount = rlCount;
    this.rlMain = rlMain;
    this.rlUses = rlUses;
    this.sl = sl;
    this.spinnerCount = spinnerCount;
    this.spinnerUses = spinnerUses;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvAvailableVersion = tvAvailableVersion;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvInstallDate = tvInstallDate;
    this.tvNoCount = tvNoCount;
    this.tvNoUses = tvNoUses;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the same object the inflater
   * produced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes yield no
   * LayoutParams until a caller adds it to a parent.
   */
  @NonNull
  public static ActivityAppUsesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it. A true attachToParent requires a non-null
   * parent, because the root is added with parent.addView.
   */
  @NonNull
  public static ActivityAppUsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent without
    // attaching. Attachment is done separately below so that bind always gets the layout root
    // itself.
    View root = inflater.inflate(R.layout.activity_app_uses, parent, false);
    // When attachToParent is true, parent must not be null or addView fails. The root is then
    // added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the freshly inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root, such as one from a fragment or a custom
   * inflation. Lookups run in the order listed, and none is retried.
   */
  @NonNull
  public static ActivityAppUsesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so when a check breaks out of this block, id still holds
    // the one that failed. Example: if adsRect is absent, id equals R.id.adsRect at the break, and
    // later lookups never run.
    missingId: {
      id = R.id.adsNative;
      // findChildViewById is generic, so the declared local type sets the expected class. If the
      // view found has another class, this assignment throws ClassCastException rather than a
      // missing-view error.
      LinearLayout adsNative = ViewBindings.findChildViewById(rootView, id);
      if (adsNative == null) {
        break missingId;
      }

      id = R.id.adsRect;
      LinearLayout adsRect = ViewBindings.findChildViewById(rootView, id);
      if (adsRect == null) {
        break missingId;
      }

      id = R.id.adsbanner;
      PhShimmerBannerAdView adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.appImage;
      AppCompatImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.buttonLaunch;
      LinearLayout buttonLaunch = ViewBindings.findChildViewById(rootView, id);
      if (buttonLaunch == null) {
        break missingId;
      }

      id = R.id.buttonPermission;
      LinearLayout buttonPermission = ViewBindings.findChildViewById(rootView, id);
      if (buttonPermission == null) {
        break missingId;
      }

      id = R.id.buttonUninstall;
      LinearLayout buttonUninstall = ViewBindings.findChildViewById(rootView, id);
      if (buttonUninstall == null) {
        break missingId;
      }

      id = R.id.buttonUpdate;
      MaterialCardView buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.chartOpen;
      BarChart chartOpen = ViewBindings.findChildViewById(rootView, id);
      if (chartOpen == null) {
        break missingId;
      }

      id = R.id.chartUses;
      BarChart chartUses = ViewBindings.findChildViewById(rootView, id);
      if (chartUses == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llApp;
      RelativeLayout llApp = ViewBindings.findChildViewById(rootView, id);
      if (llApp == null) {
        break missingId;
      }

      id = R.id.llChart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.llFirst;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llThird;
      LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlCount;
      RelativeLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlUses;
      RelativeLayout rlUses = ViewBindings.findChildViewById(rootView, id);
      if (rlUses == null) {
        break missingId;
      }

      id = R.id.sl;
      NestedScrollView sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.spinnerCount;
      AppCompatSpinner spinnerCount = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCount == null) {
        break missingId;
      }

      id = R.id.spinnerUses;
      AppCompatSpinner spinnerUses = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUses == null) {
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

      id = R.id.tvAvailableVersion;
      AppCompatTextView tvAvailableVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableVersion == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      AppCompatTextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvInstallDate;
      AppCompatTextView tvInstallDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallDate == null) {
        break missingId;
      }

      id = R.id.tvNoCount;
      AppCompatTextView tvNoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCount == null) {
        break missingId;
      }

      id = R.id.tvNoUses;
      AppCompatTextView tvNoUses = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUses == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are absent. If both
      // adsBannerFooter and appIcon are missing, only adsBannerFooter is named.
      id = R.id.adsBannerFooter;
      LinearLayout adsBannerFooter = ViewBindings.findChildViewById(rootView, id);
      if (adsBannerFooter == null) {
        break missingId;
      }

      id = R.id.adsBannerHeader;
      LinearLayout adsBannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (adsBannerHeader == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.chartCount;
      BarChart chartCount = ViewBindings.findChildViewById(rootView, id);
      if (chartCount == null) {
        break missingId;
      }

      id = R.id.noCountData;
      LinearLayout noCountData = ViewBindings.findChildViewById(rootView, id);
      if (noCountData == null) {
        break missingId;
      }

      id = R.id.noUsesData;
      LinearLayout noUsesData = ViewBindings.findChildViewById(rootView, id);
      if (noUsesData == null) {
        break missingId;
      }

      id = R.id.tvAppInfo;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tvLatestVersion;
      TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionInfo;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the passed root to be a
      // ConstraintLayout, else ClassCastException is thrown here.
      return new ActivityAppUsesBinding((ConstraintLayout) rootView, adsNative, adsRect, adsbanner,
          appImage, buttonLaunch, buttonPermission, buttonUninstall, buttonUpdate, chartOpen,
          chartUses, ll, llApp, llChart, llFirst, llMain, llThird, rl, rlCount, rlMain, rlUses, sl,
          spinnerCount, spinnerUses, toolbar, tvAppName, tvAppSize, tvAvailableVersion,
          tvCurrentVersion, tvInstallDate, tvNoCount, tvNoUses, adsBannerFooter, adsBannerHeader, appIcon, chartCount, noCountData, noUsesData, tvAppInfo, tvLatestVersion, tvVersionInfo);
    }
    // getResourceName turns the failing int id into a readable name of the form package:id/entry,
    // such as one ending in id/adsRect.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message names the first absent id, so a
    // layout edit that drops or renames an id fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
