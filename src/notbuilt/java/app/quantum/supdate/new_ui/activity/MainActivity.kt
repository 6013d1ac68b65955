/*
 * Hosts a navigation graph of update-related fragments and routes deep-link click values from the
 * launch intent to tool screens, app detail screens or graph destinations. Setup binds the layout,
 * wires the nav controller so that destination changes toggle the toolbar and banner, handles the
 * launch click value, then optionally schedules a usage alarm. Key-gated click values stop at a
 * scan prompt and resume through onPromptConfirmed with the same click value and package name. The
 * companion object keeps the web view container in a static field and holds small helpers that
 * take the activity as an argument.
 */
package app.quantum.supdate.new_ui.activity

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

import app.quantum.supdate.R
import app.quantum.supdate.appusages.DataManager
import app.quantum.supdate.databinding.ActivityMainBinding
import app.quantum.supdate.new_ui.fragment.DashboardFragment
import app.quantum.supdate.new_ui.fragment.SoftwareUpdateFragment
import app.quantum.supdate.new_ui.fragment.UpdateCheckFragment
import app.quantum.supdate.receiver.AppUsesAlarmReceiver
import app.quantum.supdate.services.NotificationValue
import app.quantum.supdate.utils.Preference
import app.quantum.supdate.utils.ToolsEnum
import app.quantum.supdate.utils.UpdateUtils

import com.application.tutorial.activity.anim.Animatoo
import com.drametix.versionupdate.AppPackageManager
import com.tools.wifi.activity.IpInfoActivity
import com.tools.wifi.activity.KeyActivity
import com.tools.wifi.activity.WifiScannerActivity

import engine.app.analytics.logAnalyticsEvent
import engine.app.listener.InAppUpdateListener
import engine.app.serviceprovider.Utils
import engine.app.utils.WebViewActivity
import engine.util.PhUtils

