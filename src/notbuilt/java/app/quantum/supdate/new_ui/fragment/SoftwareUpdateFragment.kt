/*
 * Shows a list or grid of installed apps for the package names passed in the arguments, then marks
 * each app as up to date or as having an update by comparing its installed version with a server
 * version. The data flows from loadPackageDetails to the LoadCheckedApplications task, which reads
 * app details off the main thread. Its onPostExecute fills the shared appDetails list, sorts it
 * and builds the adapter. For the All Apps filter it then calls observeLoading. That method waits
 * until AppPackageManager stops loading and then runs checkAppUpdates, which steps through
 * appDetails one entry at a time using currentIndex. The filter bottom sheet changes gridMode,
 * descending and filterPosition, and those changes take effect through reloadApps.
 */
package app.quantum.supdate.new_ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentSoftwareUpdateBinding
import app.quantum.supdate.listener.RecyclerViewClickListener
import app.quantum.supdate.new_ui.activity.AppDetailsActivity
import app.quantum.supdate.new_ui.activity.MainActivity
import app.quantum.supdate.new_ui.adapter.SoftwareGridAdapter
import app.quantum.supdate.new_ui.adapter.SoftwareListAdapter
import app.quantum.supdate.utils.AppDetail
import app.quantum.supdate.utils.ChangeUI
import app.quantum.supdate.utils.FilterEnum
import app.quantum.supdate.utils.Preference
import app.quantum.supdate.utils.UpdateUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener

import java.io.File
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements the click, item-click and swipe-refresh callbacks itself, so this one instance is
 * passed as the listener to views, to both adapters and to the filter dialog's tabs.
 */
