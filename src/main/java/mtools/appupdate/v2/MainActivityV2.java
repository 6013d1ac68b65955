/*
 * Hosts the main dashboard: a five-page ViewPager with a footer tab bar, a navigation drawer,
 * banner and rectangle ad slots, and entry points for notification deep links. onCreate builds the
 * views in a fixed order (drawer, game header, ad slot, footer tabs that create the pager adapter,
 * then the page listener), starts an in-app update check, replays the launch intent's click_value
 * through handleNotificationAction, and begins the caller ID permission flow. Tab state is held in
 * currentTab and the footer icon/text pairs, and drawer state in selectedMenu. billingPageOpen
 * records that billing or a game ad was opened, so onResume and billing results can return to the
 * home page at index 2. Permission and activity results are routed by request code, some of them
 * to the pager adapter.
 */
package mtools.appupdate.v2;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.quantum.supdate.R;

import appusages.AppUtils;
import appusages.DataManager;

import com.airbnb.lottie.LottieAnimationView;
import com.calldorado.Calldorado;
import com.example.posterlibs.ui.activity.PosterMainActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.squareup.picasso.Picasso;
import com.drametix.versionupdate.AppPackageManager;
import com.tools.wifi.activity.IpInfoActivity;
import com.tools.wifi.activity.KeyActivity;
import com.tools.wifi.activity.WifiScannerActivity;

import dagger.hilt.android.AndroidEntryPoint;

import engine.app.adshandler.AHandler;
import engine.app.adshandler.PromptHander;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.inapp.BillingListActivity;
import engine.app.inapp.InAppUpdateManager;
import engine.app.listener.InAppUpdateListener;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.DataHubPreference;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

import new_ui.activity.AppDetailsActivity;
import new_ui.activity.BaseActivity;
import new_ui.activity.LanguageActivity;
import new_ui.activity.SettingActivity;
import new_ui.activity.ShowToolsActivity;

import receiver.AppUsesAlarmReceiver;

import services.NotificationValue;

import utils.Preference;
import utils.ToolsEnum;
import utils.UpdateUtils;

/**
 * Hilt generates Hilt_MainActivityV2 as a subclass of BaseActivity from this annotation. The
 * activity also receives in-app update callbacks, the prompt listener's onNext, and scan prompt
 * acceptance.
 */
@AndroidEntryPoint(BaseActivity.class)
public class MainActivityV2 extends Hilt_MainActivityV2 implements InAppUpdateListener, BaseActivity.PromptListener, UpdateUtils.ScanPromptListener {

    /**
     * Static, so it outlives this instance; onDestroy clears it only while it still points at this
     * activity's own container, so a value set by a newer instance is not wiped.
     */
    public static FrameLayout webViewContainer;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public RelativeLayout rootLayout;
    public LinearLayout tabLayout;
    public View bottomSeparator;
    public AppBarLayout appBar;
    public RelativeLayout rateLayout;
    public RelativeLayout freeAppLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout feedbackLayout;
    public RelativeLayout aboutUsLayout;
    public RelativeLayout settingLayout;
    public RelativeLayout callerIdLayout;
    public LinearLayout adsContainer;
    /**
     * Read once in onCreate from Slave.hasPurchased. It decides whether the fifth footer tab opens
     * billing or a game ad, and onResume returns home from billing only when it is true.
     */
    public boolean purchased;
    /**
     * Both are set by scheduleAlarm; onDestroy cancels the alarm through them only when the usage
     * alarm preference is off and both are non-null.
     */
    public AlarmManager alarmManager;
    public PendingIntent alarmIntent;
    public ViewPager viewPager;
    /**
     * Created in setupFooterTabs with five pages, so it exists before viewPager.setAdapter in
     * onCreate; it also receives forwarded permission and activity results.
     */
    public ViewPagerAdapter pagerAdapter;
    public Preference preference;
    public DrawerLayout drawerLayout;
    public InAppUpdateManager updateManager;
    public RelativeLayout removeAdsLayout;
    public RelativeLayout langLayout;

