/*
 * Builds the home dashboard. It has three cards for pending updates, downloaded apps and system
 * apps, fills them with counts and up to five app icons read from Preference, and puts a native ad
 * slot below them. onCreateView binds the views, attaches the card clicks, starts the ad chain and
 * may show the scan prompt, and onResume refreshes the counts and icons whenever the fragment
 * comes back. A card click either shows the scan prompt, whose positive answer returns through
 * onPositiveCLick with the same action string, or directly opens UpdateForDownLoadedApp with that
 * string as the "_data" extra and then calls showFullAds. Ads are requested from
 * Slave.SUGGESTED_ADS_providers one entry at a time, by the position kept in loadAdData, moving on
 * one entry after each failure.
 */
package mtools.appupdate.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.quantum.supdate.R;

import appusages.AppUtils;

import com.appnext.nativeads.designed_native_ads.views.AppnextDesignedNativeAdView;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.app.serviceprovider.AdmobMediationNativeAdvanced;
import engine.app.serviceprovider.AdmobNativeAdvanced;
import engine.app.serviceprovider.AppLovinAdsProvider;
import engine.app.serviceprovider.AppNextAdsUtils;
import engine.app.serviceprovider.FbAdsProvider;
import engine.app.serviceprovider.InHouseAds;
import engine.app.serviceprovider.StartupAdsProvider;
import engine.app.serviceprovider.Utils;

import java.util.ArrayList;

import mtools.appupdate.UpdateForDownLoadedApp;

import new_ui.fragment.BaseFragment;

import utils.Preference;
import utils.UpdateUtils;

public class HomeFragment extends BaseFragment implements AppAdsListener, UpdateUtils.ScanPromptListener {
    /**
     * Cards that open the three app lists; init finds them and setListeners gives each its own
     * action string.
     */
    private CardView cv_download, cv_system, cv_update;
    /**
     * tv is the overflow label, set to "+N more" when more than five apps are pending and emptied
     * before each refill.
     */
    private TextView download_text2, system_text2, update_text2, tv;
    /**
     * Package names read from preference.getUpdateApps on every setIconLayout call; replaced, not
     * appended to.
     */
    private ArrayList<String> updateData;
    private Preference preference;
    /**
     * Update packages followed by varies packages, in that order; index i here matches icon slot i
     * + 1 and the list index passed to getAppIcon.
     */
    private ArrayList<String> allUpdateApps;
    /**
     * Icon slots filled in order by addAppsIcon; slots past the current app count are cleared in
     * setIconLayout.
     */
    private ImageView image1, image2, image3, image4, image5;
    /**
     * Ad container: it holds the loading view added by getSuggestedAds until an ad loads and
     * replaces it.
     */
    private LinearLayout ads_layout;
    private LinearLayout imageLayout;
    /**
     * Package names from preference.getVariesApps, appended after updateData when the icon list is
     * built.
     */
    private ArrayList<String> variesData;
    /**
     * Cursor into the provider list, shared by both failure paths so each failure moves the same
     * position forward; it stays null unless getSuggestedAds passed its checks.
     */
    private LoadAdData loadAdData;
    /**
     * Inflated only for the "Suggested_Banner_Ads" provider and added to ads_layout when that ad
     * reports it loaded.
     */
    private com.appnext.nativeads.designed_native_ads.views.AppnextDesignedNativeAdView mAppnextDesignedNativeAdView;

