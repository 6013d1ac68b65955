/*
 * Hosts the navigation graph for the update screens and acts as a router for intents that carry a
 * "click_value" key, opening tool screens, app details, the update check or a web page. On
 * creation, initialize() wires the NavController, the in-app update manager, the toolbar and the
 * banner, then handles the launch intent. It then offers permissions and registers a local
 * receiver that replays the same launch intent. Back presses, activity results and destination
 * changes are all resolved against the fragment currently shown in nav_host_fragment. An app-usage
 * alarm is scheduled on start and cancelled on destroy only when that feature is turned off in
 * Preference.
 */
package new_ui.activity

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

import app.quantum.supdate.R
import app.quantum.supdate.databinding.ActivityMainBinding

import appusages.AppUtils
import appusages.DataManager

import com.application.tutorial.activity.anim.Animatoo
import com.calldorado.Calldorado
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener
import com.tools.wifi.activity.IpInfoActivity
import com.tools.wifi.activity.KeyActivity
import com.tools.wifi.activity.WifiScannerActivity

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logEvent
import engine.app.inapp.InAppUpdateManager
import engine.app.listener.InAppUpdateListener
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.DataHubPreference
import engine.app.serviceprovider.Utils
import engine.app.utils.WebViewActivity

import new_ui.fragment.DashboardFragment
import new_ui.fragment.SoftwareUpdateFragment
import new_ui.fragment.UpdateCheckFragment

import receiver.AppUsesAlarmReceiver

import services.NotificationValue

import utils.Preference
import utils.ToolsEnum
import utils.UpdateUtils

