/*
 * Shows the dashboard that lists pending app updates and opens the tool screens, and routes
 * deep-link click values from its starting intent or from a local broadcast to the matching
 * screen. On create, AllAppsLoadTask gathers user-installed and updated system package names on a
 * background thread. Once the scan prompt is accepted, showPackageList starts AppPackageManager's
 * version check and observeLoading waits for it to end. Then getAppListFilter walks appDetailList
 * one app at a time through filterAppUpdate, sorts it and saves the two result lists in
 * Preference, while IconLoadTask fills up to five icons. The activity also drives the in-app
 * update check, the ads, permission requests with their request codes, and an exact alarm for app
 * usage.
 */
package mtools.appupdate.v2

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.quantum.supdate.R

import appusages.AppUtils as AppUsageUtils
import appusages.DataManager

import com.airbnb.lottie.LottieAnimationView
import com.calldorado.Calldorado
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import com.tools.wifi.activity.IpInfoActivity
import com.tools.wifi.activity.KeyActivity
import com.tools.wifi.activity.WifiScannerActivity

import engine.app.adshandler.AdsHandler
import engine.app.analytics.EventLogger
import engine.app.config.data.AdConfig
import engine.app.config.data.CdoPreferences
import engine.app.inapp.InAppUpdateManager
import engine.app.listener.InAppUpdateListener
import engine.app.util.NetworkUtils

import java.lang.ref.WeakReference

import com.galrifen.softwareapi.updateversion.AppDetail
import com.galrifen.softwareapi.service.VersionType
import com.tools.wifi.utils.AppUtils
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener

import new_ui.activity.AppDetailsActivity
import new_ui.activity.BaseActivity
import new_ui.activity.SettingActivity
import new_ui.activity.ShowToolsActivity

import receiver.AppUsesAlarmReceiver

import services.NotificationValue

import utils.UpdateUtils
import utils.Preference
import utils.PermissionUtils
import utils.ToolsEnum as ToolType

