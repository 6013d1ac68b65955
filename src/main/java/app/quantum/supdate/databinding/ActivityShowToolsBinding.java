/*
 * Maps the activity_show_tools layout onto typed fields so callers reach its views without their
 * own findViewById calls. inflate builds the view tree from R.layout.activity_show_tools and
 * passes the root to bind. bind looks up each required child id in a fixed order and hands the
 * views it finds to the constructor. A missing id makes bind throw rather than return a partly
 * filled binding, so no field of a returned instance is null.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.telriro.ads.PhShimmerBannerAdView;

/**
 * Every field is final and set once by the public constructor, which stores the views as given
 * without any lookup or check.
 */
public final class ActivityShowToolsBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView adsbanner;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final AppCompatEditText searchApp;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final LinearLayout adsContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout closeSearch;

  /**
   * bind passes the views by position, and several parameters share a type (ImageView,
   * LinearLayout), so swapping two of them would still compile but fill the wrong fields.
   */
  public ActivityShowToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView adsbanner, @NonNull FrameLayout container,
      @NonNull ImageView ivCross, @NonNull AppCompatImageView ivSearch,
      @NonNull RelativeLayout rlSearch, @NonNull AppCompatEditText searchApp,
      @NonNull MaterialToolbar toolbar, @NonNull EditText searchEditText,
      @NonNull LinearLayout adsContainer, @NonNull ImageView searchIcon,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout closeSearch) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.container = container;
    this.ivCross = ivCross;
    this.ivSearch = ivSearch;
    this.rlSearch = rlSearch;
    this.searchApp = searchApp;
    this.toolbar = toolbar;
    this.searchEditText = searchEditText;
    this.adsContainer = adsContainer;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.closeSearch = closeSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout parameters declared on the layout's root element are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityShowToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment forced off lets parent supply layout parameters,
    // and the view is added only when asked; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_show_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches beneath rootView, not rootView itself, and its generic result is
   * cast to each local's type, so an id on a different widget class throws ClassCastException.
   */
  @NonNull
  public static ActivityShowToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks stop at the first gap: if adsbanner and container are both absent, only
      // adsbanner is reported.
      id = R.id.adsbanner;
      PhShimmerBannerAdView adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.searchApp;
      AppCompatEditText searchApp = ViewBindings.findChildViewById(rootView, id);
      if (searchApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.adsContainer;
      LinearLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.closeSearch;
      LinearLayout closeSearch = ViewBindings.findChildViewById(rootView, id);
      if (closeSearch == null) {
        break missingId;
      }

      return new ActivityShowToolsBinding((ConstraintLayout) rootView, adsbanner, container,
          ivCross, ivSearch, rlSearch, searchApp, toolbar, searchEditText, adsContainer,
          searchIcon, searchLayout, closeSearch);
    }
    // getResourceName renders the int as package:id/entry, giving for example "Missing required
    // view with ID: package:id/ivCross".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