class MainActivity : BaseActivity(), NavController.OnDestinationChangedListener,
    InAppUpdateListener, BaseActivity.PromptListener, UpdateUtils.ScanPromptListener {


    companion object {
        /**
         * Set from binding.mainContainer in initialize(), so each new instance replaces the
         * previous reference; it stays null until the first instance is initialized.
         */
        var layout: FrameLayout? = null
            private set

        /** Listener of the update screens' batch check; they read its results from AppPackageManager. */
        fun getVersionListener(): AppVersionListener = object : AppVersionListener {
            // Only logs the fetched store version; lastSyncTime, currentVersion and isLoading are
            // not used here.
            override fun onVersionFetched(version: String?, packageName: String?, lastSyncTime: Long, currentVersion: String?, isLoading: Boolean) {
                Log.d("MainActivity", "store version of $packageName: $version")
            }
        }

    }

    /**
     * True when the launch intent carries "fromCallRado"; showInterstitial() then skips the
     * full-screen ad.
     */
    var fromCallRado = false
    var binding: ActivityMainBinding? = null
    var navController: NavController? = null
    var inAppUpdateManager: InAppUpdateManager? = null
    /**
     * Assigned in initialize() before any code that dereferences it with !!, so handleClickValue
     * and showCdoDialogIfNeeded must not run earlier.
     */
    var preference: Preference? = null
    /**
     * Both alarm fields are set only by scheduleAlarm(); onDestroy() cancels the alarm only if
     * both are non-null.
     */
    var alarmManager: AlarmManager? = null
    var alarmIntent: PendingIntent? = null


    /**
     * The receiver ignores the broadcast's own extras. It re-dispatches the launch intent's
     * click_value with the launch intent's package name, so this runs again on every
     * "Exit_Mapper_For_App" broadcast while the activity is alive.
     */
    private val clickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Handles the click value of the activity's own launch intent
            handleClickValue(this@MainActivity.intent.getStringExtra("click_value"), this@MainActivity.intent.getStringExtra("PackageName"))
        }
    }

    /**
     * Only broadcasts sent through LocalBroadcastManager in this process reach clickReceiver;
     * onDestroy() unregisters it.
     */
    private fun registerLocalReceiver() {
        val intentFilter = IntentFilter("Exit_Mapper_For_App")
        LocalBroadcastManager.getInstance(this).registerReceiver(clickReceiver, intentFilter)
    }

    private fun showCdoDialogIfNeeded() {
        val appData = DataHubPreference(this)
        // Prompt at most three times
        if (appData.cdoCount <= 2) {
            // Goes to the overlay request only when the permissions from AppUtils are already held
            // and the overlay prompt is not yet marked shown; otherwise it asks for those
            // permissions again with code 172.
            if (AppUtils.hasRequiredPermissions(this) && !preference!!.isOverlayPromptShown()) {
                appData.cdoCount += 1
                requestOverlayPermission()
            } else {
                appData.cdoCount += 1
                AppUtils.requestRequiredPermissions(
                    this@MainActivity, 172
                )
            }
        }
    }

    private fun showCallerIdPermission() {
        // When overlays are already allowed, no dialog is built and only a toast is shown.
        if (!Settings.canDrawOverlays(this)) {
            val dialog = AlertDialog.Builder(this)
            dialog.setTitle(resources.getString(com.application.appsrc.R.string.app_name))
            dialog.setIcon(com.galrifen.softwareapi.R.drawable.app_icon)
            dialog.setMessage("Smart Caller ID would like to appear above other apps")
            dialog.setPositiveButton("Allow") { dialog, which ->
                dialog.cancel()
                // Cleared before the system overlay settings screen opens, as is done in the
                // DL_WIFI_LIST branch before it leaves the app.
                AppOpenAdsHandler.canShowAd = false
                // The "package:" URI makes the settings screen open on this app's own entry rather
                // than on the full list.
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + applicationContext.packageName)
                )
                startActivityForResult(intent, 202)
            }
            dialog.setNegativeButton("Not Now") { dialog, which ->
                dialog.cancel()
            }
            dialog.create().show()
        } else {
            showToast("CallerID Activated")
        }
    }

    override fun onUpdateDownloaded() {

    }

    private fun handleClickValue(clickValue: String?, packageName: String?) {
        // A null click value does nothing, and so does any value not matched below, because the
        // when has no else branch.
        clickValue?.let { value ->
            when (value) {
                "DL_WIFI_LIST" -> {
                    // The Wi-Fi manager tool screen is opened first. The delayed start below then
                    // lands on top of it, so backing out of the system picker returns to that
                    // tool.
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.WIFI_MANAGER.key,
                        false
                    )

                    AppOpenAdsHandler.canShowAd = false
                    // A Handler made with no arguments posts to the looper of the calling thread;
                    // here that is the main thread, where the activity callbacks run.
                    Handler().postDelayed({
                        startActivityForResult(
                            Intent(
                                "android.net.wifi.PICK_WIFI_NETWORK"
                            ), 1008
                        )
                    }, 200)
                }

                "DL_WIFI_PASSWORD" -> {
                    // The same pattern recurs in the next three branches: open the Wi-Fi manager,
                    // then start the specific screen 200 ms later so it stacks above.
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.WIFI_MANAGER.key,
                        false
                    )
                    Handler().postDelayed(Runnable {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                KeyActivity::class.java
                            )
                        )
                    }, 200)
                }

                "DL_WIFI_CONNECTED_DEVICE" -> {
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.WIFI_MANAGER.key,
                        false
                    )
                    Handler().postDelayed(Runnable {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                WifiScannerActivity::class.java
                            )
                        )
                    }, 200)
                }

                "DL_WIFI_SIGNAL" -> {
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.WIFI_MANAGER.key,
                        false
                    )
                    Handler().postDelayed(Runnable {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                IpInfoActivity::class.java
                            )
                        )
                    }, 200)
                }

                "DL_WIFI" -> {
                    // The remaining DL_ values each map directly to a ToolsEnum key passed to
                    // ShowToolsActivity.launch, with no follow-up screen.
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.WIFI_MANAGER.key,
                        false
                    )
                }

                "DL_STORAGE_INFO" -> {
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.STORAGE_INFO.key,
                        false
                    )
                }

                "DL_SPEED_TEST" -> {
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.SPEED_TEST.key,
                        false
                    )
                }

                "DL_OS_INFO" -> {
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.OS_INFO.key,
                        false
                    )
                }

                "DL_DEVICE_INFO" -> {
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.DEVICE_INFO.key,
                        false
                    )
                }

                "DL_KEY_DUPLICATE_IMAGE" -> {
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.DUPLICATE_PHOTO.key,
                        false
                    )
                }

                "DL_APP_USAGE" -> {
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.APP_STATIC.key,
                        false
                    )
                }

                "DL_KEY_APP_RESTORE" -> {
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.APP_RESTORE.key,
                        false
                    )
                }

                "DL_KEY_BATCH" -> {
                    ShowToolsActivity.launch(
                        this@MainActivity,
                        ToolsEnum.BATCH_UNINSTALLER.key,
                        false
                    )
                }

                "DL_KEY_SINGLE_APP" -> {
                    // Until Preference reports a scan as done, the request is deferred. The key
                    // and package name go to UpdateUtils.showScanPrompt with this activity as
                    // listener, and onScanPromptResult replays them later.
                    if (!preference?.isScanDone()!!) {
                        UpdateUtils.showScanPrompt(this@MainActivity, preference, "DL_KEY_SINGLE_APP", packageName, this@MainActivity)
                    } else if(packageName!=null) {
                        openSingleApp(packageName)
                    }
                }

                "DL_KEY_INSTALL_APP" -> {
                    if (!preference!!.isScanDone()) {
                        UpdateUtils.showScanPrompt(this@MainActivity, preference, "DL_KEY_INSTALL_APP", packageName, this@MainActivity)
                    } else if(packageName!=null) {
                        openInstallApp(packageName)
                    }
                }

                "DL_Update_Found" -> {
                    // Delayed by 200 ms before navigating to the update check screen.
                    Handler().postDelayed(Runnable {
                        openUpdateCheck()
                    }, 200)

                }

                "DL_Permission_CDO" -> {
                    showCallerIdPermission()
                }

                "browser", "webview" -> {
                    // Reads the activity's own intent rather than a parameter, so the URL always
                    // comes from the launch intent's "keyCDOOPEN" extra; a null URL opens nothing.
                    val url = intent.getStringExtra("keyCDOOPEN")
                    if (clickValue == "browser") {
                        url?.let { Utils().openBrowser(this@MainActivity, it) }
                    } else if (url != null) {
                        val webViewIntent =
                            Intent(this@MainActivity, WebViewActivity::class.java)
                        webViewIntent.putExtra("URL", url)
                        startActivity(webViewIntent)
                    }
                }
            }
        }
    }

    fun getCurrentFragment(): Fragment? {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)
        // Requires navController to be set and the current destination to be a fragment
        // destination, because the cast has no null or type check.
        val currentDestination = navController?.currentDestination as FragmentNavigator.Destination
        val currentDestinationId = currentDestination.className
        // Matches the live child fragment whose class name equals the destination's className; it
        // returns null if none matches, for example during a transition.
        val currentFragment = navHostFragment?.childFragmentManager
            ?.fragments
            ?.filterNotNull()
            ?.firstOrNull { it.javaClass.name == currentDestinationId }

        return currentFragment
    }


    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        // The app bar is shown only on the dashboard, while the ad container is hidden only on the
        // progress screen; every other destination shows the ad and hides the bar.
        binding?.appBarMain?.appBarLayout?.visibility =
            if (destination.id == R.id.dashboardFragment) View.VISIBLE else View.GONE
        binding?.appBarMain?.adContainer?.visibility =
            if (destination.id == R.id.progressFragment) View.GONE else View.VISIBLE

    }

    /**
     * Steps through permissions in order: the AppUtils permissions first, then the overlay
     * permission, and only when both are held does it call Calldorado.c.
     */
    override fun onNext() {
        if (!AppUtils.hasRequiredPermissions(this)) {
            AppUtils.requestRequiredPermissions(this, 172)
        } else {
            if (!canDrawOverlays()) {
                requestOverlayPermission()
            } else {
                Calldorado.c(this)
            }
        }
    }

    private fun requestOverlayPermission() {
        // Does nothing when overlays are already allowed; the dialog callback passed here is
        // empty.
        if (!canDrawOverlays()) {
            showOverlayPermissionDialog {

            }
        }
    }

    override fun onInAppUpdateCancelled() {

    }

    private fun initialize() {
        // Reset before any screen reads from AppPackageManager; onDestroy() resets it again.
        AppPackageManager.reset(this)

        preference = Preference(this)
        layout = binding?.mainContainer
        fromCallRado = intent.getBooleanExtra("fromCallRado", false)
        // The null checks keep the destination listener and the update check from being set up
        // twice if initialize() runs again on the same instance.
        if (navController == null) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navController = navHostFragment.navController
            navController?.addOnDestinationChangedListener(this)
        }
        if (inAppUpdateManager == null) {
            inAppUpdateManager = InAppUpdateManager(this)
            // Starts the in-app update check; a cancelled flow comes back through onActivityResult
            // with code 530.
            inAppUpdateManager?.checkForUpdate(this)
        }
        binding?.appBarMain?.proButton?.setOnClickListener {
            AHandler.getInstance().launchProPage(this@MainActivity, "MainActivityPro")
        }
        binding?.appBarMain?.toolbar?.navigationIcon =
            ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_dashboard_menu)
        // The navigation icon acts only while the dashboard is shown; on other screens a tap does
        // nothing.
        binding?.appBarMain?.toolbar?.setNavigationOnClickListener {
            if (getCurrentFragment() is DashboardFragment) {
                openMore()
            }
        }
        binding?.appBarMain?.adContainer?.addView(
            getBanner(
                EngineAnalyticsConstant.dashboardPage
            )
        )
        // Runs after navController and preference are set, because the branches navigate and
        // dereference preference.
        handleClickValue(
            intent.getStringExtra("click_value"),
            intent.getStringExtra("PackageName")
        )

        showCdoDialogIfNeeded()
        // Registered after the launch intent has been handled once, so the receiver only covers
        // later broadcasts.
        registerLocalReceiver()
        // The alarm is scheduled only when DataManager reports usage access and Preference has the
        // app-usage alarm enabled; otherwise no alarm fields are set.
        if (DataManager.getInstance().hasUsagePermission(this) && preference != null && preference?.isAppUsageAlarmEnabled()!!) {
            scheduleAlarm(this)
        }


        logEvent(
            this@MainActivity,
            "DASHBOARD_PAGE"
        )
    }

    override fun showInterstitial() {
        if (!fromCallRado) {
            AHandler.getInstance()
                .showFullAds(this, EngineAnalyticsConstant.dashboardPage)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("MainActivityV2.onActivityResult $requestCode")
        when (requestCode) {

            // On RESULT_OK with data, either the "isUninstalled" or the "isFromUpdate" extra
            // refreshes the list, but only when SoftwareUpdateFragment is the current fragment.
            74 -> {
                if (resultCode == RESULT_OK && data != null) {
                    if (data.getBooleanExtra("isUninstalled", false)) {
                        println("MainActivity.onActivityResult isUninstalled")
                        if (getCurrentFragment() is SoftwareUpdateFragment) {
                            (getCurrentFragment() as SoftwareUpdateFragment).refreshList()
                        }
                    } else if (data.getBooleanExtra("isFromUpdate", false)) {
                        println("MainActivity.onActivityResult ")
                        if (getCurrentFragment() is SoftwareUpdateFragment) {
                            (getCurrentFragment() as SoftwareUpdateFragment).refreshList()
                        }
                    }
                }
            }

            530 -> {
                // Any result other than RESULT_OK is passed to the in-app update manager, and the
                // interstitial is then tried, subject to the fromCallRado check.
                if (resultCode != RESULT_OK) {
                    inAppUpdateManager!!.onUpdateCancelled()
                    showInterstitial()
                }
            }
            else -> {}
        }
    }

    /**
     * super.onBackPressed() is never called, so on destinations other than the three checked here
     * the back press has no effect.
     */
    override fun onBackPressed() {
        if (getCurrentFragment() is SoftwareUpdateFragment) {
            // A first back press closes an open search; only when closeSearchIfOpen() returns
            // false is the back stack popped.
            if (!(getCurrentFragment() as SoftwareUpdateFragment).closeSearchIfOpen()) {
                findNavController(R.id.nav_host_fragment).popBackStack()
            }
        } else if (getCurrentFragment() is UpdateCheckFragment) {
            navigateToDashboard()
        } else if (getCurrentFragment() is DashboardFragment) {
            AHandler.getInstance().showExitPrompt(this, binding?.appBarMain?.contentLayout)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initialize(), which reads mainContainer, appBarMain and
        // adContainer from it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        initialize()

    }

    override fun onDestroy() {
        try {
            // The alarm is cancelled only when the preference is now disabled and this instance
            // scheduled one; otherwise a pending alarm stays set after the activity is destroyed.
            if (preference != null && !preference?.isAppUsageAlarmEnabled()!!) {
                if (alarmManager != null && alarmIntent != null) {
                    alarmManager!!.cancel(alarmIntent!!)
                }
            }
            AppPackageManager.reset(this)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(clickReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Forwards to the update manager so it can check the state of an update flow that ran
        // while the activity was paused.
        inAppUpdateManager?.onResume()
    }

    private fun openSingleApp(packageName: String) {
        // Without a network, only a toast is shown and neither the launch nor the analytics event
        // happens.
        if (Utils.isNetworkAvailable(this)) {
            AppDetailsActivity.launch(
                this@MainActivity,
                packageName,
                "SingleApp_Notification"
            )
            logEvent(
                this@MainActivity,
                "NOTIFICATION_SINGLE_APP_CLICK"
            )
        } else {
            showToast(resources.getString(com.application.appsrc.R.string.internetConnetion))
        }
    }

    /**
     * Receives the key and package name that handleClickValue passed to showScanPrompt; any other
     * key or a null value is ignored.
     */
    override fun onScanPromptResult(key: String?, value: String?) {
        if (key == "DL_KEY_SINGLE_APP") {
            value?.let { openSingleApp(it) }
        } else if (key == "DL_KEY_INSTALL_APP") {
            value?.let { openInstallApp(it) }
        }
    }

    private fun openInstallApp(packageName: String) {
        // Same as openSingleApp but tagged "InstallApp_Notification", with its own analytics
        // event.
        if (Utils.isNetworkAvailable(this)) {
            AppDetailsActivity.launch(
                this@MainActivity,
                packageName,
                "InstallApp_Notification"
            )
            logEvent(
                this@MainActivity,
                "NOTIFICATION_INSTALL_APP_CLICK"
            )
        } else {
            showToast(resources.getString(com.application.appsrc.R.string.internetConnetion))
        }
    }

    private fun navigateToDashboard() {
        findNavController(R.id.nav_host_fragment).navigate(R.id.dashboardFragment)
    }

    /**
     * Opened from the toolbar icon on the dashboard. It starts the more screen with a slide
     * transition, logs the click, then requests a full ad for the dashboard action.
     */
    private fun openMore() {
        val moreIntent = Intent(
            this@MainActivity,
            MoreFragment::class.java
        )
        startActivity(moreIntent)
        Animatoo.animateSlide(this@MainActivity)
        logEvent(
            this@MainActivity,
            "DASHBOARD_MORE"
        )
        showFullAds(
            EngineAnalyticsConstant.dashboardAction,
            "DEFAULT"
        )
    }

    fun openAppUpdates() {
        // Navigates to the progress screen, where onDestinationChanged hides the ad container,
        // then requests a full ad tagged "checkupdate".
        findNavController(R.id.nav_host_fragment).navigate(R.id.progressFragment)
        showFullAds(
            EngineAnalyticsConstant.dashboardAction,
            "checkupdate"
        )
    }

    fun openUpdateCheck() {
        findNavController(R.id.nav_host_fragment).navigate(R.id.updateCheckFragment)
        showFullAds(
            EngineAnalyticsConstant.updateCheckPage,
            "DEFAULT"
        )
    }

    /**
     * The list goes into the bundle as a Serializable under "_data", and the uninstalled argument
     * goes under "type"; softwareFragment receives this bundle as its arguments.
     */
    fun openAppList(list: ArrayList<*>, uninstalled: String, notificationName: String?) {
        val bundle = Bundle().apply {
            putSerializable("_data", list)
            putString("type", uninstalled)
            putString("name", notificationName)
        }
        findNavController(R.id.nav_host_fragment).navigate(R.id.softwareFragment, bundle)

    }

    private fun scheduleAlarm(context: Context) {
        val intent = Intent(context, AppUsesAlarmReceiver::class.java)
        // Request code 0 and the same receiver intent yield the same PendingIntent on every call,
        // so a new schedule replaces the earlier alarm rather than adding one.
        alarmIntent = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        if (alarmManager != null) {
            logEvent(
                this,
                "APPUSES_ALARM_SET"
            )
            // From API 31, an exact alarm is set only if canScheduleExactAlarms() allows it,
            // otherwise an inexact one; below 31 it is always exact. For example, a delay of
            // 3600000 ms fires about an hour after this call.
            if (Build.VERSION.SDK_INT >= 31) {
                if (alarmManager?.canScheduleExactAlarms()!!) {
                    alarmManager?.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + NotificationValue.getAlarmDelay(context),
                        alarmIntent!!
                    )
                } else {
                    alarmManager?.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + NotificationValue.getAlarmDelay(context),
                        alarmIntent!!
                    )
                }
            } else {
                alarmManager?.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + NotificationValue.getAlarmDelay(context),
                    alarmIntent!!
                )
            }
        }
    }
}