class MainActivityV3 : BaseActivity(), InAppUpdateListener, BaseActivity.PromptListener, UpdateUtils.ScanPromptListener,
    View.OnClickListener {
    /**
     * The five tile views below are bound in onCreate, and all of them send clicks to onClick,
     * which tells them apart by view id.
     */
    private var allAppsIcon: ImageView? = null
    private var cleanerIcon: ImageView? = null
    private var wifiIcon: ImageView? = null
    private var gamesIcon: ImageView? = null
    private var settingIcon: ImageView? = null
    private var appBar: AppBarLayout? = null
    /**
     * Header ad icon, which setupHeaderAd either fills through Picasso or hides.
     */
    private var gameIconView: ImageView? = null

    /**
     * Shows a plus sign and how many pending packages go past the five icon slots; it is set only
     * when five icons are loaded.
     */
    private var upCountText: TextView? = null
    private var updateCountText: TextView? = null
    /**
     * Icon slots that IconLoadTask fills in order; slots past the number of loaded icons keep what
     * the layout gave them.
     */
    private var updateIcon1: ImageView? = null
    private var updateIcon2: ImageView? = null
    private var updateIcon3: ImageView? = null
    private var updateIcon4: ImageView? = null
    private var updateIcon5: ImageView? = null

    /**
     * Created in onCreate; onResume and onActivityResult use it with !!, so they rely on onCreate
     * having run first.
     */
    private var updateManager: InAppUpdateManager? = null

    /**
     * Preference wrapper created in onCreate before anything reads it; its scan-prompt flag gates
     * the update list and several deep links.
     */
    private var dataHelper: Preference? = null

    /**
     * Index of the next entry of appDetailList for getAppListFilter's walk; it is reset to 0
     * before each walk and raised once per app.
     */
    private var updateCount = 0
    private var exitLayout: RelativeLayout? = null
    /**
     * Shown while the version check runs and hidden by IconLoadTask after the icons are set.
     */
    private var progressLayout: LinearLayout? = null

    /**
     * allowLayout asks for the scan prompt and updateLayout shows the pending updates;
     * showUpdateLayout switches from the first to the second.
     */
    private var allowLayout: RelativeLayout? = null
    private var updateLayout: RelativeLayout? = null
    /**
     * Filled by AllAppsLoadTask on a background thread; showPackageList and IconLoadTask read this
     * same list instance.
     */
    private var packageNames: ArrayList<String>? = null
    /**
     * Rebuilt by showPackageList from packageNames; filterAppUpdate sets each entry's versionType,
     * and sortAppLists orders the list.
     */
    private var appDetailList: ArrayList<AppDetail>? = null

    /**
     * filterAppUpdate sorts package names into these two lists; they are cleared before each walk
     * and saved to Preference when it ends.
     */
    private var updateCheckList: ArrayList<String>? = null
    private var updateAvailableList: ArrayList<String>? = null

    private var alarmManager: AlarmManager? = null
    /**
     * Kept so that onDestroy can cancel the alarm set by scheduleUsageAlarm.
     */
    private var alarmIntent: PendingIntent? = null

    /**
     * Taken from the fromCallRado extra; when true, onUpdateNotAvailable shows no launch ad.
     */
    private var fromCallerId = false
    /**
     * Lottie view bound in onCreate and then hidden or animated in onResume.
     */
    private var cdoMenuView : LottieAnimationView ?=null

    // Re-handles the click value of the intent that started this activity
    private val exitReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Registered for the local Exit_Mapper_For_App action at the end of onCreate and
        // unregistered in onDestroy.
        public override fun onReceive(context: Context, intent: Intent) {
            // Reads the click value and package name of the activity's current intent, not the
            // broadcast's extras.
            handleClickValue(this@MainActivityV3.intent.getStringExtra("click_value"), this@MainActivityV3.intent.getStringExtra("PackageName"))
        }
    }
    /**
     * Requested together under code 175; the same array is checked before each wifi screen and
     * passed to shouldShowRationale when the request is denied.
     */
    var wifiPermissions = arrayOf(
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_WIFI_STATE"
    )
        private set


    /**
     * A null click value does nothing, and a value matching no branch is ignored. Branches that
     * need the user's consent show the scan prompt first and open the screen only when dataHelper
     * reports it allowed.
     */
    private fun handleClickValue(clickValue: String?, packageName: String?) {


        if (clickValue != null) {

            // Three keys, DL_System_Apps, DL_Update_Found and DL_Downloaded_Apps, lead to the same
            // screen; when the prompt is shown instead, it is tagged Dashboard, so accepting it
            // makes onScanPromptResult load the package list rather than open that screen.
            when (clickValue) {
                "DL_System_Apps" -> if (!dataHelper!!.isScanPromptAccepted()) {
                    UpdateUtils.showScanPrompt(
                        this@MainActivityV3,
                        dataHelper,
                        "Dashboard",
                        packageName, this
                    )
                } else {
                    startActivity(Intent(this@MainActivityV3, SoftwareUpdateActivity::class.java))
                }
                "DL_Update_Found" -> if (!dataHelper!!.isScanPromptAccepted()) {
                    UpdateUtils.showScanPrompt(
                        this@MainActivityV3,
                        dataHelper,
                        "Dashboard",
                        packageName, this
                    )
                } else {
                    startActivity(Intent(this@MainActivityV3, SoftwareUpdateActivity::class.java))
                }
                "DL_Downloaded_Apps" -> if (!dataHelper!!.isScanPromptAccepted()) {
                    UpdateUtils.showScanPrompt(
                        this@MainActivityV3,
                        dataHelper,
                        "Dashboard",
                        packageName, this
                    )
                } else {
                    startActivity(Intent(this@MainActivityV3, SoftwareUpdateActivity::class.java))
                }
                "DL_Setting" -> SettingActivity.launch(this@MainActivityV3,true)
                "DL_APP_USAGE" -> {
                    ShowToolsActivity.launch(
                        this@MainActivityV3,
                        ToolType.APP_STATIC.key, false
                    )
                    AppUsageUtils.logEvent(
                        this@MainActivityV3,
                        "AN_Notification_TotalUsage_Click",
                        "AN_Notification_TotalUsage_Click"
                    )
                }
                "DL_KEY_BATCH" -> ShowToolsActivity.launch(
                    this@MainActivityV3,
                    ToolType.BATCH_UNINSTALLER.key, false
                )
                "DL_KEY_SINGLE_APP" -> {
                    // The prompt is tagged with the key itself, so once it is accepted,
                    // onScanPromptResult opens the same details screen with the packageName passed
                    // here.
                    if (!dataHelper!!.isScanPromptAccepted()) {
                        UpdateUtils.showScanPrompt(
                            this@MainActivityV3,
                            dataHelper,
                            "DL_KEY_SINGLE_APP",
                            packageName, this
                        )
                    } else {
                        openSingleAppDetails(packageName)
                    }
                }
                "DL_KEY_INSTALL_APP" -> {
                    if (!dataHelper!!.isScanPromptAccepted()) {
                        UpdateUtils.showScanPrompt(
                            this@MainActivityV3,
                            dataHelper,
                            "DL_KEY_INSTALL_APP",
                            packageName, this
                        )
                    } else {
                        openInstallAppDetails(packageName)
                    }
                }
                "DL_KEY_DUPLICATE_IMAGE" -> ShowToolsActivity.launch(
                    this@MainActivityV3,
                    ToolType.DUPLICATE_PHOTO.key, false
                )
                "DL_KEY_APP_RESTORE" -> ShowToolsActivity.launch(
                    this@MainActivityV3,
                    ToolType.APP_RESTORE.key, false
                )
                "DL_KEY_JUNK" -> ShowToolsActivity.launch(
                    this@MainActivityV3,
                    ToolType.DUPLICATE_PHOTO.key, false
                )
                "DL_WIFI" -> if (!checkPermissions(this@MainActivityV3, wifiPermissions)) {
                    // Each wifi key asks for all three permissions with code 175 when any is
                    // missing; the grant in onRequestPermissionsResult then opens the wifi
                    // manager, not the screen this key named.
                    askPermissions(
                        wifiPermissions,
                        175
                    )
                } else {
                    ShowToolsActivity.launch(
                        this@MainActivityV3,
                        ToolType.WIFI_MANAGER.key, false
                    )
                }
                "DL_WIFI_SIGNAL" -> if (!checkPermissions(this@MainActivityV3, wifiPermissions)) {
                    askPermissions(
                        wifiPermissions,
                        175
                    )
                } else {
                    ShowToolsActivity.launch(
                        this@MainActivityV3,
                        ToolType.WIFI_MANAGER.key, false
                    )
                    // The wifi manager is launched first and the specific screen follows 100 ms
                    // later on the main looper, so the specific screen opens above it.
                    Handler().postDelayed({ startActivity(Intent(
                            this@MainActivityV3, IpInfoActivity::class.java)) }, 100)
                }
                "DL_WIFI_CONNECTED_DEVICE" -> if (!checkPermissions(this@MainActivityV3, wifiPermissions)) {
                    askPermissions(
                        wifiPermissions,
                        175
                    )
                } else {
                    ShowToolsActivity.launch(
                        this@MainActivityV3,
                        ToolType.WIFI_MANAGER.key, false
                    )
                    Handler().postDelayed({ startActivity(Intent(
                            this@MainActivityV3, WifiScannerActivity::class.java)) }, 100)
                }
                "DL_WIFI_LIST" -> if (!checkPermissions(this@MainActivityV3, wifiPermissions)) {
                    askPermissions(
                        wifiPermissions,
                        175
                    )
                } else {
                    ShowToolsActivity.launch(
                        this@MainActivityV3,
                        ToolType.WIFI_MANAGER.key, false
                    )
                    Handler().postDelayed({
                        // Opens the system wifi picker for result code 1008; onActivityResult here
                        // acts only on 530, so this result goes no further than super.
                        startActivityForResult(Intent("android.net.wifi.PICK_WIFI_NETWORK"), 1008)
                    }, 100)
                }
                "DL_WIFI_PASSWORD" -> if (!checkPermissions(this@MainActivityV3, wifiPermissions)) {
                    askPermissions(
                        wifiPermissions,
                        175
                    )
                } else {
                    ShowToolsActivity.launch(
                        this@MainActivityV3,
                        ToolType.WIFI_MANAGER.key, false
                    )
                    Handler().postDelayed({ startActivity(Intent(
                            this@MainActivityV3, KeyActivity::class.java)) }, 100)
                }
                "DL_Permission_CDO" -> {
                    // requestOverlayPermission calls Settings.canDrawOverlays, which exists only
                    // from API 23, hence the version guard.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestOverlayPermission()
                    }
                }
            }
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_main_v3)
        // Not handed to the version check: AppPackageManager keeps its web views in its own
        // container.
        webViewContainer = findViewById(R.id.web_view_container)
        AdsHandler.getInstance().trackCampaign("DL_APPDASHBORDHEADER")
        AppUsageUtils.logEvent(
            this,
            "AN_Dashboard_Main_Type3",
            "AN_Dashboard_Main_Type3"
        )

        // The lists and dataHelper must exist before loadAllApps, because AllAppsLoadTask adds to
        // packageNames and its callback reads dataHelper.
        packageNames = ArrayList()
        appDetailList = ArrayList()
        updateCheckList = ArrayList()
        updateAvailableList = ArrayList()
        dataHelper = Preference(this)
        gameIconView = findViewById(R.id.img_game_icon)
        exitLayout = findViewById(R.id.rl_exit)
        appBar = findViewById(R.id.appbar)
        val adsbanner = findViewById<LinearLayout>(R.id.adsbanner)
        progressLayout = findViewById(R.id.progress)
        updateIcon1 = findViewById(R.id.update_icon1)
        updateIcon2 = findViewById(R.id.update_icon2)
        updateIcon3 = findViewById(R.id.update_icon3)
        updateIcon4 = findViewById(R.id.update_icon4)
        updateIcon5 = findViewById(R.id.update_icon5)

        upCountText = findViewById(R.id.up_count)

        updateCountText = findViewById(R.id.tv_update_availabe_count)
        allowLayout = findViewById(R.id.rl_allow)
        updateLayout = findViewById(R.id.rl_update)
        allAppsIcon = findViewById(R.id.img_all_apps)
        cleanerIcon = findViewById(R.id.mg_cleaner)
        wifiIcon = findViewById(R.id.mg_wifi)
        gamesIcon = findViewById(R.id.img_games)
        settingIcon = findViewById(R.id.img_setting)
        // Starts the background scan; when the scan ends, it calls showPackageList if the prompt
        // has been accepted.
        loadAllApps()

        // With the prompt already accepted, showPackageList runs here with whatever packageNames
        // holds at this moment, and it runs again from loadAllApps' callback once the scan has
        // filled the list.
        if (!dataHelper!!.isScanPromptAccepted()) {
            updateLayout?.visibility = View.GONE
            allowLayout?.visibility = View.VISIBLE
            allowLayout?.setOnClickListener(this)
        } else {
            showUpdateLayout()
            showPackageList()
        }
        settingIcon?.setOnClickListener(this)
        gamesIcon?.setOnClickListener(this)
        wifiIcon?.setOnClickListener(this)
        allAppsIcon?.setOnClickListener(this)
        cleanerIcon?.setOnClickListener(this)

        setupHeaderAd()
        adsbanner.addView(getBannerAd())
        adsbanner.visibility = View.VISIBLE
        // checkForUpdate reports back through this class's InAppUpdateListener methods, where the
        // no-update case may show the launch ad.
        updateManager = InAppUpdateManager(this)
        updateManager!!.checkForUpdate(this)
        fromCallerId = intent.getBooleanExtra("fromCallRado", false)

        // Deep links from the starting intent are handled only after the views and dataHelper are
        // ready, because several branches read them.
        handleClickValue(intent.getStringExtra("click_value"), intent.getStringExtra("PackageName"))


        cdoMenuView = findViewById(R.id.menu_cdo)
        val cdoPreferences = CdoPreferences(this)
        var cdoCount = cdoPreferences.getCdoCount()
        System.out.println("cdoCount11 $cdoCount")
        // The block runs while the stored cdo count is 2 or less, and both branches raise the
        // count, so a stored 2 becomes 3 and later launches skip the block. Missing permissions or
        // an already-set overlay flag lead to the permission request with code 172; otherwise
        // initCalldorado runs directly.
        if (cdoCount <= 2) {
            System.out.println("cdoCount12 $cdoCount")
            if (!AppUsageUtils.hasPermissions(this) || dataHelper!!.isCallerIdOverlayGranted()) {
                System.out.println("cdoCount15 $cdoCount")
                cdoPreferences.setCdoCount(++cdoCount)
                AppUsageUtils.requestPermissions(this, 172)
                System.out.println("cdoCount16 $cdoCount")
            } else {
                System.out.println("cdoCount13 $cdoCount")
                cdoPreferences.setCdoCount(++cdoCount)
                initCalldorado()
                System.out.println("cdoCount14 $cdoCount")
            }
            System.out.println("cdoCount17 $cdoCount")
        }
        // Registered last, so no broadcast reaches handleClickValue before dataHelper is set.
        registerExitReceiver()


    }

    override fun onDestroy() {
        try {
            // The alarm is cancelled only when the usage alarm setting is off; with the setting
            // on, the alarm from onResume outlives the activity. An error in this cleanup is
            // printed and does not stop super.onDestroy.
            if (!dataHelper!!.isAppUsageAlarmEnabled() && alarmManager != null && alarmIntent != null) {
                alarmManager!!.cancel(alarmIntent)
            }
            AppPackageManager.reset(this)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The companion field is static, so clearing it stops it from holding this activity's view
        // after destroy.
        webViewContainer = null
        super.onDestroy()
    }

    /**
     * Returns true without inflating anything, so the options menu is empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item goes to the default handling.
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is not passed to super; it shows the exit prompt in exitLayout and returns false.
        return if (keyCode != KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event)
        } else {
            AdsHandler.getInstance().showExitPrompt(this, exitLayout)
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // The alarm is set again on each resume while usage access is granted and the setting is
        // on; the request code and intent stay the same, so the new PendingIntent replaces the
        // earlier alarm.
        if (Build.VERSION.SDK_INT >= 21) {
            if (DataManager.getInstance().hasUsageAccess(this) && dataHelper!!.isAppUsageAlarmEnabled()) {
                scheduleUsageAlarm(this)
            }
        }
        // Calldorado.g is called with the overlay-permission action; when it and
        // AppUsageUtils.hasPermissions both pass, the menu icon is hidden, otherwise it animates
        // and a tap logs an event and calls showPrompt.
        if (AppUsageUtils.hasPermissions(this) &&
            Calldorado.g(this, "android.settings.action.MANAGE_OVERLAY_PERMISSION")

        ) {
            cdoMenuView!!.visibility = View.GONE
        } else {

            cdoMenuView!!.playAnimation()
            cdoMenuView!!.setOnClickListener {
                AppUsageUtils.logEvent(this, "AN_Dashboard_CDO_Prompt", "AN_Dashboard_CDO_Prompt")
                showPrompt(this)
            }
        }


        updateManager!!.resumeUpdate()

    }

    override fun onUpdateDownloaded() {}
    override fun onUpdateAvailable() {
        System.out.println("InAppUpdateManager MainActivityV2.onUpdateAvailable ")
    }

    override fun onUpdateNotAvailable() {
        System.out.println("InAppUpdateManager MainActivityV2.onUpdateNotAvailable ")
        // Also reached from onActivityResult when the update flow is cancelled; the launch ad is
        // skipped when the activity was started with fromCallRado set to true.
        if (!fromCallerId) {
            AdsHandler.getInstance().showLaunchAd(this)
        }
    }

    override fun onScanPromptResult(type: String?, data: String?) {
        // Dashboard loads the package list, and the two detail keys use data as the package name
        // that was passed when the prompt was shown. The checks are separate, so an unknown type
        // does nothing.
        if (type == "Dashboard") {
            showPackageList()
        }
        if (type == "DL_KEY_SINGLE_APP") {
            openSingleAppDetails(data)
        } else if (type == "DL_KEY_INSTALL_APP") {
            openInstallAppDetails(data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For code 530, any result other than RESULT_OK goes to handleUpdateCancelled and is then
        // treated as no update, so the launch ad can still show; RESULT_OK only logs.
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) {
                updateManager!!.handleUpdateCancelled()
                onUpdateNotAvailable()
                System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_CANCELED $resultCode")
                return
            }
            System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_OK $resultCode")
        }
    }

    public override fun onClick(view: View) {
        when (view.id) {
            R.id.img_all_apps -> {
                // The tool tiles pass true as the third argument to ShowToolsActivity.launch,
                // while the deep links in handleClickValue pass false.
                ShowToolsActivity.launch(this, ToolType.APP_STATIC.key, true)
            }

            R.id.mg_cleaner -> {
                ShowToolsActivity.launch(this, ToolType.DUPLICATE_PHOTO.key, true)
            }

            R.id.mg_wifi -> {
                // Missing wifi permissions are asked for with code 175, and
                // onRequestPermissionsResult opens the wifi manager once they are granted.
                if (!checkPermissions(this@MainActivityV3, wifiPermissions)) {
                    askPermissions(wifiPermissions, 175)
                } else {
                    ShowToolsActivity.launch(this, ToolType.WIFI_MANAGER.key, true)
                }
            }

            R.id.img_games -> {
                AdsHandler.getInstance().trackCampaign("DL_APPDASHBORDCARDVIEW")
                AppUsageUtils.openGameAd(
                    this@MainActivityV3,
                    "DL_APPDASHBORDCARDVIEW"
                )

                EventLogger.logEvent(this@MainActivityV3,"GAME_APPDASHBORDCARDVIEW_CLICK")


            }

            R.id.img_setting -> {
                SettingActivity.launch(this@MainActivityV3,true)
                showNavigationAd()
            }

            R.id.rl_allow -> {

                // packageName here is the activity's own package name from Context, because
                // onClick has no package parameter; the prompt is tagged Dashboard, so accepting
                // it loads the list.
                if (!dataHelper!!.isScanPromptAccepted()) {
                    UpdateUtils.showScanPrompt(
                        this@MainActivityV3,
                        dataHelper,
                        "Dashboard",
                        packageName, this
                    )
                } else {
                    showPackageList()
                }
            }

            R.id.rl_update -> {
                // This card is clickable only after showUpdateLayout has set this activity as its
                // listener.
                startActivity(Intent(this, SoftwareUpdateActivity::class.java))
            }

        }
    }

    /**
     * Loads the first packages' icons off the main thread and fills the update card when done. It
     * holds the activity only weakly, so a released activity makes doInBackground return null and
     * turns each UI step in onPostExecute into a no-op.
     */
    private class IconLoadTask(
        activity: MainActivityV3,
        packageNames: ArrayList<String>?
    ) :
        AsyncTask<Void, Void, ArrayList<Bitmap>?>() {

        private val activityRef: WeakReference<MainActivityV3>
                = WeakReference(activity)

        /**
         * This is the same list object the activity holds, so its size when onPostExecute runs is
         * what the card shows.
         */
        private   var packageNames:  ArrayList<String>? = packageNames

        override fun doInBackground(vararg params: Void?): ArrayList<Bitmap>? {
            System.out.println("MainActivityV3 isLoadingLiveData 111.." + packageNames)

            val activity = activityRef.get()
            // A null result leaves icons null, so onPostExecute still switches the layout, sets
            // the count text and hides the progress view.
            if (activity == null || packageNames == null) {
                return null
            }

            return loadIcons(activity.applicationContext, packageNames!!)
        }

        @SuppressLint("SetTextI18n")
        override fun onPostExecute(icons: ArrayList<Bitmap>?) {
            super.onPostExecute(icons)

            System.out.println("MainActivityV3 isLoadingLiveData 333.." + icons?.size)

            // Each step reads activityRef again, so if the activity is released between steps,
            // only the remaining steps are skipped.
            activityRef.get()?.showUpdateLayout()

            // The count is the size of the whole scanned package list, for example 12 names give
            // Pending Update : 12.
            activityRef.get()?.updateCountText?.text = "Pending Update : " + packageNames?.size

            icons?.let {
                // Branches are checked from the largest count down, so five or more icons fill
                // every slot and only that case sets upCountText; with 3 icons, only the first
                // three slots change.
                when {
                    it.size >= 5 -> {
                        activityRef.get()?.updateIcon1?.setImageBitmap(icons[0])

                        activityRef.get()?.updateIcon2?.setImageBitmap(icons[1])

                        activityRef.get()?.updateIcon3?.setImageBitmap(icons[2])

                        activityRef.get()?.updateIcon4?.setImageBitmap(icons[3])

                        activityRef.get()?.updateIcon5?.setImageBitmap(icons[4])

                        // Counts the package names past the five shown, for example 8 names give
                        // +3.
                        activityRef.get()?.upCountText?.text = "+" + packageNames?.size?.minus(5)
                    }
                    it.size >= 4 -> {
                        activityRef.get()?.updateIcon1?.setImageBitmap(icons[0])

                        activityRef.get()?.updateIcon2?.setImageBitmap(icons[1])

                        activityRef.get()?.updateIcon3?.setImageBitmap(icons[2])

                        activityRef.get()?.updateIcon4?.setImageBitmap(icons[3])

                    }
                    it.size >= 3 -> {
                        activityRef.get()?.updateIcon1?.setImageBitmap(icons[0])
                        activityRef.get()?.updateIcon2?.setImageBitmap(icons[1])

                        activityRef.get()?.updateIcon3?.setImageBitmap(icons[2])
                    }
                    it.size >= 2 -> {
                        activityRef.get()?.updateIcon1?.setImageBitmap(icons[0])
                        activityRef.get()?.updateIcon2?.setImageBitmap(icons[1])
                    }
                    it.size >= 1 -> activityRef.get()?.updateIcon1?.setImageBitmap(icons[0])
                }
            }

            // Hidden last, after the icons are set.
            activityRef.get()?.progressLayout?.visibility = View.GONE
        }

        // Loads at most the first five icons that can be resolved
        private fun loadIcons(context: Context, packages: ArrayList<String>):
                ArrayList<Bitmap> {
            val listIcons = ArrayList<Bitmap>()
            // The loop stops after index 4 whatever happened to the earlier names, so an icon that
            // cannot be resolved is skipped and not replaced: if the second of ten packages fails,
            // four icons come back.
            for (i in packages.indices) {
                var icon: Drawable? = null
                try {
                    // A NameNotFoundException, for a package removed since the scan, is printed
                    // and leaves icon null, which toBitmap turns into null.
                    icon = context.packageManager.getApplicationIcon(packages[i])
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                val bitmap = toBitmap(icon)
                if (bitmap != null) {
                    listIcons.add(bitmap)
                }
                if (i >= 4) break
            }
            System.out.println("MainActivityV3 isLoadingLiveData2222 .." + listIcons.size)
            return listIcons
        }

        private fun toBitmap(icon: Drawable?): Bitmap? {
            // A BitmapDrawable that already holds a bitmap is returned at once, which skips the
            // drawing below.
            val bitmap: Bitmap? = if (icon is BitmapDrawable && (icon).bitmap != null) {
                return (icon).bitmap
            } else {
                when {
                    icon == null -> null
                    // Other drawables are drawn into a new ARGB_8888 bitmap of their intrinsic
                    // size, and a drawable with no positive width or height gets a 1x1 bitmap.
                    icon.intrinsicWidth > 0 && icon.intrinsicHeight > 0 -> {
                        Bitmap.createBitmap(
                            icon.intrinsicWidth,
                            icon.intrinsicHeight, Bitmap.Config.ARGB_8888
                        )
                    }
                    else -> {
                        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    }
                }
            }

            return if (bitmap != null) {
                val canvas = Canvas(bitmap)
                // The bounds match the canvas, so the drawable fills the whole bitmap; icon is
                // non-null here because a null icon gave a null bitmap.
                icon!!.setBounds(0, 0, canvas.width, canvas.height)
                icon.draw(canvas)
                bitmap
            } else {
                null
            }
        }
    }

    /**
     * Fills the activity's packageNames off the main thread, then reports back through AllAppsLoad
     * from onPostExecute on the main thread.
     */
    private class AllAppsLoadTask(activity: MainActivityV3, allAppsLoad : AllAppsLoad) :
        AsyncTask<Void?, Void?, Void?>() {
        private val activityRef: WeakReference<MainActivityV3>
                = WeakReference(activity)
        private var allAppsLoad : AllAppsLoad ?= allAppsLoad

        // Collects user-installed apps and updated system apps
        override fun doInBackground(vararg params: Void?): Void? {
            activityRef.get()?.let{
                // Cleared first, so a new scan does not add to an earlier one.
                it.packageNames?.clear()
            }

            val activity = activityRef.get()
                ?: return null

            val packageManager = activity.getPackageManager()
                ?: return null

            for (packInfo in packageManager.getInstalledApplications(0)) {
                // An app flagged FLAG_UPDATED_SYSTEM_APP is kept, other system apps are left out,
                // and every app without FLAG_SYSTEM is kept; for example, a preinstalled app the
                // user updated is listed, but an untouched one is not.
                if (packInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0) {
                    activityRef.get()?.let{
                        it.packageNames?.add(packInfo.packageName)
                    }
                } else if (packInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                    activityRef.get()?.let{
                        it.packageNames?.add(packInfo.packageName)
                    }
                }
            }

            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // Reports true even when doInBackground returned early because the activity was gone.
            allAppsLoad?.onAllAppsLoaded(true)
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Requests 171 and 172 come from AppUsageUtils.requestPermissions, and 175 from the wifi
        // permissions. Only the first entry of grantResults is checked. An empty array, which
        // Android delivers when the request is interrupted, does nothing.
        if (requestCode != 171) {
            if (requestCode != 172) {
                if (requestCode == 175) {
                    // Only a denial shows the dialog. Grant opens the app's details settings when
                    // shouldShowRationale reports false, and otherwise asks again with 175.
                    if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        resources.getString(R.string.permission_message)
                        showPermissionDialog(
                            if (!shouldShowRationale(wifiPermissions)) {
                                resources.getString(R.string.require_all_permission)
                            } else {
                                resources.getString(R.string.must_require_permission)
                            },"Grant","Deny",object : BaseActivity.ADialogClicked {
                                override fun onNegativeClick(dialog: DialogInterface) {
                                }

                                @SuppressLint("NewApi")
                                override fun onPositiveClick(dialog: DialogInterface) {
                                    if (!shouldShowRationale(wifiPermissions)) {
                                        val intent = Intent()
                                        intent.action =
                                            "android.settings.APPLICATION_DETAILS_SETTINGS"
                                        intent.data = Uri.fromParts(
                                            "package",
                                            packageName, null
                                        )
                                        startActivity(intent)
                                    } else {
                                        askPermissions(wifiPermissions, 175)
                                    }
                                }
                            }
                        )
                    } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // A grant opens the wifi manager rather than any screen a deep link asked
                        // for.
                        ShowToolsActivity.launch(this, ToolType.WIFI_MANAGER.key, true)
                    }
                }
            } else if (dataHelper!!.isCallerIdOverlayGranted() || !AppUsageUtils.hasPermissions(this)) {
                // Here, permissions that are still missing lead to the dialog when the first
                // result is denied and to initCalldorado otherwise; with the permissions present
                // and the overlay flag set, nothing happens.
                if (!AppUsageUtils.hasPermissions(this)) {
                    if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        resources.getString(R.string.permission_message)
                        showPermissionDialog(
                            if (!shouldShowRationale(permissions)) {
                                resources.getString(R.string.require_all_permission)
                            } else {
                                resources.getString(R.string.must_require_permission)
                            },"Grant","Deny",object : BaseActivity.ADialogClicked {
                                override fun onNegativeClick(dialog: DialogInterface) {
                                    dialog.dismiss()
                                }

                                @SuppressLint("NewApi")
                                override fun onPositiveClick(dialog: DialogInterface) {
                                    if (!shouldShowRationale(permissions)) {
                                        val intent = Intent()
                                        intent.action =
                                            "android.settings.APPLICATION_DETAILS_SETTINGS"
                                        intent.data = Uri.fromParts(
                                            "package",
                                            packageName, null
                                        )
                                        startActivity(intent)
                                    } else {
                                        // Asks again with the same code 172, so the answer comes
                                        // back to this branch.
                                        AppUsageUtils.requestPermissions(this@MainActivityV3, 172)
                                    }
                                    dialog.dismiss()

                                }
                            }
                        )
                    } else {
                        initCalldorado()
                    }
                }
            } else {
                // Reached when the permissions are present and the overlay flag is not yet set.
                initCalldorado()

            }
        } else if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            resources.getString(R.string.permission_message)
            // For code 171, a denial shows the same dialog, and Grant asks again with 171 when the
            // rationale can be shown.
            showPermissionDialog(
                if (!shouldShowRationale(permissions)) {
                    resources.getString(R.string.require_all_permission)
                } else {
                    resources.getString(R.string.must_require_permission)
                },"Grant","Deny",object : BaseActivity.ADialogClicked {
                   override fun onNegativeClick(dialog: DialogInterface) {
                        dialog.dismiss()
                    }

                    @SuppressLint("NewApi")
                    override fun onPositiveClick(dialog: DialogInterface) {
                        if (!shouldShowRationale(permissions)) {
                            val intent = Intent()
                            intent.action =
                                "android.settings.APPLICATION_DETAILS_SETTINGS"
                            intent.data = Uri.fromParts(
                                "package",
                                packageName, null
                            )
                            startActivity(intent)
                        } else {
                            AppUsageUtils.requestPermissions(this@MainActivityV3, 171)
                        }
                        dialog.dismiss()

                    }
                }
            )
           } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                // A grant for 171 opens the system usage-access settings, and a hint with the
                // permission button text follows 1000 ms later; if no activity handles that
                // settings action, startActivity throws and the exception is printed.
                startActivity(Intent("android.settings.USAGE_ACCESS_SETTINGS"))
                Handler().postDelayed({
                    PermissionUtils.showPermissionHint(
                        this,
                        resources.getString(R.string.permission_btn)
                    )
                }, 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showUpdateLayout() {
        // Shows the update card in place of the allow card and routes the card's clicks to
        // onClick.
        updateLayout?.visibility = View.VISIBLE
        allowLayout?.visibility = View.GONE
        updateLayout?.setOnClickListener(this)
    }

    // Sorted by name first, then by sort type; the second sort keeps the name order within equal types
    private fun sortAppLists() {
        try {
            // An exception from either sort is printed, and getAppListFilter still saves the
            // result lists afterwards.
            appDetailList?.sortWith { a: AppDetail?, b: AppDetail? ->
                compareByName(a, b)
            }
            appDetailList?.sortWith { a: AppDetail?, b: AppDetail? ->
                compareByPackage(a, b)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun compareByName(o1: AppDetail?, o2: AppDetail?): Int {
        // Compares names without regard to case; a null entry or null name becomes the text null,
        // so Zoom, apple and a nameless app sort as apple, null, Zoom.
        return o1?.appName.toString().compareTo(o2?.appName.toString(), ignoreCase = true)
    }

    /**
     * versionType is compared by its text, case-sensitively, so UpdateAvailabeTop comes before
     * UpdateAvailable and UpdateCheck.
     */
    private fun compareByPackage(o1: AppDetail?, o2: AppDetail?): Int {
        // A null entry or versionType becomes the text null, and since the comparison is
        // case-sensitive, it sorts after all three type names.
        return o1?.versionType.toString().compareTo(o2?.versionType.toString())
    }

    private fun getAppListFilter(appHashMap: HashMap<String,String>) {
        // Each call handles the app at updateCount, using a version already in the map at once or
        // otherwise fetching it and going on from the listener. Once updateCount reaches the list
        // size, the list is sorted and both result lists are saved, so an empty list saves two
        // empty lists right away.
        if(updateCount < appDetailList!!.size) {
            val appData = this.appDetailList!![this.updateCount]
            System.out.println("")
            if(appHashMap.containsKey(appData.pkgName)) {
                val server_version = appHashMap[appData.pkgName]!!
                filterAppUpdate(server_version, appData, appHashMap)
            }else {
                // Only server_version from the listener is used, and every path raises updateCount
                // before calling back in, so the walk always moves forward.
                AppPackageManager.fetchAppVersion(this,appData.pkgName,object : AppVersionListener {
                    override fun onVersionFetched(server_version: String?, packageName: String?, lastSyncTime: Long, currentVersion: String?, isLoading: Boolean) {
                        // A null server version skips this app, and the walk moves on.
                        if(server_version != null) {
                            this@MainActivityV3.filterAppUpdate(server_version, appData, appHashMap)
                        } else {
                            updateCount += 1
                            getAppListFilter(appHashMap)
                        }
                    }
                })
            }
        } else {
            Log.d(
                "SoftwareUpdateFragment", "getAppListFilter: done " + this.updateAvailableList?.size + " "
                        + this.updateCheckList?.size
            )
            this.sortAppLists()


            // Saved after sorting, but the two saved lists keep the order in which the apps were
            // checked, since only appDetailList is sorted.
            dataHelper?.setUpdateAvailableApps(updateAvailableList)

            dataHelper?.setUpdateCheckApps(updateCheckList)

        }
    }
    private fun filterAppUpdate(server_version: String?, appData : AppDetail, appHashMap : HashMap<String,String>) {
        Log.d("SoftwareUpdateFragment", "listFilterVariesApps: " + appData.currentVersion+" name "+appData.appName+" server value "+server_version)

        // An update counts only when the store text differs from the installed version and is not
        // Varies with device: installed 1.2 with store 1.3 gives UpdateAvailable, or
        // UpdateAvailabeTop when the package is in AppUtils.top, while store 1.2 gives
        // UpdateCheck. The comparison is plain text, so 1.2 and 1.2.0 count as different.
        if(server_version!=appData.currentVersion && server_version != "Varies with device") {
            if (AppUtils.top.contains(appData.pkgName)) {
                appData.versionType = VersionType.UpdateAvailabeTop.name
            } else {
                appData.versionType = VersionType.UpdateAvailable.name
            }
            this.updateAvailableList?.add(appData.pkgName)
        } else {
            appData.versionType = VersionType.UpdateCheck.name
            this.updateCheckList?.add(appData.pkgName)
        }
        // Raising the index and calling back into the walk is what moves on to the next app.
        this.updateCount += 1
            getAppListFilter(appHashMap)
    }

    private fun requestOverlayPermission() {
        // Without overlay permission, a dialog offers the system overlay settings for this package
        // with request code 202; with the permission already granted, only a toast is shown.
        if (!Settings.canDrawOverlays(this)) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.app_name))
            builder.setIcon(R.drawable.app_icon)
            builder.setMessage(
                "Smart Caller ID would like to appear above other apps"
            )
            builder.setPositiveButton(
                "Allow"
            ) { dialog, whichButton ->
                dialog.cancel()
                startActivityForResult(
                    Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + applicationContext.packageName)
                    ), 202
                )
            }
            builder.setNegativeButton(
                "Not Now"
            ) { dialog, whichButton -> dialog.cancel() }
            val alertDialog = builder.create()
            alertDialog.show()
        } else {
            showToast("CallerID Activated")
        }
    }

    private fun initCalldorado() {
        // The callback's boolean is saved with setCallerIdOverlayGranted, which the cdo block in
        // onCreate and the 172 result branch read, and then Calldorado.n is called with this
        // activity.
        Calldorado.h(applicationContext, object : Calldorado.OverlayCallback {
            override fun a(granted: Boolean) {
                Log.d("result>>>", "grant initadsdata")
                dataHelper!!.setCallerIdOverlayGranted(granted)
                Calldorado.n(this@MainActivityV3)
            }
        })
    }

    private fun showPackageList() {
        // Works on packageNames as filled by AllAppsLoadTask; getPackageInfo supplies each
        // installed versionName, which filterAppUpdate compares as currentVersion.
        val infoList = packageNames!!
        for(i in 0 until infoList.size) {
            System.out.println("MainActivityV3 ${i} ${infoList[i]}")
        }

        // The walk in getAppListFilter compares each app's installed version with the store's.
        appDetailList = infoList.mapTo(ArrayList()) { name ->
            AppDetail().apply { pkgName = name; currentVersion = packageManager.getPackageInfo(name, 0).versionName }
        }
        // The progress view is shown before the check starts, and only IconLoadTask hides it
        // again.
        progressLayout?.visibility = View.VISIBLE
        AppPackageManager.startVersionCheck(this, infoList, AdConfig.ETC_1, AdConfig.ETC_5, null)
        // Observed once this check has started, so an earlier check's end is not taken as its own.
        observeLoading()

    }

    private fun loadAllApps() {
        // The callback shows the list only if the prompt is already accepted when the scan ends;
        // otherwise the list waits for the prompt's result.
        AllAppsLoadTask(
            this,
            object : AllAppsLoad {
                override fun onAllAppsLoaded(status: Boolean) {
                    if(status) {
                        if(dataHelper != null) {
                            if(dataHelper!!.isScanPromptAccepted()) {
                                showPackageList()
                            }
                        }
                    }
                }
            }
        ).execute()

    }


    private fun observeLoading() {
        // Observed with this activity as lifecycle owner, so values arrive only while it is
        // started, and observation ends when it is destroyed.
        AppPackageManager.loadingLiveData
            .observe(this) { isLoading ->
                Log.d("MainActivityV3", "isLoadingLiveData: $isLoading")
                // When loading ends, the results of any earlier walk are cleared, the walk starts
                // over the shared versionMap, and every observer tied to this activity is removed,
                // so the walk runs once per check.
                if(!isLoading){
                    updateCheckList?.clear()
                    updateAvailableList?.clear()
                    updateCount = 0
                    getAppListFilter(AppPackageManager.versionMap)
                    AppPackageManager.loadingLiveData
                        .removeObservers(this)
                }
                Log.d("MainActivityV3", "isLoadingLiveData: ${AppPackageManager.getCheckedCount()} $packageNames?.size")
                println("MainActivityV3 isLoadingLiveData 000 .." + AppPackageManager.getCheckedCount() + "  " + packageNames?.size)
                // Checked on each emission, including the one that removed the observer: the
                // Double count must equal the number of package names, for example 40.0 for 40
                // names, before the icons load.
                if(AppPackageManager.getCheckedCount() == packageNames?.size?.toDouble()) {
                    IconLoadTask(
                        this,
                        packageNames
                    ).execute()
                }
            }
    }

    private fun scheduleUsageAlarm(context: Context) {
        val alarmIntent1 = Intent(context, AppUsesAlarmReceiver::class.java)
        // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is used there,
        // while earlier versions update an existing one. Request code 0 with the same receiver
        // intent yields the same PendingIntent each time.
        alarmIntent = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getBroadcast(
                context,
                0,
                alarmIntent1,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                0,
                alarmIntent1,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val manager = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        this.alarmManager = manager
        if (manager != null) {
            // setExactAndAllowWhileIdle exists from API 23 and fires even in Doze; older versions
            // use setExact. The alarm fires once at now plus NotificationValue.getAlarmDelay, and the
            // next onResume sets it again.
            if (Build.VERSION.SDK_INT >= 23) {
                manager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + NotificationValue.getAlarmDelay(context),
                    alarmIntent
                )
            } else {
                manager.setExact(
                    AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + NotificationValue.getAlarmDelay(context),
                    alarmIntent
                )
            }
        }
    }

    private fun openInstallAppDetails(packageName : String?) {
        // Needs a network and a non-null packageName; the update list starts first and the details
        // screen after it, so the details sit on top. Without a network, only a toast is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            startActivity(Intent(this@MainActivityV3, SoftwareUpdateActivity::class.java))
            AppDetailsActivity.launch(
                this, packageName!!, "InstallApp_Notification"
            )

            AppUsageUtils.logEvent(
                this@MainActivityV3,
                "AN_Notification_InstallApp_Click",
                "AN_Notification_InstallApp_Click"
            )
        } else {
            showToast(

                resources.getString(R.string.internetConnetion)
            )
        }
    }

    private fun openSingleAppDetails(packageName: String?) {
        // Same flow as openInstallAppDetails, with a different source label and event name.
        if (NetworkUtils.isNetworkAvailable(this)) {
            startActivity(Intent(this@MainActivityV3, SoftwareUpdateActivity::class.java))

            AppDetailsActivity.launch(
                this, packageName!!, "SingleApp_Notification"
            )
            AppUsageUtils.logEvent(
                this,
                "AN_Notification_SingleApp_Click",

                "AN_Notification_SingleApp_Click"
            )
        } else {
            showToast(

                resources.getString(R.string.internetConnetion)
            )
        }
    }

    private fun setupHeaderAd(){
        // The header icon shows only when the campaign exists, is active and is loaded; a tap
        // opens the game ad for the same campaign.
        val adsGame = AdsHandler.getInstance()
            .hasCampaign("DL_APPDASHBORDHEADER") && AdsHandler.getInstance().isCampaignActive() && AdsHandler.getInstance()
            .isCampaignLoaded()
        if (adsGame) {
            Picasso.get().load(AdConfig.DASHBOARD_HEADER_ICON).into(gameIconView)
            gameIconView!!.setOnClickListener {
                AppUsageUtils.openGameAd(
                    this,
                    "DL_APPDASHBORDHEADER"
                )

            }
        } else {
            gameIconView!!.visibility = View.GONE
        }
    }

    private fun registerExitReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, IntentFilter("Exit_Mapper_For_App"))
    }

    override fun onNext() {
        // Asks for the usage permissions with 172 while AppUsageUtils reports them missing;
        // otherwise the result of Calldorado.g for the overlay action picks between initCalldorado
        // and Calldorado.c.
        if (!AppUsageUtils.hasPermissions(this)) {
            AppUsageUtils.requestPermissions(this, 172)
        } else if (!Calldorado.g(
                this,
                "android.settings.action.MANAGE_OVERLAY_PERMISSION"
            )
        ) {
            initCalldorado()
        } else {
            Calldorado.c(this)
        }
    }

    companion object {
        /**
         * Assigned in onCreate and cleared in onDestroy; other classes can read it, but only this
         * class can set it.
         */
        var webViewContainer: FrameLayout? = null
            private set

    }

    /**
     * Callback of AllAppsLoadTask, whose only call passes true.
     */
    fun interface AllAppsLoad {
        fun onAllAppsLoaded(load : Boolean)
    }
}
