/*
 * Binds the fragment_more layout: a ConstraintLayout root holding an ad banner, remove-ads
 * controls, icon, text and row views, a toolbar, and a group of plain View items. Callers either
 * pass an already inflated root to bind or use inflate, which inflates fragment_more and then
 * delegates to bind. bind looks up 36 child ids in turn and throws on the first one missing,
 * naming it; on success every field is non-null. The root is stored twice, as rootView and
 * rootContainer, and both refer to the same object.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.telriro.ads.PhShimmerBannerAdView;

/**
 * Instances are immutable handles; bind or inflate are the expected ways to build one, because
 * they verify that all 36 looked-up children exist.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id adsBanner. Its class comes from the imported ads library and must match the
   * layout's element at that id.
   */
  @NonNull
  public final PhShimmerBannerAdView adsBanner;

  @NonNull
  public final MaterialButton btnRemoveAds;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivSeven;

  @NonNull
  public final ImageView ivSix;

  @NonNull
  public final ImageView ivTwo;

  /**
   * Bound from the all-lowercase id ivsetting.
   */
  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout layoutFeedback;

  @NonNull
  public final RelativeLayout layoutLang;

  @NonNull
  public final RelativeLayout layoutRate;

  /**
   * A ConstraintLayout, unlike the other layout rows, which are RelativeLayout.
   */
  @NonNull
  public final ConstraintLayout layoutRemoveAds;

  @NonNull
  public final RelativeLayout layoutSetting;

  /**
   * Bound from the all-lowercase id layoutshare.
   */
  @NonNull
  public final RelativeLayout layoutShare;

  /**
   * Never looked up: bind sets this to the root itself, cast to ConstraintLayout, so it is always
   * the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * inappLayout and inappImage come from ids llInapp and mgInapp.
   */
  @NonNull
  public final LinearLayoutCompat inappLayout;

  @NonNull
  public final ImageView inappImage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The text fields map to ids tvLang, tvRate, tvSet, tvSeven, tvSix and tvlangName, in field
   * order; languageValue uses its own name as its id.
   */
  @NonNull
  public final TextView langText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView sevenText;

  @NonNull
  public final TextView sixText;

  @NonNull
  public final TextView langNameText;

  @NonNull
  public final TextView languageValue;

  /**
   * Typed as plain View, so callers can attach listeners or change visibility, but must cast for
   * anything class-specific.
   */
  @NonNull
  public final View settings;

  @NonNull
  public final View privacyOptions;

  @NonNull
  public final View callerId;

  @NonNull
  public final View inApp;

  @NonNull
  public final View language;

  @NonNull
  public final View rate;

  @NonNull
  public final View privacyPolicy;

  @NonNull
  public final View share;

  @NonNull
  public final View feedback;

  @NonNull
  public final View about;

  @NonNull
  public final View back;

  @NonNull
  public final View moreApps;

  /**
   * Declared last, yet the constructor takes it ahead of back and moreApps.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Assigns fields by name, so field order does not matter here. Positional callers such as bind
   * must follow this parameter list exactly: swapping two views of the same type would still
   * compile but bind the wrong view.
   */
  public FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView adsBanner, @NonNull MaterialButton btnRemoveAds,
      @NonNull ImageView ivFour, @NonNull ImageView ivSeven, @NonNull ImageView ivSix,
      @NonNull ImageView ivTwo, @NonNull ImageView ivSetting,
      @NonNull RelativeLayout layoutFeedback, @NonNull RelativeLayout layoutLang,
      @NonNull RelativeLayout layoutRate, @NonNull ConstraintLayout layoutRemoveAds,
      @NonNull RelativeLayout layoutSetting, @NonNull RelativeLayout layoutShare,
      @NonNull ConstraintLayout rootContainer, @NonNull LinearLayoutCompat inappLayout,
      @NonNull ImageView inappImage, @NonNull MaterialToolbar toolbar, @NonNull TextView langText,
      @NonNull TextView rateText, @NonNull TextView settingText, @NonNull TextView sevenText,
      @NonNull TextView sixText, @NonNull TextView langNameText, @NonNull TextView languageValue, @NonNull View settings, @NonNull View privacyOptions, @NonNull View callerId, @NonNull View inApp, @NonNull View language, @NonNull View rate, @NonNull View privacyPolicy, @NonNull View share, @NonNull View feedback, @NonNull View about, @NonNull LinearLayout container, @NonNull View back, @NonNull View moreApps) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.btnRemoveAds = btnRemoveAds;
    this.ivFour = ivFour;
    this.ivSeven = ivSeven;
    this.ivSix = ivSix;
    this.ivTwo = ivTwo;
    this.ivSetting = ivSetting;
    this.layoutFeedback = layoutFeedback;
    this.layoutLang = layoutLang;
    this.layoutRate = layoutRate;
    this.layoutRemoveAds = layoutRemoveAds;
    this.layoutSetting = layoutSetting;
    this.layoutShare = layoutShare;
    this.rootContainer = rootContainer;
    this.inappLayout = inappLayout;
    this.inappImage = inappImage;
    this.toolbar = toolbar;
    this.langText = langText;
    this.rateText = rateText;
    this.settingText = settingText;
    this.sevenText = sevenText;
    this.sixText = sixText;
    this.langNameText = langNameText;
    this.languageValue = languageValue;
    this.settings = settings;
    this.privacyOptions = privacyOptions;
    this.callerId = callerId;
    this.inApp = inApp;
    this.language = language;
    this.rate = rate;
    this.privacyPolicy = privacyPolicy;
    this.share = share;
    this.feedback = feedback;
    this.about = about;
    this.back = back;
    this.moreApps = moreApps;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are generated for the root and it is left
   * unattached.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params that suit
    // parent without adding the view. Attaching is done separately below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the 36 required children in a fixed order. For example, if only privacyOptions
   * were absent, the 24 lookups before it would succeed, id would end as R.id.privacyOptions, and
   * the exception message would carry that resource's name.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each break jumps past the return to the throw below, leaving id at the first id not found;
    // later ids are never checked.
    missingId: {
      id = R.id.adsBanner;
      // findChildViewById is generic, so the view is cast to the declared local type. A view of
      // another class at this id fails with ClassCastException rather than producing null.
      PhShimmerBannerAdView adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.btnRemoveAds;
      MaterialButton btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.ivFour;
      ImageView ivFour = ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.ivSeven;
      ImageView ivSeven = ViewBindings.findChildViewById(rootView, id);
      if (ivSeven == null) {
        break missingId;
      }

      id = R.id.ivSix;
      ImageView ivSix = ViewBindings.findChildViewById(rootView, id);
      if (ivSix == null) {
        break missingId;
      }

      id = R.id.ivTwo;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.ivsetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      RelativeLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutLang;
      RelativeLayout layoutLang = ViewBindings.findChildViewById(rootView, id);
      if (layoutLang == null) {
        break missingId;
      }

      id = R.id.layoutRate;
      RelativeLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.layoutRemoveAds;
      ConstraintLayout layoutRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAds == null) {
        break missingId;
      }

      id = R.id.layoutSetting;
      RelativeLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layoutshare;
      RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a ConstraintLayout
      // therefore fails here once the first thirteen lookups pass, before any later id is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.llInapp;
      LinearLayoutCompat inappLayout = ViewBindings.findChildViewById(rootView, id);
      if (inappLayout == null) {
        break missingId;
      }

      id = R.id.mgInapp;
      ImageView inappImage = ViewBindings.findChildViewById(rootView, id);
      if (inappImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView langText = ViewBindings.findChildViewById(rootView, id);
      if (langText == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.tvSeven;
      TextView sevenText = ViewBindings.findChildViewById(rootView, id);
      if (sevenText == null) {
        break missingId;
      }

      id = R.id.tvSix;
      TextView sixText = ViewBindings.findChildViewById(rootView, id);
      if (sixText == null) {
        break missingId;
      }

      id = R.id.tvlangName;
      TextView langNameText = ViewBindings.findChildViewById(rootView, id);
      if (langNameText == null) {
        break missingId;
      }

      id = R.id.languageValue;
      TextView languageValue = ViewBindings.findChildViewById(rootView, id);
      if (languageValue == null) {
        break missingId;
      }

      // These twelve lookups, through moreApps, only prove that a view exists at each id; any view
      // class is accepted.
      id = R.id.settings;
      View settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.privacyOptions;
      View privacyOptions = ViewBindings.findChildViewById(rootView, id);
      if (privacyOptions == null) {
        break missingId;
      }

      id = R.id.callerId;
      View callerId = ViewBindings.findChildViewById(rootView, id);
      if (callerId == null) {
        break missingId;
      }

      id = R.id.inApp;
      View inApp = ViewBindings.findChildViewById(rootView, id);
      if (inApp == null) {
        break missingId;
      }

      id = R.id.language;
      View language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.rate;
      View rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.feedback;
      View feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.about;
      View about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.moreApps;
      View moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      // Looked up last, yet passed to the constructor ahead of back and moreApps, as the parameter
      // list requires.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This cast repeats the one made for rootContainer, so rootView and rootContainer end up as
      // the same instance.
      return new FragmentMoreBinding((ConstraintLayout) rootView, adsBanner, btnRemoveAds, ivFour,
          ivSeven, ivSix, ivTwo, ivSetting, layoutFeedback, layoutLang, layoutRate,
          layoutRemoveAds, layoutSetting, layoutShare, rootContainer, inappLayout, inappImage,
          toolbar, langText, rateText, settingText, sevenText, sixText, langNameText, languageValue, settings, privacyOptions, callerId, inApp, language, rate, privacyPolicy, share, feedback, about, container, back, moreApps);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies which
    // layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
