/*
 * Shows a detail screen for one installed app: its icon, name, size, installed and available
 * versions, two bar charts of usage time and usage count over a spinner-chosen period, and its
 * permissions in a bottom sheet. The package name comes from a passed DataHolder or a
 * "PackageName" extra, and onCreate fills the header, wires the spinners and starts a background
 * PermissionTask. Each spinner selection builds a fresh AppUsagePresenter whose callback turns
 * per-period AppData lists into BarEntry values for one chart. The launch, uninstall and update
 * buttons leave the screen, and onActivityResult reports uninstalls or store visits back to the
 * caller through result extras.
 */
package app.quantum.supdate.new_ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView

import app.quantum.supdate.R
import app.quantum.supdate.appusages.AppData
import app.quantum.supdate.appusages.AppUsageContract
import app.quantum.supdate.appusages.AppUsagePresenter
import app.quantum.supdate.appusages.DataHolder
import app.quantum.supdate.appusages.DataManager
import app.quantum.supdate.databinding.ActivityAppUsesBinding
import app.quantum.supdate.new_ui.adapter.PermissionAdapter
import app.quantum.supdate.utils.MyAxisValueFormatter
import app.quantum.supdate.utils.Preference
import app.quantum.supdate.utils.UpdateUtils

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener

import engine.app.analytics.logEvent
import engine.app.serviceprovider.Utils

import java.lang.ref.WeakReference

/**
 * Acts as its own click listener for the four buttons and its own selection listener for both
 * spinners; onItemSelected tells the two spinners apart by view id.
 */