class SoftwareUpdateFragment
    : BaseFragment(R.layout.fragment_software_update), View.OnClickListener, RecyclerViewClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    // Set in onViewCreated and cleared in onDestroy while a context is held; every use goes
    // through a safe call, so calls after release do nothing.
    private var binding: FragmentSoftwareUpdateBinding? = null
    var progressView: TextView? = null
        private set
    var recyclerView: RecyclerView? = null
        private set
    private var packageManager: PackageManager? = null
    // This is the list handed to the adapter constructors. onPostExecute clears and refills it,
    // the update walk changes each entry's status, and the sort methods reorder it in place.
    private var appDetails: ArrayList<AppDetail>? = null
    private var listAdapter: SoftwareListAdapter? = null
    private var gridAdapter: SoftwareGridAdapter? = null
    private var filterType: String? = null
    // updatePackages and serverValues are appended together in handleServerVersion, so index i of
    // serverValues holds the server version for package i of updatePackages.
    private var updatePackages: ArrayList<String>? = null
    private var serverValues: ArrayList<String>? = null
    // The current loader; loadPackageDetails cancels it before starting a new one, and
    // onDestroyView cancels and clears it.
    private var loadTask: LoadCheckedApplications? = null
    // Filled from the "_data" argument; reloadApps uses it as the source when the All Apps filter
    // is active.
    private var packageNames: ArrayList<String>? = null

    // Chooses the source in reloadApps: packageNames for AllApps, preference.fixedList for
    // FixedApps, preference.tentativeList for TentativeApps.
    private var filterPosition = FilterEnum.AllApps.pos

    // These are looked up in the filter dialog layout each time showFilterDialog runs and stay
    // null before that, so clearTabSelection and selectTab depend on the dialog having been shown.
    private var allAppsTab: TextView? = null
    private var fixedTab: TextView? = null
    private var tentativeTab: TextView? = null
    private var preference: Preference? = null
    // Packages whose server version matched the installed one (or was "Varies with device"); they
    // are stored as preference.checkList at the end of the walk.
    private var checkPackages: ArrayList<String>? = null

    // Both flags are read only when a load or walk finishes, so changing them in the dialog takes
    // effect on the next reloadApps.
    private var gridMode: Boolean = false
    private var descending: Boolean = false

    // The position of the update walk in appDetails; observeLoading resets it to 0 before each
    // walk.
    private var currentIndex = 0
    // The binding must exist before initViews, because initViews reads its views and attaches
    // listeners through it.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSoftwareUpdateBinding.bind(view)
        binding?.toolbar?.setNavigationOnClickListener {
            (context as? MainActivity)?.onBackPressed()
        }
        initViews(view)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initViews(view: View) {
        // The loader reads this field from its background thread through its weak reference to the
        // fragment.
        packageManager = context?.packageManager

        progressView = binding?.noDataLabel
        recyclerView = binding?.recyclerView
        //handle refresh layout
        binding?.swipeRefresh?.setOnRefreshListener(this)

        appDetails = ArrayList()
        preference = Preference(context)

        checkPackages = ArrayList()
        updatePackages = ArrayList()
        serverValues = ArrayList()

        // Reloads with the current filter and shows the refresh message at the same moment,
        // without waiting for the load to finish.
        binding?.refreshButton?.setOnClickListener {
            reloadApps()
            showToast(context?.resources?.getString(R.string.list_refresh).toString())
        }

        // All three state callbacks do the same thing: reload using whatever filter is currently
        // selected.
        ChangeUI.getInstance().addCustomStateListener(object : ChangeUI.OnCustomStateListener {
            override fun onCustomUpdateState() {
                reloadApps()
            }

            override fun onCustomFixedState() {
                reloadApps()
            }

            override fun onCustomTentativeState() {
                reloadApps()
            }
        })



        binding?.searchButton?.setOnClickListener(this)
        binding?.menuButton?.setOnClickListener(this)
        binding?.crossImage?.setOnClickListener(this)
        setupSearchWatcher()


        // filterType is later passed to AppDetailsActivity.start; the "type" argument read below
        // replaces this default.
        filterType = "All_Apps"
        packageNames = ArrayList()

        val arguments = arguments

        packageNames = arguments?.getSerializable("_data") as ArrayList<String>
        filterType = arguments?.getString("type")


        //set toolbar title
        val name = arguments?.getString("name")
        // The toolbar title comes from the "name" argument.
        binding?.toolbar?.title = name

        // Loading starts before the refresh receiver is registered, so a broadcast sent during
        // this call is not received.
        this.loadPackages()
        if (context != null) {
            // Listens for local "refresh-list" broadcasts; the receiver is unregistered in both
            // onDestroyView and onDestroy.
            LocalBroadcastManager.getInstance(context!!)
                .registerReceiver(
                    refreshReceiver, IntentFilter("refresh-list")
                )
        }
    }

    // Any "refresh-list" broadcast reloads the list; the intent's contents are not read.
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadApps()
        }
    }

    // Starts the loader for the argument packages. On the first call with an empty list,
    // loadPackageDetails only shows the no-data state and creates no task, so the update walk
    // starts right away on whatever appDetails holds.
    fun loadPackages() {
        if (null != packageNames) {
            loadPackageDetails(packageNames!!, false)
        }
        // With a load task started, its onPostExecute begins the walk once the list is filled.
        if (loadTask == null) observeLoading()
    }

    // LiveData passes its current value to a new active observer, so if loading has already
    // finished the walk starts at once. When the value is false, the three result lists are
    // cleared, the cursor is reset, the walk is run over serverValuesMap, and the observers are
    // removed so a later loading cycle does not start a second walk. removeObservers drops every
    // observer registered with this lifecycle owner.
    fun observeLoading() {
        if (isAdded && view != null) {
            val liveData = AppPackageManager.isLoadingLiveData
            liveData.observe(viewLifecycleOwner) { isLoading: Boolean? ->
                if (isAdded && view != null) {
                    Log.d("SoftwareUpdateFragment", "isLoadingLiveData: $isLoading")

                    if (!isLoading!!) {

                        if (checkPackages != null) checkPackages!!.clear()
                        if (updatePackages != null) updatePackages!!.clear()
                        if (serverValues != null) serverValues!!.clear()
                        this.currentIndex = 0

                        val appListMap =
                            AppPackageManager.serverValuesMap
                        this.checkAppUpdates(appListMap)
                        AppPackageManager.isLoadingLiveData
                            .removeObservers(viewLifecycleOwner)
                    }
                }
            }
        }
    }

    // Handles one entry per call and moves on by recursion. Packages found in the map are handled
    // synchronously. Any other package waits for the getAppVersion callback before the walk
    // continues, and it is skipped without a status if that callback gives a null versionName.
    // Example: with three entries and only the first two in the map, the calls run check, handle,
    // check, handle, check, getAppVersion, and the walk goes on from the callback.
    private fun checkAppUpdates(serverVersionValueMap: HashMap<String, String>) {
        if (context != null) {
            if (this.currentIndex < appDetails?.size!!) {
                val appDetail = appDetails?.get(this.currentIndex)!!
                println("")
                if (serverVersionValueMap.containsKey(appDetail.pkgName)) {
                    handleServerVersion(
                        serverVersionValueMap[appDetail.pkgName]!!,
                        appDetail,
                        serverVersionValueMap
                    )
                } else {
                    // A package missing from serverVersionValueMap is looked up on its own. The
                    // walk moves past the entry when the callback delivers no versionName.
                    AppPackageManager.getAppVersion(
                        requireContext(),
                        appDetail.pkgName,
                        object : AppVersionListener {
                            override fun validVersion(
                                versionName: String?,
                                source: String?,
                                size: Long,
                                deviceVersion: String?,
                                isOlderDeviceVersion: Boolean
                            ) {
                                if (versionName != null) {
                                    handleServerVersion(versionName, appDetail, serverVersionValueMap)
                                } else {
                                    currentIndex++
                                    checkAppUpdates(serverVersionValueMap)
                                }
                            }
                        })
                }
            } else {
                // Reached once the cursor equals the list size; this is the only place where the
                // results are shown and saved.
                val updates = updatePackages?.size
                val checks = checkPackages?.size
                Log.d("SoftwareUpdateFragment", "getAppListFilter: done $updates $checks")
                // The companion flag is set true here once every entry has been processed.
                listLoaded = true

                if (descending.not()) {
                    sortByNameAscending()
                }
                else {
                    sortByNameDescending()
                }
                // Only the adapter for the current display mode gets the sorted list.
                if (!gridMode) {
                    listAdapter?.updateItems(appDetails)
                }
                else{
                    gridAdapter?.updateItems(appDetails)
                }

                // Saves the three result lists to Preference, replacing the earlier values.
                preference?.updatedList = updatePackages
                preference?.checkList = checkPackages
                preference?.server = serverValues
                // Fills the updated and pending counters in both label pairs from the finished
                // lists.
                binding?.updatedCountLabel?.text = "" + updatePackages?.size!!
                binding?.pendingCountLabel?.text = "" + checkPackages?.size!!
                binding?.pendingLabel2?.text =
                    context!!.resources.getString(R.string.pending) + " " + checkPackages?.size!!
                binding?.updatedLabel2?.text =
                    context!!.resources.getString(R.string.updated) + " " + updatePackages?.size!!
            }
        }
    }

    // Compares versions as plain strings. Example: installed "5.1.0" with server "5.1.0" gives
    // UpdateCheck; server "5.2.0" gives UpdateAvailable and adds "5.2.0" to serverValues;
    // installed "5.1" with server "5.1.0" also gives UpdateAvailable. The server value "Varies
    // with device" always counts as a match.
    private fun handleServerVersion(
        serverVersion: String,
        appDetail: AppDetail,
        serverVersionValueMap: HashMap<String, String>
    ) {
        Log.d(
            "SoftwareUpdateFragment", "listFilterVariesApps: " + appDetail.versionName
                    + " name " + appDetail.appName + " server value " + serverVersion
        )
        if (serverVersion == appDetail.versionName || serverVersion == "Varies with device") {
            appDetail.setUpdateStatus("UpdateCheck")
            checkPackages?.add(appDetail.pkgName)
        } else {
            appDetail.setUpdateStatus("UpdateAvailable")
            updatePackages?.add(appDetail.pkgName)
            serverValues?.add(serverVersion)
        }
        // The index must advance before the recursive call, or the same entry would be handled
        // again; every handled entry adds one stack frame to the chain.
        this.currentIndex++
        checkAppUpdates(serverVersionValueMap)
    }

    // Each call builds a new adapter over appDetails, so later updateItems calls reach this
    // instance. It also reverses the recycler and progress visibility set by showEmptyState.
    private fun setListLayout() {
        context?.let {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            listAdapter = SoftwareListAdapter(
                this,
                this.appDetails!!, this, ""
            )
            binding?.recyclerView?.adapter = listAdapter
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.progressLayout?.visibility = View.GONE
        }
    }

    // Shows the grid with three columns and a new grid adapter over the same appDetails list.
    private fun setGridLayout() {
        context?.let {
            binding?.recyclerView?.layoutManager = GridLayoutManager(it, 3)
            gridAdapter = SoftwareGridAdapter(
                this,
                this.appDetails!!, this, ""
            )
            binding?.recyclerView?.adapter = gridAdapter
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.progressLayout?.visibility = View.GONE
        }
    }

    // Hides the content and the menu button while the search field is open, and focuses the field
    // before toggling the keyboard.
    fun showSearch() {
        binding?.contentLayout?.visibility = View.GONE
        binding?.menuButton?.visibility = View.GONE
        binding?.searchLayout?.visibility = View.VISIBLE
        binding?.searchInput?.requestFocus()
        toggleKeyboard()
    }


    // Used at the start of every reloadApps: hides the recycler and shows progressLayout until
    // setListLayout or setGridLayout runs.
    fun showEmptyState() {
        binding?.countLabel?.text = ""
        binding?.noDataLabel?.visibility = View.GONE

        binding?.recyclerView?.visibility = View.GONE
        binding?.progressLayout?.visibility = View.VISIBLE
    }

    // Used when the package list is empty: the count is set to "0", the no-data label is shown,
    // and both the recycler and progressLayout are hidden.
    private fun showLoadingState() {
        binding?.countLabel?.text = "0"
        binding?.noDataLabel?.visibility = View.VISIBLE

        binding?.recyclerView?.visibility = View.GONE
        binding?.progressLayout?.visibility = View.GONE
    }

    // openAppDetails looks up the position in the adapter for the current mode, so after a search
    // the position points into the filtered items.
    override fun onItemClick(view: View?, position: Int) {
        openAppDetails(position)
    }

    // Returning false leaves long presses unconsumed.
    override fun onItemLongClick(view: View?, position: Int): Boolean {
        return false
    }

    // An empty query reloads the whole list; any other text goes to the Filter of the adapter for
    // the current mode. The setText("") calls in hideSearch and clearSearch trigger this watcher
    // as well, so closing the search also reloads.
    fun setupSearchWatcher(){
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                try {
                    if (binding?.searchInput!!.text.toString().isEmpty()) {
                        reloadApps()
                    } else {
                        try {
                            when (gridMode) {
                                false -> listAdapter?.filter?.filter(s.toString())
                                true -> gridAdapter?.filter?.filter(s.toString())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    // Does not reload directly: hideSearch clears the search text, the watcher then calls
    // reloadApps, and reloadApps turns the refresh spinner off.
    override fun onRefresh() {
        binding?.swipeRefresh?.isRefreshing = true
        hideSearch()
    }


    // Requires all three tab views, which exist only after showFilterDialog has run.
    fun clearTabSelection() {
        allAppsTab!!.isSelected = false
        fixedTab!!.isSelected = false
        tentativeTab!!.isSelected = false
    }

    // Closes the search if it is open and returns true; returns false and changes nothing if it
    // was already hidden.
    fun isSearchVisible(): Boolean {
        if (binding?.searchLayout?.visibility == View.VISIBLE) {
            hideSearch()
            return true
        }
        return false
    }

    // Clearing the text here triggers a reload through the search watcher before the layout
    // switches back.
    fun hideSearch() {
        binding?.searchInput?.setText("")
        binding?.searchLayout?.visibility = View.GONE
        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.menuButton?.visibility = View.VISIBLE
        if (context != null) {
            hideKeyboard(
                context!!, binding?.searchInput
            )
        }
    }

    // Unlike hideSearch, this leaves the menu button and the keyboard as they are.
    fun clearSearch() {
        binding?.searchInput?.setText("")
        binding?.searchLayout?.visibility = View.GONE
        binding?.contentLayout?.visibility = View.VISIBLE
    }

    // Sorts twice. List sorting is stable, so the second sort by status string groups the entries
    // and keeps name order inside each group. Example: "UpdateAvailable" sorts before
    // "UpdateCheck" because 'A' < 'C', and an entry with a null status becomes "null", which sorts
    // after both because lowercase comes after uppercase.
    private fun sortByNameAscending() {
        try {
            appDetails?.sortWith { p0, p1 ->
                p0?.appName.toString().compareTo(p1?.appName.toString(), ignoreCase = true)
            }
            appDetails?.sortWith { p0, p1 ->
                p0?.updateStatus.toString().compareTo(p1?.updateStatus.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Uses the same status grouping as the ascending sort, but orders names from Z to A within
    // each group.
    private fun sortByNameDescending() {
        try {
            appDetails?.sortWith { p0, p1 ->
                p1?.appName.toString().compareTo(p0?.appName.toString(), ignoreCase = true)
            }
            appDetails?.sortWith { p0, p1 ->
                p0?.updateStatus.toString().compareTo(p1?.updateStatus.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // showEmptyState runs first, so the recycler stays hidden until the new loader's onPostExecute
    // builds a layout. An empty source list gives showLoadingState instead.
    fun reloadApps() {
        showEmptyState()
        if (filterPosition == FilterEnum.AllApps.pos) {
            if (null != packageNames) {
                loadPackageDetails(packageNames!!, false)
            }
        } else if (filterPosition == FilterEnum.FixedApps.pos) {
            // The saved list for the Fixed or Tentative filter is read from Preference at reload
            // time.
            val lists = preference?.fixedList!!
            loadPackageDetails(lists, false)
        } else if (filterPosition == FilterEnum.TentativeApps.pos) {
            val lists = preference?.tentativeList!!
            loadPackageDetails(lists, false)
        }
        binding?.swipeRefresh?.isRefreshing = false
    }

    // The context is kept in this class's own field, which hides the Fragment getter everywhere in
    // this class, and onDetach clears it.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }
    private var context: Context? = null
    // Tab clicks only set filterType, filterPosition and the tab highlight; the list reloads when
    // the dialog's Apply or Reset is pressed.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivSearch -> showSearch()
            R.id.ivMenu -> showFilterDialog()
            R.id.tvAllApps -> {
                filterType = "All_Apps"
                filterPosition = FilterEnum.AllApps.pos
                clearTabSelection()
                selectTab(allAppsTab)
            }

            R.id.tvFixed -> {
                filterType = "Fix_Update"
                filterPosition = FilterEnum.FixedApps.pos
                clearTabSelection()
                selectTab(fixedTab)
            }

            R.id.tvTentative -> {
                filterType = "Tentative_Update"
                filterPosition = FilterEnum.TentativeApps.pos
                clearTabSelection()
                selectTab(tentativeTab)
            }

            R.id.ivCross -> hideSearch()
        }
    }

    fun selectTab(tab: TextView?) {
        tab!!.isSelected = true
    }

    // Holds the fragment only through a weak reference, so a pending task does not keep it alive.
    // The package list is copied into the task when it is constructed.
    class LoadCheckedApplications(
        fragment: SoftwareUpdateFragment,
        list: ArrayList<String>
    ) :
        AsyncTask<Void?, Void?, Void?>() {
        private val checkedPackages = ArrayList<String?>()
        private val loadedDetails = ArrayList<AppDetail>()
        private val fragmentRef: WeakReference<SoftwareUpdateFragment> = WeakReference(fragment)

        init {
            checkedPackages.addAll(list)
        }

        /**
         * Runs off the main thread and fills a list of its own, which onPostExecute copies into the
         * fragment's appDetails and sorts. A package that fails to load is skipped.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            // Stops before doing any work if the fragment has already been collected.
            if (fragmentRef.get() == null) return null

            loadedDetails.clear()
            try {
                for (i in checkedPackages.indices) {
                    try {
                        loadAppDetail(checkedPackages[i]!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Builds one AppDetail. getApplicationInfo throws for a package that is not installed, and
         * the loop in doInBackground catches that, so the package is left out. The package name is
         * set only when the info lookup succeeds.
         */
        fun loadAppDetail(packageName: String) {
            val detail = AppDetail()
            detail.setAppIcon(fragmentRef.get()?.packageManager?.getApplicationIcon(
                    fragmentRef.get()
                        ?.packageManager?.getApplicationInfo(
                            packageName,
                            PackageManager.GET_META_DATA
                        )!!
                ))
            detail.setAppName(
                fragmentRef.get()?.packageManager?.getApplicationLabel(
                    fragmentRef.get()
                        ?.packageManager?.getApplicationInfo(
                            packageName,
                            PackageManager.GET_META_DATA
                        )!!
                ).toString()
            )
            // Install dates use the day/month/year pattern, for example 07/03/2024.
            val df: DateFormat = SimpleDateFormat("dd/MM/yyyy")
            val info = fragmentRef.get()?.packageManager?.getApplicationInfo(packageName, 0)
            if (info != null) {
                // The size is the length of the file at publicSourceDir.
                val fileLength = File(info.publicSourceDir).length()
                detail.setApkSize(fileLength)
                detail.setFormattedSize(UpdateUtils.formatFileSize(fileLength))
                detail.setPkgName(packageName)
            }
            val pInfo = fragmentRef.get()?.packageManager?.getPackageInfo(packageName, 0)
            if (pInfo != null) {
                detail.setInstallTime(pInfo.firstInstallTime)
                detail.setInstallDate(df.format(Date(detail.installTime)))
                detail.setVersionName(pInfo.versionName)
            }
            loadedDetails.add(detail)
            detail.setChecked(true)
        }

        /**
         * Runs on the main thread only if the task was not cancelled, and exits if the fragment
         * has been collected.
         */
        override fun onPostExecute(result: Void?) {
            val fragment = fragmentRef.get() ?: return

            fragment.appDetails?.clear()
            fragment.appDetails?.addAll(loadedDetails)
            // appDetails is sorted before the layout is built, so the first display is already in
            // order.
            if (!fragment.descending) fragment.sortByNameAscending()
            else fragment.sortByNameDescending()

            // Any exception while setting these labels is ignored, and the rest of the method
            // still runs.
            try {
                fragment.binding?.countLabel?.text = "" + fragment.appDetails?.size
                fragment.binding?.allLabel2?.text = "${fragmentRef.get()?.resources?.getString(R.string.all_apps)} ${fragmentRef.get()?.appDetails?.size}"
            } catch (e: Exception) {
            }


            // A new adapter is built on every load, but only while the fragment is attached to an
            // activity.
            fragmentRef.get()?.let {
                if (it.activity != null && it.isAdded) {
                    if (!it.gridMode) { it.setListLayout()
                    } else it.setGridLayout()
                }}
            // Only the All Apps filter runs the version walk; the Fixed and Tentative lists are
            // shown without status checks.
            if (fragmentRef.get()?.filterPosition == FilterEnum.AllApps.pos) {
                fragmentRef.get()?.observeLoading()
            }
            super.onPostExecute(result)
        }
    }

    // Loads of size zero never create a task. cancel(true) on the old task stops its onPostExecute
    // from running, so only the newest list reaches appDetails.
    fun loadPackageDetails(checkedApps: ArrayList<String>, fromMain: Boolean) {
        if (checkedApps.size > 0) {
            val task = loadTask
            task?.cancel(true)

            loadTask = LoadCheckedApplications(this, checkedApps)
            loadTask!!.execute()
        } else {
            showLoadingState()
        }
    }

    // Cancelling the loader here means its onPostExecute never runs against a view that has been
    // destroyed.
    override fun onDestroyView() {
        loadTask?.cancel(true)
        loadTask = null
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshReceiver) }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered and the binding released while a context is still held.
        if (context != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(
                refreshReceiver
            )
            binding = null
        }
    }

    // Clears the field set in onAttach, after which the context checks in this class fail.
    override fun onDetach() {
        super.onDetach()
        context = null
    }

    // Uses the adapter for the current mode, because each adapter holds its own possibly filtered
    // items.
    fun openAppDetails(position: Int) {
        if (!gridMode) {


            AppDetailsActivity.start(
                requireActivity(), listAdapter?.getItem(position)?.pkgName!!,
                filterType!!
            )
        } else {

            AppDetailsActivity.start(
                requireActivity(), gridAdapter?.getItem(position)?.pkgName!!,
                filterType!!
            )
        }
    }

    // Creates a new sheet and new tab references every time it opens. The order and mode controls
    // write to the fields immediately. Closing the sheet without Apply keeps those values, and the
    // next reload uses them.
    fun showFilterDialog() {
        filterDialog = BottomSheetDialog(
            requireActivity()
        )
        val view = requireActivity().layoutInflater.inflate(
            R.layout.custom_su_filter,
            null
        )
        filterDialog?.setContentView(view)
        // On show, the sheet gets its background and is opened fully expanded.
        filterDialog?.setOnShowListener { d ->
            val bottomSheet = (d as BottomSheetDialog).findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(R.drawable.bottom_sheet_bkg)
                BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        val ascending = view.findViewById<TextView>(R.id.tvAsc)
        val descending = view.findViewById<TextView>(R.id.tvDesc)

        allAppsTab = view.findViewById(R.id.tvAllApps)
        fixedTab = view.findViewById(R.id.tvFixed)
        tentativeTab = view.findViewById(R.id.tvTentative)

        if (filterPosition == FilterEnum.AllApps.pos) selectTab(allAppsTab)
        else if (filterPosition == FilterEnum.FixedApps.pos) selectTab(fixedTab)
        else if (filterPosition == FilterEnum.TentativeApps.pos) selectTab(tentativeTab)

        allAppsTab?.setOnClickListener(this)
        fixedTab?.setOnClickListener(this)
        tentativeTab?.setOnClickListener(this)


        val listMode = view.findViewById<LinearLayout>(R.id.llList)
        // This local gridMode hides the field of the same name, so the field is reached through
        // this.gridMode.
        val gridMode = view.findViewById<LinearLayout>(R.id.llGrid)

        if (!this.gridMode) {
            listMode.isSelected = true
            gridMode.isSelected = false
        }
        else{
            gridMode.isSelected = true
            listMode.isSelected = false
        }
        if(!this.descending){
            ascending.isSelected = true
            descending.isSelected = false
        }
        else{
            descending.isSelected = true
            ascending.isSelected = false
        }

        ascending.setOnClickListener {
            ascending.isSelected = true
            descending.isSelected = false
            this.descending = false
        }
        descending.setOnClickListener {
            descending.isSelected = true
            ascending.isSelected = false
            this.descending = true
        }
        gridMode.setOnClickListener {
            this.gridMode = true
            gridMode.isSelected = true
            listMode.isSelected = false
        }
        listMode.setOnClickListener {
            this.gridMode = false
            listMode.isSelected = true
            gridMode.isSelected = false
        }
        val reset = view.findViewById<AppCompatButton>(R.id.actionReset)
        val apply = view.findViewById<AppCompatButton>(R.id.actionApply)

        // Returns to All Apps, ascending order and list mode, then reloads and closes the sheet.
        reset.setOnClickListener {
            filterType = "All_Apps"
            filterPosition = FilterEnum.AllApps.pos
            this.descending = false
            this.gridMode = false
            reloadApps()
            filterDialog?.dismiss()
        }
        // Apply reloads with whatever filter, order and mode are currently set, then closes the
        // sheet.
        apply.setOnClickListener {
            reloadApps()
            filterDialog?.dismiss()
        }

        filterDialog?.show()
    }


    // Holds the most recently opened sheet, so the Reset and Apply handlers dismiss that one.
    private var filterDialog: BottomSheetDialog? = null

    companion object {
        /**
         * This class only ever sets it to true, at the end of the update walk.
         */
        var listLoaded: Boolean = false
    }

}