    public ImageView allAppsIcon;
    public TextView allAppsText;
    public ImageView cleanerIcon;
    public TextView cleanerText;
    public ImageView updateIcon;
    public TextView updateText;
    public ImageView wifiIcon;
    public TextView wifiText;
    public ImageView gameFooterIcon;
    public TextView gameFooterText;

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as ActivityResult registration requires. Both the billing list and the poster page are
     * launched through it, so RESULT_OK from either sends the pager home.
     */
    public ActivityResultLauncher<Intent> billingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onBillingResult
    );

    /**
     * Guards openBillingList against launching twice. It is also set when a game ad is opened from
     * the fifth tab, and returnToHomeTab clears it.
     */
    public boolean billingPageOpen = false;
    /**
     * Drawer row highlighted by updateMenuSelection, from 1 for settings to 9 for about us; the
     * initial 0 highlights none.
     */
    public int selectedMenu = 0;
    /**
     * Page whose footer tab is highlighted. updateTabTitle sets it only when called with true, and
     * callers first dim the old tab by passing currentTab with false.
     */
    public int currentTab = 0;
    /**
     * True when the launch intent carries the fromCallRado extra. It blocks the launch full-screen
     * ad, and on the first change to page 0, 2 or 3 it swaps the tab-change ad for an ad state
     * reset and is then cleared.
     */
    public boolean fromCallerId = false;
    public LottieAnimationView cdoMenuButton;
    public ImageView gameHeaderIcon;
    public ExtendedFloatingActionButton extendedFab;


    /**
     * RESULT_OK from the billing list or the poster page moves the pager back to page 2. Other
     * result codes leave the current page and billingPageOpen unchanged.
     */
    private void onBillingResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            result.getData();
            returnToHomeTab();
        }
    }

    public final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the activity's own launch intent rather than the broadcast, so it replays the
            // action the activity was started with, with its package name.
            String data = getIntent().getStringExtra("click_value");
            String data1 = getIntent().getStringExtra("PackageName");
            handleNotificationAction(data, data1);

        }
    };

    /**
     * If the caller ID permissions are granted and Calldorado.g with the overlay-settings action
     * returns true, it calls Calldorado.c; otherwise it shows the base activity's prompt. In both
     * cases row 2 is highlighted and the drawer closes.
     */
    private void handleCallerIdClick(View v) {
        if (AppUtils.hasCallerIdPermissions(MainActivityV2.this) && Calldorado.g(MainActivityV2.this, android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            AppUtils.logEvent(this, "AN_Dashboard_CDO_Setting", "AN_Dashboard_CDO_Setting");
            Calldorado.c(MainActivityV2.this);
        } else {
            AppUtils.logEvent(this, "AN_Dashboard_CDO_Prompt", "AN_Dashboard_CDO_Prompt");
            showPrompt(this);
        }
        selectedMenu = 2;
        updateMenuSelection();
        closeDrawer();
    }


    /**
     * Each footer tab handler dims the current tab, highlights its own and then sets the page.
     * When the page actually changes, the page listener repeats the highlight through
     * updateTabTitle and records currentTab.
     */
    private void handleCleanerTab(View view) {
        updateTabTitle(currentTab, false);
        setTabSelected(true, cleanerIcon, cleanerText);
        viewPager.setCurrentItem(1);
    }

    private void handleUpdateTab(View view) {
        updateTabTitle(currentTab, false);
        setTabSelected(true, updateIcon, updateText);
        viewPager.setCurrentItem(2);
    }

    private void handleWifiTab(View view) {
        updateTabTitle(currentTab, false);
        setTabSelected(true, wifiIcon, wifiText);
        viewPager.setCurrentItem(3);
    }

    /**
     * With a purchase it opens the footer game ad and leaves the tab dimmed. Without one it opens
     * billing and highlights the premium tab. Setting page 4 then runs the listener's page-4
     * branch as well, and for the unpurchased case billingPageOpen stops a second billing launch.
     */
    private void handleGameTab(View view) {
        updateTabTitle(currentTab, false);
        if (purchased) {
            billingPageOpen = true;
            AppUtils.openGameAd(this, "DL_APPDASHBORDFOOTER");
            AppAnalyticsKt.trackEvent(this, "GAME_APPDASHBORDFOOTER_CLICK_TYPE_2");
        } else {
            openBillingList();
            setTabSelected(true, gameFooterIcon, gameFooterText);
        }
        viewPager.setCurrentItem(4);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_v2);
        // Defaults to false when the extra is absent.
        fromCallerId = getIntent().getBooleanExtra("fromCallRado", false);
        purchased = Slave.hasPurchased(this);
        // These launch extras go to the poster page (click_type, click_value) and to
        // handleNotificationAction at the end of onCreate.
        String click_type = getIntent().getStringExtra("click_type");
        String click_value = getIntent().getStringExtra("click_value");
        String PackageName = getIntent().getStringExtra("PackageName");
        webViewContainer = findViewById(R.id.web_view_container);
        // The header game ad is requested here. setupGameHeader below shows the icon only if the
        // ad reports itself loaded at that moment, and otherwise hides it.
        AHandler.getInstance().requestGameAd("DL_APPDASHBORDHEADER");
        preference = new Preference(this);
        toolbar = findViewById(R.id.toolbar);
        // setupDrawer uses getSupportActionBar() and the toolbar, so the toolbar must be the
        // support action bar first.
        setSupportActionBar(toolbar);
        setupDrawer();
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        collapsingToolbar.setTitleEnabled(false);

        gameHeaderIcon = findViewById(R.id.img_game_icon);
        rootLayout = findViewById(R.id.rl);
        viewPager = findViewById(R.id.viewpager);
        appBar = findViewById(R.id.appbar);
        tabLayout = findViewById(R.id.tab_layout);
        bottomSeparator = findViewById(R.id.view_bottom_seperator);


        // setupFooterTabs creates pagerAdapter and binds the tab views that updateTabTitle and the
        // page listener use, so it must run before setAdapter and before the listener can fire.
        setupGameHeader();
        setupAdsContainer();
        setupFooterTabs();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The rectangle ad shows only on page 2. Page 1 opens the poster activity each time it
            // is selected, and page 4 opens billing or the game ad. Other pages show a tab-change
            // ad, except when fromCallerId is set; then the ad state is reset once and the flag is
            // cleared. Last, the old tab is dimmed and the new one highlighted and recorded.
            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    adsContainer.setVisibility(View.VISIBLE);
                } else {
                    adsContainer.setVisibility(View.GONE);
                }
                if (position == 1) {
                    openPosterPage(click_type, click_value);
                } else if (position == 4) {
                    if (purchased) {
                        billingPageOpen = true;
                        AppUtils.openGameAd(MainActivityV2.this, "DL_APPDASHBORDFOOTER");
                        AppAnalyticsKt.trackEvent(MainActivityV2.this, "GAME_APPDASHBORDFOOTER_CLICK_TYPE_2");
                    } else {
                        openBillingList();
                    }
                } else if (!fromCallerId) {
                    showTabChangeAd();
                } else {
                    com.tools.wifi.utils.AppUtils.resetAdState();
                    fromCallerId = false;
                }
                updateTabTitle(currentTab, false);
                updateTabTitle(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on page 2; setupFooterTabs has already highlighted that tab and set currentTab to
        // 2, so the two agree.
        viewPager.setCurrentItem(2, true);

        LinearLayout adsBannerLayout = findViewById(R.id.adsbanner);
        adsBannerLayout.addView(getBannerHeader());
        adsBannerLayout.setVisibility(View.VISIBLE);

        extendedFab = findViewById(R.id.extendedFab);
        setupMenuButtons();

        // The check reports back through onUpdateAvailable or onUpdateNotAvailable, and the latter
        // shows the launch ad.
        updateManager = new InAppUpdateManager(this);
        updateManager.checkForUpdate(this);
        // Runs after the pager and adapter exist, because most branches need both to switch pages
        // or open a tool.
        handleNotificationAction(click_value, PackageName);

        cdoMenuButton = findViewById(R.id.menu_cdo);
        // Needs preference, set earlier in onCreate, because it reads the stored overlay flag.
        checkCdoPermission();

        // The matching unregister is in onDestroy.
        registerExitReceiver();
    }

    /**
     * Slave.ETC_2 picks what fills the rectangle slot: "1" a banner rectangle, "2" a native
     * rectangle, and any other value leaves it empty. The page listener shows the slot only on
     * page 2.
     */
    public final void setupAdsContainer() {
        adsContainer = findViewById(R.id.adsRect);
        if (engine.app.server.v2.Slave.ETC_2.equals("1")) {
            adsContainer.removeAllViews();
            adsContainer.addView(getBannerRectangle());
        } else if (engine.app.server.v2.Slave.ETC_2.equals("2")) {
            adsContainer.removeAllViews();
            adsContainer.addView(AHandler.getInstance().getNativeRectangle(this));
        } else {
            adsContainer.removeAllViews();
        }
    }

    /**
     * Sets the highlight of tab i to b. For pages 0 to 3 it sets both toolbar titles to that
     * page's name even when b is false, so callers pass the old tab with false first and the new
     * tab with true last, and the new title wins. Example: moving from 2 to 3 dims update and sets
     * the home title, then highlights wifi, sets the wifi title and sets currentTab to 3. Page 4
     * changes nothing once purchased.
     */
    public final void updateTabTitle(int i, boolean b) {
        if (b) {
            currentTab = i;
        }
        switch (i) {
            case 0:
                setTabSelected(b, allAppsIcon, allAppsText);
                collapsingToolbar.setTitle(getResources().getString(R.string.tab_appuse_coll));
                toolbar.setTitle(getResources().getString(R.string.tab_appuse_coll));
                break;
            case 1:
                setTabSelected(b, cleanerIcon, cleanerText);
                collapsingToolbar.setTitle(getResources().getString(com.hello.world.R.string.poster));
                toolbar.setTitle(getResources().getString(com.hello.world.R.string.poster));
                break;
            case 2:
                setTabSelected(b, updateIcon, updateText);
                collapsingToolbar.setTitle(getResources().getString(R.string.tab_home_coll));
                toolbar.setTitle(getResources().getString(R.string.tab_home_coll));
                break;
            case 3:
                setTabSelected(b, wifiIcon, wifiText);
                collapsingToolbar.setTitle(getResources().getString(R.string.manage_wifi));
                toolbar.setTitle(getResources().getString(R.string.manage_wifi));
                break;
            case 4:
                if (!purchased) {
                    setTabSelected(b, gameFooterIcon, gameFooterText);
                    collapsingToolbar.setTitle(getResources().getString(app.pnd.adshandler.R.string.premium));
                    toolbar.setTitle(getResources().getString(app.pnd.adshandler.R.string.premium));
                }
                break;
        }
    }

    /**
     * Does nothing when the drawer is null or already closed, so handlers can call it either way.
     */
    public final void closeDrawer() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * The toggle's own indicator is turned off and nav_icon is used as the home-as-up icon, so
     * taps reach the navigation listener below, which opens or closes the start drawer. syncState
     * after adding the listener keeps the toggle matched to the drawer's current state.
     */
    public final void setupDrawer() {
        drawerLayout = findViewById(com.hello.world.R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.nav_icon);
        toggle.setToolbarNavigationClickListener(view -> {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Clears all nine drawer rows, then highlights the one matching selectedMenu; any value
     * outside 1 to 9 leaves none highlighted. onResume calls it, so setupMenuButtons must have
     * bound every row in onCreate before then.
     */
    public final void updateMenuSelection() {
        // Reset selection
        settingLayout.setSelected(false);
        callerIdLayout.setSelected(false);
        removeAdsLayout.setSelected(false);
        langLayout.setSelected(false);
        rateLayout.setSelected(false);
        freeAppLayout.setSelected(false);
        shareLayout.setSelected(false);
        feedbackLayout.setSelected(false);
        aboutUsLayout.setSelected(false);

        // Set new selection
        switch (selectedMenu) {
            case 1: settingLayout.setSelected(true); break;
            case 2: callerIdLayout.setSelected(true); break;
            case 3: removeAdsLayout.setSelected(true); break;
            case 4: langLayout.setSelected(true); break;
            case 5: rateLayout.setSelected(true); break;
            case 6: freeAppLayout.setSelected(true); break;
            case 7: shareLayout.setSelected(true); break;
            case 8: feedbackLayout.setSelected(true); break;
            case 9: aboutUsLayout.setSelected(true); break;
        }
    }

    /**
     * Clears billingPageOpen so billing can be opened again. The old tab is dimmed before page 2
     * is highlighted, so the home title is the one that remains.
     */
    public final void returnToHomeTab() {
        billingPageOpen = false;
        // Switch to home tab
        viewPager.setCurrentItem(2);
        // Update tab states
        updateTabTitle(currentTab, false);
        updateTabTitle(2, true);
    }


    /**
     * The icon's selected state drives its selector drawable, and the label switches between
     * colorPrimary and tab_default_color.
     */
    public final void setTabSelected(boolean isSelected, ImageView icon, TextView text) {
        if (isSelected) {
            icon.setSelected(true);
            text.setTextColor(ContextCompat.getColor(this, com.tools.wifi.R.color.colorPrimary));
        } else {
            icon.setSelected(false);
            text.setTextColor(ContextCompat.getColor(this, R.color.tab_default_color));
        }
    }
    /**
     * Only logs; nothing else reacts to an available update here.
     */
    @Override
    public void onUpdateAvailable() {
        System.out.println("InAppUpdateManager MainActivityV2.onUpdateAvailable ");
    }

    /**
     * Moves the caller ID setup one step: first the runtime permissions with code 172, which
     * onRequestPermissionsResult handles, then the overlay request, and finally Calldorado.c once
     * both checks pass.
     */
    @Override
    public void onNext() {
        if (!AppUtils.hasCallerIdPermissions(this)) {
            AppUtils.requestCallerIdPermissions(this, 172);
        } else if (!Calldorado.g(this, android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            requestCallerIdOverlay();
        } else {
            Calldorado.c(this);
        }
    }

    /**
     * Shows the launch full-screen ad unless the activity came from caller ID. onActivityResult
     * also reaches this method for code 530 when the update flow does not return RESULT_OK.
     */
    @Override
    public void onUpdateNotAvailable() {
        System.out.println("InAppUpdateManager MainActivityV2.onUpdateNotAvailable ");

        if (!fromCallerId) {
            AHandler.getInstance().showLaunchFullAd(MainActivityV2.this);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("MainActivityV2.onActivityResult " + requestCode);
        switch (requestCode) {
            // Code 0 returns to the home page whatever the result code.
            case 0:
                returnToHomeTab();
                break;

            // Code 74 with RESULT_OK and data: a true isUninstalled or isFromUpdate extra
            // refreshes the update page. Any other result changes nothing.
            case 74:
                if (resultCode == RESULT_OK && data != null) {
                    if (data.getBooleanExtra("isUninstalled", false)) {
                        System.out.println("MainActivityV2.onActivityResult isUninstalled");
                        pagerAdapter.refreshUpdateFragment();
                        return;
                    } else if (data.getBooleanExtra("isFromUpdate", false)) {
                        System.out.println("MainActivityV2.onActivityResult ");
                        pagerAdapter.refreshUpdateFragment();
                        return;
                    }
                }
                break;

            // Page-owned request; the adapter passes it on.
            case 174:
                pagerAdapter.forwardActivityResult(requestCode, resultCode, data);
                break;
            // Code 177: if the storage permissions are held on return, it jumps to page 0 and
            // opens the duplicate photo tool, the same as a granted 177 permission result.
            case 177:
                if (BaseActivity.hasStoragePermissions(this, BaseActivity.storagePermissions)) {
                if (viewPager != null && pagerAdapter != null) {
                    viewPager.setCurrentItem(0);
                    openTool(ToolsEnum.DUPLICATE_PHOTO.getValue());
                }
                }
                break;
            // Code 530: a result other than RESULT_OK cancels the update in the manager and falls
            // back to onUpdateNotAvailable, which shows the launch ad. Codes with no case, such as
            // 202 and 1008 started in this class, do nothing.
            case 530:
                if (resultCode != RESULT_OK) {
                    updateManager.onUpdateCancelled();
                    onUpdateNotAvailable();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // These codes belong to the pages and go straight to the adapter.
            case 171:
            case 174:
            case 175:
                pagerAdapter.forwardPermissionResult(requestCode, permissions, grantResults);
                return;

            // Permissions granted but overlay missing leads to the overlay request. Permissions
            // missing with the first result denied leads to the dialog. Permissions
            // missing with an empty or granted first result still goes on to the overlay request.
            case 172:
                if (!preference.isCallerIdOverlayGranted() && AppUtils.hasCallerIdPermissions(this)) {
                    requestCallerIdOverlay();
                    return;
                } else if (!AppUtils.hasCallerIdPermissions(this)) {
                    // When shouldShowRationale is false, the dialog shows require_all_permission
                    // and Grant opens the app details screen. When it is true, it shows
                    // must_require_permission and Grant asks for the permissions again with code
                    // 172.
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        getResources().getString(R.string.permission_message);
                        showPermissionDialog(!shouldShowRationale(permissions) ? getResources().getString(R.string.require_all_permission) : getResources().getString(R.string.must_require_permission), "Grant", "Deny", new BaseActivity.ADialogClicked() {
                            @Override
                            public void onNegativeClick(DialogInterface dialogInterface) {
                                if (dialogInterface != null) {
                                    dialogInterface.dismiss();
                                }
                            }

                            @Override
                            public void onPositiveClick(DialogInterface dialogInterface) {
                                if (!shouldShowRationale(permissions)) {
                                    // Cleared before leaving for the system settings screen.
                                    AppOpenAdsHandler.showAppOpenAd = false;
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                } else {
                                    AppUtils.requestCallerIdPermissions(MainActivityV2.this, 172);
                                }
                                if (dialogInterface != null) {
                                    dialogInterface.dismiss();
                                }
                            }
                        });
                        return;
                    }
                    requestCallerIdOverlay();
                    return;
                } else {
                    return;
                }
            // A denied first result shows the same dialog pattern, where Grant opens app settings
            // or asks for storage again if it is still missing. A granted or empty result opens
            // the duplicate photo tool on page 0 when the pager and adapter exist.
            case 177:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    getResources().getString(R.string.permission_message);
                    showPermissionDialog(!shouldShowRationale(permissions) ? getResources().getString(R.string.require_all_permission) : getResources().getString(R.string.must_require_permission), "Grant", "Deny", new BaseActivity.ADialogClicked() {
                        @Override
                        public void onNegativeClick(DialogInterface dialogInterface) {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                        }

                        @Override
                        public void onPositiveClick(DialogInterface dialogInterface) {
                            if (!shouldShowRationale(permissions)) {
                                AppOpenAdsHandler.showAppOpenAd = false;
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            } else if (!BaseActivity.hasStoragePermissions(MainActivityV2.this, BaseActivity.storagePermissions)) {
                                requestStoragePermissions(177);
                            }
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                        }
                    });
                    return;
                } else if (viewPager != null && pagerAdapter != null) {
                    viewPager.setCurrentItem(0);
                    openTool(ToolsEnum.DUPLICATE_PHOTO.getValue());
                    return;
                } else {
                    return;
                }
            default:
        }
    }


    /**
     * Opens the system overlay settings for this package with request code 202; onActivityResult
     * has no case for that code.
     */
    private void onOverlayPermissionAllow(DialogInterface dialog, int which) {
        dialog.cancel();
        AppOpenAdsHandler.showAppOpenAd = false;
        startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getApplicationContext().getPackageName())), 202);
    }

    /**
     * The pick result comes back with code 1008, and onActivityResult does not handle that code.
     */
    private void openWifiPicker() {
        startActivityForResult(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK), 1008);
    }

    private void openWifiPasswordPage() {
        startActivity(new Intent(MainActivityV2.this, KeyActivity.class));
    }

    private void openConnectedDevicesPage() {
        startActivity(new Intent(MainActivityV2.this, WifiScannerActivity.class));
    }

    private void openIpInfoPage() {
        startActivity(new Intent(MainActivityV2.this, IpInfoActivity.class));
    }

    /**
     * Drawer handlers share one pattern: run the row's action, set selectedMenu to the row's
     * number, refresh the highlights and close the drawer. The order of closing and highlighting
     * varies but the end state is the same.
     */
    private void handleSettingsClick(View view) {
        SettingActivity.Companion.launch(this, false);
        showNavigationAd();
        selectedMenu = 1;
        updateMenuSelection();
        closeDrawer();
    }

    /**
     * Row 3; showRemoveAds in AHandler takes over from here.
     */
    private void handleRemoveAdsClick(View view) {
        AppUtils.logEvent(this, "AN_Button_RemoveAds", "AN_Button_RemoveAds");
        AHandler.getInstance().showRemoveAds(MainActivityV2.this);
        closeDrawer();
        selectedMenu = 3;
        updateMenuSelection();
    }

    private void handleLanguageClick(View view) {
        AppUtils.logEvent(this, "AN_Button_Language", "AN_Button_Language");
        startActivity(new Intent(this, LanguageActivity.class));
        showNavigationAd();
        selectedMenu = 4;
        updateMenuSelection();
        closeDrawer();
    }

    /**
     * Rows 5 to 8 pass the activity to shared helpers for rating, more apps, sharing and feedback.
     */
    private void handlePromptClick(View view) {
        new PromptHander().rateUs(true, MainActivityV2.this);
        closeDrawer();
        selectedMenu = 5;
        updateMenuSelection();
    }

    private void handleFreeAppClick(View view) {
        new Utils().moreApps(MainActivityV2.this);
        closeDrawer();
        selectedMenu = 6;
        updateMenuSelection();
    }

    private void handleShareClick(View view) {
        new Utils().shareApp(MainActivityV2.this);
        closeDrawer();
        selectedMenu = 7;
        updateMenuSelection();
    }

    private void handleFeedbackClick(View view) {
        new Utils().sendFeedback(MainActivityV2.this);
        closeDrawer();
        selectedMenu = 8;
        updateMenuSelection();
    }

    private void handleAboutUsClick(View view) {
        AppUtils.logEvent(this, "AN_Button_AboutUs", "AN_Button_AboutUs");
        AHandler.getInstance().showAboutUs(MainActivityV2.this);
        closeDrawer();
        selectedMenu = 9;
        updateMenuSelection();
    }

    /**
     * Page 0 is also where back navigation and most notification tools land.
     */
    private void handleAllAppsTab(View view) {
        updateTabTitle(currentTab, false);
        setTabSelected(true, allAppsIcon, allAppsText);
        viewPager.setCurrentItem(0);

    }

    /**
     * Used by the animated caller ID menu button set in onResume. Unlike the drawer row, it always
     * shows the prompt and changes no selection.
     */
    private void handleCallerIdPrompt(View view) {
        AppUtils.logEvent(this, "AN_Dashboard_CDO_Prompt", "AN_Dashboard_CDO_Prompt");
        showPrompt(MainActivityV2.this);
    }

    /**
     * Binds all nine drawer rows and their click handlers. updateMenuSelection dereferences each
     * row, so this must run before the first onResume.
     */
    public final void setupMenuButtons() {

        removeAdsLayout = findViewById(R.id.layoutRemoveAds);
        langLayout = findViewById(R.id.layoutLang);
        rateLayout = findViewById(R.id.layoutRate);
        freeAppLayout = findViewById(R.id.layoutFreeApp);
        shareLayout = findViewById(R.id.layoutshare);
        feedbackLayout = findViewById(R.id.layoutFeedback);
        aboutUsLayout = findViewById(R.id.layoutAboutUs);
        settingLayout = findViewById(R.id.layoutSetting);
        callerIdLayout = findViewById(R.id.layoutCallerId);

        settingLayout.setOnClickListener(view -> handleSettingsClick(view));
        callerIdLayout.setOnClickListener(view -> handleCallerIdClick(view));
        removeAdsLayout.setOnClickListener(view -> handleRemoveAdsClick(view));
        langLayout.setOnClickListener(view -> handleLanguageClick(view));
        rateLayout.setOnClickListener(view -> handlePromptClick(view));
        freeAppLayout.setOnClickListener(view -> handleFreeAppClick(view));
        shareLayout.setOnClickListener(view -> handleShareClick(view));
        feedbackLayout.setOnClickListener(view -> handleFeedbackClick(view));
        aboutUsLayout.setOnClickListener(view -> handleAboutUsClick(view));
    }


    /**
     * Maps a click_value from the launch intent, or from the exit broadcast, to a page and, for
     * some values, to a tool or screen. A null or unknown value does nothing. Tool launches need
     * both viewPager and pagerAdapter. The wifi screens open 200 ms after the switch to page 3
     * through a Handler on the calling thread's looper.
     */
    public final void handleNotificationAction(String click_value, String packageName) {
        if (click_value != null) {
            switch (click_value) {
                case "DL_KEY_BATCH":
                    if (viewPager != null && pagerAdapter != null) {
                        viewPager.setCurrentItem(0);
                        openTool(ToolsEnum.BATCH_UNINSTALLER.getValue());
                    }
                    break;

                case "DL_KEY_APP_RESTORE":
                    if (viewPager != null && pagerAdapter != null) {
                        viewPager.setCurrentItem(0);
                        openTool(ToolsEnum.APP_RESTORE.getValue());
                    }
                    break;

                case "DL_APP_USAGE":
                    AppUtils.logEvent(MainActivityV2.this, "AN_Notification_TotalUsage_Click", "AN_Notification_TotalUsage_Click");
                    if (viewPager != null && pagerAdapter != null) {
                        viewPager.setCurrentItem(0);
                        openTool(ToolsEnum.APP_STATIC.getValue());
                    }
                    break;

                case "DL_KEY_DUPLICATE_IMAGE":
                    // Without storage permissions it asks with code 177, and both result handlers
                    // for 177 then open the same tool.
                    if (!BaseActivity.hasStoragePermissions(MainActivityV2.this, BaseActivity.storagePermissions)) {
                        MainActivityV2.this.requestStoragePermissions(177);
                    } else if (viewPager != null && pagerAdapter != null) {
                        viewPager.setCurrentItem(0);
                        openTool(ToolsEnum.DUPLICATE_PHOTO.getValue());
                    }
                    break;

                case "DL_WIFI_LIST":
                    AppOpenAdsHandler.showAppOpenAd = false;
                    if (viewPager != null && pagerAdapter != null) {
                        viewPager.setCurrentItem(3);
                        AppOpenAdsHandler.showAppOpenAd = false;
                        new Handler().postDelayed(this::openWifiPicker, 200);
                    }
                    break;
                // Package-specific links open the details screen directly only once the scan
                // prompt has been accepted. Otherwise the prompt is shown with the key and
                // package, and onScanPromptAccepted handles these same two keys.
                case "DL_KEY_SINGLE_APP":
                    if (preference.isScanPromptAccepted()) {
                        openSingleAppDetails(packageName);
                    } else {
                        UpdateUtils.showScanPrompt(MainActivityV2.this, preference, "DL_KEY_SINGLE_APP", packageName, MainActivityV2.this);
                    }
                    break;
                case "DL_KEY_INSTALL_APP":
                    if (preference.isScanPromptAccepted()) {
                        openInstallAppDetails(packageName);
                    } else {
                        UpdateUtils.showScanPrompt(MainActivityV2.this, preference, "DL_KEY_INSTALL_APP", packageName, MainActivityV2.this);
                    }
                    break;

                case "DL_WIFI":
                    if (viewPager != null && pagerAdapter != null) {
                        viewPager.setCurrentItem(3);
                    }
                    break;

                case "DL_Permission_CDO":
                    // Settings.canDrawOverlays, used by the dialog, exists only from API 23.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showOverlayPermissionDialog();
                    }
                    break;

                case "DL_WIFI_SIGNAL":
                    if (viewPager != null && pagerAdapter != null) {
                        viewPager.setCurrentItem(3);
                        new Handler().postDelayed(this::openIpInfoPage, 200);
                    }
                    break;

                case "DL_WIFI_CONNECTED_DEVICE":
                    if (viewPager != null && pagerAdapter != null) {
                        viewPager.setCurrentItem(3);
                        new Handler().postDelayed(this::openConnectedDevicesPage, 200);
                    }
                    break;

                case "DL_WIFI_PASSWORD":
                    if (viewPager != null && pagerAdapter != null) {
                        viewPager.setCurrentItem(3);
                        new Handler().postDelayed(this::openWifiPasswordPage, 200);
                    }
                    break;

                case "DL_POSTER":
                    if (viewPager != null && pagerAdapter != null) {
                        viewPager.setCurrentItem(1);
                    }
                    break;
            }
        }
    }


    /**
     * If overlays are not yet allowed, it asks with Allow, which opens the overlay settings, or
     * Not Now, which closes the dialog. If they are already allowed, it only shows a toast.
     */
    public final void showOverlayPermissionDialog() {
        if (!Settings.canDrawOverlays(this)) {
            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
            alertDialog.setTitle(getResources().getString(com.onesignal.R.string.app_name));
            alertDialog.setIcon(com.galrifen.softwareapi.R.drawable.app_icon);
            alertDialog.setMessage("Smart Caller ID would like to appear above other apps");
            alertDialog.setPositiveButton("Allow", (dialog, which) -> onOverlayPermissionAllow(dialog, which));
            alertDialog.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.create().show();
        } else {
            showToast("CallerID Activated");
        }
    }

    /** Opens the tool with this ToolsEnum value in the tool screen, with its ads. */
    public void openTool(int toolValue) {
        ShowToolsActivity.Companion.launch(this, toolValue, true);
    }

    /**
     * Shows the poster ad, then opens the poster activity with the launch extras. The page
     * listener calls it each time page 1 is selected. Because it goes through billingLauncher,
     * RESULT_OK on return also sends the pager to page 2.
     */
    public void openPosterPage(String click_type, String click_value) {
        showPosterAd();
        Intent intent = new Intent(this, PosterMainActivity.class);
        intent.putExtra("click_type", click_type);
        intent.putExtra("click_value", click_value);
        billingLauncher.launch(intent);
    }

    /**
     * Local broadcast only; the action string must match the one the sender uses.
     */
    public final void registerExitReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter("Exit_Mapper_For_App"));
    }

    /**
     * cdoCount is stored in DataHubPreference and rises by one on each launch that reaches the
     * request, so the request runs while the stored count is 0, 1 or 2. Example: stored 2 leads to
     * a request and stores 3, and the next launch reads 3 and asks nothing. With the permissions
     * held but no overlay recorded, only the overlay is requested; otherwise the runtime
     * permissions are requested with code 172.
     */
    public final void checkCdoPermission() {
        DataHubPreference dataHubPreference = new DataHubPreference(this);
        int cdoCount = dataHubPreference.getCdoCount();
        System.out.println("cdoCount11 " + cdoCount);
        // Ask for caller ID permissions on at most the first three launches
        if (cdoCount <= 2) {
            System.out.println("cdoCount12 " + cdoCount);
            if (AppUtils.hasCallerIdPermissions(this) && !preference.isCallerIdOverlayGranted()) {
                System.out.println("cdoCount13 " + cdoCount);
                cdoCount++;
                dataHubPreference.setCdoCount(cdoCount);
                requestCallerIdOverlay();
                System.out.println("cdoCount14 " + cdoCount);
            } else {
                System.out.println("cdoCount15 " + cdoCount);
                cdoCount++;
                dataHubPreference.setCdoCount(cdoCount);
                AppUtils.requestCallerIdPermissions(this, 172);
                System.out.println("cdoCount16 " + cdoCount);
            }
            System.out.println("cdoCount17 " + cdoCount);
        }
    }

    /**
     * The callback stores the granted flag in preference, which checkCdoPermission and the 172
     * permission result read, and then calls Calldorado.m.
     */
    public final void requestCallerIdOverlay() {
        Calldorado.h(getApplicationContext(), new Calldorado.OverlayCallback() {
            @Override
            public void a(boolean granted) {
                Log.d("result>>>", "grant initadsdata");
                preference.setCallerIdOverlayGranted(granted);
                Calldorado.m(MainActivityV2.this);
            }
        });
    }

    /**
     * Back first closes an open drawer, then returns to page 0 from any other page. On page 0 it
     * does nothing while the adapter reports a pending update, and otherwise shows the exit
     * prompt. Every path returns false without calling super, so leaving the app goes through the
     * exit prompt.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
                return false;
            }
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
                return false;
            } else if (pagerAdapter.hasPendingUpdate()) {
                return false;
            } else {
                AHandler.getInstance().showExitPrompt(MainActivityV2.this, rootLayout);
                return false;
            }
        }
        return false;
    }


    /**
     * The header icon shows only when the header slot is enabled and a game ad response is both
     * present and loaded. Picasso shows img_player_game until the icon URL loads.
     */
    public final void setupGameHeader() {
        /*Header*/
        if (AHandler.getInstance().isGameAdEnabled("DL_APPDASHBORDHEADER") && AHandler.getInstance().hasGameAdResponse() && AHandler.getInstance().isGameAdLoaded()) {
            Picasso.get()
                    .load(Slave.game_ads_responce_icon)
                    .placeholder(R.drawable.img_player_game)
                    .into(gameHeaderIcon);
            gameHeaderIcon.setVisibility(View.VISIBLE);
            gameHeaderIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openGameAd(MainActivityV2.this, "DL_APPDASHBORDHEADER");
                    AppAnalyticsKt.trackEvent(MainActivityV2.this, "GAME_APPDASHBORDHEADER_CLICK");
                }
            });
        } else {
            gameHeaderIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Without a purchase, the fifth tab becomes a premium tab that opens billing. With one, it
     * shows the game ad's icon and title only if the footer slot is enabled and loaded; otherwise
     * the layout's defaults stay.
     */
    public final void setupGameFooter() {
        /*Footer*/
        if (!purchased) {
            try {
                gameFooterIcon.setBackground(getResources().getDrawable(R.drawable.tab_premium_selector));
                gameFooterText.setText(getResources().getString(app.pnd.adshandler.R.string.premium));
                gameFooterIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openBillingList();
                    }
                });
            } catch (Exception ignored) {
            }
        } else if (AHandler.getInstance().isGameAdEnabled("DL_APPDASHBORDFOOTER") && AHandler.getInstance().hasGameAdResponse() && AHandler.getInstance().isGameAdLoaded()) {
            Picasso.get()
                    .load(Slave.game_ads_responce_icon)
                    .into(gameFooterIcon);
            gameFooterText.setText(Slave.game_ads_responce_title);
            gameFooterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    billingPageOpen = true;
                    AppUtils.openGameAd(MainActivityV2.this, "DL_APPDASHBORDFOOTER");
                    AppAnalyticsKt.trackEvent(MainActivityV2.this, "GAME_APPDASHBORDFOOTER_CLICK_TYPE_2");
                }
            });
        }
    }

    /**
     * Both detail openers need a network connection; without one they show the internet toast and
     * open nothing. The tag passed names the notification that led here.
     */
    public final void openSingleAppDetails(String packageName) {
        if (Utils.isNetworkConnected(this)) {
            AppDetailsActivity.Companion.launch(MainActivityV2.this, packageName, "SingleApp_Notification");
            AppUtils.logEvent(this, "AN_Notification_SingleApp_Click", "AN_Notification_SingleApp_Click");
        } else {
            showToast(getResources().getString(R.string.internetConnetion));
        }
    }

    public final void openInstallAppDetails(String packageName) {
        if (Utils.isNetworkConnected(this)) {
            AppDetailsActivity.Companion.launch(MainActivityV2.this, packageName, "InstallApp_Notification");
            AppUtils.logEvent(this, "AN_Notification_InstallApp_Click", "AN_Notification_InstallApp_Click");
        } else {
            showToast(getResources().getString(R.string.internetConnetion));
        }
    }

    /**
     * billingPageOpen blocks repeat launches until returnToHomeTab clears it. FromSplash is passed
     * as the string "false", not a boolean.
     */
    public final void openBillingList() {
        if (!billingPageOpen) {
            billingPageOpen = true;
            Log.d("MainActivityV2", "Test onStartInappPage...calling checking...");
            Intent intent = new Intent(this, BillingListActivity.class);
            intent.putExtra("FromSplash", "false");
            billingLauncher.launch(intent);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Returns to page 2 after billing or a game ad only when purchased, as read in onCreate,
        // is true.
        if (billingPageOpen && viewPager != null && pagerAdapter != null && purchased) {
            returnToHomeTab();
        }
        updateMenuSelection();

        // Reschedules the single exact usage alarm on every resume while usage access is granted
        // and the alarm is enabled. The PendingIntent uses the same request code 0 and intent, so
        // the new alarm replaces the earlier one.
        if (DataManager.getInstance().hasUsagePermission(this)) {
            if (preference.isAppUsageAlarmEnabled()) {
                scheduleAlarm(this);
            }
        }

        // The caller ID menu button hides once both checks pass; otherwise it animates and opens
        // the prompt on click.
        if (AppUtils.hasCallerIdPermissions(MainActivityV2.this) && Calldorado.g(MainActivityV2.this, android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            cdoMenuButton.setVisibility(View.GONE);
        } else {
            cdoMenuButton.playAnimation();
            cdoMenuButton.setOnClickListener(view -> handleCallerIdPrompt(view));
        }
        // Called on every resume, after the other resume steps.
        updateManager.resumeUpdate();
    }

    /**
     * Creates the five-page adapter and binds the icon/text pairs before any highlighting;
     * setupGameFooter needs gameFooterIcon and gameFooterText bound first. Page 2 is highlighted
     * and recorded as currentTab to match the initial setCurrentItem(2) in onCreate.
     */
    public final void setupFooterTabs() {
        AppUtils.logEvent(this, "AN_Dashboard_Main_Type1", "AN_Dashboard_Main_Type1");
        AHandler.getInstance().requestGameAd("DL_APPDASHBORDFOOTER");
        tabLayout.setVisibility(View.VISIBLE);
        bottomSeparator.setVisibility(View.VISIBLE);
        appBar.setSelected(false);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), 5);
        LinearLayout tabAllApps = findViewById(R.id.tb_allApps);
        LinearLayout tabCleaner = findViewById(R.id.tb_cleaner);
        LinearLayout tabUpdate = findViewById(R.id.tb_update);
        LinearLayout tabWifi = findViewById(R.id.tb_wifi);
        LinearLayout tabGames = findViewById(R.id.tb_games);

        allAppsIcon = findViewById(R.id.mg_all_icon);
        allAppsText = findViewById(R.id.tv_all_apps);
        cleanerIcon = findViewById(R.id.mg_cleaner);
        cleanerText = findViewById(R.id.tv_cleaner);
        updateIcon = findViewById(R.id.mg_update);
        updateText = findViewById(R.id.tv_update);
        wifiIcon = findViewById(R.id.mg_wifi);
        wifiText = findViewById(R.id.tv_wifi);
        gameFooterIcon = findViewById(R.id.img_game_icon_footer);
        gameFooterText = findViewById(R.id.tv_game);

        setupGameFooter();
        setTabSelected(true, updateIcon, updateText);
        currentTab = 2;


        tabAllApps.setOnClickListener(view -> handleAllAppsTab(view));
        tabCleaner.setOnClickListener(view -> handleCleanerTab(view));
        tabUpdate.setOnClickListener(view -> handleUpdateTab(view));
        tabWifi.setOnClickListener(view -> handleWifiTab(view));
        tabGames.setOnClickListener(view -> handleGameTab(view));
    }


    /**
     * Schedules one exact RTC_WAKEUP broadcast to AppUsesAlarmReceiver at now plus
     * NotificationValue.getAlarmInterval. It does not repeat by itself, which is why onResume
     * reschedules it. Example: with an interval of 3600000 ms it fires one hour after the call.
     * From API 31 a PendingIntent must state its mutability, hence FLAG_MUTABLE there. From API
     * 23, setExactAndAllowWhileIdle lets it fire during Doze.
     */
    public final void scheduleAlarm(Context context) {
        Intent alarmIntent = new Intent(context, AppUsesAlarmReceiver.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.alarmIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            this.alarmIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + NotificationValue.getAlarmInterval(context), this.alarmIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + NotificationValue.getAlarmInterval(context), this.alarmIntent);
            }
        }
    }

    public void onPromptDismissed() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Receives the key and package passed to UpdateUtils.showScanPrompt in
     * handleNotificationAction; the url parameter carries that package name. Other keys do
     * nothing.
     */
    @Override
    public void onScanPromptAccepted(String key, String url) {
        switch (key) {
            case "DL_KEY_INSTALL_APP":
                openInstallAppDetails(url);
                break;
            case "DL_KEY_SINGLE_APP":
                openSingleAppDetails(url);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Same action as the drawer's settings row, but without changing selectedMenu.
        if (menuItem.getItemId() == R.id.setting) {
            SettingActivity.Companion.launch(this, false);
            showNavigationAd();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        // The usage alarm is cancelled only when its preference is off; otherwise it keeps firing
        // after this activity is gone. Any exception in these cleanup steps is printed, so
        // super.onDestroy is still reached.
        try {
            if (!preference.isAppUsageAlarmEnabled()) {
                if (alarmManager != null && alarmIntent != null) {
                    alarmManager.cancel(alarmIntent);
                }
            }

            AppPackageManager.Companion.reset(this);
            // Pairs with registerExitReceiver in onCreate.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
            if (webViewContainer == findViewById(R.id.web_view_container)) {
                webViewContainer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