class MainActivity : BaseActivity(), NavController.OnDestinationChangedListener,
    InAppUpdateListener, BaseActivity.PromptListener, UpdateUtils.ScanPromptListener {

    lateinit var binding: ActivityMainBinding
    /**
     * Read once from the launch intent in setupViews under the extra "fromCallRado".
     */
    private var launchedFromCallRadio = false
    /**
     * Assigned in setupViews before handleClickAction runs, so the non-null assertions in that
     * method rely on setup order.
     */
    private var preference: Preference? = null
    /**
     * Both alarm fields stay null unless scheduleAppUsesAlarm ran in this instance, and onDestroy
     * only cancels when both are set.
     */
    private var alarmManager: AlarmManager? = null
    private var alarmPendingIntent: PendingIntent? = null
    private var navController: NavController? = null

    /**
     * Reads "click_value" from the activity's launch intent through getIntent(), not from the
     * received intent, and passes an empty package name.
     */
    private val clickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dispatchClickValue(
                this@MainActivity,
                getIntent().getStringExtra("click_value"), ""
            )
        }
    }

    /**
     * The toolbar shows only on the dashboard, and the banner hides only on the progress screen;
     * for example, on progressFragment both are hidden, while on softwareFragment the toolbar is
     * hidden and the banner is shown.
     */
    override fun onDestinationChanged(
        navController: NavController, destination: NavDestination, bundle: Bundle?
    ) {
        if (destination.id != R.id.dashboardFragment) {
            binding.appBar.rlToolbar.visibility = View.GONE
        } else {
            binding.appBar.rlToolbar.visibility = View.VISIBLE
        }

        if (destination.id == R.id.progressFragment) {
            binding.appBar.adsBanner.visibility = View.GONE
        } else {
            binding.appBar.adsBanner.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    /**
     * Steps run in order: the preference must exist before handleClickAction, and the nav
     * controller must exist before any click value navigates.
     */
    private fun setupViews() {
        AppPackageManager.reset(this)

        preference = Preference(this)

        // Stores this activity's container in the companion's static field, so getContentFrame
        // returns whichever instance ran setup most recently.
        contentFrame = binding.webViewContainer

        launchedFromCallRadio = intent.getBooleanExtra("fromCallRado", false)

        // The null check keeps the destination listener from being added twice if setup runs again
        // on the same instance.
        if (navController == null) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navController = navHostFragment.navController
            navController?.addOnDestinationChangedListener(this)
        }

        binding.appBar.llPro.setOnClickListener { onProButtonClick(this, binding.appBar.llPro) }

        binding.appBar.toolbar.navigationIcon =
            ContextCompat.getDrawable(this, R.drawable.ic_dashboard_menu)

        binding.appBar.toolbar.setNavigationOnClickListener { onNavigationIconClick(this, binding.appBar.toolbar) }

        handleClickAction(
            intent.getStringExtra("click_value"),
            intent.getStringExtra("PackageName")
        )

        // The alarm is scheduled only when usage access is granted and the preference enables it;
        // if either is false, nothing is scheduled.
        if (DataManager.getInstance().hasUsageAccess(this)) {
            if (preference?.isAppUsesAlarmEnabled() == true) {
                scheduleAppUsesAlarm(this)
            }
        }

        logAnalyticsEvent(this, "DASHBOARD_PAGE")
    }

    /**
     * Settings.canDrawOverlays exists only from API 23, hence the annotation; callers on older
     * versions must not reach this method.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun showOverlayPermissionDialog() {
        if (!Settings.canDrawOverlays(this)) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.app_name))
            builder.setIcon(R.drawable.app_icon)
            builder.setMessage("Smart Caller ID would like to appear above other apps")
            // Allow opens the system overlay settings for this package through the companion
            // helper, with request code 202.
            builder.setPositiveButton("Allow") { dialog, which ->
                onOverlayPermissionAllowClick(
                    this,
                    dialog,
                    which
                )
            }
            builder.setNegativeButton("Not Now") { dialog, which ->
                onOverlayPermissionCancelClick(dialog, which)
            }
            val dialog = builder.create()
            dialog.show()
        } else {
            showToast("CallerID Activated")
        }
    }

    /**
     * Matches fragments by class name: the current destination's className is compared with each
     * child fragment of the nav host, and the first match is returned, or null if none matches.
     */
    private fun getCurrentFragment(): Fragment? {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val currentDestination = navController?.currentDestination as FragmentNavigator.Destination
        val currentFragment = currentDestination.className

        return navHostFragment?.childFragmentManager?.fragments
            ?.filterNotNull()
            ?.find { it.javaClass.name == currentFragment }
    }

    /**
     * A null or unrecognised click value matches no branch and does nothing.
     */
    fun handleClickAction(clickValue: String?, packageName: String?) {
        when (clickValue) {
            "DL_WIFI_PASSWORD" -> {
                ShowToolsActivity.start(this, ToolsEnum.WIFI_MANAGER.pos, false)
                // The Wi-Fi sub-screens are started 200 ms after the tools activity, so they open
                // on top of it.
                Handler().postDelayed({ openKeyActivity(this) }, 200)
            }
            "DL_WIFI_CONNECTED_DEVICE" -> {
                ShowToolsActivity.start(this, ToolsEnum.WIFI_MANAGER.pos, false)
                Handler().postDelayed({ openWifiScannerActivity(this) }, 200)
            }
            "DL_WIFI" -> ShowToolsActivity.start(this, ToolsEnum.WIFI_MANAGER.pos, false)
            "DL_DEVICE_INFO" -> ShowToolsActivity.start(this, ToolsEnum.DEVICE_INFO.pos, false)
            "DL_KEY_INSTALL_APP" -> {
                // Until the key is activated, the scan prompt receives this activity as listener
                // and the method returns; onPromptConfirmed later opens the details for the same
                // package.
                if (!preference!!.isKeyActivated) {
                    UpdateUtils.showScanPrompt(this, preference, "DL_KEY_INSTALL_APP", packageName, this)
                    return
                }
                packageName?.let { openInstallAppDetails(it) }
            }
            "DL_WIFI_LIST" -> {
                ShowToolsActivity.start(this, ToolsEnum.WIFI_MANAGER.pos, false)
                Handler().postDelayed({ openWifiNetworkPicker(this) }, 200)
            }
            "browser" -> {
                // The URL comes from the activity's own intent extra "keyCDOOPEN", not from a
                // parameter, and a missing extra skips the branch.
                intent.getStringExtra("keyCDOOPEN")?.let { Utils().openInBrowser(this, it) }
            }
            "DL_KEY_DUPLICATE_IMAGE" -> ShowToolsActivity.start(this, ToolsEnum.DUPLICATE_PHOTO.pos, false)
            "DL_SPEED_TEST" -> ShowToolsActivity.start(this, ToolsEnum.SPEED_TEST.pos, false)
            "DL_Permission_CDO" -> showOverlayPermissionDialog()
            "DL_STORAGE_INFO" -> ShowToolsActivity.start(this, ToolsEnum.STORAGE_INFO.pos, false)
            "DL_APP_USAGE" -> ShowToolsActivity.start(this, ToolsEnum.APP_STATIC.pos, false)
            "DL_WIFI_SIGNAL" -> {
                ShowToolsActivity.start(this, ToolsEnum.WIFI_MANAGER.pos, false)
                Handler().postDelayed({ openIpInfoActivity(this) }, 200)
            }
            "webview" -> intent.getStringExtra("keyCDOOPEN")?.let {
                // This local intent shadows the activity's intent only inside the lambda; the
                // extra has already been read into it.
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("URL", it)
                startActivity(intent)
            }
            "DL_KEY_APP_RESTORE" -> ShowToolsActivity.start(this, ToolsEnum.APP_RESTORE.pos, false)
            "DL_Update_Found" -> Handler().postDelayed({ openUpdateCheckScreen(this) }, 200)
            "DL_OS_INFO" -> ShowToolsActivity.start(this, ToolsEnum.OS_INFO.pos, false)
            "DL_KEY_BATCH" -> ShowToolsActivity.start(this, ToolsEnum.BATCH_UNINSTALLER.pos, false)
            "DL_KEY_SINGLE_APP" -> {
                // Same gate as the install branch, but a null preference makes the assertion throw
                // here too.
                if (!preference?.isKeyActivated!!) {
                    UpdateUtils.showScanPrompt(this, preference, "DL_KEY_SINGLE_APP", packageName, this)
                    return
                }
                packageName?.let { openSingleAppDetails(it) }
            }
        }
    }

    override fun onInAppUpdateDismissed() {
    }

    /**
     * Resumes the two key-gated actions after the prompt is confirmed; any other click value is
     * ignored, and a null package name opens nothing.
     */
    override fun onPromptConfirmed(clickValue: String?, packageName: String?) {
        if (clickValue == "DL_KEY_SINGLE_APP") {
            packageName?.let { openSingleAppDetails(it) }
            return
        }
        if (clickValue == "DL_KEY_INSTALL_APP") {
            packageName?.let { openInstallAppDetails(it) }
            return
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("MainActivityV2.onActivityResult $requestCode")
        // Acts only on request code 74 with RESULT_OK (-1) and non-null data; both the uninstall
        // and update flags lead to the same reload of the software update list.
        if (requestCode == 74 && resultCode == -1 && data != null) {
            if (data.getBooleanExtra("isUninstalled", false)) {
                println("MainActivity.onActivityResult isUninstalled")
                // getCurrentFragment is called again for the cast, so the list reloads only if
                // that fragment is still current.
                if (getCurrentFragment() is SoftwareUpdateFragment) {
                    (getCurrentFragment() as SoftwareUpdateFragment).reloadApps()
                }
            } else if (data.getBooleanExtra("isFromUpdate", false)) {
                println("MainActivity.onActivityResult ")
                if (getCurrentFragment() is SoftwareUpdateFragment) {
                    (getCurrentFragment() as SoftwareUpdateFragment).reloadApps()
                }
            }
        }
    }

    /**
     * Only three fragments react: the software update screen without a visible search, the update
     * check screen and the dashboard; on any other destination back does nothing, because super is
     * not called.
     */
    override fun onBackPressed() {
        if (getCurrentFragment() is SoftwareUpdateFragment && !(getCurrentFragment() as SoftwareUpdateFragment).isSearchVisible()) {
            findNavController(R.id.nav_host_fragment).V()
            return
        }
        if (getCurrentFragment() is UpdateCheckFragment) {
            // Shows the interstitial with the value 1000, then returns to the dashboard instead of
            // popping the back stack.
            PhUtils.showInterstitialAd(this, 1000)
            navigateToDashboard()
            return
        }
        if (getCurrentFragment() is DashboardFragment) {
            // Closes this activity and every activity below it in the same task.
            finishAffinity()
        }
    }

    override fun onDestroy() {
        try {
            // Cancels only when the preference now reports the alarm as disabled and this instance
            // scheduled it; otherwise a pending alarm is left in place.
            if (preference != null && !preference!!.isAppUsesAlarmEnabled() && alarmManager != null && alarmPendingIntent != null) {
                alarmManager!!.cancel(alarmPendingIntent!!)
            }
            AppPackageManager.reset(this)
            // Wrapped in the try block so that an exception from unregistering is printed rather
            // than aborting destruction before super.onDestroy.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(clickReceiver)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so a purchase made in another screen hides the pro button
        // when the user returns.
        binding.appBar.llPro.visibility = if (!PhUtils.hasActivePurchase()) View.VISIBLE else View.GONE
    }

    /**
     * Opens details only with a network connection; the source label and analytics event tell this
     * path apart from openInstallAppDetails.
     */
    fun openSingleAppDetails(packageName: String) {
        if (Utils.isNetworkAvailable(this)) {
            AppDetailsActivity.start(
                this,
                packageName,
                "SingleApp_Notification"
            )
            logAnalyticsEvent(this, "NOTIFICATION_SINGLE_APP_CLICK")
        } else {
            showToast(resources.getString(R.string.internetConnetion))
        }
    }

    /**
     * Same flow as openSingleAppDetails, with the install-app label and event.
     */
    fun openInstallAppDetails(packageName: String) {
        if (Utils.isNetworkAvailable(this)) {
            AppDetailsActivity.start(
                this,
                packageName,
                "InstallApp_Notification"
            )
            logAnalyticsEvent(this, "NOTIFICATION_INSTALL_APP_CLICK")
        } else {
            showToast(resources.getString(R.string.internetConnetion))
        }
    }

    /**
     * Navigates by destination id, which adds the dashboard on top of the stack rather than
     * popping back to an earlier one.
     */
    fun navigateToDashboard() {
        findNavController(R.id.nav_host_fragment).navigate(R.id.dashboardFragment)
    }

    fun openMoreScreen() {
        startActivity(Intent(this, MoreFragment::class.java))
        Animatoo.a.b(this)
        logAnalyticsEvent(this, "DASHBOARD_MORE")
    }

    fun navigateToProgress() {
        findNavController(R.id.nav_host_fragment).navigate(R.id.progressFragment)
    }

    fun navigateToUpdateCheck() {
        findNavController(R.id.nav_host_fragment).navigate(R.id.updateCheckFragment)
    }

    /**
     * The receiving fragment has to read the same keys: the serializable list under "_data" plus
     * "type" and "name", where name may be null.
     */
    fun navigateToSoftwareUpdate(messages: ArrayList<String>, type: String, name: String?) {
        val bundle = Bundle()
        bundle.putSerializable("_data", messages)
        bundle.putString("type", type)
        bundle.putString("name", name)

        findNavController(R.id.nav_host_fragment)
            .navigate(R.id.softwareFragment, bundle)
    }

    fun scheduleAppUsesAlarm(context: Context) {
        val intent = Intent(context, AppUsesAlarmReceiver::class.java)

        // Request code 0 and an intent for the same receiver resolve to the same PendingIntent on
        // each call, so scheduling again replaces the earlier alarm.
        alarmPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        alarmManager?.let {
            logAnalyticsEvent(this, "APPUSES_ALARM_SET")

            // From API 31, exact alarms are used only when the system allows them; otherwise the
            // inexact idle-allowed variant is used. Below API 31 the alarm is always exact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (it.canScheduleExactAlarms()) {
                    // The trigger time is wall-clock now plus the configured interval; for
                    // example, an interval of 3,600,000 ms makes it fire about an hour later,
                    // waking the device.
                    it.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + NotificationValue.getNotificationInterval(context),
                        alarmPendingIntent!!
                    )
                } else {
                    it.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + NotificationValue.getNotificationInterval(context),
                        alarmPendingIntent!!
                    )
                }
            } else {
                it.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + NotificationValue.getNotificationInterval(context),
                    alarmPendingIntent!!
                )
            }
        }
    }

    companion object {
        /**
         * A static reference shared by all instances; each setup overwrites it.
         */
        private var contentFrame: FrameLayout? = null

        fun getContentFrame(): FrameLayout? {
            return contentFrame
        }

        /**
         * Runs the click action on the given activity; clickReceiver uses it with an empty package
         * name.
         */
        fun dispatchClickValue(
            activity: MainActivity,
            clickValue: String?,
            packageName: String?,
        ) {
            activity.handleClickAction(clickValue, packageName)
        }

        fun onOverlayPermissionAllowClick(
            activity: MainActivity,
            dialog: DialogInterface,
            which: Int,
        ) {
            dialog.cancel()
            // The settings result comes back to onActivityResult with request code 202, which that
            // method does not handle.
            activity.startActivityForResult(
                Intent(
                    "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + activity.applicationContext.packageName)
                ), 202
            )
        }

        fun onOverlayPermissionCancelClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }

        fun openWifiNetworkPicker(activity: MainActivity) {
            // Starts the system Wi-Fi picker with request code 1008; that result is not handled in
            // onActivityResult.
            activity.startActivityForResult(Intent("android.net.wifi.PICK_WIFI_NETWORK"), 1008)
        }

        fun openKeyActivity(activity: MainActivity) {
            activity.startActivity(Intent(activity, KeyActivity::class.java))
        }

        fun openWifiScannerActivity(activity: MainActivity) {
            activity.startActivity(Intent(activity, WifiScannerActivity::class.java))
        }

        fun openIpInfoActivity(activity: MainActivity) {
            activity.startActivity(Intent(activity, IpInfoActivity::class.java))
        }

        fun openUpdateCheckScreen(activity: MainActivity) {
            activity.navigateToUpdateCheck()
        }

        /**
         * Opens the premium offering under the source tag "MainActivityPro"; the view argument is
         * unused.
         */
        fun onProButtonClick(activity: MainActivity, view: View) {
            PhUtils.showPremiumOffering(activity, "MainActivityPro")
        }

        /**
         * Opens the more screen only from the dashboard, which is also the only destination where
         * the toolbar is visible.
         */
        fun onNavigationIconClick(activity: MainActivity, view: View) {
            if (activity.getCurrentFragment() is DashboardFragment) activity.openMoreScreen()
        }
    }
}
