/*
 * Finds the views of the activity_app_deatils layout once and keeps them in final fields, so
 * callers reach them without searching again. inflate builds the view tree and passes its root to
 * bind. bind looks up each required child by id, in field order, and calls the private constructor
 * only when all 23 are found. The first absent id stops the search and causes an exception naming
 * that id. The layout's root must be a CoordinatorLayout, because bind casts it to one.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Views of the app details layout (activity_app_deatils), found once in bind.
 */
public final class ActivityAppDeatilsBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot, which returns it as a CoordinatorLayout instead of a
   * plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout headerAdsLayout;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvVersionInfo;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final LinearLayout layoutLastUpdated;

  @NonNull
  public final TextView tvDaysAgo;

  @NonNull
  public final Button buttonLaunch;

  @NonNull
  public final Button buttonUninstall;

  @NonNull
  public final Button buttonPermission;

  /**
   * Declared as TextView, unlike the other button fields, so the view with this id may be any
   * TextView subclass. A Button qualifies, since Button extends TextView.
   */
  @NonNull
  public final TextView buttonUpdate;

  @NonNull
  public final LinearLayout usageAccessLayout;

  @NonNull
  public final Button btnAllowUsage;

  @NonNull
  public final Spinner spinnerUses;

  @NonNull
  public final BarChart usesChart;

  @NonNull
  public final TextView tvNoUsesData;

  @NonNull
  public final Spinner spinnerCount;

  @NonNull
  public final BarChart countChart;

  @NonNull
  public final TextView tvNoCountData;

  @NonNull
  public final LinearLayout footerAdsLayout;

  /**
   * Instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAppDeatilsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull LinearLayout headerAdsLayout,
      @NonNull ImageView appIcon,
      @NonNull TextView tvAppName,
      @NonNull TextView tvAppInfo,
      @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvVersionInfo,
      @NonNull TextView tvLatestVersion,
      @NonNull LinearLayout layoutLastUpdated,
      @NonNull TextView tvDaysAgo,
      @NonNull Button buttonLaunch,
      @NonNull Button buttonUninstall,
      @NonNull Button buttonPermission,
      @NonNull TextView buttonUpdate,
      @NonNull LinearLayout usageAccessLayout,
      @NonNull Button btnAllowUsage,
      @NonNull Spinner spinnerUses,
      @NonNull BarChart usesChart,
      @NonNull TextView tvNoUsesData,
      @NonNull Spinner spinnerCount,
      @NonNull BarChart countChart,
      @NonNull TextView tvNoCountData,
      @NonNull LinearLayout footerAdsLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headerAdsLayout = headerAdsLayout;
    this.appIcon = appIcon;
    this.tvAppName = tvAppName;
    this.tvAppInfo = tvAppInfo;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvVersionInfo = tvVersionInfo;
    this.tvLatestVersion = tvLatestVersion;
    this.layoutLastUpdated = layoutLastUpdated;
    this.tvDaysAgo = tvDaysAgo;
    this.buttonLaunch = buttonLaunch;
    this.buttonUninstall = buttonUninstall;
    this.buttonPermission = buttonPermission;
    this.buttonUpdate = buttonUpdate;
    this.usageAccessLayout = usageAccessLayout;
    this.btnAllowUsage = btnAllowUsage;
    this.spinnerUses = spinnerUses;
    this.usesChart = usesChart;
    this.tvNoUsesData = tvNoUsesData;
    this.spinnerCount = spinnerCount;
    this.countChart = countChart;
    this.tvNoCountData = tvNoCountData;
    this.footerAdsLayout = footerAdsLayout;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to CoordinatorLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container, which
   * suits passing the root straight to setContentView.
   */
  @NonNull
  public static ActivityAppDeatilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDeatilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent set to false and adds the root afterwards. Otherwise
    // inflate would return the parent, and bind must receive the layout's own root. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_deatils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the descendants of rootView, so a view with the same id
   * elsewhere in the window is never picked up. When several ids are missing, the one reported is
   * the first in the order of the checks below.
   */
  @NonNull
  public static ActivityAppDeatilsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the code after the block can still name the id
    // that failed.
    int id;
    // Any failed lookup breaks out of this block, which skips the constructor and falls through to
    // the throw at the end of the method.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.headerAdsLayout;
      LinearLayout headerAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerAdsLayout == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppInfo;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionInfo;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      id = R.id.tvLatestVersion;
      TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.layoutLastUpdated;
      LinearLayout layoutLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastUpdated == null) {
        break missingId;
      }

      id = R.id.tvDaysAgo;
      TextView tvDaysAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysAgo == null) {
        break missingId;
      }

      id = R.id.buttonLaunch;
      Button buttonLaunch = ViewBindings.findChildViewById(rootView, id);
      if (buttonLaunch == null) {
        break missingId;
      }

      id = R.id.buttonUninstall;
      Button buttonUninstall = ViewBindings.findChildViewById(rootView, id);
      if (buttonUninstall == null) {
        break missingId;
      }

      id = R.id.buttonPermission;
      Button buttonPermission = ViewBindings.findChildViewById(rootView, id);
      if (buttonPermission == null) {
        break missingId;
      }

      id = R.id.buttonUpdate;
      TextView buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.usageAccessLayout;
      LinearLayout usageAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageAccessLayout == null) {
        break missingId;
      }

      id = R.id.btnAllowUsage;
      Button btnAllowUsage = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowUsage == null) {
        break missingId;
      }

      id = R.id.spinnerUses;
      Spinner spinnerUses = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUses == null) {
        break missingId;
      }

      id = R.id.usesChart;
      BarChart usesChart = ViewBindings.findChildViewById(rootView, id);
      if (usesChart == null) {
        break missingId;
      }

      id = R.id.tvNoUsesData;
      TextView tvNoUsesData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUsesData == null) {
        break missingId;
      }

      id = R.id.spinnerCount;
      Spinner spinnerCount = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCount == null) {
        break missingId;
      }

      id = R.id.countChart;
      BarChart countChart = ViewBindings.findChildViewById(rootView, id);
      if (countChart == null) {
        break missingId;
      }

      id = R.id.tvNoCountData;
      TextView tvNoCountData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCountData == null) {
        break missingId;
      }

      id = R.id.footerAdsLayout;
      LinearLayout footerAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerAdsLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout, for example when bind is
      // given the root of a different layout.
      return new ActivityAppDeatilsBinding((CoordinatorLayout) rootView, toolbar, headerAdsLayout, appIcon, tvAppName, tvAppInfo, tvCurrentVersion, tvVersionInfo, tvLatestVersion, layoutLastUpdated, tvDaysAgo, buttonLaunch, buttonUninstall, buttonPermission, buttonUpdate, usageAccessLayout, btnAllowUsage, spinnerUses, usesChart, tvNoUsesData, spinnerCount, countChart, tvNoCountData, footerAdsLayout);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/name, so the
    // message shows which view the layout lacks. It throws Resources.NotFoundException if the id
    // itself is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. A layout without one of these ids
    // fails here at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
