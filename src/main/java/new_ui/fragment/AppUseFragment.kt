/*
 * Shows how long each app has been used, as a sorted list and a bar chart, or shows a permission
 * screen when access is missing. After the view is created, initViews binds the widgets,
 * configures the chart and the duration spinner, then refreshState chooses between the permission
 * layout and the usage layout. The usage layout registers this fragment as listener on the shared
 * Monitor instance and asks it to load data. Data comes back through the UsageContracts.View
 * callbacks showLoading, showUsageData and hideLoading. Spinner choices reload data for that
 * position, and answers from the permission dialog and the two settings screens lead back into
 * refreshState or straight into monitoring.
 */
package new_ui.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.quantum.supdate.R

import appusages.AppData
import appusages.AppUsesAdapter
import appusages.AppUtils
import appusages.Monitor
import appusages.UsageContracts

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

import engine.app.analytics.logAnalyticsEvent
import engine.app.openads.AppOpenAdsHandler

import java.util.Collections

import utils.MyAxisValueFormatter
import utils.PermissionUtils
import utils.Preference
import utils.UpdateUtils

/**
 * Class for the Mobile App Usage.
 * View layer of the Usage mobile view.
 */
class AppUseFragment : BaseFragment(R.layout.fragment_appuse), UsageContracts.View,
    AdapterView.OnItemSelectedListener {

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { ActivityResult ->
        if (ActivityResult.resultCode == Activity.RESULT_OK) {
            requireActivity().finish()
        }
    }

    // UI components for the usage layout.
    var recyclerView: RecyclerView? = null
    /**
     * Created in initViews with this fragment; each non-empty result passes it the sorted list,
     * the time value and selectedIndex.
     */
    var usageAdapter: AppUsesAdapter? = null
    var spinner: Spinner? = null
    var noDataText: TextView? = null
    /**
     * Last spinner position chosen, starting at 0; it is handed to the adapter with every data
     * update.
     */
    var selectedIndex = 0
    var cardView: CardView? = null

    // UI variables for the permission state.
    var parentLayout: RelativeLayout? = null
    var permissionLayout: RelativeLayout? = null
    var grantButton: Button? = null
    var progressBar: ProgressBar? = null
    var chart: BarChart? = null

    /**
     * Own copy of the attach context, stored only on the first onAttach and cleared in onDetach;
     * showUsageData checks it so that callbacks arriving after detach are dropped.
     */
    private var context: Context? = null

    override fun onAttach(context: Context) {
        if (this.context == null) this.context = context
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_appuse, container, false)
    }

    /**
     * initViews must finish before any Monitor callback arrives, because those callbacks
     * dereference the views with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // log the analytics event for the app use screen opened
        logAnalyticsEvent(this, "APP_USAGES");
        initViews(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The two checks are independent. After the usage-access screen (code 133), monitoring starts
     * only if access is now granted, otherwise the permission layout stays. After the app-details
     * screen opened from the denial dialog, refreshState runs whatever the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PERMISSION_REQUEST_CODE && PermissionUtils.isUsageAccessGranted(activity)) {
            showUsageState()
            startMonitoring()
        }

        if (requestCode == getAppSettingsRequestCode()) {
            refreshState()
        }
    }

    // orders the app usage data by usage, highest first
    companion object {

        const val APP_PERMISSION_REQUEST_CODE = 171
        const val PERMISSION_REQUEST_CODE = 133

        /**
         * Arguments are swapped in compareTo to give descending order: o1 = 10 and o2 = 30 give
         * 30.compareTo(10), which is positive, so o1 sorts after o2.
         */
        fun compareUsage(o1: AppData, o2: AppData): Int {
            val u1 = o1.usageTime
            val u2 = o2.usageTime
            return u2.compareTo(u1)
        }
    }

    /**
     * Initialising the UI components.
     * Render Bar chart.
     */
    private fun initViews(view: View?) {
        recyclerView = view?.findViewById(R.id.recycler)
        noDataText = view?.findViewById(R.id.tvNoData)
        cardView = view?.findViewById(R.id.parent)
        usageAdapter = AppUsesAdapter(this)
        spinner = view?.findViewById(R.id.spinner)
        progressBar = view?.findViewById(R.id.progress_bar)
        val lm = LinearLayoutManager(activity)
        recyclerView?.layoutManager = lm
        recyclerView?.adapter = usageAdapter

        parentLayout = view?.findViewById(R.id.parentRL)
        permissionLayout = view?.findViewById(R.id.permission_layout)
        grantButton = view?.findViewById(R.id.btn_apply_permission)
        chart = view?.findViewById(R.id.chart1)
        // setupChart runs only after chart has been looked up, because it dereferences chart with
        // !!.
        setupChart()

        // The adapter is null when no context was stored, and then the spinner has no entries.
        // Positions in R.array.duration are the indices later passed to loadUsageData.
        val arrayAdapter =
            context?.let {
                ArrayAdapter(
                    it, R.layout.spinner,
                    resources.getStringArray(R.array.duration)
                )
            }
        spinner?.adapter = arrayAdapter
        spinner?.onItemSelectedListener = this

        refreshState()
    }

    /*
     * Configure the Bar chart.
     */
    fun setupChart() {
        // Every call here uses chart!!, so a layout without R.id.chart1 throws at this point.
        chart!!.description.isEnabled = false

        // scaling can now only be done on x- and y-axis separately
        chart!!.setPinchZoom(false)

        chart!!.setDrawBarShadow(false)
        chart!!.setDrawGridBackground(false)
        // The offsets are ordered left, top, right, bottom: 2 on the left and 10 below.
        chart!!.setExtraOffsets(2f, 0f, 0f, 10f)

        val xAxis = chart!!.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false)
        chart!!.axisLeft.setDrawGridLines(false)

        // Bars grow upward over 1500 ms.
        chart!!.animateY(1500)

        chart!!.legend.isEnabled = false

        var leftAxis = chart!!.axisLeft
        var rightAxis = chart!!.axisRight
        // Only the left axis is drawn, and its labels come from MyAxisValueFormatter.
        rightAxis.setEnabled(false)
        leftAxis.setValueFormatter(MyAxisValueFormatter());
    }

    /**
     * Start Utilized Monitor to get App's Usage data.
     */
    fun startMonitoring() {
        // Always requests index 0, the first spinner position, and leaves selectedIndex unchanged.
        Monitor.getInstance().setListener(this).loadUsageData(0)
    }

    /**
     * Open Usage setting.
     */
    fun openUsageSettings() {
        try {
            // This flag is cleared before each jump to a system settings screen, both here and in
            // the app-details branch.
            AppOpenAdsHandler.canShowAd = false
            startActivityForResult(
                Intent("android.settings.USAGE_ACCESS_SETTINGS"),
                PERMISSION_REQUEST_CODE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Check the permission status and show appropriate view for it.
     */
    private fun refreshState() {
        // There are two gates in order. When both AppUtils.checkPermission and
        // Monitor.hasUsagePermission pass, the usage layout shows and monitoring starts. When only
        // the first passes, the button opens usage access settings. When the first fails, the
        // button requests the runtime permission with code 171, answered in
        // onRequestPermissionsResult. The click listener is reassigned on every call, so the
        // latest state decides what the button does.
        if (AppUtils.checkPermission(activity)) {
            if (Monitor.hasUsagePermission()) {
                showUsageState()
                startMonitoring()
            } else {
                showPermissionState()
                grantButton!!.setOnClickListener { openUsageSettings() }
            }
        } else {
            showPermissionState()
            grantButton!!.setOnClickListener {
                // Checked again at click time, so nothing is requested if the permission was
                // granted meanwhile.
                if (!AppUtils.checkPermission(activity)) {
                    AppUtils.requestPermission(activity, APP_PERMISSION_REQUEST_CODE)
                }
            }
        }
    }

    /*
     * To render the App Use data in chart view.
     */
    fun populateChart(appData: List<AppData>) {
        // Entries follow list order, so after the descending sort the bar at x = 0 is the heaviest
        // app. Times [50, 20] give bars (0, 50) and (1, 20).
        val values: ArrayList<BarEntry> = ArrayList()
        for (i in appData.indices) {
            values.add(BarEntry(i.toFloat(), appData[i].usageTime.toFloat()))
        }
        val set1: BarDataSet
        set1 = BarDataSet(values, "Uses Data")

        var arr = UpdateUtils.CHART_COLORS
        // The color array is spread into varargs; MPAndroidChart cycles through it by entry index
        // when there are more bars than colors.
        set1.setColors(*arr)
        set1.setDrawValues(false)

        val data = BarData(set1)
        // Bars sit one x unit apart, so a width of 0.5 leaves a gap as wide as each bar.
        data.setBarWidth(0.5f)

        chart!!.data = data
        chart!!.setFitBars(true)
        // The chart is static: touch, drag and scaling are all off before the redraw.
        chart!!.setTouchEnabled(false)
        chart!!.setDragEnabled(false)
        chart!!.setScaleEnabled(false)
        chart!!.invalidate()
    }

    // showing the permission state on the screen
    private fun showPermissionState() {
        // The spinner is hidden together with parentLayout, so no duration can be chosen while
        // permission is missing.
        spinner!!.visibility = View.GONE
        parentLayout!!.visibility = View.GONE
        permissionLayout!!.visibility = View.VISIBLE
    }

    // showing the usage state on the screen
    private fun showUsageState() {
        spinner!!.visibility = View.VISIBLE
        parentLayout!!.visibility = View.VISIBLE
        permissionLayout!!.visibility = View.GONE
    }

    /*
    * -------------- Monitor Callback ---------------*/
    override fun showLoading() {
        progressBar!!.visibility = View.VISIBLE
    }

    override fun showUsageData(usageData: MutableList<AppData>, time: Long, id: Int) {
        // The Preference flag is set before the empty check, so an empty result also marks usage
        // data as loaded. With no context, the whole callback is ignored.
        if (context != null) {
            Preference(context!!).setUsageDataLoaded(true)
        } else {
            return
        }
        if (usageData.isNotEmpty()) {

            // sorting the usage data in descending order.
            Collections.sort(usageData, Comparator { x, y ->
                compareUsage(x, y)
            })


            recyclerView!!.setVisibility(View.VISIBLE)
            usageAdapter!!.updateData(usageData, time, selectedIndex)
            noDataText!!.setVisibility(View.GONE)
            cardView!!.setVisibility(View.VISIBLE)
            populateChart(usageData)
        } else {
            // Only the empty branch hides the progress bar itself; the non-empty branch leaves
            // that to hideLoading.
            recyclerView!!.setVisibility(View.GONE)
            progressBar!!.setVisibility(View.GONE)
            noDataText!!.setVisibility(View.VISIBLE)
            cardView!!.setVisibility(View.GONE)
        }
    }

    override fun hideLoading() {
        progressBar!!.setVisibility(View.GONE)
    }

    /**
     * The index is stored before the reload, so the next adapter update receives the newly chosen
     * position.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, index: Int, id: Long) {
        // reloading the usage data for the selected duration.
        selectedIndex = index
        Monitor.getInstance().setListener(this).loadUsageData(index)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Handling user response to the permission requested state.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == APP_PERMISSION_REQUEST_CODE) {
            // Only grantResults[0] is examined. An empty array matches neither branch and nothing
            // happens.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val strMessage =
                    resources.getString(R.string.permission_message)
                var strTitle =
                    resources.getString(R.string.require_all_permission)
                // The title switches to must_require_permission when shouldShowPermissionRationale
                // returns true for these permissions.
                if (shouldShowPermissionRationale(permissions)) {
                    strTitle = resources.getString(R.string.must_require_permission)
                }
                showAlertDialog(strTitle, "Grant", "Deny", object : BaseFragment.ADialogClicked {
                    override fun onNegativeClick(dialog: DialogInterface) {
                        dialog.dismiss()
                    }

                    override fun onPositiveClick(dialog: DialogInterface) {
                        // When shouldShowPermissionRationale returns false, the app details screen
                        // is opened with getAppSettingsRequestCode, and its result reaches
                        // onActivityResult and refreshState. Otherwise the runtime request is
                        // repeated with code 171.
                        if (!shouldShowPermissionRationale(permissions)) {
                            AppOpenAdsHandler.canShowAd = false
                            val intent = Intent()
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            val uri = Uri.fromParts("package", activity!!.packageName, null)
                            intent.data = uri
                            startActivityForResult(intent, getAppSettingsRequestCode())
                        } else {
                            AppUtils.requestPermission(
                                activity, APP_PERMISSION_REQUEST_CODE
                            )
                        }

                        dialog.dismiss()
                    }
                })
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission result can arrive after the fragment has lost its activity; in
                // that case nothing is shown.
                if (activity == null) return;
                // The runtime permission alone is not enough: usage access still has to be granted
                // in system settings before monitoring starts.
                if (!PermissionUtils.isUsageAccessGranted(activity)) {
                    openUsageSettings()
                } else {
                    showUsageState()
                    startMonitoring()
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the stored context makes later Monitor results return early in showUsageData.
        context = null
    }

}
