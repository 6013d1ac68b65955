/*
 * Shows one installed app's details screen: its icon, name, installed and store versions, bar
 * charts of usage time and launch count, and buttons to launch, uninstall, list permissions or
 * update it. onCreate reads the package name from the launching intent and fills the header
 * through bindViews and loadAppVersion. It then either builds the duration spinners or shows a
 * usage-access prompt, and starts PermissionTask to fill permissionList in the background. Each
 * spinner selection builds a presenter whose callback turns the loaded usage list into bar entries
 * for one chart. The update button registers UpdateReceiver before opening the store, so an
 * install broadcast can record the package, ask other screens to refresh and open
 * SuggestedAppsActivity, while onActivityResult and onRequestPermissionsResult route results by
 * request code.
 */
package new_ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.quantum.supdate.R
import app.quantum.supdate.databinding.ActivityAppDeatilsBinding

import appusages.AppData
import appusages.AppUsageContract
import appusages.AppUsagePresenter
import appusages.AppUtils
import appusages.DataHolder
import appusages.DataManager

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener

import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logEvent
import engine.app.openads.AppOpenAdsHandler
import engine.app.serviceprovider.Utils

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

import new_ui.adapter.PermissionAdapter

import utils.MyAxisValueFormatter
import utils.Preference
import utils.ToolsEnum
import utils.UpdateUtils

/**
 * Acts as its own click listener for every button and tool row, and as the item-selected listener
 * for both duration spinners, so onClick and onItemSelected tell their sources apart by view id.
 */
