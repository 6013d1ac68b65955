/*
 * Shows a detail screen for one installed package: its icon, name, info and version texts, two bar
 * charts of usage, and buttons to launch, uninstall, update or list its permissions. onCreate
 * reads the package from the intent, fills the header views, sets up the spinners and charts, and
 * starts PermissionTask in the background. Choosing a spinner position builds a new
 * AppUsagePresenter whose callback turns the returned lists into BarEntry lists for showUsesData
 * or showCountData. PermissionTask fills permissionList, which the permission bottom sheet reads
 * when it opens. Uninstall and update return through onActivityResult under request codes 75 and
 * 76, and the screen reports back to its caller through setResult.
 */
package new_ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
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
import app.quantum.supdate.databinding.ActivityAppUsesBinding

import appusages.AppData
import appusages.AppUsageContract
import appusages.AppUsagePresenter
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
import engine.app.analytics.logAnalyticsEvent
import engine.app.openads.AppOpenAdsHandler
import engine.app.serviceprovider.Utils

import java.lang.ref.WeakReference

import new_ui.adapter.PermissionAdapter

import utils.MyAxisValueFormatter
import utils.Preference
import utils.UpdateUtils

class AppUsesActivity: BaseActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Parcelable passed by start(); when present it supplies the package name and the starting
     * spinner position.
     */
    private var dataHolder: DataHolder? = null
    /**
     * Appended to every analytics event name this screen logs, for example "DETAILS_PAGE_LAUNCH_"
     * followed by this value.
     */
    private var type: String? = ""
    private var packageName=""
    private var appVersion=""
    var binding: ActivityAppUsesBinding?=null
    private var presenter: AppUsageContract.Presenter? = null
    /**
     * Spinner positions, passed to the presenter as the duration index; 3 is used only when no
     * DataHolder arrived.
     */
    private var usesSelection = 3
    private var countSelection = 3
    /**
     * Starts empty and is replaced wholesale by PermissionTask.onPostExecute, so a dialog opened
     * before the task ends lists nothing.
     */
    private var permissionList= arrayListOf<String>()

    companion object{
        // The extra keys written here must match the ones onCreate reads back.
        fun start(context: Context,dataHolder: DataHolder,type:String){
            val intent=Intent(context,AppUsesActivity::class.java)
            intent.putExtra("dataholder",dataHolder)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }

    }

    /**
     * Wires all four buttons to onClick and fills the header from packageName, so packageName must
     * already be set when this runs.
     */
    private fun setupViews() {

        binding?.buttonLaunch?.setOnClickListener(this)
        binding?.buttonUninstall?.setOnClickListener(this)
        binding?.buttonPermission?.setOnClickListener(this)
        binding?.buttonUpdate?.setOnClickListener(this)
        binding?.appIcon?.setImageDrawable(UpdateUtils.getAppIcon(this, packageName))
        binding?.tvAppName?.text=UpdateUtils.getAppName(this, packageName)
        binding?.tvAppInfo?.text=UpdateUtils.getAppInfoText(this, packageName)
        updateVersion()
    }


    /**
     * Shows the locally installed version at once, then asks AppPackageManager for the latest one
     * only when a network is available and the version-check preference is on. The callback writes
     * tvLatestVersion only for a non-empty result, so a failed lookup leaves that view unchanged.
     * Offline, a toast is shown and no lookup is made. It is called again after returning from the
     * store (request 76), so the shown version can change after an update.
     */
    private fun updateVersion(){
        appVersion=UpdateUtils.getAppCurrentVersion(this,packageName)
        binding?.tvCurrentVersion?.text=appVersion
        binding?.tvVersionInfo?.text=UpdateUtils.getVersionInfoText(this,packageName)
        if(Utils.isNetworkAvailable(this@AppUsesActivity)){
            if(Preference(this@AppUsesActivity).isVersionCheckEnabled()){
                AppPackageManager.fetchAppVersion(this@AppUsesActivity, packageName,object : AppVersionListener{
                    override fun onVersionFetched(
                        latestVersion: String?,
                        currentVersion: String?,
                        versionCode: Long,
                        version_status: String?,
                        isUpTodate: Boolean
                    ) {
                        if (latestVersion != null && latestVersion.isNotEmpty()) {

                            binding?.tvLatestVersion?.text=latestVersion
                        }

                    }

                })
            }

        }
        else{
            showToast(resources.getString(R.string.internetConnetion))
        }
    }



    /**
     * Static styling for the usage-time chart; the data arrives later through showUsesData. Only
     * this chart gets MyAxisValueFormatter on its left axis, while the count chart keeps the
     * default numeric labels.
     */
    private fun setupUsesChart(){
        binding?.chartUses?.description?.isEnabled = false
        binding?.chartUses?.setPinchZoom(false)
        binding?.chartUses?.setDrawBarShadow(false)
        binding?.chartUses?.setDrawGridBackground(false)
        binding?.chartUses?.setExtraOffsets(2f,0f,0f,10f)
        val xAxis = binding?.chartUses?.xAxis
        xAxis!!.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        binding?.chartUses?.axisLeft?.setDrawGridLines(false)
        binding?.chartUses?.animateY(1500)
        binding?.chartUses?.legend?.isEnabled = false
        val leftAxis = binding?.chartUses?.axisLeft!!
        binding?.chartUses?.axisRight?.setEnabled(false)
        leftAxis.valueFormatter = MyAxisValueFormatter()
    }

    private fun setupCountChart(){
        binding?.chartCount?.description?.isEnabled = false
        binding?.chartCount?.setPinchZoom(false)
        binding?.chartCount?.setDrawBarShadow(false)
        binding?.chartCount?.setDrawGridBackground(false)
        binding?.chartCount?.setExtraOffsets(2f,0f,0f,10f)
        val xAxis = binding?.chartCount?.xAxis
        xAxis!!.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        binding?.chartCount?.axisLeft?.setDrawGridLines(false)
        binding?.chartCount?.animateY(1500)
        binding?.chartCount?.legend?.isEnabled = false
        binding?.chartCount?.axisRight?.setEnabled(false)
    }

    /**
     * Adapters and listeners are attached only when DataManager reports usage permission. Without
     * it the spinners stay empty, onItemSelected never runs and the charts keep their empty state,
     * though they are still styled below.
     */
    private fun setupSpinners(){
        if(DataManager.getInstance().hasUsagePermission(this@AppUsesActivity)){
            val durationAdapter: ArrayAdapter<*> = ArrayAdapter(this,
                R.layout.spinner, resources.getStringArray(R.array.duration))
            binding?.spinnerUses?.adapter=durationAdapter
            binding?.spinnerUses?.onItemSelectedListener=this
            val durationAdapter2: ArrayAdapter<*> = ArrayAdapter(this,
                R.layout.spinner, resources.getStringArray(R.array.duration))
            binding?.spinnerCount?.adapter=durationAdapter2
            binding?.spinnerCount?.onItemSelectedListener=this
            if(dataHolder!=null){
                // Both spinners start at the holder's duration position, kept in previousUsage.
                usesSelection=dataHolder!!.previousUsage
                countSelection=dataHolder!!.previousUsage
            }
            // Setting the selection after the listener is attached lets the Spinner report it
            // through onItemSelected, which is what first loads both charts.
            binding?.spinnerUses?.setSelection(usesSelection)
            binding?.spinnerCount?.setSelection(countSelection)

        }

        setupUsesChart()
        setupCountChart()
    }

    /**
     * Lists whatever permissionList holds at the moment of opening. The show listener reaches the
     * dialog's design_bottom_sheet container to give it a background, open it fully expanded and
     * turn off dragging, so it cannot be swiped down to close; btn_next is the way out.
     */
    private fun showPermissionDialog(){
        var bottomSheetInternal: FrameLayout? = null
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.custom_permission_prompt, null)
        bottomSheetDialog.setContentView(view)
        val btnNext = view.findViewById<Button>(R.id.btn_next)
        btnNext.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        val listView = view.findViewById<ListView>(R.id.listView)
        listView.adapter = PermissionAdapter(this, permissionList)
        bottomSheetDialog.setOnShowListener { dialog: DialogInterface ->
            val dialog = dialog as BottomSheetDialog
            bottomSheetInternal = dialog.findViewById(R.id.design_bottom_sheet)
            bottomSheetInternal?.setBackgroundResource(R.drawable.bottom_sheet_bkg)
            BottomSheetBehavior.from(bottomSheetInternal!!)
                .state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheetInternal!!).isDraggable = false
        }

        bottomSheetDialog.show()
    }

    /**
     * Request 75 returns from the system uninstall screen: only when the package is really gone
     * does the screen report isUninstalled=true and close; if the user cancelled, it stays open.
     * Request 76 returns from the store: the version is refreshed and isFromUpdate=true is set,
     * but the screen stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            75->{
                if(!UpdateUtils.isAppInstalled(this,packageName)){
                    var resultIntent= Intent()
                    resultIntent.putExtra("isUninstalled",true)
                    setResult(RESULT_OK,resultIntent)
                    finish()
                }

            }
            76->{
                updateVersion()
                val resultIntent = Intent()
                resultIntent.putExtra("isFromUpdate", true)
                setResult(RESULT_OK, resultIntent)

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.buttonLaunch->{
                logAnalyticsEvent(this, "DETAILS_PAGE_LAUNCH_$type")
                try{
                    // getLaunchIntentForPackage returns null for a package with no launcher entry,
                    // in which case the tap does nothing.
                    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                    if (launchIntent != null)
                        startActivity(launchIntent)
                }catch (ex:Exception){
                    ex.printStackTrace()
                }

            }

            R.id.buttonUninstall->{
                logAnalyticsEvent(this, "DETAILS_PAGE_UNINSTALL_$type")
                val intent = Intent(Intent.ACTION_DELETE)
                intent.data = Uri.parse("package:$packageName")
                // Started for a result so onActivityResult can check whether the uninstall
                // happened.
                startActivityForResult(intent, 75)

            }

            R.id.buttonUpdate->{
                // Set before either store intent starts.
                AppOpenAdsHandler.canShowAppOpenAd = false
                logAnalyticsEvent(this, "DETAILS_PAGE_UPDATE_$type")
                try {
                    // Opens the store app by market: URI; when no app handles it, the web page
                    // opens instead. Only the first path uses request 76, so returning from the
                    // browser does not trigger the version refresh.
                    startActivityForResult(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        ), 76
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }

            R.id.buttonPermission->{
                logAnalyticsEvent(this,"DETAILS_PAGE_PERMISSION_$type")
                showPermissionDialog()
            }

        }
    }

    /**
     * Order matters here: binding must exist before any view work, and packageName must be
     * resolved before setupViews, setupSpinners and PermissionTask, all of which read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityAppUsesBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding?.adsBannerHeader?.addView(getBannerHeader(EngineAnalyticsConstant.APP_DETAILS_PAGE))
        binding?.adsBannerFooter?.addView(getBannerFooter(EngineAnalyticsConstant.APP_DETAILS_PAGE))
        dataHolder=intent.getParcelableExtra("dataholder")
        type=intent.getStringExtra("type")
        logAnalyticsEvent(this,"AN_DetailsPage_$type")
        // A DataHolder takes precedence over the "PackageName" extra. Both branches use a string
        // template, so a missing value becomes the four-letter text "null" rather than a Kotlin
        // null.
        packageName= if(dataHolder!=null){
            "${dataHolder!!.packageName}"
        }
        else{
            "${intent.getStringExtra("PackageName")}"
        }
        setupViews()
        setupSpinners()
        PermissionTask(this, packageName).execute()
    }

    /**
     * Each selection replaces presenter with a new instance whose view callback draws only its own
     * chart; the other callbacks are left empty. Both loadAppData and loadUsageList are called
     * with the chosen position.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when(parent?.id){
            R.id.spinnerUses->{
                usesSelection=position
                presenter = AppUsagePresenter(object :
                    AppUsageContract.View {
                    // Each inner list is read as a pair of AppData: the bar at x = i is the second
                    // element's lastUsed minus the first's. Example: first 1000, second 4000 gives
                    // a bar of height 3000 at x = i. A pair with a missing element or a zero value
                    // adds no bar, but later bars keep their own index, leaving a gap. A non-null
                    // list is expected here.
                    override fun onUsageListLoaded(list: MutableList<*>?) {
                        val entries = ArrayList<BarEntry>()
                        if (list!!.size > 0) {
                            for (i in 0 until list!!.size) {
                                val subList = list.get(i) as MutableList<*>
                                var min_value: Long = 0
                                var max_value: Long = 0

                                if (!subList.isEmpty() && subList.get(0) != null) {
                                    min_value = (subList.get(0) as AppData).lastUsed
                                }

                                if (subList.size >= 2 && subList.get(1) != null) {
                                    max_value = (subList.get(1) as AppData).lastUsed
                                }

                                if (min_value > 0 && max_value > 0) {
                                    val parseEntry =
                                        BarEntry(i.toFloat(), (max_value - min_value).toFloat())
                                    entries.add(parseEntry)
                                }
                            }

                           // Called even if every pair was skipped, so the chart is shown with no
                           // bars rather than the no-data view; only an empty outer list shows
                           // that view.
                           showUsesData(entries)

                        } else {
                            binding?.chartUses?.setVisibility(View.GONE)
                            binding?.noUsesData?.setVisibility(View.VISIBLE)
                        }
                    }

                    override fun hideProgress() {
                    }

                    override fun onAppDataLoaded(
                        info: AppData?,
                        packageNotFound: Int,
                        packageNotInstalled: Int
                    ) {
                    }
                })

                presenter!!.loadAppData(this, packageName, usesSelection)
                presenter!!.loadUsageList(this, packageName, usesSelection)
            }

            R.id.spinnerCount->{
                countSelection=position
                presenter = AppUsagePresenter(object :
                    AppUsageContract.View {
                    // The bar at x = i is the launchCount of the second AppData in each inner
                    // list. Unlike the usage chart, a count of 0 still adds a bar, and only an
                    // inner list with fewer than two elements or a null second element is skipped.
                    override fun onUsageListLoaded(list: MutableList<*>?) {
                        val entries = ArrayList<BarEntry>()
                        if (list!!.size > 0) {
                            for (i in 0 until list.size) {
                                val subList: MutableList<*> = list.get(i) as MutableList<*>
                                var count = 0
                                if (subList.size >= 2 && subList.get(1) != null) {
                                    count = (subList.get(1) as AppData).launchCount
                                    val parseEntry = BarEntry(i.toFloat(), count.toFloat())
                                    entries.add(parseEntry)
                                }
                            }

                            showCountData(entries)

                        } else {
                            binding?.chartCount?.setVisibility(View.GONE)
                            binding?.noCountData?.setVisibility(View.VISIBLE)
                        }
                    }

                    override fun hideProgress() {
                    }

                    override fun onAppDataLoaded(
                        info: AppData?,
                        packageNotFound: Int,
                        packageNotInstalled: Int
                    ) {
                    }
                })

                presenter!!.loadAppData(this, packageName, countSelection)
                presenter!!.loadUsageList(this, packageName, countSelection)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Makes the chart visible again in case an earlier empty result hid it, then replaces its
     * data. UpdateUtils.chartColors is spread into the vararg setColors, and touch, drag and scale
     * are turned off so the chart is display-only.
     */
    private fun showUsesData(entries:ArrayList<BarEntry>){
        binding?.chartUses?.setVisibility(View.VISIBLE)
        binding?.noUsesData?.setVisibility(View.GONE)
        val dataSet = BarDataSet(entries, "Uses Data")
        dataSet.setColors(*UpdateUtils.chartColors)
        dataSet.setDrawValues(false)
        val data = BarData(dataSet)
        data.setBarWidth(0.5f)
        binding?.chartUses?.setData(data)
        binding?.chartUses?.setFitBars(true)
        binding?.chartUses?.setTouchEnabled(false)      //Disable touch on the chart
        binding?.chartUses?.setDragEnabled(false)     //Disable the drag event
        binding?.chartUses?.setScaleEnabled(false)      //Disable the Scale event
        binding?.chartUses?.invalidate()
    }


    /**
     * Same setup as showUsesData, applied to the count chart and its no-data view.
     */
    private fun showCountData(entries: ArrayList<BarEntry>){
        binding?.chartCount?.setVisibility(View.VISIBLE)
        binding?.noCountData?.setVisibility(View.GONE)
        val dataSet = BarDataSet(entries, "Count Data")
        dataSet.setColors(*UpdateUtils.chartColors)
        dataSet.setDrawValues(false)
        val data = BarData(dataSet)
        data.setBarWidth(0.5f)
        binding?.chartCount?.setData(data)
        binding?.chartCount?.setFitBars(true)
        binding?.chartCount?.setTouchEnabled(false)      //Disable touch on the chart
        binding?.chartCount?.setDragEnabled(false)     //Disable the drag event
        binding?.chartCount?.setScaleEnabled(false)      //Disable the Scale event
        binding?.chartCount?.invalidate()
    }

    /**
     * Builds the list of permission entries for packageName off the main thread. The activity is
     * held only through a WeakReference, so the task does not keep a closed screen reachable; if
     * the screen is gone, the result is dropped.
     */
    internal class PermissionTask(activity: AppUsesActivity, var packageName: String) :
        AsyncTask<Void?, Void?, Void?>() {
        /**
         * Set in onPreExecute, which runs on the main thread before doInBackground. It stays null
         * if the activity was already gone, and then no permissions are found.
         */
        var packageManager: PackageManager? = null
        var packageInfo: PackageInfo? = null
        var activityRef: WeakReference<AppUsesActivity>? = null
        /**
         * Below Android Q, this records which permission groups have already been added, so each
         * group is listed once however many of its permissions are requested.
         */
        var permissionGroups =
            HashMap<String?, PackageItemInfo>()
        private val permissionNames = arrayListOf<String>()


        init {
            activityRef = WeakReference(activity)

        }


        override fun doInBackground(vararg params: Void?): Void? {
            loadPermissions(packageName)
            return null
        }

        /**
         * Both collections are cleared first, so a second run starts fresh. A missing package
         * leaves packageInfo null and the list empty. From Android Q each requested permission
         * name is added as-is; on older versions the permission's group name is added instead,
         * only for groups whose label contains no ".". A permission with no group, or any lookup
         * failure, is caught per permission, so the loop goes on with the next one.
         */
        fun loadPermissions(packageName: String) {
            permissionGroups.clear()
            permissionNames.clear()
            try {
                packageInfo = packageManager?.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val requestedPermissions = packageInfo?.requestedPermissions
            if (requestedPermissions != null) {
                for (p in requestedPermissions) {
                    try {
                        val pi = packageManager!!.getPermissionInfo(p, PackageManager.GET_META_DATA)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            permissionNames.add(pi.name)
                        } else {
                            val group = packageManager?.getPermissionGroupInfo(
                                pi.group!!,
                                PackageManager.GET_META_DATA
                            )!!
                            if (!permissionGroups.containsKey(pi.group)) {
                                if (!group.loadLabel(packageManager!!).toString()
                                        .contains(".")
                                ) {    //Only groups with a readable label are listed
                                    permissionGroups[pi.group!!] = group
                                    permissionNames.add(pi.group!!)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }

        /**
         * Hands over the same list instance the task built; if the activity has been collected,
         * get() is null and nothing is assigned.
         */
        override fun onPostExecute(result: Void?) {
            activityRef!!.get()?.permissionList = permissionNames
            super.onPostExecute(result)
        }

        override fun onPreExecute() {
            packageManager = activityRef!!.get()?.applicationContext?.packageManager
            super.onPreExecute()
        }
    }
}
