/*
 * Runs the launch screen: once the consent handler calls back, it caches a full-screen ad and
 * requests a splash banner, and the two flags bannerLoaded and fullAdReady decide what happens
 * next. A returning user whose EULA and privacy conditions are accepted goes to
 * TransLaunchFullAdsActivity as soon as both ads report, or after a 5-second timeout. A first-time
 * user, or one without accepted conditions, gets a start button and must tick the privacy box and
 * let the start animation finish. Every path ends in launchDashboard, whose launched flag permits
 * a single launch. onCreate also stores download keys, schedules a next-day alarm, records
 * installed packages in the background and observes alarm interval data.
 */
package mtools.appupdate.v2;

import android.animation.Animator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calldorado.Calldorado;

import app.quantum.supdate.R;

import engine.TransLaunchFullAdsActivity;
import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.fcm.GCMPreferences;
import engine.app.gdpr.ConsentRequestHandler;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;
import engine.util.LinearLayoutBannerAdsContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import new_ui.activity.BaseActivity;

import receiver.MyAlarmReceiver;

import utils.LoadApplicationsForRecovery;
import utils.NotificationUtils;
import utils.Preference;
import utils.UpdateUtils;

public class SplashActivityV3 extends BaseActivity implements OnBannerAdsIdLoaded {

    /**
     * Set by launchDashboard so that later ready, timeout or animation callbacks cannot start a
     * second target activity or call finish again.
     */
    private boolean launched = false;
    /**
     * Set when the banner callback arrives, on success or failure alike, so a failed banner never
     * blocks the flow.
     */
    private boolean bannerLoaded = false;
    /**
     * Set when full ad caching reports, whether it succeeded or failed; the start button or
     * automatic launch waits for this and bannerLoaded together.
     */
    private boolean fullAdReady = false;

    private LinearLayout adsBannerLayout;
    private LottieAnimationView letsStartAnimation;
    private GCMPreferences gcmPreferences;


    /**
     * Created only in loadBannerAd for returning users with accepted conditions; it stays null
     * otherwise, which is why every removeCallbacks call is null-checked.
     */
    private Handler adTimeoutHandler;

    /**
     * Shared by the returning-user launch timeout and the first-time fallback timer.
     */
    private static final int BANNER_TIMEOUT_MILLIS = 5000;
    private final Runnable bannerTimeoutRunnable = this::onBannerTimeout;

    private CheckBox privacyCheckBox;
    private Preference preference;