class AppDetailsActivity : BaseActivity(), View.OnClickListener,
    AdapterView.OnItemSelectedListener {

    /**
     * Null until onCreate inflates the layout; every view access goes through ?. so a call made
     * before that does nothing.
     */
    private var binding: ActivityAppDeatilsBinding? = null
    /**
     * Set only when the launcher passed a "dataholder" parcel; it then supplies the package name
     * and the starting duration index for both spinners.
     */
    private var dataHolder: DataHolder? = null
    /**
     * Replaced on every spinner selection, so it holds the presenter of whichever chart was
     * changed last.
     */
    private var usagePresenter: AppUsageContract.Presenter? = null
    /**
     * One-shot flag read by onResume: set when the user is sent off to grant usage access or to
     * the statistics tool, so the return re-checks the permission and builds the charts if access
     * is now granted.
     */
    private var awaitingUsageAccess = false
    private var bottomSheetLayout: ConstraintLayout? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var updateReceiver: UpdateReceiver? = null
    /**
     * Suffix of every analytics event name logged here, taken from the "type" extra.
     */
    private var type = ""
    private var packageName = ""
    private var currentVersion = ""
    /**
     * Positions in the shared duration array; index 3 is the starting choice unless a DataHolder
     * overrides it.
     */
    private var usesDurationIndex = 3
    private var countDurationIndex = 3
    /**
     * Filled by PermissionTask.onPostExecute, which assigns a new list rather than adding to this
     * one.
     */
    private var permissionList = ArrayList<String>()
    /**
     * Main-looper handler given to UpdateReceiver, so the follow-up screen is opened from a task
     * posted to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Used to start SuggestedAppsActivity; when that screen reports RESULT_OK, this screen closes
     * as well.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) finish()
        }

    /**
     * Requires packageName to be set already, because every header view is filled from it; it ends
     * by loading the version information.
     */
    private fun bindViews() {
        binding?.buttonLaunch?.setOnClickListener(this)
        binding?.buttonUninstall?.setOnClickListener(this)
        binding?.buttonPermission?.setOnClickListener(this)
        binding?.buttonUpdate?.setOnClickListener(this)
        binding?.appIcon?.setImageDrawable(UpdateUtils.getAppIcon(this, packageName))
        binding?.tvAppName?.text = UpdateUtils.getAppName(this, packageName)
        binding?.tvAppInfo?.text = UpdateUtils.getAppSummary(this, packageName)
        loadAppVersion()
    }

    /**
     * Reads the installed version first so the store callback can compare against it, then shows
     * the version summary.
     */
    private fun loadAppVersion() {
        currentVersion = UpdateUtils.getAppCurrentVersion(this, packageName)
        binding?.tvCurrentVersion?.text = currentVersion.toString()
        binding?.tvVersionInfo?.text = UpdateUtils.getVersionSummary(this, packageName)
        // The store lookup needs a network connection and an enabled version-check preference;
        // offline, only a toast is shown and the latest-version fields keep their layout defaults.
        if (Utils.isNetworkConnected(this)) {
            val preference = Preference(this)
            if (preference.isVersionCheckEnabled()) {
                AppPackageManager.fetchAppVersion(this, packageName, object : AppVersionListener {
                    override fun onVersionFetched(
                        version: String?, name: String?, updatedTime: Long,
                        downloadUrl: String?, whatsNew: Boolean
                    ) {
                        // A null or empty store version leaves the screen untouched.
                        if (!version.isNullOrEmpty()) {
                            // A store version of "Varies with device" cannot be compared, so it is
                            // handled like a matching version and the button reads check-now
                            // instead of update. For example, installed 2.1 with store 2.1 gives
                            // check-now, and store 2.2 gives update.
                            val isDeviceOnly = version == "Varies with device"
                            binding?.buttonUpdate?.setText(
                                if (isDeviceOnly || version == currentVersion)
                                    com.application.appsrc.R.string.check_now else com.application.appsrc.R.string.update
                            )
                            binding?.tvLatestVersion?.text = version
                            // A zero update time is treated as no update time, and the
                            // last-updated row stays hidden. Otherwise the row shows the whole-day
                            // difference between now and that time, such as "12 Days".
                            if (updatedTime != 0L) {
                                binding?.layoutLastUpdated?.visibility = View.VISIBLE
                                val daysDiff = UpdateUtils.getDaysDifference(System.currentTimeMillis(), updatedTime)
                                binding?.tvDaysAgo?.text = "$daysDiff Days"
                            }
                        }
                    }
                })
            }
        } else {
            showToast(resources.getString(com.application.appsrc.R.string.internetConnetion))
        }
    }

    /**
     * Static styling for the usage-time chart; its data arrives later through dispatchUsesData.
     * Only this chart's left axis gets MyAxisValueFormatter, while the count chart keeps the
     * default number labels.
     */
    private fun setupUsesChart() {
        binding?.usesChart?.description?.isEnabled = false
        binding?.usesChart?.setPinchZoom(false)
        binding?.usesChart?.setDrawBarShadow(false)
        binding?.usesChart?.setDrawGridBackground(false)
        binding?.usesChart?.setExtraOffsets(2f, 0f, 0f, 10f)

        val xAxis = binding?.usesChart?.xAxis!!
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        val base = binding?.usesChart?.axisLeft!!
        binding?.usesChart?.axisLeft?.setDrawGridLines(false)
        // The 1500 ms vertical animation plays when the chart next draws data.
        binding?.usesChart?.animateY(1500)
        binding?.usesChart?.legend?.isEnabled = false
        binding?.usesChart?.axisRight?.setEnabled(false)
        base.setValueFormatter(MyAxisValueFormatter())
    }

    /**
     * Same styling as the usage chart, minus the custom left-axis formatter.
     */
    private fun setupCountChart() {
        binding?.countChart?.description?.isEnabled = false
        binding?.countChart?.setPinchZoom(false)
        binding?.countChart?.setDrawBarShadow(false)
        binding?.countChart?.setDrawGridBackground(false)
        binding?.countChart?.setExtraOffsets(2f, 0f, 0f, 10f)

        val xAxis = binding?.countChart?.xAxis!!
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        binding?.countChart?.axisLeft?.setDrawGridLines(false)
        binding?.countChart?.animateY(1500)
        binding?.countChart?.legend?.isEnabled = false
        binding?.countChart?.axisRight?.setEnabled(false)
    }

    /**
     * The charts cannot be filled without usage access, so in that case the prompt layout is shown
     * instead and its button asks for access.
     */
    private fun checkUsageAccess() {
        if (DataManager.getInstance().hasUsagePermission(this)) setupSpinners()
        else {
            binding?.usageAccessLayout?.visibility = View.VISIBLE
            binding?.btnAllowUsage?.setOnClickListener { onGrantUsageAccess(it) }
        }
    }

    /**
     * Setting the flag first lets onResume notice the return from the system settings screen and
     * retry setupSpinners.
     */
    private fun onGrantUsageAccess(v: View) {
        awaitingUsageAccess = true
        DataManager.getInstance().requestUsageAccess(this)
    }

    /**
     * Builds both duration spinners from the same string array and selects their starting
     * positions. The resulting selection notifications reach onItemSelected, which is what
     * actually loads chart data. Called from checkUsageAccess, or from onResume once usage access
     * exists.
     */
    private fun setupSpinners() {
        /*Setup Uses spinner*/
        val usesAdapter = ArrayAdapter(
            this, R.layout.spinner,
            resources.getStringArray(com.tools.wifi.R.array.duration)
        )
        binding?.spinnerUses?.adapter = usesAdapter
        binding?.spinnerUses?.onItemSelectedListener = this

        /*Setup Count spinner*/
        val countAdapter = ArrayAdapter(
            this, R.layout.spinner,
            resources.getStringArray(com.tools.wifi.R.array.duration)
        )
        binding?.spinnerCount?.adapter = countAdapter
        binding?.spinnerCount?.onItemSelectedListener = this

        // When launched with a holder, both charts open on its stored duration (previousUsage).
        // Without a holder both stay at index 3.
        dataHolder?.let {
            usesDurationIndex = it.previousUsage
            countDurationIndex = it.previousUsage
        }

        // The listener is already attached here, so these starting positions reach onItemSelected
        // and load both charts.
        binding?.spinnerUses?.setSelection(usesDurationIndex)
        binding?.spinnerCount?.setSelection(countDurationIndex)

        // Chart styling comes last and does not depend on the spinner data.
        setupUsesChart()
        setupCountChart()
    }

    /**
     * Each branch stores the new position and builds a presenter whose view ignores everything
     * except the usage list. It then asks that presenter for app data and the usage list for that
     * duration, and both branches overwrite usagePresenter.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent?.id) {
            R.id.spinnerUses -> {
                usesDurationIndex = position
                usagePresenter = AppUsagePresenter(object : AppUsageContract.View {
                    override fun onAppDataLoaded(data: AppData?, position: Int, count: Int) {}
                    override fun showProgress() {}
                    override fun onUsageListLoaded(dataList: List<*>?) {
                        // Each element of dataList is a list of AppData for one period, and its
                        // position i becomes the bar's x value.
                        val barEntries = ArrayList<BarEntry>()
                        if (dataList!!.size > 0) {
                            for (i in 0 until dataList.size) {
                                val childList = dataList[i] as List<AppData?>
                                // Usage time for a period is the difference of lastUsed between
                                // its second and first entries. For example, lastUsed values of
                                // 1000 and 4000 give a bar of height 3000 at x = i. If either
                                // entry is missing or has a lastUsed of 0, the period gets no bar.
                                val startTime =
                                    if (childList.isNotEmpty() && childList[0] != null) childList[0]!!.lastUsed else 0L
                                val endTime =
                                    if (childList.size >= 2 && childList[1] != null) childList[1]!!.lastUsed else 0L
                                if (startTime > 0 && endTime > 0) {
                                    barEntries.add(BarEntry(i.toFloat(), (endTime - startTime).toFloat()))
                                }
                            }
                            // A non-empty list in which no period produced a bar still shows the
                            // chart, with no bars drawn.
                            dispatchUsesData(barEntries)
                        } else {
                            // An empty list hides the chart and shows the no-data text instead.
                            binding?.usesChart?.visibility = View.GONE
                            binding?.tvNoUsesData?.visibility = View.VISIBLE
                        }
                    }
                })
                usagePresenter?.loadAppData(this, packageName, usesDurationIndex)
                usagePresenter?.loadUsageList(this, packageName, usesDurationIndex)
            }
            R.id.spinnerCount -> {
                countDurationIndex = position
                usagePresenter = AppUsagePresenter(object : AppUsageContract.View {
                    override fun onAppDataLoaded(data: AppData?, position: Int, count: Int) {}
                    override fun showProgress() {}
                    override fun onUsageListLoaded(dataList: List<*>?) {
                        val barEntries = ArrayList<BarEntry>()
                        if (dataList!!.size > 0) {
                            for (i in 0 until dataList.size) {
                                val childList = dataList[i] as List<AppData?>
                                // The bar height is the launchCount of the period's second entry;
                                // a period with fewer than two entries, or a null second entry,
                                // gets no bar.
                                if (childList.size >= 2 && childList[1] != null) {
                                    val count = childList[1]!!.launchCount.toFloat()
                                    barEntries.add(BarEntry(i.toFloat(), count))
                                }
                            }
                            dispatchCountData(barEntries)
                        } else {
                            binding?.countChart?.visibility = View.GONE
                            binding?.tvNoCountData?.visibility = View.VISIBLE
                        }
                    }
                })
                usagePresenter?.loadAppData(this, packageName, countDurationIndex)
                usagePresenter?.loadUsageList(this, packageName, countDurationIndex)
            }
        }
    }

    /**
     * Required by the listener interface; there is nothing to reset when a selection disappears.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Shows the usage chart and replaces its data with the given bars, undoing any earlier no-data
     * state. Bars take half the x spacing, values are not printed on them, and touch, drag and
     * scale are turned off, so the chart is display only; invalidate forces the redraw.
     */
    private fun dispatchUsesData(barEntries: ArrayList<BarEntry>) {
        binding?.usesChart?.visibility = View.VISIBLE
        binding?.tvNoUsesData?.visibility = View.GONE
        val dataSet = BarDataSet(barEntries, "Uses Data")
        dataSet.setColors(*UpdateUtils.chartColors)
        dataSet.setDrawValues(false)
        val data = BarData(dataSet)
        data.setBarWidth(0.5f)
        binding?.usesChart?.setData(data)
        binding?.usesChart?.setFitBars(true)
        binding?.usesChart?.setTouchEnabled(false)
        binding?.usesChart?.setDragEnabled(false)
        binding?.usesChart?.setScaleEnabled(false)
        binding?.usesChart?.invalidate()
    }

    /**
     * Counterpart of dispatchUsesData for the launch-count chart, with the same bar width and the
     * same disabled interaction.
     */
    private fun dispatchCountData(barEntries: ArrayList<BarEntry>) {
        binding?.countChart?.visibility = View.VISIBLE
        binding?.tvNoCountData?.visibility = View.GONE
        val dataSet = BarDataSet(barEntries, "Count Data")
        dataSet.setColors(*UpdateUtils.chartColors)
        dataSet.setDrawValues(false)
        val data = BarData(dataSet)
        data.setBarWidth(0.5f)
        binding?.countChart?.setData(data)
        binding?.countChart?.setFitBars(true)
        binding?.countChart?.setTouchEnabled(false)
        binding?.countChart?.setDragEnabled(false)
        binding?.countChart?.setScaleEnabled(false)
        binding?.countChart?.invalidate()
    }

    // 75: uninstall request, 76: store update request
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After the uninstall screen returns, the app itself is checked rather than resultCode.
        // Only if the app is gone does the caller receive isUninstalled, and this screen then
        // closes.
        if (requestCode == 75 && !UpdateUtils.isAppInstalled(this, packageName)) {
            val resultIntent = Intent()
            resultIntent.putExtra("isUninstalled", true)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
        // After the store returns, the version fields are refreshed and the caller is told through
        // isFromUpdate, but this screen stays open. The web fallback in onClick uses
        // startActivity, so it never reaches this branch.
        if (requestCode == 76) {
            loadAppVersion()
            val resultIntent = Intent()
            resultIntent.putExtra("isFromUpdate", true)
            setResult(Activity.RESULT_OK, resultIntent)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Handles the four action buttons and the five tool rows wired in setupBottomSheet.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.buttonLaunch -> {
                logEvent(this, "DETAILS_PAGE_LAUNCH_$type")
                // The ad flag is switched off before control passes to another app, the same step
                // taken before each external screen this class opens.
                AppOpenAdsHandler.isAdEnabled = false
                try {
                    // An app with no launcher entry yields null, and the tap then does nothing.
                    val intent = packageManager.getLaunchIntentForPackage(packageName)
                    intent?.let { startActivity(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.buttonUninstall -> {
                logEvent(this, "DETAILS_PAGE_UNINSTALL_$type")
                val intent = Intent(Intent.ACTION_DELETE)
                intent.data = Uri.parse("package:$packageName")
                // Request code 75 lets onActivityResult check whether the app was actually
                // removed.
                startActivityForResult(intent, 75)
            }
            R.id.buttonPermission -> {
                logEvent(this, "DETAILS_PAGE_PERMISSION_$type")
                showPermissionsSheet()
            }
            R.id.buttonUpdate -> {
                AppOpenAdsHandler.isAdEnabled = false
                // The receiver must be in place before the store opens, so that install or replace
                // broadcasts arriving while the user is away are caught.
                registerUpdateReceiver()
                logEvent(this, "DETAILS_PAGE_UPDATE_$type")
                // The market scheme is tried first. If no app handles it, the web store page opens
                // instead, without a request code.
                try {
                    startActivityForResult(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")),
                        76
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
            R.id.llAppStatic -> {
                // Marks a pending usage-access check, so onResume rebuilds the charts if access
                // was granted from that tool.
                awaitingUsageAccess = true
                ShowToolsActivity.launch(this, ToolsEnum.APP_STATIC.key, true)
            }
            R.id.llAppRecovery -> ShowToolsActivity.launch(
                this,
                ToolsEnum.APP_RESTORE.key,
                true
            )
            R.id.llBatch -> {
                ShowToolsActivity.launch(this, ToolsEnum.BATCH_UNINSTALLER.key, true)
            }
            R.id.llPhoto -> {
                // Without storage access, a request goes out with code 174 and
                // onRequestPermissionsResult opens the photo tool once it is granted; with access,
                // the tool opens at once.
                if (!hasStoragePermissions(this, storagePermissions)) {
                    requestAllFilesAccess(174)
                } else {
                    ShowToolsActivity.launch(this, ToolsEnum.DUPLICATE_PHOTO.key, true)
                }
            }
            R.id.llWiFi -> {
                // Location works the same way, with code 175, for the Wi-Fi tool.
                if (!hasAllPermissions(this, locationPermissions)) {
                    requestPermissionsIfMissing(locationPermissions, 175)
                } else {
                    ShowToolsActivity.launch(this, ToolsEnum.WIFI_MANAGER.key, true)
                }

            }
        }
    }


    /**
     * Order matters here: the binding must exist before any view is filled, and packageName must
     * be read from the intent before bindViews, checkUsageAccess and PermissionTask use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppDeatilsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Header and footer banners are added to their containers before the content is filled.
        binding?.headerAdsLayout?.addView(getHeaderBannerAd(EngineAnalyticsConstant.getBannerPlacement()))
        binding?.footerAdsLayout?.addView(getFooterBannerAd(EngineAnalyticsConstant.getBannerPlacement()))

        dataHolder = intent.getParcelableExtra("dataholder")
        // The type extra only names analytics events; a missing extra gives the suffix "null".
        type = intent.getStringExtra("type").toString()
        logEvent(this, "AN_DetailsPage_$type")
        // The DataHolder's package name takes precedence over the "PackageName" extra. Both go
        // through toString, so a missing value becomes the text "null" rather than a null
        // reference.
        packageName = if (dataHolder != null) dataHolder?.packageName.toString()
        else intent.getStringExtra("PackageName").toString()
        bindViews()
        checkUsageAccess()
        // Permission names load in the background into permissionList. The sheet lists whatever is
        // in it when opened, which may be empty early on.
        val preTask: PermissionTask =
            PermissionTask(this, packageName)
        // execute runs the task on AsyncTask's default background executor, and its result arrives
        // on the main thread some time after onCreate returns.
        preTask.execute();
        // This also wires the tool rows inside the sheet to onClick.
        setupBottomSheet()
    }

    /**
     * Attaches the persistent bottom sheet from the layout and swaps its background between the
     * expanded and non-expanded drawables whenever its state changes.
     */
    private fun setupBottomSheet() {
        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout)

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout!!)
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                println("AppDetailsActivity.onSlide ${bottomSheetBehavior?.state.toString()}")
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                println("AppDetailsActivity.onStateChanged ${bottomSheetBehavior?.state.toString()}")
                // Any state other than expanded, including collapsed, dragging and settling, gets
                // the plain shadow.
                if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetLayout?.background =
                        resources.getDrawable(R.drawable.bottom_sheet_shadow_expend)
                } else {
                    bottomSheetLayout?.background =
                        resources.getDrawable(R.drawable.bottom_sheet_shadow)
                }
            }
        })

        findViewById<RelativeLayout>(R.id.llAppStatic).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.llAppRecovery).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.llPhoto).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.llBatch).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.llWiFi).setOnClickListener(this)
    }

    /**
     * Opens a fresh dialog on each tap, listing permissionList as it is at that moment. A later
     * reload assigns a new list, so it does not update an adapter that is already open.
     */
    private fun showPermissionsSheet() {
        var bottomSheetInternal: FrameLayout? = null
        val bottomSheetDialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.custom_permission_prompt, null)
        bottomSheetDialog.setContentView(sheetView)
        sheetView.findViewById<Button>(R.id.btn_next).setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        val listView: ListView = sheetView.findViewById(R.id.listView)
        val adapter = PermissionAdapter(this, permissionList)
        listView.setAdapter(adapter)
        sheetView.findViewById<LinearLayout>(R.id.adsbanner).addView(
            getBannerAd(EngineAnalyticsConstant.getBannerPlacement())
        )

        // The sheet container is only available once the dialog is shown, so its background,
        // expanded state and non-draggable setting are applied in the show listener.
        bottomSheetDialog.setOnShowListener { dialogInterface: DialogInterface ->
            bottomSheetInternal =
                (dialogInterface as BottomSheetDialog).findViewById(com.calldorado.android.R.id.design_bottom_sheet)
            bottomSheetInternal?.setBackgroundResource(R.drawable.bottom_sheet_bkg)
            BottomSheetBehavior.from(bottomSheetInternal!!).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheetInternal!!).isDraggable = false
        }
        bottomSheetDialog.show()
    }

    /**
     * Unregisters only if the update button registered a receiver; otherwise there is nothing to
     * release.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Listens for package add and replace broadcasts. The package data scheme is needed because
     * those broadcasts carry a package: URI, and a filter without a scheme would not match them.
     */
    private fun registerUpdateReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addDataScheme("package")
        val handler = mainHandler

        // A receiver from an earlier update tap would otherwise stay registered
        updateReceiver?.let { unregisterReceiver(it) }

        // The new receiver is stored in the field so that onDestroy and the next tap release the
        // right one.
        val broadcastReceiver: UpdateReceiver = UpdateReceiver(handler)
        updateReceiver = broadcastReceiver

        // On API 33 and later, the overload that takes a flags value is used.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, filter, 2)
        } else {
            registerReceiver(broadcastReceiver, filter)
        }
    }

    /**
     * An inner class, so it can reach activityResultLauncher and sendRefreshBroadcast of the
     * activity that registered it.
     */
    private inner class UpdateReceiver(private val handler: Handler) : BroadcastReceiver() {
        private var preference: Preference? = null
        /**
         * Name of the last package handled. An update can deliver both added and replaced
         * broadcasts for one package, and this makes only the first of them act.
         */
        var lastPackage: String = ""

        override fun onReceive(context: Context?, intent: Intent?) {
            preference = Preference(context)
            val uri = intent?.dataString
            // The data string has the form package:<name>, so splitting on colons puts the name at
            // index 1. For example, "package:com.example.app" splits into ["package",
            // "com.example.app"].
            val split = uri?.split(Regex(":"))?.toTypedArray()
            if (!split.isNullOrEmpty()) {
                val packageName = split[1]
                val action = intent?.action
                if (action != null && (action == Intent.ACTION_PACKAGE_REPLACED || action == Intent.ACTION_PACKAGE_ADDED)) {
                    // For a package not seen last time, the receiver stores it in the preference,
                    // asks in-process listeners to refresh, and queues the suggested-apps screen
                    // on the main handler.
                    if (packageName != lastPackage) {
                        lastPackage = packageName
                        preference?.setUpdatedPackage(packageName)
                        context?.let {
                            sendRefreshBroadcast(it, true)
                        }
                        handler.post {
                            if (context != null) {
                                openSuggestedApps(context, packageName)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Launched through the activity's result launcher, so a RESULT_OK from that screen closes
         * this one.
         */
        private fun openSuggestedApps(context: Context, packageName: String) {
            SuggestedAppsActivity.launch(context, packageName, activityResultLauncher)
        }
    }

    /**
     * Sends an in-process broadcast whose action and extra are both named refreshFragmentData;
     * only receivers registered with LocalBroadcastManager in this app get it.
     */
    private fun sendRefreshBroadcast(context: Context, refresh: Boolean?) {
        val intent = Intent("refreshFragmentData")
        intent.putExtra("refreshFragmentData", refresh)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * The toolbar's up arrow closes the screen without setting a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Routes permission results by request code: 174 for storage (photo tool), 175 for location
     * (Wi-Fi tool) and 171 for usage access. Only the first grant result is looked at, and an
     * empty array, as from a cancelled request, falls through every branch.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 174) {
            // On denial, the dialog heading and the positive action depend on shouldShowRationale.
            // When it returns false, the positive button opens this app's system settings page;
            // when it returns true, the request is repeated with the same code.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val permissionMessage = resources.getString(com.application.appsrc.R.string.permission_message)
                val positiveButtonText: String = "Grant"
                val negativeButtonText: String = "Deny"
                val alertHeading: String =
                    if (!shouldShowRationale(storagePermissions)) resources.getString(com.application.appsrc.R.string.require_all_permission) else resources.getString(
                        com.application.appsrc.R.string.must_require_permission
                    )

                showPermissionDialog(
                    alertHeading,
                    positiveButtonText,
                    negativeButtonText,
                    object : BaseActivity.ADialogClicked {
                        override fun onNegativeClick(dialog: DialogInterface) {
                        }

                        override fun onPositiveClick(dialog: DialogInterface) {
                            if (!shouldShowRationale(storagePermissions)) {
                                AppOpenAdsHandler.isAdEnabled = false
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri = Uri.fromParts("package", getPackageName(), null)
                                intent.data = uri
                                startActivity(intent)
                            } else {
                                requestPermissionsIfMissing(
                                    storagePermissions,
                                    174
                                )
                            }
                        }
                    })
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant opens the photo tool directly, completing what the llPhoto tap started.
                ShowToolsActivity.launch(this, ToolsEnum.DUPLICATE_PHOTO.key, true)
            }
        }

        if (requestCode == 175) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val permissionMessage = resources.getString(com.application.appsrc.R.string.permission_message)
                val positiveButtonText: String = "Grant"
                val negativeButtonText: String = "Deny"
                val alertHeading: String =
                    if (!shouldShowRationale(locationPermissions)) resources.getString(com.application.appsrc.R.string.require_all_permission) else resources.getString(
                        com.application.appsrc.R.string.must_require_permission
                    )

                showPermissionDialog(
                    alertHeading,
                    positiveButtonText,
                    negativeButtonText,
                    object : BaseActivity.ADialogClicked {
                        override fun onNegativeClick(dialog: DialogInterface) {
                        }

                        override fun onPositiveClick(dialog: DialogInterface) {
                            if (!shouldShowRationale(locationPermissions)) {
                                AppOpenAdsHandler.isAdEnabled = false
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri = Uri.fromParts("package", getPackageName(), null)
                                intent.data = uri
                                startActivity(intent)
                            } else {
                                requestPermissionsIfMissing(locationPermissions, 175)
                            }
                        }
                    })
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant here opens the Wi-Fi tool in the same way.
                ShowToolsActivity.launch(this, ToolsEnum.WIFI_MANAGER.key, true)
            }
        }

        // The 171 branch differs from the others: its dialog dismisses itself, the retry goes
        // through AppUtils.requestUsageAccess, and a grant moves on to the system usage-access
        // settings with code 77.
        if (requestCode == 171) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val permissionMessage = resources.getString(com.application.appsrc.R.string.permission_message)
                val positiveButtonText: String = "Grant"
                val negativeButtonText: String = "Deny"
                val alertHeading: String =
                    if (!shouldShowRationale(permissions)) resources.getString(com.application.appsrc.R.string.require_all_permission) else resources.getString(
                        com.application.appsrc.R.string.must_require_permission
                    )

                showPermissionDialog(
                    alertHeading,
                    positiveButtonText,
                    negativeButtonText,
                    object : BaseActivity.ADialogClicked {
                        override fun onNegativeClick(dialog: DialogInterface) {
                            dialog.dismiss()
                        }

                        override fun onPositiveClick(dialog: DialogInterface) {
                            if (!shouldShowRationale(permissions)) {
                                AppOpenAdsHandler.isAdEnabled = false
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri = Uri.fromParts("package", getPackageName(), null)
                                intent.data = uri
                                startActivity(intent)
                            } else {
                                AppUtils.requestUsageAccess(
                                    this@AppDetailsActivity,
                                    171
                                )
                            }
                            dialog.dismiss()
                        }
                    })
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //allow usage
                try {
                    AppOpenAdsHandler.isAdEnabled = false
                    val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    startActivityForResult(intent, 77)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The flag is cleared before checking, so each trip out is checked once; if access is still
     * missing, the prompt simply stays.
     */
    override fun onResume() {
        super.onResume()
        if (awaitingUsageAccess) {
            awaitingUsageAccess = false
            if (DataManager.getInstance().hasUsagePermission(this)) {
                setupSpinners()
                binding?.usageAccessLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Nested task that reads the app's requested permissions off the main thread. It holds the
     * activity only through a WeakReference, so a closed screen can be collected and then receives
     * nothing.
     */
    class PermissionTask(activity: AppDetailsActivity, packageName: String) :
        AsyncTask<Void?, Void?, Void?>() {
        var packageInfo: PackageInfo? = null
        var packageManager: PackageManager? = null
        var packageName: String = packageName
        /**
         * Groups already listed, so that on older releases each group name is added only once.
         */
        var permissionGroups: HashMap<String, PackageItemInfo> =
            HashMap<String, PackageItemInfo>()
        var activityRef: WeakReference<AppDetailsActivity> =
            WeakReference(activity)
        /**
         * Built fresh on each run and handed over whole in onPostExecute.
         */
        var loadedNames: ArrayList<String> = ArrayList<String>()

        protected override fun doInBackground(vararg params: Void?): Void? {
            loadPermissions(packageName)
            return null
        }

        /**
         * Collects display names into loadedNames. If packageManager is null, because the activity
         * was gone in onPreExecute, or if the package is not found, packageInfo stays null and the
         * list stays empty.
         */
        fun loadPermissions(packageName: String?) {
            permissionGroups.clear()
            loadedNames.clear()
            try {
                packageManager?.let {
                    packageInfo = packageName?.let { it1 ->
                        it.getPackageInfo(
                            it1,
                            PackageManager.GET_PERMISSIONS
                        )
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val requestedPermissions = packageInfo?.requestedPermissions
            if (requestedPermissions != null) {
                for (i in requestedPermissions.indices) {
                    try {
                        val pInfo =
                            packageManager!!.getPermissionInfo(
                                requestedPermissions[i],
                                PackageManager.GET_META_DATA
                            )
                        // From Android 10 on, each permission's own name is listed. Earlier
                        // releases list its group name instead, skipping groups already seen and
                        // groups whose label contains a dot. A permission with no group throws at
                        // group!!, is caught below and is left out.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            loadedNames.add(pInfo.name)
                        } else {
                            val pGroup: PackageItemInfo =
                                packageManager?.getPermissionGroupInfo(
                                    pInfo.group!!,
                                    PackageManager.GET_META_DATA
                                )!!
                            if (!permissionGroups.containsKey(pInfo.group) && !pGroup.loadLabel(
                                    packageManager!!
                                )
                                    .toString().contains(".")
                            ) {
                                permissionGroups.put(pInfo.group!!, pGroup)
                                loadedNames.add(pInfo.group!!)
                            }
                        }

                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }
        }

        /**
         * Runs on the main thread before the background work and takes the package manager from
         * the application context while the activity is still reachable.
         */
        override fun onPreExecute() {
            packageManager = activityRef.get()?.applicationContext?.packageManager
            super.onPreExecute()
        }

        /**
         * Back on the main thread, the loaded list replaces permissionList if the activity still
         * exists.
         */
        override fun onPostExecute(result: Void?) {
            activityRef.get()?.permissionList = loadedNames
            super.onPostExecute(result)
        }
    }

    companion object {
        /**
         * Starts this screen for a result with code 74, passing the package name and the analytics
         * type. No DataHolder is passed, so both spinners start at index 3.
         */
        fun launch(
            context: Activity,
            packageName: String,
            type: String
        ) {
            val intent = Intent(context, AppDetailsActivity::class.java)
            intent.putExtra("PackageName", packageName)
            intent.putExtra("type", type)
            context.startActivityForResult(
                intent,
                74
            )
        }
    }
}
