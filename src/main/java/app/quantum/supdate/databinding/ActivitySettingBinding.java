/*
 * Binds the settings screen layout to typed fields, so callers can reach its views without
 * repeated lookups. The inflate overloads turn R.layout.activity_setting into a view tree and hand
 * its root to bind. bind finds each of the 58 child views by resource id and passes them, in
 * declaration order, to the constructor. If any view is absent, bind throws a NullPointerException
 * that names the first absent id, so a binding built through it never holds a null field. A built
 * object only holds references; the views stay owned by the tree under rootView.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.telriro.ads.PhShimmerBannerAdView;

/**
 * Implements ViewBinding, whose one required method is getRoot; every other member exists to build
 * and expose the found views. Instances normally come from bind or inflate, which check every view
 * before the constructor runs.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The banner view's class comes from an outside ad library package. It is looked up like every
   * other view here, so the layout must contain it or bind fails.
   */
  @NonNull
  public final PhShimmerBannerAdView adsbanner;

  @NonNull
  public final CardView cvRevokeConsent;

  @NonNull
  public final AppCompatImageView ivAlert;

  /**
   * Held as a LinearLayout even though its name starts like the image fields, so code that treats
   * it as an image view will not compile against this type.
   */
  @NonNull
  public final LinearLayout ivFilter;

  @NonNull
  public final AppCompatImageView ivFive;

  @NonNull
  public final AppCompatImageView ivFour;

  @NonNull
  public final AppCompatImageView ivNoti;

  @NonNull
  public final AppCompatImageView ivOne;

  @NonNull
  public final AppCompatImageView ivSeven;

  @NonNull
  public final AppCompatImageView ivSix;

  @NonNull
  public final AppCompatImageView ivThree;

  @NonNull
  public final AppCompatImageView ivTwo;

  /**
   * These RelativeLayout rows are found by id like the rest, so each one must exist in the layout
   * even if no code uses it.
   */
  @NonNull
  public final RelativeLayout layoutAboutUs;

  @NonNull
  public final RelativeLayout layoutFeedback;

  @NonNull
  public final RelativeLayout layoutFreeApp;

  @NonNull
  public final RelativeLayout layoutLang;

  @NonNull
  public final RelativeLayout layoutRate;

  @NonNull
  public final RelativeLayout layoutRemoveAds;

  @NonNull
  public final RelativeLayout layoutshare;

  @NonNull
  public final LinearLayout llAlert;

  @NonNull
  public final LinearLayout llNoti;

  @NonNull
  public final AppCompatTextView moreOption;

  @NonNull
  public final AppCompatTextView progressText;

  /**
   * rl is a LinearLayout, while rlAlert and rlNoti below are RelativeLayouts; the prefix does not
   * tell the type.
   */
  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final RelativeLayout rlAlert;

  @NonNull
  public final RelativeLayout rlNoti;

  /**
   * The switches from here to scWifi and the later group from scAppNotification to scUnusedApps
   * all have separate ids. scRAM and scRam, and scUnused and scUnusedApps, each point at distinct
   * views.
   */
  @NonNull
  public final SwitchCompat scApp;

  @NonNull
  public final SwitchCompat scJunk;

  @NonNull
  public final SwitchCompat scNotiAlert;

  @NonNull
  public final SwitchCompat scPhoto;

  /**
   * Resource ids are case-sensitive, so this field and scRam below refer to two different views;
   * mixing them up would act on the wrong switch.
   */
  @NonNull
  public final SwitchCompat scRAM;

  @NonNull
  public final SwitchCompat scUnused;

  @NonNull
  public final SwitchCompat scUpdate;

  @NonNull
  public final SwitchCompat scUses;

  @NonNull
  public final SwitchCompat scWifi;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekbar;

  /**
   * Field names mirror layout ids one to one; the only renaming is for ids with underscores, as
   * progress_text becoming progressText.
   */
  @NonNull
  public final RelativeLayout setphoneRL;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFilter;

  @NonNull
  public final AppCompatTextView tvFreeApp;

  @NonNull
  public final AppCompatTextView tvLang;

  @NonNull
  public final AppCompatTextView tvNoti;

  @NonNull
  public final AppCompatTextView tvRate;

  @NonNull
  public final AppCompatTextView tvRemoveAds;

  @NonNull
  public final AppCompatTextView tvSetting;

  @NonNull
  public final AppCompatTextView tvSeven;

  @NonNull
  public final AppCompatTextView tvSix;

  /**
   * Fields from here down are declared, looked up and passed to the constructor after all the
   * others, always in this same order.
   */
  @NonNull
  public final CardView cvCDO;

  @NonNull
  public final LinearLayout llAlertOptions;

  @NonNull
  public final LinearLayout llNotiOptions;

  @NonNull
  public final LinearLayout llNotificationFrequency;

  @NonNull
  public final SwitchCompat scAppNotification;

  @NonNull
  public final SwitchCompat scDuplicate;

  @NonNull
  public final SwitchCompat scInstallApp;

  @NonNull
  public final SwitchCompat scRam;

  @NonNull
  public final SwitchCompat scUnusedApps;

  @NonNull
  public final AppCompatTextView tvNotificationFrequency;

  public ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView adsbanner, @NonNull CardView cvRevokeConsent,
      @NonNull AppCompatImageView ivAlert, @NonNull LinearLayout ivFilter,
      @NonNull AppCompatImageView ivFive, @NonNull AppCompatImageView ivFour,
      @NonNull AppCompatImageView ivNoti, @NonNull AppCompatImageView ivOne,
      @NonNull AppCompatImageView ivSeven, @NonNull AppCompatImageView ivSix,
      @NonNull AppCompatImageView ivThree, @NonNull AppCompatImageView ivTwo,
      @NonNull RelativeLayout layoutAboutUs, @NonNull RelativeLayout layoutFeedback,
      @NonNull RelativeLayout layoutFreeApp, @NonNull RelativeLayout layoutLang,
      @NonNull RelativeLayout layoutRate, @NonNull RelativeLayout layoutRemoveAds,
      @NonNull RelativeLayout layoutshare, @NonNull LinearLayout llAlert,
      @NonNull LinearLayout llNoti, @NonNull AppCompatTextView moreOption,
      @NonNull AppCompatTextView progressText, @NonNull LinearLayout rl,
      @NonNull RelativeLayout rlAlert, @NonNull RelativeLayout rlNoti,
      @NonNull SwitchCompat scApp, @NonNull SwitchCompat scJunk,
      @NonNull SwitchCompat scNotiAlert, @NonNull SwitchCompat scPhoto,
      @NonNull SwitchCompat scRAM, @NonNull SwitchCompat scUnused,
      @NonNull SwitchCompat scUpdate, @NonNull SwitchCompat scUses,
      @NonNull SwitchCompat scWifi, @NonNull ScrollView scrollView, @NonNull SeekBar seekbar,
      @NonNull RelativeLayout setphoneRL, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvFilter, @NonNull AppCompatTextView tvFreeApp,
      @NonNull AppCompatTextView tvLang, @NonNull AppCompatTextView tvNoti,
      @NonNull AppCompatTextView tvRate, @NonNull AppCompatTextView tvRemoveAds,
      @NonNull AppCompatTextView tvSetting, @NonNull AppCompatTextView tvSeven,
      @NonNull AppCompatTextView tvSix, @NonNull CardView cvCDO,
      @NonNull LinearLayout llAlertOptions, @NonNull LinearLayout llNotiOptions,
      @NonNull LinearLayout llNotificationFrequency, @NonNull SwitchCompat scAppNotification,
      @NonNull SwitchCompat scDuplicate, @NonNull SwitchCompat scInstallApp,
      @NonNull SwitchCompat scRam, @NonNull SwitchCompat scUnusedApps,
      @NonNull AppCompatTextView tvNotificationFrequency) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.cvRevokeConsent = cvRevokeConsent;
    this.ivAlert = ivAlert;
    this.ivFilter = ivFilter;
    this.ivFive = ivFive;
    this.ivFour = ivFour;
    this.ivNoti = ivNoti;
    this.ivOne = ivOne;
    this.ivSeven = ivSeven;
    this.ivSix = ivSix;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutFeedback = layoutFeedback;
    this.layoutFreeApp = layoutFreeApp;
    this.layoutLang = layoutLang;
    this.layoutRate = layoutRate;
    this.layoutRemoveAds = layoutRemoveAds;
    this.layoutshare = layoutshare;
    this.llAlert = llAlert;
    this.llNoti = llNoti;
    this.moreOption = moreOption;
    this.progressText = progressText;
    this.rl = rl;
    this.rlAlert = rlAlert;
    this.rlNoti = rlNoti;
    this.scApp = scApp;
    this.scJunk = scJunk;
    this.scNotiAlert = scNotiAlert;
    this.scPhoto = scPhoto;
    this.scRAM = scRAM;
    this.scUnused = scUnused;
    this.scUpdate = scUpdate;
    this.scUses = scUses;
    this.scWifi = scWifi;
    this.scrollView = scrollView;
    this.seekbar = seekbar;
    this.setphoneRL = setphoneRL;
    this.toolbar = toolbar;
    this.tvFilter = tvFilter;
    this.tvFreeApp = tvFreeApp;
    this.tvLang = tvLang;
    this.tvNoti = tvNoti;
    this.tvRate = tvRate;
    this.tvRemoveAds = tvRemoveAds;
    this.tvSetting = tvSetting;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.cvCDO = cvCDO;
    this.llAlertOptions = llAlertOptions;
    this.llNotiOptions = llNotiOptions;
    this.llNotificationFrequency = llNotificationFrequency;
    this.scAppNotification = scAppNotification;
    this.scDuplicate = scDuplicate;
    this.scInstallApp = scInstallApp;
    this.scRam = scRam;
    this.scUnusedApps = scUnusedApps;
    this.tvNotificationFrequency = tvNotificationFrequency;
  }

  /**
   * Returns the same ConstraintLayout stored by the constructor. This is the view to hand to
   * setContentView or add to a container when the layout was inflated without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved against any container
    // and the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true and a non-null parent, LayoutInflater
    // returns the parent instead of the layout's own root, and bind needs that own root to search
    // and cast. parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. When it is false, parent may be null, as in the single-argument
    // overload.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view failure leaves root already added to parent
    // when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any root, for example one inflated elsewhere from activity_setting. The lookups search
   * the views under rootView, and the final cast requires rootView itself to be a
   * ConstraintLayout, otherwise a ClassCastException follows.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // Labelled block: the success path ends in a return inside it, so the lines after it run only
    // when a break leaves it. Lookups run in a fixed order, so when several views are absent only
    // the first one in this order is reported.
    missingId: {
      // id is set before each lookup so that, if that lookup fails, the throw below names this
      // exact view.
      id = R.id.adsbanner;
      // findChildViewById returns a generic type inferred from the variable. A view that has this
      // id but is of another class therefore causes a ClassCastException at this assignment, not a
      // null.
      PhShimmerBannerAdView adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.cvRevokeConsent;
      CardView cvRevokeConsent = ViewBindings.findChildViewById(rootView, id);
      if (cvRevokeConsent == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      AppCompatImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      LinearLayout ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivFive;
      AppCompatImageView ivFive = ViewBindings.findChildViewById(rootView, id);
      if (ivFive == null) {
        break missingId;
      }

      id = R.id.ivFour;
      AppCompatImageView ivFour = ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.ivNoti;
      AppCompatImageView ivNoti = ViewBindings.findChildViewById(rootView, id);
      if (ivNoti == null) {
        break missingId;
      }

      id = R.id.ivOne;
      AppCompatImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.ivSeven;
      AppCompatImageView ivSeven = ViewBindings.findChildViewById(rootView, id);
      if (ivSeven == null) {
        break missingId;
      }

      id = R.id.ivSix;
      AppCompatImageView ivSix = ViewBindings.findChildViewById(rootView, id);
      if (ivSix == null) {
        break missingId;
      }

      id = R.id.ivThree;
      AppCompatImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.ivTwo;
      AppCompatImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.layoutAboutUs;
      RelativeLayout layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      RelativeLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutFreeApp;
      RelativeLayout layoutFreeApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeApp == null) {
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
      RelativeLayout layoutRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAds == null) {
        break missingId;
      }

      id = R.id.layoutshare;
      RelativeLayout layoutshare = ViewBindings.findChildViewById(rootView, id);
      if (layoutshare == null) {
        break missingId;
      }

      id = R.id.llAlert;
      LinearLayout llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }

      id = R.id.llNoti;
      LinearLayout llNoti = ViewBindings.findChildViewById(rootView, id);
      if (llNoti == null) {
        break missingId;
      }

      id = R.id.moreOption;
      AppCompatTextView moreOption = ViewBindings.findChildViewById(rootView, id);
      if (moreOption == null) {
        break missingId;
      }

      // The layout id is progress_text while the field is progressText; the field name is the id
      // turned into camelCase.
      id = R.id.progress_text;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlAlert;
      RelativeLayout rlAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlAlert == null) {
        break missingId;
      }

      id = R.id.rlNoti;
      RelativeLayout rlNoti = ViewBindings.findChildViewById(rootView, id);
      if (rlNoti == null) {
        break missingId;
      }

      id = R.id.scApp;
      SwitchCompat scApp = ViewBindings.findChildViewById(rootView, id);
      if (scApp == null) {
        break missingId;
      }

      id = R.id.scJunk;
      SwitchCompat scJunk = ViewBindings.findChildViewById(rootView, id);
      if (scJunk == null) {
        break missingId;
      }

      id = R.id.scNotiAlert;
      SwitchCompat scNotiAlert = ViewBindings.findChildViewById(rootView, id);
      if (scNotiAlert == null) {
        break missingId;
      }

      id = R.id.scPhoto;
      SwitchCompat scPhoto = ViewBindings.findChildViewById(rootView, id);
      if (scPhoto == null) {
        break missingId;
      }

      id = R.id.scRAM;
      SwitchCompat scRAM = ViewBindings.findChildViewById(rootView, id);
      if (scRAM == null) {
        break missingId;
      }

      id = R.id.scUnused;
      SwitchCompat scUnused = ViewBindings.findChildViewById(rootView, id);
      if (scUnused == null) {
        break missingId;
      }

      id = R.id.scUpdate;
      SwitchCompat scUpdate = ViewBindings.findChildViewById(rootView, id);
      if (scUpdate == null) {
        break missingId;
      }

      id = R.id.scUses;
      SwitchCompat scUses = ViewBindings.findChildViewById(rootView, id);
      if (scUses == null) {
        break missingId;
      }

      id = R.id.scWifi;
      SwitchCompat scWifi = ViewBindings.findChildViewById(rootView, id);
      if (scWifi == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The seek bar and progressText are bound separately; nothing here links their values, so
      // any syncing between them must be done by the code that uses the binding.
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.setphoneRL;
      RelativeLayout setphoneRL = ViewBindings.findChildViewById(rootView, id);
      if (setphoneRL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      AppCompatTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvFreeApp;
      AppCompatTextView tvFreeApp = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeApp == null) {
        break missingId;
      }

      id = R.id.tvLang;
      AppCompatTextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tvNoti;
      AppCompatTextView tvNoti = ViewBindings.findChildViewById(rootView, id);
      if (tvNoti == null) {
        break missingId;
      }

      id = R.id.tvRate;
      AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRemoveAds;
      AppCompatTextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      AppCompatTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvSeven;
      AppCompatTextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tvSix;
      AppCompatTextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      // The later group of lookups starts here and follows the same rule, so the layout must
      // contain all of these as well as the earlier ones.
      id = R.id.cvCDO;
      CardView cvCDO = ViewBindings.findChildViewById(rootView, id);
      if (cvCDO == null) {
        break missingId;
      }

      id = R.id.llAlertOptions;
      LinearLayout llAlertOptions = ViewBindings.findChildViewById(rootView, id);
      if (llAlertOptions == null) {
        break missingId;
      }

      id = R.id.llNotiOptions;
      LinearLayout llNotiOptions = ViewBindings.findChildViewById(rootView, id);
      if (llNotiOptions == null) {
        break missingId;
      }

      id = R.id.llNotificationFrequency;
      LinearLayout llNotificationFrequency = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationFrequency == null) {
        break missingId;
      }

      id = R.id.scAppNotification;
      SwitchCompat scAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (scAppNotification == null) {
        break missingId;
      }

      id = R.id.scDuplicate;
      SwitchCompat scDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (scDuplicate == null) {
        break missingId;
      }

      id = R.id.scInstallApp;
      SwitchCompat scInstallApp = ViewBindings.findChildViewById(rootView, id);
      if (scInstallApp == null) {
        break missingId;
      }

      // Second RAM-named switch. Its id differs from scRAM only in letter case, and both lookups
      // must succeed for bind to return.
      id = R.id.scRam;
      SwitchCompat scRam = ViewBindings.findChildViewById(rootView, id);
      if (scRam == null) {
        break missingId;
      }

      // Distinct from scUnused above; both ids must be present.
      id = R.id.scUnusedApps;
      SwitchCompat scUnusedApps = ViewBindings.findChildViewById(rootView, id);
      if (scUnusedApps == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all 58 child views were found with the
      // expected classes.
      id = R.id.tvNotificationFrequency;
      AppCompatTextView tvNotificationFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationFrequency == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, such as the SwitchCompat ones, so swapping
      // two of the same type still compiles but binds views to the wrong fields. The cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, adsbanner, cvRevokeConsent,
          ivAlert, ivFilter, ivFive, ivFour, ivNoti, ivOne, ivSeven, ivSix, ivThree, ivTwo,
          layoutAboutUs, layoutFeedback, layoutFreeApp, layoutLang, layoutRate, layoutRemoveAds,
          layoutshare, llAlert, llNoti, moreOption, progressText, rl, rlAlert, rlNoti, scApp,
          scJunk, scNotiAlert, scPhoto, scRAM, scUnused, scUpdate, scUses, scWifi, scrollView,
          seekbar, setphoneRL, toolbar, tvFilter, tvFreeApp, tvLang, tvNoti, tvRate, tvRemoveAds,
          tvSetting, tvSeven, tvSix, cvCDO, llAlertOptions, llNotiOptions,
          llNotificationFrequency, scAppNotification, scDuplicate, scInstallApp, scRam,
          scUnusedApps, tvNotificationFrequency);
    }
    // Turns the numeric id into its full resource name in package:type/entry form for the message,
    // for example a name ending in id/scRam when that switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so callers that catch only other exception types will not
    // see it. It reaches whoever called bind, including through either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