    /**
     * Created by startFallbackTimer only when the first-time flag is set in onCreate.
     */
    private Handler dashboardHandler = null;
    private final Runnable dashboardFallbackRunnable = new Runnable() {
        @Override
        public void run() {
            System.out.println("SplashActivity.openDashboardThroughBannerLoaded 0099");

            // If any ad is still pending or the user still needs the start button, this reveals
            // the button and hides the loader, so a first-time user is not stuck when an ad never
            // reports.
            if (gcmPreferences.isFirsttime() || !fullAdReady || !bannerLoaded || !areConsentConditionsMet()) {
                updateStartButtonState(true);
            }
        }
    };
    private LottieAnimationView splashLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_firebase);

        // When another activity already roots this task, the splash closes at once without
        // starting ads, timers or a second launch.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        AppAnalyticsKt.logEvent(this, "SPLASH_PAGE");

        launched = false;

        gcmPreferences = new GCMPreferences(this);

        // Promotes the stored string flag to the boolean one; triggerFirstRun later clears both.
        if (gcmPreferences.getFirsttimeString().equals("true")) {
            gcmPreferences.setFirstTime(true);
        }

        adsBannerLayout = findViewById(R.id.adsbanner);
        letsStartAnimation = findViewById(R.id.letsStart);
        splashLoader = findViewById(R.id.splash_loader);
        preference = new Preference(this);

        // loadBannerAd runs as this handler's callback, so ad requests and the returning-user
        // timeout start only after it reports.
        new ConsentRequestHandler(this, this::loadBannerAd);
        privacyCheckBox = findViewById(app.pnd.adshandler.R.id.cbPrivacy);

        // Listen for checkbox changes to update button state
        privacyCheckBox.setOnCheckedChangeListener(this::onPrivacyCheckedChanged);

        // Listen for animation end
        letsStartAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Reached only after playAnimation, which both click handlers call only while the
                // privacy box is ticked.
                triggerFirstRun();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        findViewById(app.quantum.supdate.R.id.letsStartImg).setOnClickListener(this::onStartButtonClicked);

        letsStartAnimation.setOnClickListener(this::onLetsStartClicked);


        LinearLayout tncLayout = findViewById(app.quantum.supdate.R.id.layout_tnc);

        // Terms are shown to the same users who must go through the start button.
        boolean shouldShowTnc = gcmPreferences.isFirsttime() || !areConsentConditionsMet();
        new Utils().showTncLayout(this, tncLayout, shouldShowTnc);

        registerDownloadKeys();

        scheduleDailyAlarm();
        new LoadApplications(this).execute();
        new LoadApplicationsForRecovery(this, null, false).execute();
        observeAlarmInterval(this);
        // Returning users get the launch timeout in loadBannerAd instead of this fallback.
        if (gcmPreferences.isFirsttime())
            startFallbackTimer();

    }


    /**
     * Runs for each list the observed interval data emits; a null or empty list is skipped,
     * otherwise the interval 3 is saved to both UpdateUtils and Preference.
     */
    private static void storeAlarmInterval(Context context, List responseList) {
        if (responseList != null && responseList.size() > 0) {
            Collections.sort(responseList);
            long timeInterval = 3;
            UpdateUtils.saveAlarmInterval(context, timeInterval);
            Preference preference = new Preference(context);
            preference.setAlarmInterval(timeInterval);
        }
    }

    private void onPrivacyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes false, so ticking or unticking only swaps the animation and the static image; it
        // never reveals the button container.
        updateStartButtonState(false);
    }

    /**
     * An unticked box shows a toast instead of starting the animation.
     */
    private void onStartButtonClicked(View v) {
        if (privacyCheckBox.isChecked()) {
            letsStartAnimation.playAnimation();
        } else {
            showReadAndAcceptToast();
        }
    }

    private void onLetsStartClicked(View v) {
        if (privacyCheckBox.isChecked()) {
            // Keeps repeated taps from restarting an animation that is already playing, which
            // would delay triggerFirstRun.
            if (!letsStartAnimation.isAnimating()) {
                letsStartAnimation.playAnimation();
            }
        } else {
            showReadAndAcceptToast();
        }

        AppAnalyticsKt.logEvent(SplashActivityV3.this, "SPLASH_START_BUTTON");

    }

    /**
     * A ticked box shows the playable animation and hides the static image, and the reverse when
     * unticked; only a true argument also reveals the button container and removes the loader.
     */
    private void updateStartButtonState(boolean startButtonVisible) {
        if (privacyCheckBox.isChecked()) {
            letsStartAnimation.setVisibility(View.VISIBLE);
            findViewById(R.id.letsStartImg).setVisibility(View.GONE);
        } else {
            letsStartAnimation.setVisibility(View.GONE);
            findViewById(R.id.letsStartImg).setVisibility(View.VISIBLE);
        }

        if (startButtonVisible) {
            findViewById(R.id.rlBtn).setVisibility(View.VISIBLE);
            splashLoader.setVisibility(View.GONE);
        }

    }

    /**
     * Conditions are accepted and both first-time flags cleared before launching, so the next
     * start takes the returning-user path with automatic launch.
     */
    private void triggerFirstRun() {
        acceptCalldoradoConditions();

        gcmPreferences.setFirstTime(false);
        gcmPreferences.setFirsttimeString("false");
        launchDashboard();
    }

    /**
     * Stores the fixed key list in Preference on every splash start, replacing whatever was saved
     * before.
     */
    private void registerDownloadKeys() {
        ArrayList<String> downloadKeysList = new ArrayList<>();
        downloadKeysList.add("DL_KEY_DUPLICATE_IMAGE");
        downloadKeysList.add("DL_WIFI");
        downloadKeysList.add("DL_APP_USAGE");

        downloadKeysList.add("DL_STORAGE_INFO");


        preference.setDownloadKeys(downloadKeysList);
    }

    @Override
    public void onBannerLoaded() {
        System.out.println("SplashActivity.openDashboardThroughBannerLoaded 001 success");
        // Success and failure both funnel into onBannerReady, so the flow continues even without a
        // banner.
        onBannerReady();
    }

    @Override
    public void onBannerFailed() {
        System.out.println("SplashActivity.openDashboardThroughBannerLoaded 001 failed");

        onBannerReady();
    }

    private void onBannerReady() {
        System.out.println("SplashActivity.openDashboardThroughBannerLoaded 001");

        // Posting to the main looper makes the flag write and view changes run on the UI thread
        // whichever thread delivered the banner callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                bannerLoaded = true;
                // First-time or unconsented users: the button appears only when the full ad has
                // also reported, and the fallback timer is no longer needed.
                if (gcmPreferences.isFirsttime() || !areConsentConditionsMet()) {
                    if (fullAdReady) {
                        updateStartButtonState(true);
                        try {
                            if (dashboardHandler != null) {
                                dashboardHandler.removeCallbacks(dashboardFallbackRunnable);
                            }
                        } catch (Exception e) {
                            System.out.println("exception splash 1 " + e);
                        }

                    }
                }

                // Returning users launch only if the full ad already reported; otherwise
                // onFullAdReady launches when it arrives.
                if (!gcmPreferences.isFirsttime()) {
                    if (fullAdReady) {
                        launchDashboard();
                        try {
                            if (adTimeoutHandler != null) {
                                adTimeoutHandler.removeCallbacks(bannerTimeoutRunnable);
                            }
                        } catch (Exception e) {
                            System.out.println("exception splash 1 $e" + e);
                        }

                    }
                }
            }
        });

    }

    /**
     * Mirrors onBannerReady so whichever callback arrives second acts. Example: banner at 1 s sets
     * bannerLoaded, full ad at 3 s finds it true and, for a returning user, launches through
     * finishSplashEarly.
     */
    private void onFullAdReady() {
        fullAdReady = true;
        // show full ad or start flow
        if ((gcmPreferences.isFirsttime() || !areConsentConditionsMet()) && bannerLoaded) {
            updateStartButtonState(true);
            try {
                if (dashboardHandler != null) {
                    dashboardHandler.removeCallbacks(dashboardFallbackRunnable);
                }

            } catch (Exception e) {
                System.out.println("exception splash 1 " + e);
            }
        }

        if (!gcmPreferences.isFirsttime() && bannerLoaded) {
            try {
                finishSplashEarly();
            } catch (Exception e) {
                System.out.println("exception splash 1 " + e);
            }
        }
    }

    /**
     * Launches and cancels the 5-second timeout so it cannot fire later; the launched flag would
     * stop a second launch anyway.
     */
    private void finishSplashEarly() {
        System.out.println("SplashActivity.openDashboardThroughBannerLoaded 002");
        launchDashboard();
        try {
            if (adTimeoutHandler != null) {
                adTimeoutHandler.removeCallbacks(bannerTimeoutRunnable);
            }
        } catch (Exception e) {
            System.out.println("exception splash 1 $e");
        }

    }

    /**
     * Starts both ad requests in parallel; each reports back through onFullAdReady or
     * onBannerReady, and the timeout below bounds the wait for returning users.
     */
    private void loadBannerAd() {

        // cache the full ad
        AHandler.getInstance().cacheFullAd(this, new OnCacheFullAdLoaded() {
            @Override
            public void onCacheFullAd() {
                System.out.println("SplashActivity.openDashboardThroughBannerLoaded 001 fulladscaching");
                onFullAdReady();
            }

            @Override
            public void onCacheFullAdFailed() {
                onFullAdReady();
            }
        });


        // The container receives this activity as banner listener, so its load or failure reaches
        // onBannerLoaded or onBannerFailed.
        LinearLayoutBannerAdsContainer layout = new LinearLayoutBannerAdsContainer(this, this);

        View ads_view = AHandler.getInstance().getBannerAd(this, EngineAnalyticsConstant.Companion.getSplashBannerId(), this);

        layout.addView(ads_view);


        // Clears the slot first so a repeated call does not stack banners.
        adsBannerLayout.removeAllViews();
        adsBannerLayout.addView(layout);

        // Start 5-second timer
        if (!gcmPreferences.isFirsttime() && areConsentConditionsMet()) {
            // Returning users never see the start animation; the launch is automatic once ads
            // report or the timeout fires.
            letsStartAnimation.setVisibility(View.INVISIBLE);
            adTimeoutHandler = new Handler();
            adTimeoutHandler.postDelayed(bannerTimeoutRunnable, BANNER_TIMEOUT_MILLIS);

        }


        if (Slave.hasPurchased(this)) {
            Calldorado.m(this, true);
        }
    }

    private void startFallbackTimer() {
        dashboardHandler = new Handler(Looper.getMainLooper());
        dashboardHandler.postDelayed(dashboardFallbackRunnable, BANNER_TIMEOUT_MILLIS);
    }

    /**
     * Launches even if neither ad has reported; later ad callbacks then find launched set and do
     * nothing.
     */
    private void onBannerTimeout() {
        launchDashboard();
    }

    /**
     * Returns true only when both the EULA and privacy policy entries are true.
     */
    private boolean areConsentConditionsMet() {
        Map<Calldorado.Condition, Boolean> conditions = Calldorado.e(this);
        boolean eula = conditions.get(Calldorado.Condition.EULA);
        boolean privacy = conditions.get(Calldorado.Condition.PRIVACY_POLICY);

        boolean allAccepted = eula && privacy;

        System.out.println("SplashActivity.getCallDoRadoConditions " + allAccepted);

        return allAccepted;
    }

    private void launchDashboard() {
        System.out.println("1241 app launch logs " + launched);

        // The first caller launches and finishes the splash; every later call from any timer or
        // callback is ignored.
        if (!launched) {
            launched = true;
            launchTargetActivity(TransLaunchFullAdsActivity.class);
            finish();
        }
    }


    /**
     * Forwards a notification-style click only when both click_type and click_value are present;
     * otherwise, or if starting throws, a plain launch with full_ads_type "Launch" is used.
     */
    private void launchTargetActivity(Class<?> targetActivity) {

        Intent myIntent = getIntent();
        String click_type = myIntent.getStringExtra("click_type");
        String click_value = myIntent.getStringExtra("click_value");
        String packageName = myIntent.getStringExtra("PackageName");

        System.out.println("meenu 123 SplashActivityV3.appLaunch " + click_type + " " + click_value + " " + packageName);

        try {
            if (click_type != null && click_value != null) {
                // Open the target activity and forward the click values
                startActivityWithClick(targetActivity, click_type, click_value, packageName);
            } else {
                // In normal launch open the target activity
                Intent intent = new Intent(this, targetActivity);
                intent.putExtra("full_ads_type", "Launch");
                startActivity(intent);
            }
        } catch (Exception e) {
            // In normal launch open the target activity
            Intent intent = new Intent(this, targetActivity);
            intent.putExtra("full_ads_type", "Launch");
            startActivity(intent);
        }
    }


    /**
     * Copies the click extras and keyCDOOPEN from the incoming intent onto the new one, adding
     * full_ads_type "Launch" as in the plain launch.
     */
    private void startActivityWithClick(Class<?> targetActivity, String clickType, String clickValue, String packageName) {
        Intent myIntent = getIntent();
        String cdoOpen = myIntent.getStringExtra("keyCDOOPEN");
        Intent intent = new Intent(this, targetActivity)
                .putExtra("click_type", clickType)
                .putExtra("click_value", clickValue)
                .putExtra("keyCDOOPEN", cdoOpen)
                .putExtra("PackageName", packageName);

        intent.putExtra("full_ads_type", "Launch");

        startActivity(intent);
    }

    /**
     * Sets the same two conditions that areConsentConditionsMet checks, so after the first run the
     * returning-user path applies.
     */
    private void acceptCalldoradoConditions() {
        HashMap<Calldorado.Condition, Boolean> conditions = new HashMap<>();
        conditions.put(Calldorado.Condition.EULA, true);
        conditions.put(Calldorado.Condition.PRIVACY_POLICY, true);

        Calldorado.a(this, conditions);
    }

    /**
     * Holds the activity only weakly so the background scan does not keep a finished splash alive;
     * if it is gone the scan returns empty lists.
     */
    private static class LoadApplications extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SplashActivityV3> activityRef;
        private final ArrayList<String> userPackages;
        private final ArrayList<String> updatedSystemPackages;
        private final Preference preference;

        public LoadApplications(SplashActivityV3 activity) {
            activityRef = new WeakReference<>(activity);
            userPackages = new ArrayList<>();
            updatedSystemPackages = new ArrayList<>();
            preference = new Preference(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SplashActivityV3 activity = activityRef.get();
            if (activity == null) return null;

            PackageManager pm = activity.getPackageManager();
            if (pm == null) return null;

            List<ApplicationInfo> packages = pm.getInstalledApplications(0);

            for (ApplicationInfo applicationInfo : packages) {
                // Checked first because an updated system app also carries FLAG_SYSTEM and would
                // otherwise be dropped by the next check.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    updatedSystemPackages.add(applicationInfo.packageName);
                    continue;
                }

                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    System.out.println("LoadApplications.doInBackground");
                    continue;
                }

                // Only packages with neither flag count as user apps.
                userPackages.add(applicationInfo.packageName);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the scan and stores both lists, replacing earlier
            // values.
            preference.setUpdatedSystemApps(updatedSystemPackages);
            preference.setUserApps(userPackages);
        }
    }

    /**
     * Request code 0 with the same receiver intent yields a matching PendingIntent each run, so a
     * new splash start replaces the pending alarm rather than adding another.
     */
    private void scheduleDailyAlarm() {
        Intent intent = new Intent(this, MyAlarmReceiver.class);
        PendingIntent pendingIntent;
        // Android 12 and later require an explicit mutability flag; earlier versions use
        // FLAG_UPDATE_CURRENT instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            AppAnalyticsKt.logEvent(SplashActivityV3.this, "SOFTWARE_ALARM_SET");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                // Without permission for exact alarms on Android 12 and later, an inexact alarm at
                // the same time is set instead.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + 86400000L, // 1 day after now
                            pendingIntent
                    );
                } else {
                    alarmManager.setAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + 86400000L,
                            pendingIntent
                    );
                }

            } else {

                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 86400000L, // 1 day after now
                        pendingIntent
                );
            }
        }
    }

    /**
     * Observes with this activity as owner, so updates arrive only while it is active and each
     * non-empty list is stored through storeAlarmInterval.
     */
    private void observeAlarmInterval(Context context) {

        new NotificationUtils(this);
        System.out.println("NotificationAlarmReceiver.observeTimeIntervalForAlarm  ");

        NotificationUtils.Companion.getIntervalData().observe(this, list -> storeAlarmInterval(context, list));
    }
}