    /**
     * Inflates the layout, sets up state and listeners, starts ad loading and decides whether to
     * show the scan prompt. The order matters: views must be bound before listeners and the ad
     * slot are used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_fragment, container, false);
        setHasOptionsMenu(true);
        // Logs an analytics event for each creation of the dashboard.
        AppUtils.onClickButtonFirebaseAnalytics(getContext(), "AN_Dashboard_home", "AN_Dashboard_home");
        preference = new Preference(getActivity());
        allUpdateApps = new ArrayList<>();
        updateData = new ArrayList<>();
        variesData = new ArrayList<>();
        // Read from the hosting activity's intent; false when the extra is absent.
        boolean fromCallRado = getActivity().getIntent().getBooleanExtra("fromCallRado", false);
        System.out.println("HomeFragment.onCreateView " + fromCallRado);
        // init must run before setListeners, because the listeners are attached to the cards that
        // init finds.
        init(rootView);
        setListeners();
        // ads_layout must be bound before getSuggestedAds, which adds the loading view to it.
        ads_layout = rootView.findViewById(app.pnd.adshandler.R.id.ads_layout);
        if (getActivity() != null)
            getSuggestedAds(getActivity());
        // Only the first fragment held by the activity's manager is checked; the prompt logic runs
        // only when that fragment is a HomeFragment.
        Fragment currentFragment = getActivity().getSupportFragmentManager().getFragments().get(0);
        if (currentFragment instanceof HomeFragment) {
            // When fromCallRado is set, the prompt appears every time isDialogCheck is false;
            // otherwise the pending-update list opens at once.
            if (fromCallRado) {
                if (!preference.isDialogCheck())
                    UpdateUtils.showDialogForScan(getActivity(), preference, "fromCallRado", "", this);
                else
                    onSetPendingUpdate();
            } else {
                // Without the extra, the prompt is shown only once: setScanPromp(true) makes later
                // creations skip it, and isDialogCheck being true also skips it.
                if (!preference.isDialogCheck() && !preference.getScanPromp()) {
                    UpdateUtils.showDialogForScan(getActivity(), preference, "", "", this);
                    preference.setScanPromp(true);
                }
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs on every return to the fragment, so counts and icons reflect changes made in the list
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A count is written only for a non-empty list; with a null or empty list the text from
        // the layout or an earlier resume stays.
        if (preference.getDownloadApps() != null && preference.getDownloadApps().size() != 0) {
            download_text2.setText(preference.getDownloadApps().size() + " " + getResources().getString(R.string.downloadedApp));
        }
        if (preference.getSystemApps() != null && preference.getSystemApps().size() != 0) {
            system_text2.setText(preference.getSystemApps().size() + " " + getResources().getString(R.string.systemApp));
        }
        setIconLayout();
    }

    /**
     * Rebuilds allUpdateApps from Preference and shows either the icon row or the plain update
     * text. For example, 3 update and 4 varies apps give 7 entries, so five icons and "+2 more".
     */
    private void setIconLayout() {
        updateData = preference.getUpdateApps();
        variesData = preference.getVariesApps();
        // Cleared before the addAll calls so repeated resumes do not stack duplicate entries.
        allUpdateApps.clear();
        allUpdateApps.addAll(updateData);
        allUpdateApps.addAll(variesData);
        // When both lists are empty the icon row is hidden and update_text2 is shown instead.
        if (updateData.size() + variesData.size() > 0) {
            update_text2.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            // The label and any icon views beyond the current count are cleared before refilling.
            tv.setText("");
            ImageView[] iconViews = {image1, image2, image3, image4, image5};
            // Clears slots that this refill will not set; for example 3 apps clear image4 and
            // image5, while 5 or more clear none.
            for (int i = allUpdateApps.size(); i < iconViews.length; i++) {
                iconViews[i].setImageDrawable(null);
            }
            // Any exception from icon lookup or bitmap work, including casts on older platforms,
            // is caught here so the rest of the screen still shows.
            try {
                addAppsIcon(getAppIcon(getActivity(), allUpdateApps));
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println(" check logs 01 " + allUpdateApps.size());
        } else {
            update_text2.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each card sends its own action string to the scan prompt; onPositiveCLick maps that string
     * back to the same handler that is called directly once isDialogCheck is true.
     */
    private void setListeners() {
        cv_update.setOnClickListener(view -> {
            if (!preference.isDialogCheck())
                UpdateUtils.showDialogForScan(getActivity(), preference, "Update_Found", "", this);
            else
                onSetPendingUpdate();
        });
        cv_download.setOnClickListener(view -> {
            if (!preference.isDialogCheck())
                UpdateUtils.showDialogForScan(getActivity(), preference, "Downloaded_Apps", "", this);
            else
                onSetDownloadedApps();
        });
        cv_system.setOnClickListener(view -> {
            if (!preference.isDialogCheck())
                UpdateUtils.showDialogForScan(getActivity(), preference, "System_Apps", "", this);
            else
                onSetSystemApps();
        });
    }

    /**
     * Logs the event, opens the list with "_data" = "Update_Found", then calls showFullAds.
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    private void onSetPendingUpdate() {
        AppUtils.onClickButtonFirebaseAnalytics(getContext(), "AN_HOME_UPDATE_FOUND", "AN_HOME_UPDATE_FOUND");
        startActivity(new Intent(requireActivity(), UpdateForDownLoadedApp.class).putExtra("_data", "Update_Found"));
        showFullAds();
    }

    /**
     * Same flow as onSetPendingUpdate, with "Downloaded_Apps" as the extra.
     */
    private void onSetDownloadedApps() {
        AppUtils.onClickButtonFirebaseAnalytics(getContext(), "AN_HOME_DOWNLOAD_APP", "AN_HOME_DOWNLOAD_APP");
        Intent intent = new Intent(getActivity(), UpdateForDownLoadedApp.class);
        intent.putExtra("_data", "Downloaded_Apps");
        startActivity(intent);
        showFullAds();
    }

    /**
     * Same flow as onSetPendingUpdate, with "System_Apps" as the extra.
     */
    private void onSetSystemApps() {
        AppUtils.onClickButtonFirebaseAnalytics(getContext(), "AN_HOME_SYSTEM_APP", "AN_HOME_SYSTEM_APP");
        Intent intent = new Intent(getActivity(), UpdateForDownLoadedApp.class);
        intent.putExtra("_data", "System_Apps");
        startActivity(intent);
        showFullAds();
    }

    /**
     * Binds the views from the inflated root. The ids for image2 to image5 are read from the
     * app.pnd.adshandler R class, while the others come from the app's own R.
     */
    private void init(View rootView) {
        imageLayout = rootView.findViewById(R.id.imageLayout);
        cv_update = rootView.findViewById(R.id.cv_update);
        cv_download = rootView.findViewById(R.id.cv_download);
        cv_system = rootView.findViewById(R.id.cv_system);
        download_text2 = rootView.findViewById(R.id.download_text2);
        system_text2 = rootView.findViewById(R.id.system_text2);
        update_text2 = rootView.findViewById(R.id.update_text2);
        tv = rootView.findViewById(R.id.tv);
        image1 = rootView.findViewById(R.id.image1);
        image2 = rootView.findViewById(app.pnd.adshandler.R.id.image2);
        image3 = rootView.findViewById(app.pnd.adshandler.R.id.image3);
        image4 = rootView.findViewById(app.pnd.adshandler.R.id.image4);
        image5 = rootView.findViewById(app.pnd.adshandler.R.id.image5);
    }

    /**
     * Fills the icon slots from the list. With more than five icons the first five are shown and
     * tv gets "+N more"; with one to five the switch fills exactly that many slots, and size 0
     * matches no case. In each branch the slots are set only if every bitmap in that branch is
     * non-null, so one failed conversion leaves all of that branch's slots untouched.
     */
    private void addAppsIcon(ArrayList<Drawable> appIcons) throws NullPointerException {
        int appsSize = appIcons.size();
        // From Android O icons may be adaptive drawables, so they are rendered to bitmaps instead of cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The "more" count takes the full size, for example 8 icons give "+3 more".
            if (appIcons.size() > 5) {
                Bitmap image_1 = getBitmapFromDrawable(appIcons.get(0));
                Bitmap image_2 = getBitmapFromDrawable(appIcons.get(1));
                Bitmap image_3 = getBitmapFromDrawable(appIcons.get(2));
                Bitmap image_4 = getBitmapFromDrawable(appIcons.get(3));
                Bitmap image_5 = getBitmapFromDrawable(appIcons.get(4));
                if (image_1 != null && image_2 != null && image_3 != null && image_4 != null && image_5 != null) {
                    image1.setImageBitmap(image_1);
                    image2.setImageBitmap(image_2);
                    image3.setImageBitmap(image_3);
                    image4.setImageBitmap(image_4);
                    image5.setImageBitmap(image_5);
                }
                int more = appsSize - 5;
                tv.setText("+" + more + " " + getResources().getString(R.string.more));
            } else {
                // The same all-or-nothing null check is repeated for each count from 1 to 5.
                switch (appIcons.size()) {
                    case 1:
                        Bitmap image_1 = getBitmapFromDrawable(appIcons.get(0));
                        if (image_1 != null) {
                            image1.setImageBitmap(image_1);
                        }
                        break;
                    case 2:
                        Bitmap image_12 = getBitmapFromDrawable(appIcons.get(0));
                        Bitmap image_2 = getBitmapFromDrawable(appIcons.get(1));
                        if (image_12 != null && image_2 != null) {
                            image1.setImageBitmap(image_12);
                            image2.setImageBitmap(image_2);
                        }
                        break;
                    case 3:
                        Bitmap image_13 = getBitmapFromDrawable(appIcons.get(0));
                        Bitmap image_22 = getBitmapFromDrawable(appIcons.get(1));
                        Bitmap image_3 = getBitmapFromDrawable(appIcons.get(2));
                        if (image_13 != null && image_22 != null && image_3 != null) {
                            image1.setImageBitmap(image_13);
                            image2.setImageBitmap(image_22);
                            image3.setImageBitmap(image_3);
                        }
                        break;
                    case 4:
                        Bitmap image_14 = getBitmapFromDrawable(appIcons.get(0));
                        Bitmap image_23 = getBitmapFromDrawable(appIcons.get(1));
                        Bitmap image_32 = getBitmapFromDrawable(appIcons.get(2));
                        Bitmap image_4 = getBitmapFromDrawable(appIcons.get(3));
                        if (image_14 != null && image_23 != null && image_32 != null && image_4 != null) {
                            image1.setImageBitmap(image_14);
                            image2.setImageBitmap(image_23);
                            image3.setImageBitmap(image_32);
                            image4.setImageBitmap(image_4);
                        }
                        break;
                    case 5:
                        Bitmap image_15 = getBitmapFromDrawable(appIcons.get(0));
                        Bitmap image_24 = getBitmapFromDrawable(appIcons.get(1));
                        Bitmap image_33 = getBitmapFromDrawable(appIcons.get(2));
                        Bitmap image_42 = getBitmapFromDrawable(appIcons.get(3));
                        Bitmap image_5 = getBitmapFromDrawable(appIcons.get(4));
                        if (image_15 != null && image_24 != null && image_33 != null && image_42 != null && image_5 != null) {
                            image1.setImageBitmap(image_15);
                            image2.setImageBitmap(image_24);
                            image3.setImageBitmap(image_33);
                            image4.setImageBitmap(image_42);
                            image5.setImageBitmap(image_5);
                        }
                        break;
                }
            }
        } else {
            // Below O each icon is cast straight to BitmapDrawable; a null entry makes getBitmap
            // throw NullPointerException, and another drawable type throws ClassCastException,
            // both caught in setIconLayout.
            if (appIcons.size() > 5) {
                BitmapDrawable currentApp1 = (BitmapDrawable) appIcons.get(0);
                Bitmap image_1 = currentApp1.getBitmap();
                BitmapDrawable currentApp2 = (BitmapDrawable) appIcons.get(1);
                Bitmap image_2 = currentApp2.getBitmap();
                BitmapDrawable currentApp3 = (BitmapDrawable) appIcons.get(2);
                Bitmap image_3 = currentApp3.getBitmap();
                BitmapDrawable currentApp4 = (BitmapDrawable) appIcons.get(3);
                Bitmap image_4 = currentApp4.getBitmap();
                BitmapDrawable currentApp5 = (BitmapDrawable) appIcons.get(4);
                Bitmap image_5 = currentApp5.getBitmap();
                if (image_1 != null && image_2 != null && image_3 != null && image_4 != null && image_5 != null) {
                    image1.setImageBitmap(image_1);
                    image2.setImageBitmap(image_2);
                    image3.setImageBitmap(image_3);
                    image4.setImageBitmap(image_4);
                    image5.setImageBitmap(image_5);
                }
                // Same overflow count as the O branch: total minus the five shown.
                int more = appsSize - 5;
                tv.setText("+" + more + " " + getResources().getString(R.string.more));
            } else {
                switch (appIcons.size()) {
                    case 1:
                        BitmapDrawable currentApp1 = (BitmapDrawable) appIcons.get(0);
                        Bitmap image_1 = currentApp1.getBitmap();
                        if (image_1 != null) {
                            image1.setImageBitmap(image_1);
                        }
                        break;
                    case 2:
                        BitmapDrawable currentApp11 = (BitmapDrawable) appIcons.get(0);
                        Bitmap image_11 = currentApp11.getBitmap();
                        BitmapDrawable currentApp2 = (BitmapDrawable) appIcons.get(1);
                        Bitmap image_2 = currentApp2.getBitmap();
                        if (image_11 != null && image_2 != null) {
                            image1.setImageBitmap(image_11);
                            image2.setImageBitmap(image_2);
                        }
                        break;
                    case 3:
                        BitmapDrawable currentApp12 = (BitmapDrawable) appIcons.get(0);
                        Bitmap image_12 = currentApp12.getBitmap();
                        BitmapDrawable currentApp22 = (BitmapDrawable) appIcons.get(1);
                        Bitmap image_22 = currentApp22.getBitmap();
                        BitmapDrawable currentApp3 = (BitmapDrawable) appIcons.get(2);
                        Bitmap image_3 = currentApp3.getBitmap();
                        if (image_12 != null && image_22 != null && image_3 != null) {
                            image1.setImageBitmap(image_12);
                            image2.setImageBitmap(image_22);
                            image3.setImageBitmap(image_3);
                        }
                        break;
                    case 4:
                        BitmapDrawable currentApp13 = (BitmapDrawable) appIcons.get(0);
                        Bitmap image_13 = currentApp13.getBitmap();
                        BitmapDrawable currentApp23 = (BitmapDrawable) appIcons.get(1);
                        Bitmap image_23 = currentApp23.getBitmap();
                        BitmapDrawable currentApp32 = (BitmapDrawable) appIcons.get(2);
                        Bitmap image_32 = currentApp32.getBitmap();
                        BitmapDrawable currentApp4 = (BitmapDrawable) appIcons.get(3);
                        Bitmap image_4 = currentApp4.getBitmap();
                        if (image_13 != null && image_23 != null && image_32 != null && image_4 != null) {
                            image1.setImageBitmap(image_13);
                            image2.setImageBitmap(image_23);
                            image3.setImageBitmap(image_32);
                            image4.setImageBitmap(image_4);
                        }
                        break;
                    case 5:
                        BitmapDrawable currentApp14 = (BitmapDrawable) appIcons.get(0);
                        Bitmap image_14 = currentApp14.getBitmap();
                        BitmapDrawable currentApp24 = (BitmapDrawable) appIcons.get(1);
                        Bitmap image_24 = currentApp24.getBitmap();
                        BitmapDrawable currentApp33 = (BitmapDrawable) appIcons.get(2);
                        Bitmap image_33 = currentApp33.getBitmap();
                        BitmapDrawable currentApp42 = (BitmapDrawable) appIcons.get(3);
                        Bitmap image_42 = currentApp42.getBitmap();
                        BitmapDrawable currentApp5 = (BitmapDrawable) appIcons.get(4);
                        Bitmap image_5 = currentApp5.getBitmap();
                        if (image_14 != null && image_24 != null && image_33 != null && image_42 != null && image_5 != null) {
                            image1.setImageBitmap(image_14);
                            image2.setImageBitmap(image_24);
                            image3.setImageBitmap(image_33);
                            image4.setImageBitmap(image_42);
                            image5.setImageBitmap(image_5);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable holding one; otherwise it
     * draws the drawable onto a new ARGB_8888 bitmap of its intrinsic size. Null input returns
     * null.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap = null;
        if (drawable == null) {
            return null;
        } else if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the full canvas so the drawable fills the bitmap; this changes the
            // bounds on the passed drawable itself.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    int fixedSize, tentativeSize;
    int totalPendingSize;

    /**
     * Returns one entry per package name, in the same order. A package that is not installed
     * yields a null entry, which keeps the indices matching allUpdateApps.
     */
    private ArrayList<Drawable> getAppIcon(Context context, ArrayList<String> allApps) {
        ArrayList<Drawable> icons = new ArrayList<Drawable>();
        for (int i = 0; i < allApps.size(); i++) {
            Drawable appIcon = null;
            try {
                appIcon = context.getPackageManager().getApplicationIcon(allApps.get(i));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            icons.add(appIcon);
        }
        return icons;
    }

    /**
     * Loads an ad only when Slave.hasPurchased is false, the network is connected, and
     * Utils.getDaysDiff is at least the configured start value. It adds a centred loading view to
     * ads_layout and starts the chain at position 0.
     */
    public void getSuggestedAds(Activity activity) {
        if (!Slave.hasPurchased(activity) && Utils.isNetworkConnected(activity) && Utils.getDaysDiff(activity) >= Utils.getStringtoInt(Slave.SUGGESTED_ADS_start_date)) {
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.native_ads_progress_dialog_ads_loader, null, false);
            LinearLayout ll_progress = frameLayout.findViewById(R.id.ll_progress_layout);
            ll_progress.setGravity(Gravity.CENTER);
            ads_layout.addView(frameLayout);
            loadAdData = new LoadAdData();
            loadAdData.setPosition(0);
            loadSuggestedAds(activity, loadAdData);
        }
    }

    /**
     * Tries the provider at the current position; each failure callback moves the position forward
     * by one and calls this again. Once the position passes the end of the list it returns, and
     * the loading view stays in place.
     */
    private void loadSuggestedAds(Activity activity, LoadAdData loadAdData) {
        int position = loadAdData.getPosition();
        if (position >= Slave.SUGGESTED_ADS_providers.size()) {
            return;
        }
        AdsProviders ads_provider = Slave.SUGGESTED_ADS_providers.get(position);
        Log.d("AdsHelper ", "NewEngine getSuggestedAds " + position + " " + ads_provider.provider_id + " " + ads_provider.ad_id);
        // Each provider id picks a provider call with this fragment as listener; an unknown id
        // falls to the default, which uses the fixed native id from Slave.
        switch (ads_provider.provider_id) {
            case "Startapp_Native_Medium":
                StartupAdsProvider.getStartappObj(activity, ads_provider.ad_id).showNativeMedium(activity, ads_provider.ad_id, this);
                break;
            case "Admob_Native_Medium":
                AdmobNativeAdvanced.getInstance(activity).showNativeAdvancedAds(activity, ads_provider.ad_id, false, this);
                break;
            case "Admob_Mediation_Native_Mid":
                AdmobMediationNativeAdvanced.getInstance(activity).showNativeAdvancedAds(activity, ads_provider.ad_id, false, this);
                break;
            case "Facebook_Native_Medium":
                FbAdsProvider.getFbObject().getNativeAds(activity, false, ads_provider.ad_id, this);
                break;
            case "Inhouse_Medium":
                new InHouseAds().showNativeMedium(activity, "native_medium", this);
                break;
            case "Applovin_Native_Medium":
                AppLovinAdsProvider.getAppLovinObject(activity).showAppLovinNativeMedium(activity, HomeFragment.this);
                break;
            case "AppNext_Native_Medium":
                AppNextAdsUtils.getAppNextObj(activity).showNativeMediumAds(activity, ads_provider.ad_id, this);
                break;
            case "Suggested_Banner_Ads":
                // Inflated with no parent so it can be added to ads_layout once the ad loads.
                mAppnextDesignedNativeAdView = (AppnextDesignedNativeAdView) activity.getLayoutInflater().inflate(app.pnd.adshandler.R.layout.ad_appnext_suggested_app, null, false);
                // Uses its own listener so that on success the designed view is shown, not the
                // view passed to the callback.
                AppNextAdsUtils.getAppNextObj(getContext()).showSuggestedAds(mAppnextDesignedNativeAdView, ads_provider.ad_id, new AppAdsListener() {
                    @Override
                    public void onAdLoaded(View view) {
                        ads_layout.removeAllViews();
                        ads_layout.addView(mAppnextDesignedNativeAdView);
                    }

                    @Override
                    public void onAdFailed(AdsEnum adsEnum, String msg) {
                        // Advances the same LoadAdData object that the field holds, then tries the
                        // next provider.
                        int pos = loadAdData.getPosition() + 1;
                        loadAdData.setPosition(pos);
                        loadSuggestedAds(activity, loadAdData);
                    }
                });
                break;
            default:
                AdmobNativeAdvanced.getInstance(activity).showNativeAdvancedAds(activity, Slave.ADMOB_NATIVE_MEDIUM_ID_STATIC, false, this);
                break;
        }
    }

    /**
     * Removes the loading view or an earlier ad first, so the slot holds one view at a time.
     */
    @Override
    public void onAdLoaded(View ad_view) {
        ads_layout.removeAllViews();
        ads_layout.addView(ad_view);
    }

    /**
     * Moves to the next provider after a failure. It returns early when the fragment is detached,
     * which ends the chain because getActivity is needed for the next request.
     */
    @Override
    public void onAdFailed(AdsEnum adsEnum, String msg) {
        if (getActivity() == null) {
            return;
        }
        int pos = loadAdData.getPosition() + 1;
        loadAdData.setPosition(pos);
        loadSuggestedAds(getActivity(), loadAdData);
    }

    /**
     * Called when the scan prompt is accepted. "fromCallRado" and "Update_Found" both open the
     * pending-update list; any other action string does nothing.
     */
    @Override
    public void onPositiveCLick(String action, String promptText2) {
        switch (action) {
            case "fromCallRado":
            case "Update_Found":
                onSetPendingUpdate();
                break;
            case "System_Apps":
                onSetSystemApps();
                break;
            case "Downloaded_Apps":
                onSetDownloadedApps();
                break;
        }
    }

    /**
     * Declining the prompt triggers no navigation or ad call here.
     */
    @Override
    public void onNegativeCLick() {
    }
}