class AppUsesActivity : BaseActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    private var binding: ActivityAppUsesBinding? = null
    private var dataHolder: DataHolder? = null
    private var presenter: AppUsageContract.Presenter? = null
    /**
     * Names the app shown; every UpdateUtils lookup, button action and the permission load use it.
     * When a DataHolder is passed, it holds that holder's appName.
     */
    private var packageName: String = ""
    private var versionName: String = ""
    /**
     * Used as the suffix of the analytics event names; a missing extra leaves it null, and the
     * string templates then end in "null".
     */
    private var type: String? = ""
    /**
     * Selected index into R.array.duration for each chart; 3 is the start value used when no
     * DataHolder supplies previousUsage.
     */
    private var usesSpinnerPosition = 3
    private var countSpinnerPosition = 3


    /**
     * Filled only when PermissionTask finishes; until then it is empty and the permission sheet
     * lists nothing.
     */
    private var permissions = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppUsesBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        dataHolder = intent.getParcelableExtra("dataholder")
        type = intent.getStringExtra("type")
        logEvent(this, "AN_DetailsPage_$type")
        // With no DataHolder and no "PackageName" extra, toString on the null extra gives the text
        // "null", and every lookup below runs against that name.
        packageName =
            if (dataHolder != null) dataHolder?.appName.toString() else intent.getStringExtra("PackageName").toString()

        // All three steps read packageName, so it must be set before them.
        init()
        setupSpinners()
        PermissionTask(this, packageName).execute()
    }

    private fun init() {
        binding?.buttonLaunch?.setOnClickListener(this)
        binding?.buttonUninstall?.setOnClickListener(this)
        binding?.buttonPermission?.setOnClickListener(this)
        binding?.buttonUpdate?.setOnClickListener(this)

        binding?.appImage?.setImageDrawable(UpdateUtils.getAppIcon(this, packageName))
        binding?.tvAppName?.text = UpdateUtils.getAppName(this, packageName)
        binding?.tvAppSize?.text = UpdateUtils.getAppSize(this, packageName)
        refreshAppInfo()
    }

    /**
     * Fills the installed version and install date, then asks AppPackageManager for the live
     * version only when online and the version-check preference is on. It also runs again after
     * returning from the store page.
     */
    private fun refreshAppInfo() {
        versionName = UpdateUtils.getVersionName(this, packageName)
        binding?.tvCurrentVersion?.text = versionName.toString()
        binding?.tvInstallDate?.text = UpdateUtils.getInstallDate(this, packageName)
        if (Utils.isNetworkConnected(this)) {
            if (Preference(this).isVersionCheckEnabled()) {
                AppPackageManager.instance.checkAppVersion(this, packageName, object : AppVersionListener {
                    override fun onVersionChecked(
                        versionName: String?,
                        changeLog: String?,
                        fileSize: Long,
                        downloadUrl: String?,
                        liveVersion: Boolean
                    ) {
                        // A null or empty version from the lookup leaves the available-version
                        // label as it was.
                        if (versionName != null && versionName.isNotEmpty()) {
                            binding?.tvAvailableVersion?.text = versionName
                        }
                    }
                })
            }
        } else {
            showMessage(resources.getString(R.string.internetConnetion))
        }
    }

    private fun setupSpinners() {
        // Without usage access the spinners get no adapter or listener, so no selection fires and
        // no chart data is loaded; the chart styling below still runs.
        if (DataManager.getInstance().hasUsageAccess(this)) {
            val usesSpinnerAdapter =
                ArrayAdapter(this, R.layout.spinner, resources.getStringArray(R.array.duration))
            binding?.spinnerUses?.adapter = usesSpinnerAdapter
            binding?.spinnerUses?.onItemSelectedListener = this
            val countSpinnerAdapter =
                ArrayAdapter(this, R.layout.spinner, resources.getStringArray(R.array.duration))
            binding?.spinnerCount?.adapter = countSpinnerAdapter
            binding?.spinnerCount?.onItemSelectedListener = this
            if (dataHolder != null) {
                // The same previousUsage index seeds both spinners; a null previousUsage throws at
                // the !!.
                usesSpinnerPosition = dataHolder?.previousUsage!!
                countSpinnerPosition = dataHolder?.previousUsage!!
                // Setting the selection leads the Spinner to call onItemSelected, and that
                // callback is what loads each chart's data.
                binding?.spinnerUses?.setSelection(usesSpinnerPosition)
                binding?.spinnerCount?.setSelection(countSpinnerPosition)
            } else {
                binding?.spinnerUses?.setSelection(usesSpinnerPosition)
                binding?.spinnerCount?.setSelection(countSpinnerPosition)
            }
        }

        setupUsesChart()
        setupCountChart()
    }

    private fun setupUsesChart() {
        binding?.usesChart?.description?.isEnabled = false
        binding?.usesChart?.setPinchZoom(false)
        binding?.usesChart?.setDrawBarShadow(false)
        binding?.usesChart?.setDrawGridBackground(false)
        binding?.usesChart?.setExtraOffsets(2f, 0f, 0f, 10f)
        // The !! throws if the binding or the chart view is missing.
        val xAxis = binding?.usesChart?.xAxis!!
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.C(false)
        binding?.usesChart?.axisLeft?.C(false)
        binding?.usesChart?.f(1500)
        binding?.usesChart?.legend?.isEnabled = false
        val yl = binding?.usesChart?.axisLeft!!
        binding?.usesChart?.axisRight?.D(false)
        // Only the usage-time chart formats its left axis values with MyAxisValueFormatter; the
        // count chart keeps its default labels.
        yl.setValueFormatter(MyAxisValueFormatter())
    }

    private fun setupCountChart() {
        binding?.countChart?.description?.isEnabled = false
        binding?.countChart?.setPinchZoom(false)
        binding?.countChart?.setDrawBarShadow(false)
        binding?.countChart?.setDrawGridBackground(false)
        binding?.countChart?.setExtraOffsets(2f, 0f, 0f, 10f)
        val xAxis = binding?.countChart?.xAxis!!
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.C(false)
        binding?.countChart?.axisLeft?.C(false)
        binding?.countChart?.f(1500)
        binding?.countChart?.legend?.isEnabled = false
        binding?.countChart?.axisRight?.D(false)
    }

    /**
     * Replaces the chart's data with one colored set and redraws it, with touch, drag and scale
     * turned off so the chart is display only. An empty values list still makes the chart visible,
     * just with no bars.
     */
    private fun showUsesChart(values: ArrayList<BarEntry>) {
        binding?.usesChart?.visibility = View.VISIBLE
        binding?.tvNoUsageData?.visibility = View.GONE
        val set1 = BarDataSet(values, "Uses Data")
        set1.setColors(*UpdateUtils.CHART_COLORS)
        set1.T0(false)
        val data = BarData(set1)
        data.u(0.5f)
        binding?.usesChart?.data = data
        binding?.usesChart?.setFitBars(true)
        binding?.usesChart?.setTouchEnabled(false)
        binding?.usesChart?.setDragEnabled(false)
        binding?.usesChart?.setScaleEnabled(false)
        binding?.usesChart?.invalidate()
    }

    /**
     * Works like showUsesChart, but for the count chart and its own no-data label.
     */
    private fun showCountChart(values: ArrayList<BarEntry>) {
        binding?.countChart?.visibility = View.VISIBLE
        binding?.tvNoCountData?.visibility = View.GONE
        val set1 = BarDataSet(values, "Count Data")
        set1.setColors(*UpdateUtils.CHART_COLORS)
        set1.T0(false)
        val data = BarData(set1)
        data.u(0.5f)
        binding?.countChart?.data = data
        binding?.countChart?.setFitBars(true)
        binding?.countChart?.setTouchEnabled(false)
        binding?.countChart?.setDragEnabled(false)
        binding?.countChart?.setScaleEnabled(false)
        binding?.countChart?.invalidate()
    }

    /**
     * resultCode is ignored; both cases check only requestCode and, for uninstall, whether the app
     * is still installed. After a store visit the screen stays open, so the isFromUpdate result
     * reaches the caller only when this screen later finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 75: returning from the uninstall screen, 76: returning from the store page
        if (requestCode == 75 && !UpdateUtils.isAppInstalled(this, packageName)) {
            // Reached only when the app is really gone, so a cancelled uninstall leaves the screen
            // open and sets no result.
            val intent = Intent()
            intent.putExtra("isUninstalled", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        if (requestCode == 76) {
            refreshAppInfo()
            val intent = Intent()
            intent.putExtra("isFromUpdate", true)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.buttonLaunch) {
            logEvent(this, "DETAILS_PAGE_LAUNCH_$type")
            try {
                // An app with no launcher activity gives a null intent, and the tap then does
                // nothing.
                val intent = packageManager.getLaunchIntentForPackage(packageName)
                if (intent != null) {
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (id == R.id.buttonUninstall) {
            logEvent(this, "DETAILS_PAGE_UNINSTALL_$type")
            val intent = Intent(Intent.ACTION_DELETE)
            intent.setData(Uri.parse("package:$packageName"))
            startActivityForResult(intent, 75)
        } else if (id == R.id.buttonPermission) {
            logEvent(this, "DETAILS_PAGE_PERMISSION_$type")
            showPermissionDialog()
        } else if (id == R.id.buttonUpdate) {
            logEvent(this, "DETAILS_PAGE_UPDATE_$type")
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
                startActivityForResult(intent, 76)
            } catch (anfe: ActivityNotFoundException) {
                // The web fallback is started without a request code, so returning from it neither
                // refreshes the versions nor sets isFromUpdate.
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }

    /**
     * Both branches replace presenter with a new AppUsagePresenter bound to one chart, so only the
     * latest selection's presenter is kept. Its onAppDataLoaded and showLoading callbacks are
     * empty, and only onUsageDataLoaded changes the screen.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val parentId = parent?.id
        when (parentId) {
            R.id.spinnerUses -> {
                usesSpinnerPosition = position
                presenter = AppUsagePresenter(object : AppUsageContract.View {
                    override fun onAppDataLoaded(data: AppData, usage: Int, count: Int) {}

                    override fun showLoading() {}

                    override fun onUsageDataLoaded(appDataList: List<List<AppData>?>?) {
                        val values = ArrayList<BarEntry>()
                        // A null list throws at the !!; an empty one hides the chart and shows the
                        // no-usage text instead.
                        val appDataSize = appDataList!!.size
                        if (appDataSize > 0) {
                            for (i in 0 until appDataSize) {
                                val appDataArray = appDataList[i]
                                // Each inner list is read as a pair, and the bar for period i is
                                // the second entry's usageTime minus the first's. For example,
                                // usageTime 1000 and 4000 give a bar of height 3000 at x = i. A
                                // period with a missing or non-positive value gets no bar, so the
                                // x positions can have gaps.
                                var beginTime: Long = 0
                                var endTime: Long = 0
                                // A null inner list throws at the !!.
                                if (appDataArray!!.isNotEmpty()) {
                                    if (appDataArray[0] != null) {
                                        beginTime = appDataArray[0]!!.usageTime
                                    }
                                }
                                if (appDataArray.size >= 2) {
                                    if (appDataArray[1] != null) {
                                        endTime = appDataArray[1]!!.usageTime
                                    }
                                }
                                if (beginTime > 0 && endTime > 0) {
                                    values.add(BarEntry(i.toFloat(), (endTime - beginTime).toFloat()))
                                }
                            }
                            showUsesChart(values)
                        } else {
                            binding?.usesChart?.visibility = View.GONE
                            binding?.tvNoUsageData?.visibility = View.VISIBLE
                        }
                    }
                })
                presenter?.loadAppData(this, packageName, usesSpinnerPosition)
                presenter?.loadUsageData(this, packageName, usesSpinnerPosition)
            }
            R.id.spinnerCount -> {
                countSpinnerPosition = position
                presenter = AppUsagePresenter(object : AppUsageContract.View {
                    override fun onAppDataLoaded(data: AppData, usage: Int, count: Int) {}

                    override fun showLoading() {}

                    override fun onUsageDataLoaded(appDataList: List<List<AppData>?>?) {
                        val values = ArrayList<BarEntry>()
                        val appDataSize = appDataList!!.size
                        if (appDataSize > 0) {
                            for (i in 0 until appDataSize) {
                                val appDataArray = appDataList[i]
                                // The count bar for period i is the count of the second entry
                                // alone. Periods with fewer than two entries or a null second
                                // entry are skipped, and a null inner list throws at the !!.
                                if (appDataArray!!.size >= 2) {
                                    if (appDataArray[1] != null) {
                                        val useTime = appDataArray[1]!!.count
                                        values.add(BarEntry(i.toFloat(), useTime))
                                    }
                                }
                            }
                            showCountChart(values)
                        } else {
                            binding?.countChart?.visibility = View.GONE
                            binding?.tvNoCountData?.visibility = View.VISIBLE
                        }
                    }
                })
                presenter?.loadAppData(this, packageName, countSpinnerPosition)
                presenter?.loadUsageData(this, packageName, countSpinnerPosition)
            }
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {}
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow just finishes, so any result already set by onActivityResult is
        // delivered.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Callers that come through here always pass a DataHolder, so the screen takes its package
         * from appName and its spinner start from previousUsage.
         */
        fun start(context: Context, dataHolder: DataHolder, type: String) {
            val intent = Intent(context, AppUsesActivity::class.java)
            intent.putExtra("dataholder", dataHolder)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Loads the requested permission list off the main thread. It holds the activity only weakly,
     * so a closed activity can be collected while the task runs, and the result is then dropped.
     */
    class PermissionTask(activity: AppUsesActivity, mPackageName: String) :
        AsyncTask<Void, Void, Void>() {
        private var activityRef: WeakReference<AppUsesActivity> = WeakReference(activity)
        private var packageName: String = mPackageName
        private var packageInfo: PackageInfo? = null
        private var groupInfoMap: HashMap<String, PermissionGroupInfo> = HashMap()
        private var packageManager: PackageManager? = null
        private val loadedPermissions = ArrayList<String>()

        override fun onPreExecute() {
            // The PackageManager is fetched here on the main thread. If the activity is already
            // gone it stays null, getPackageInfo is skipped and the list ends up empty.
            packageManager = activityRef.get()?.applicationContext?.packageManager
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            loadPermissions(packageName)
            return null
        }

        override fun onPostExecute(result: Void?) {
            // The loaded list is handed to the activity on the main thread. If the activity is
            // gone, nothing is touched.
            activityRef.get()?.permissions = loadedPermissions
            super.onPostExecute(result)
        }


        private fun loadPermissions(packageName: String) {
            groupInfoMap.clear()
            // The task's list is cleared before refilling, so running the load again does not
            // duplicate entries.
            loadedPermissions.clear()
            try {
                packageInfo = packageManager?.getPackageInfo(
                    packageName,
                    PackageManager.GET_PERMISSIONS
                )
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            // An app that requests nothing leaves requestedPermissions null and the list empty.
            if (packageInfo?.requestedPermissions != null) {
                for (permissionName in packageInfo?.requestedPermissions!!) {
                    // Each permission is looked up on its own. One that cannot be resolved, or one
                    // with no group before Android 10 (where group!! throws), is skipped by the
                    // catch without stopping the loop.
                    try {
                        val permissionInfo = packageManager!!.getPermissionInfo(
                            permissionName,
                            PackageManager.GET_META_DATA
                        )
                        // From Android 10 the permission names are listed, before that their groups
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            loadedPermissions.add(permissionInfo.name)
                        } else {
                            val groupInfo = packageManager?.getPermissionGroupInfo(
                                permissionInfo.group!!, PackageManager.GET_META_DATA
                            )!!
                            // groupInfoMap keeps each group name once, so several permissions in
                            // the same group add a single entry.
                            if (groupInfo != null && !groupInfoMap.containsKey(
                                    permissionInfo.group
                                )
                            ) {
                                // A group whose label contains a dot is left out, and because it
                                // is not put in the map it is checked again for each later
                                // permission of that group.
                                if (!groupInfo.loadLabel(packageManager!!).toString().contains(".")) {
                                    groupInfoMap[permissionInfo.group!!] = groupInfo
                                    loadedPermissions.add(permissionInfo.group!!)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    /**
     * Builds a new bottom sheet on each tap from the permissions field as it stands at that
     * moment, so a sheet opened before PermissionTask finishes is built from the empty list.
     */
    private fun showPermissionDialog() {
        var bottomSheetInternal: FrameLayout? = null
        val layoutInflaterFromBuilder = this.layoutInflater
        val dialog = BottomSheetDialog(this)
        val layout =
            layoutInflaterFromBuilder.inflate(R.layout.custom_permission_prompt, null)
        dialog.setContentView(layout)
        layout.findViewById<Button>(R.id.btn_next).setOnClickListener { dialog.dismiss() }

        val mListView = layout.findViewById<ListView>(R.id.listView)
        val mPermissionAdapter = PermissionAdapter(this, permissions)
        mListView.adapter = mPermissionAdapter
        // The design_bottom_sheet container is looked up on the shown dialog, so the sheet is
        // expanded and made non-draggable only after it appears. If the container is not found,
        // the !! throws.
        dialog.setOnShowListener { dialog1: DialogInterface ->
            bottomSheetInternal =
                (dialog1 as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheetInternal?.setBackgroundResource(R.drawable.bottom_sheet_bkg)
            BottomSheetBehavior.from(bottomSheetInternal!!).state =
                BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheetInternal!!).isDraggable = false
        }
        dialog.show()
    }
}
