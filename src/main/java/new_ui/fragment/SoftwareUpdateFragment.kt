/*
 * Shows a list or grid of installed apps whose package names come from the fragment arguments or
 * from saved fixed or tentative sets, then checks each one against a store version. refreshList
 * and loadCheckedApps start LoadCheckedApplications, which builds AppDetail entries off the main
 * thread and, when done, refills appDetails, sorts it and attaches a fresh list or grid adapter.
 * Once the loading LiveData of AppPackageManager reports false, checkNextApp walks appDetails one
 * index at a time, using versionMap or an asynchronous fetch, and filterVariesApp puts each app
 * into the pending or updated lists that are saved to Preference at the end. Filter, sort order
 * and layout chosen in the bottom sheet take effect only on the next refreshList, and a swipe or a
 * "refresh-list" local broadcast also reloads.
 */
package new_ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentSoftwareUpdateBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrifen.softwareapi.service.VersionType
import com.galrifen.softwareapi.updateversion.AppDetail
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logAnalyticsEvent
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import listener.RecyclerViewClickListener
import new_ui.activity.AppDetailsActivity
import new_ui.activity.MainActivity
import new_ui.adapter.SoftwareGridAdapter
import new_ui.adapter.SoftwareListAdapter
import utils.ChangeUI
import utils.FilterEnum
import utils.Preference
import utils.UpdateUtils

/**
 * The fragment is its own click listener for the toolbar icons and sheet tabs, the item listener
 * for both adapters and the swipe-refresh listener.
 */
class SoftwareUpdateFragment : BaseFragment(R.layout.fragment_software_update), View.OnClickListener,
    RecyclerViewClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Index into appDetails of the app whose version is being checked; it is reset to 0 when
     * loading finishes and rises by one per app, so it equals appDetails.size when a pass is done.
     */
    private var checkIndex: Int = 0

    /**
     * Set in onViewCreated; every view access goes through safe calls, so code that runs while it
     * is null changes nothing on screen.
     */
    private var binding: FragmentSoftwareUpdateBinding? = null
    /**
     * Tab views of the filter sheet; they stay null until showFilterSheet runs and are replaced
     * with new views each time the sheet opens.
     */
    private var allAppsTab: TextView? = null
    private var fixedTab: TextView? = null

    var filterDialog: BottomSheetDialog? = null
    private var tentativeTab: TextView? = null

    /**
     * Copies of binding views taken in initViews and handed out by getStatusView and
     * getRecyclerView.
     */
    internal var statusView: TextView? = null
    internal var recyclerView: RecyclerView? = null
    /**
     * True picks the grid layout and gridAdapter, false the list layout and listAdapter; search
     * and item clicks use the adapter this flag selects.
     */
    private var gridMode: Boolean = false

    /**
     * Sort direction read both by the load task and by checkNextApp whenever they sort appDetails.
     */
    private var descending: Boolean = false

    private var packageManager: PackageManager? = null

    private var preference: Preference? = null

    /**
     * The single list both adapters are built on; the load task clears and refills it on the main
     * thread, and the check pass sets each entry's version type in place.
     */
    private var appDetails: ArrayList<AppDetail>? = null

    /**
     * Package names from the "_data" argument, loaded whenever filterId is AllApps.
     */
    private var selectedPackages: ArrayList<String>? = null

    private var listAdapter: SoftwareListAdapter? = null

    private var gridAdapter: SoftwareGridAdapter? = null
    /**
     * Passed to AppDetailsActivity and used to pick analytics events; set from the "type" argument
     * and replaced by a tab key when a sheet tab is tapped.
     */
    private var filterKey: String? = null

    /**
     * Decides which package set refreshList loads: the arguments list, or the fixed or tentative
     * set kept in Preference.
     */
    private var filterId: Int = FilterEnum.AllApps.value

    /**
     * Filled by filterVariesApp during one check pass and cleared when loading finishes.
     */
    private var pendingPackages: ArrayList<String>? = null

    private var updatedPackages: ArrayList<String>? = null

    /**
     * Grows only together with updatedPackages, so the n-th server version belongs to the n-th
     * updated package.
     */
    private var serverValues: ArrayList<String>? = null

    /**
     * Held from onAttach to onDetach; methods that need a context return early or skip work while
     * it is null.
     */
    private var attachedContext: Context? = null
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshList()
        }
    }

    /**
     * Used when there are no package names to load: shows the empty message with a count of 0 and
     * hides both the list and the loading layout.
     */
    fun showNoUpdates() {
        binding?.tvAppCount?.text = "0"
        binding?.tvNoData?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
        binding?.loadingLayout?.visibility = View.GONE
    }

    /**
     * Swaps the header and search icon for the search field, then focuses it and raises the
     * keyboard.
     */
    fun openSearch() {
        binding?.headerLayout?.visibility = View.GONE
        binding?.ivSearch?.visibility = View.GONE
        binding?.searchLayout?.visibility = View.VISIBLE
        binding?.etSearch?.requestFocus()
        showKeyboard()
    }

    /**
     * Clearing the text fires the search watcher, which sees an empty query and calls refreshList,
     * so closing search also reloads the list.
     */
    fun closeSearch() {
        binding?.etSearch?.setText("")
        binding?.searchLayout?.visibility = View.GONE
        binding?.headerLayout?.visibility = View.VISIBLE
        binding?.ivSearch?.visibility = View.VISIBLE
        val context = attachedContext
        if (context != null) {
            hideKeyboard(context, binding?.etSearch)
        }
    }

    fun addSearchListener() {
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                try {
                    // An empty query reloads the unfiltered package set through refreshList and
                    // skips adapter filtering.
                    if (binding?.etSearch!!.text.toString().isEmpty()) {
                        refreshList()
                        return
                    }
                    try {
                        // Filtering goes to whichever adapter gridMode names; that is the one
                        // showList or showGrid attached after the last completed load.
                        if (!gridMode) {
                            listAdapter?.getFilter()?.filter(editable.toString())
                        } else {
                            gridAdapter?.getFilter()?.filter(editable.toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Must run after onAttach and after binding is set, since it reads both; it wires listeners,
     * reads the arguments and starts the first load.
     */
    fun initViews(view: View) {
        this.packageManager = attachedContext?.packageManager
        this.statusView = binding?.tvNoData
        this.recyclerView = binding?.recyclerView
        binding?.swipeRefresh?.setOnRefreshListener(this)
        this.appDetails = ArrayList<AppDetail>()
        this.preference = Preference(attachedContext)
        this.pendingPackages = ArrayList<String>()
        this.updatedPackages = ArrayList<String>()
        this.serverValues = ArrayList<String>()
        // The refresh icon reloads the current filter set and shows a toast with the list_refresh
        // text.
        binding?.ivRefresh?.setOnClickListener {
            refreshList()
            val string = attachedContext?.resources?.getString(com.application.appsrc.R.string.list_refresh)
            showToast(string.toString())
        }
        ChangeUI.getInstance().setListener(object : ChangeUI.OnCustomStateListener {
        })
        binding?.ivMenu?.setOnClickListener(this)
        binding?.ivSearch?.setOnClickListener(this)
        binding?.ivCross?.setOnClickListener(this)
        addSearchListener()
        this.filterKey = "All_Apps"
        this.selectedPackages = ArrayList<String>()
        // The "_data" argument must hold an ArrayList<String>; the non-null cast throws when it is
        // missing, so the fragment has to be created with it.
        this.selectedPackages = arguments?.getSerializable("_data") as ArrayList<String>
        // The default key is replaced by the "type" argument, which sendOpenAnalytics checks on
        // the next line.
        this.filterKey = arguments?.getString("type")
        val name = arguments?.getString("name")
        binding?.toolbar?.setTitle(name)
        sendOpenAnalytics()
        loadSelectedApps()
        val context = attachedContext
        if (context != null) {
            // Any "refresh-list" local broadcast reloads the list; onDestroyView unregisters the
            // receiver.
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(this.refreshReceiver, IntentFilter("refresh-list"))
        }
    }

    /**
     * Swipe path: closeSearch clears the search text, the watcher sees an empty query and calls
     * refreshList, which turns the swipe indicator off again.
     */
    override fun onRefresh() {
        binding?.swipeRefresh?.isRefreshing = true
        closeSearch()
    }

    /**
     * Each call adds an observer tied to the view lifecycle; LiveData hands a new observer its
     * latest value at once, so if loading has already ended the version check starts immediately.
     */
    fun observeData() {
        AppPackageManager.loadingLiveData.observe(
            this.viewLifecycleOwner,
            Observer { aBoolean ->
                onLoadingChanged(
                    this,
                    aBoolean
                )
            })
    }

    /**
     * Returns true when it had to close an open search bar and false when nothing was open.
     */
    fun closeSearchIfOpen(): Boolean {
        val launchesSearchView: Boolean = binding?.searchLayout?.visibility == View.VISIBLE
        if (launchesSearchView) {
            closeSearch()
        }
        return launchesSearchView
    }

    /**
     * Shows the loading layout, then starts a background load for the set filterId selects; e.g.
     * TentativeApps with two saved names starts a task that loads two entries. For FixedApps and
     * TentativeApps the saved set from Preference must be non-null.
     */
    fun refreshList() {
        showPlaceholder()
        if (this.filterId == FilterEnum.AllApps.value) {
            if (this.selectedPackages != null) {
                loadCheckedApps(this.selectedPackages!!, false)
            }
        } else if (this.filterId == FilterEnum.FixedApps.value) {
            loadCheckedApps(this.preference?.fixedApps!!, false)
        } else if (this.filterId == FilterEnum.TentativeApps.value) {
            loadCheckedApps(this.preference?.tentativeApps!!, false)
        }
        // The swipe indicator is cleared right after the task starts, not when the background load
        // ends.
        this.binding?.swipeRefresh?.isRefreshing = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    /**
     * Tab clicks only update filterKey, filterId and the tab highlight; the list itself changes
     * once Apply or Reset calls refreshList.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivCross -> {
                closeSearch()
            }
            R.id.ivMenu -> {
                showFilterSheet()
            }
            R.id.ivSearch -> {
                openSearch()
            }
            R.id.tvAllApps -> {
                this.filterKey = "All_Apps"
                this.filterId = FilterEnum.AllApps.value
                clearTabSelection()
                selectTab(allAppsTab)
            }
            R.id.tvFixed -> {
                this.filterKey = "Fix_Update"
                this.filterId = FilterEnum.FixedApps.value
                clearTabSelection()
                selectTab(fixedTab)
            }
            R.id.tvTentative -> {
                this.filterKey = "Tentative_Update"
                this.filterId = FilterEnum.TentativeApps.value
                clearTabSelection()
                selectTab(tentativeTab)
            }
        }
    }

    /**
     * Unregistering here stops "refresh-list" broadcasts from calling refreshList after the view
     * is gone.
     */
    override fun onDestroyView() {
        val context = this.attachedContext
        if (context != null) {
            LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(this.refreshReceiver)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this.attachedContext != null) {
            LocalBroadcastManager.getInstance(this.attachedContext!!)
                .unregisterReceiver(this.refreshReceiver)
            this.binding = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.attachedContext = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The binding has to exist before initViews, which reads it throughout.
        binding = FragmentSoftwareUpdateBinding.bind(view)
        binding?.toolbar?.setNavigationOnClickListener {
            onToolbarNavigationClick(
                this,
                it
            )
        }
        initViews(view)
        super.onViewCreated(view, bundle)
    }

    /**
     * Case-insensitive name order; a null entry or name compares as the text "null" through the
     * nullable toString.
     */
    private fun compareNameAsc(appDetail: AppDetail?, other: AppDetail?): Int {
        return appDetail?.getAppName().toString().compareTo(
            other?.getAppName().toString(),
            true
        )
    }

    /**
     * Plain string order of the stored version type names, so groups follow the alphabetical order
     * of those names.
     */
    private fun compareVersionAsc(appDetail: AppDetail?, other: AppDetail?): Int {
        return appDetail?.getVersionType().toString()
            .compareTo(other?.getVersionType().toString())
    }

    /**
     * The operands are swapped to reverse the case-insensitive name order, e.g. "Zoom" sorts
     * before "chrome".
     */
    private fun compareNameDesc(appDetail: AppDetail?, other: AppDetail?): Int {
        return other?.getAppName().toString().compareTo(
            appDetail?.getAppName().toString(),
            true
        )
    }

    private fun compareVersionDesc(appDetail: AppDetail?, other: AppDetail?): Int {
        return appDetail?.getVersionType().toString()
            .compareTo(other?.getVersionType().toString())
    }

    fun selectTab(textView: TextView?) {
        textView!!.setSelected(true)
    }

    /**
     * Two stable sorts: first by name, then by version type; the second keeps the name order among
     * equal types, so the list is grouped by type with names in order inside each group. E.g.
     * A:UpdateCheck, B:UpdateAvailable, C:UpdateCheck becomes B, A, C.
     */
    fun sortAscending() {
        try {
            this.appDetails?.sortWith(Comparator { appDetail: AppDetail?, other: AppDetail? ->
                compareNameAsc(
                    appDetail,
                    other
                )
            })
            this.appDetails?.sortWith(Comparator { appDetail: AppDetail?, other: AppDetail? ->
                compareVersionAsc(
                    appDetail,
                    other
                )
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same two-pass scheme with the name comparison reversed, so version type decides the grouping
     * and names run from Z to A inside each group.
     */
    fun sortDescending() {
        try {
            this.appDetails?.sortWith(Comparator { appDetail: AppDetail?, other: AppDetail? ->
                compareNameDesc(
                    appDetail,
                    other
                )
            })
            this.appDetails?.sortWith(Comparator { appDetail: AppDetail?, other: AppDetail? ->
                compareVersionDesc(
                    appDetail,
                    other
                )
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new three-column grid adapter over the shared appDetails list on every call, shows
     * it and hides the loading layout; does nothing once detached.
     */
    fun showGrid() {
        val context = this.attachedContext ?: return
        binding?.recyclerView?.setLayoutManager(GridLayoutManager(context, 3))
        val softwareGridAdapter =
            SoftwareGridAdapter(this, this.appDetails!!, this, "")
        this.gridAdapter = softwareGridAdapter
        binding?.recyclerView?.setAdapter(softwareGridAdapter)
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.loadingLayout?.visibility = View.GONE
    }

    /**
     * Same as showGrid with a vertical list adapter; appDetails must be non-null, which holds
     * after initViews.
     */
    fun showList() {
        val context = this.attachedContext ?: return
        binding?.recyclerView?.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        val softwareListAdapter =
            SoftwareListAdapter(this, this.appDetails!!, this, "")
        this.listAdapter = softwareListAdapter
        binding?.recyclerView?.setAdapter(softwareListAdapter)
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.loadingLayout?.visibility = View.GONE
    }

    /**
     * Loading state: count text cleared, empty message and list hidden, loading layout shown.
     */
    fun showPlaceholder() {
        binding?.tvAppCount?.text = ""
        binding?.tvNoData?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.GONE
        binding?.loadingLayout?.visibility = View.VISIBLE
    }

    /**
     * Unlike closeSearch it leaves the search icon and keyboard as they are, but clearing the text
     * still fires the watcher and reloads the list.
     */
    fun resetSearch() {
        binding?.etSearch?.setText("")
        binding?.searchLayout?.visibility = View.GONE
        binding?.headerLayout?.visibility = View.VISIBLE
    }

    /**
     * Only the "Downloaded_Apps" and "System_Apps" keys log an open event; any other key,
     * including the three tab keys, logs nothing.
     */
    fun sendOpenAnalytics() {
        if (this.filterKey == "Downloaded_Apps") {
            logAnalyticsEvent(
                EngineAnalyticsConstant.appListOpen,
                "installed"
            )
        } else if (this.filterKey == "System_Apps") {
            logAnalyticsEvent(EngineAnalyticsConstant.appListOpen, "system")
        }
    }

    /**
     * Logs a click event under the same two keys as sendOpenAnalytics and nothing for others.
     */
    fun sendClickAnalytics() {
        if (this.filterKey == "Downloaded_Apps") {
            logAnalyticsEvent(
                EngineAnalyticsConstant.installedAppClick,
                "applist"
            )
        } else if (this.filterKey == "System_Apps") {
            logAnalyticsEvent(EngineAnalyticsConstant.systemAppClick, "applist")
        }
    }

    /**
     * Starts the first load and registers the loading observer; that observer may fire before the
     * task fills appDetails, and onPostExecute observes again under the AllApps filter so the
     * check covers the loaded entries.
     */
    fun loadSelectedApps() {
        if (this.selectedPackages != null) {
            loadCheckedApps(this.selectedPackages!!, false)
        }
        observeData()
    }

    /**
     * A non-empty list starts a new background task on a copy of the names; an empty one shows the
     * no-updates state at once.
     */
    fun loadCheckedApps(packageNames: ArrayList<String>, isRefresh: Boolean) {
        if (packageNames.size > 0) {
            LoadCheckedApplications(this, packageNames).execute()
        } else {
            showNoUpdates()
        }
    }

    fun getStatusView(): TextView? {
        return this.statusView
    }

    fun getRecyclerView(): RecyclerView? {
        return this.recyclerView
    }

    override fun onItemClick(view: View?, position: Int) {
        onAppClicked(position)
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    override fun onItemLongClick(view: View?, position: Int): Boolean {
        return false
    }

    /**
     * Position is looked up in the adapter in use, which may hold a search-filtered subset, not in
     * appDetails; the item and filterKey must both be non-null here.
     */
    fun onAppClicked(position: Int) {
        if (!this.gridMode) {
            AppDetailsActivity.launch(
                requireActivity(),
                listAdapter?.getItem(position)?.getPkgName()!!, filterKey!!
            )
        } else {
            AppDetailsActivity.launch(
                requireActivity(),
                gridAdapter?.getItem(position)?.getPkgName()!!, filterKey!!
            )
        }
        sendClickAnalytics()
    }

    /**
     * Requires the sheet tabs to exist, which holds because only tab clicks inside an opened sheet
     * reach it.
     */
    fun clearTabSelection() {
        allAppsTab!!.setSelected(false)
        fixedTab!!.setSelected(false)
        tentativeTab!!.setSelected(false)
    }

    /**
     * Creates a new sheet on each call and shows the current filterId, gridMode and descending in
     * its selection states. Tapping an option only changes the field; Apply reloads with the new
     * values, Reset first restores AllApps, list mode and ascending order. Dismissing without a
     * button keeps the changed fields for the next reload.
     */
    fun showFilterSheet() {
        filterDialog = BottomSheetDialog(this.requireActivity())
        val inflate = this.requireActivity().getLayoutInflater()
            .inflate(R.layout.custom_su_filter, null)
        filterDialog?.setContentView(inflate)
        filterDialog?.setOnShowListener(DialogInterface.OnShowListener {
            onSheetShow(it)
        })
        val t: TextView = inflate.findViewById(R.id.tvAsc)
        val t2: TextView = inflate.findViewById(R.id.tvDesc)
        allAppsTab = inflate.findViewById(R.id.tvAllApps)
        fixedTab = inflate.findViewById(R.id.tvFixed)
        tentativeTab = inflate.findViewById(R.id.tvTentative)
        if (filterId == FilterEnum.AllApps.value) {
            selectTab(allAppsTab)
        } else if (filterId == FilterEnum.FixedApps.value) {
            selectTab(fixedTab)
        } else if (filterId == FilterEnum.TentativeApps.value) {
            selectTab(tentativeTab)
        }
        allAppsTab?.setOnClickListener(this)
        fixedTab?.setOnClickListener(this)
        tentativeTab?.setOnClickListener(this)
        val linearLayout: LinearLayout = inflate.findViewById(R.id.llList)
        val linearLayout2: LinearLayout = inflate.findViewById(R.id.llGrid)
        if (!gridMode) {
            linearLayout.setSelected(true)
            linearLayout2.setSelected(false)
        } else {
            linearLayout2.setSelected(true)
            linearLayout.setSelected(false)
        }
        if (!this.descending) {
            t.setSelected(true)
            t2.setSelected(false)
        } else {
            t2.setSelected(true)
            t.setSelected(false)
        }
        // Selects ascending order for the next sort; the visible list is unchanged until a reload.
        t.setOnClickListener { v: View ->
            t.setSelected(true)
            t2.setSelected(false)
            descending = false
        }
        t2.setOnClickListener { v: View ->
            t2.setSelected(true)
            t.setSelected(false)
            descending = true
        }
        // Selects grid mode; showGrid only runs when the next load task finishes.
        linearLayout2.setOnClickListener { v: View ->
            gridMode = true
            linearLayout2.setSelected(true)
            linearLayout.setSelected(false)
        }
        linearLayout.setOnClickListener { v: View ->
            gridMode = false
            linearLayout.setSelected(true)
            linearLayout2.setSelected(false)
        }
        // Reset restores the default filter, order and layout before reloading, so the new task
        // reads these values.
        inflate.findViewById<AppCompatButton>(R.id.actionReset)
            .setOnClickListener { view: View ->
                filterKey = "All_Apps"
                filterId = FilterEnum.AllApps.value
                descending = false
                gridMode = false
                refreshList()
                filterDialog?.dismiss()
            }
        inflate.findViewById<AppCompatButton>(R.id.actionApply)
            .setOnClickListener { view: View ->
                refreshList()
                filterDialog?.dismiss()
            }
        filterDialog?.show()
    }

    // Builds an AppDetail for each package in the background, then shows the list or grid.
    class LoadCheckedApplications(
        fragment: SoftwareUpdateFragment,
        list: ArrayList<String>
    ) :
        AsyncTask<Void, Void, Void>() {
        /**
         * A WeakReference keeps a running task from holding a destroyed fragment; each step reads
         * it again and stops or skips work once it is cleared.
         */
        var fragmentRef: WeakReference<SoftwareUpdateFragment>
        val packageNames: ArrayList<String>
        /**
         * Filled only in doInBackground and read in onPostExecute, so the fragment's own list is
         * never changed off the main thread.
         */
        private val loadedDetails = ArrayList<AppDetail>()

        init {
            fragmentRef = WeakReference(fragment)
            // Copying the names means changes to the caller's list during the background run do
            // not affect the loop.
            this.packageNames = ArrayList(list)
        }

        override fun doInBackground(vararg params: Void): Void? {
            if (fragmentRef.get() == null) {
                return null
            }
            // Each package is loaded into a local list; a package that cannot be resolved is
            // skipped and the rest still load.
            for (packageName in this.packageNames) {
                try {
                    loadAppDetail(packageName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            if (fragmentRef.get() == null) {
                return
            }
            val fragment = fragmentRef.get()
            if (fragment != null) {
                // appDetails is replaced on the main thread with the loaded entries, then sorted
                // before the adapters read it.
                fragment.appDetails?.clear()
                fragment.appDetails?.addAll(loadedDetails)
                if (!fragment.descending) {
                    fragment.sortAscending()
                } else {
                    fragment.sortDescending()
                }
            }
            // Count labels are updated inside a try whose exceptions are ignored; e.g. with 12
            // loaded entries tvAppCount shows "12" and tvAll shows the all_apps text followed by "
            // 12".
            try {
                val countView = fragmentRef.get()?.binding?.tvAppCount
                if (countView != null) {
                    countView.text = "" + fragmentRef.get()?.appDetails?.size
                }
                val allAppsView = fragmentRef.get()?.binding?.tvAll
                if (allAppsView != null) {
                    val fragment4 = fragmentRef.get()
                    val resources = fragment4?.resources
                    val string =
                        resources?.getString(com.application.appsrc.R.string.all_apps)
                    val sb = StringBuilder()
                    sb.append(string).append(' ')
                    val fragment5 = fragmentRef.get()
                    sb.append(fragment5?.appDetails?.size)
                    allAppsView.text = sb.toString()
                }
            } catch (e: Exception) {
            }
            val fragment7 = fragmentRef.get()
            val activity: FragmentActivity? = fragment7?.activity
            // The list or grid is attached only while the fragment still has an activity and is
            // added.
            if (activity != null) {
                val fragment8 = fragmentRef.get()
                if (fragment8 != null && fragment8.isAdded) {
                    val softwareUpdateFragment4 = fragmentRef.get()
                    if (softwareUpdateFragment4 != null && !softwareUpdateFragment4.gridMode) {
                        val softwareUpdateFragment5 = fragmentRef.get()
                        softwareUpdateFragment5?.showList()
                    } else {
                        val softwareUpdateFragment7 = fragmentRef.get()
                        softwareUpdateFragment7?.showGrid()
                    }
                }
            }
            val softwareUpdateFragment3 = fragmentRef.get()
            // Observing again under the AllApps filter lets the version check run over the list
            // just loaded.
            if (softwareUpdateFragment3 != null && softwareUpdateFragment3.filterId == FilterEnum.AllApps.value) {
                val fragment6 = fragmentRef.get()
                if (fragment6 != null) {
                    fragment6.observeData()
                }
            }
            super.onPostExecute(result)
        }

        @Throws(PackageManager.NameNotFoundException::class)
        fun loadAppDetail(packageName: String) {
            val appDetail = AppDetail()
            val softwareUpdateFragment = fragmentRef.get()
            val manager: PackageManager? = softwareUpdateFragment?.packageManager
            // A package that is not installed throws NameNotFoundException, which skips that
            // package in the caller's loop.
            val loadIcon: Drawable? = manager?.getApplicationIcon(
                fragmentRef.get()?.packageManager?.getApplicationInfo(packageName, PackageManager.GET_META_DATA)!!
            )
            appDetail.setAppIcon(loadIcon)
            val softwareUpdateFragment2 = fragmentRef.get()
            val manager2: PackageManager? = softwareUpdateFragment2?.packageManager
            val loadLabel: CharSequence? = manager2?.getApplicationLabel(
                fragmentRef.get()?.packageManager?.getApplicationInfo(packageName, PackageManager.GET_META_DATA)!!
            )
            appDetail.setAppName(loadLabel)
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            val softwareUpdateFragment3 = fragmentRef.get()
            val applicationInfo =
                softwareUpdateFragment3?.packageManager?.getApplicationInfo(
                    packageName,
                    0
                )
            if (applicationInfo != null) {
                val length = File(applicationInfo.publicSourceDir).length()
                appDetail.setApkLength(length)
                appDetail.setAppSize(UpdateUtils.formatSize(length))
                appDetail.setPkgName(packageName)
            }
            val softwareUpdateFragment4 = fragmentRef.get()
            val packageInfo = softwareUpdateFragment4?.packageManager?.getPackageInfo(packageName, 0)
            if (packageInfo != null) {
                appDetail.setActualDate(packageInfo.firstInstallTime)
                appDetail.setInstallDate(simpleDateFormat.format(Date(appDetail.getActualDate())))
                appDetail.setCurrentVersion(packageInfo.versionName)
            }
            val softwareUpdateFragment5 = fragmentRef.get()
            if (softwareUpdateFragment5 != null) {
                // Added to the task's local list; onPostExecute moves it into the fragment's list
                // on the main thread.
                loadedDetails.add(appDetail)
            }
            // The entry is the same object already added to loadedDetails, so this flag is seen
            // there.
            appDetail.setLoading(true)
        }
    }

    /**
     * Back navigation happens only when the host is MainActivity; with any other host the
     * navigation icon does nothing.
     */
    private fun onToolbarNavigationClick(fragment: SoftwareUpdateFragment, view: View) {
        val context = fragment.attachedContext
        if (context is MainActivity) {
            context.onBackPressed()
        }
    }

    /**
     * Ignored while the view is gone. When loading ends, the previous pass's results are cleared,
     * checkIndex is reset and checkNextApp starts with the shared versionMap; all observers for
     * this view lifecycle are then removed, so a later pass needs observeData again.
     */
    private fun onLoadingChanged(fragment: SoftwareUpdateFragment, isLoading: Boolean) {
        if (!fragment.isAdded || fragment.view == null) {
            return
        }
        Log.d("SoftwareUpdateFragment", "isLoadingLiveData: $isLoading")
        if (!isLoading) {
            fragment.pendingPackages?.clear()
            fragment.updatedPackages?.clear()
            fragment.serverValues?.clear()
            fragment.checkIndex = 0
            fragment.checkNextApp(AppPackageManager.versionMap)
            AppPackageManager.loadingLiveData
                .removeObservers(fragment.viewLifecycleOwner)
        }
    }

    /**
     * Finds the sheet's container frame, gives it the custom background and opens it fully
     * expanded rather than collapsed.
     */
    private fun onSheetShow(dialogInterface: DialogInterface) {
        val findViewById: FrameLayout? =
            (dialogInterface as BottomSheetDialog).findViewById(com.calldorado.android.R.id.design_bottom_sheet)
        if (findViewById != null) {
            findViewById.setBackgroundResource(R.drawable.bottom_sheet_bkg)
            BottomSheetBehavior.from<FrameLayout>(findViewById).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    // Compares the installed version of each app with the server version one at a time;
    // once all apps are checked, the results are sorted, saved and shown.
    fun checkNextApp(versionMap: HashMap<String, String>) {
        // A detached fragment ends the chain here, so nothing from that pass is saved or shown.
        if (this.attachedContext == null) {
            return
        }
        // While checkIndex is below the size one app is handled; e.g. with 3 apps indexes 0, 1 and
        // 2 are checked and the call with checkIndex 3 runs the completion block.
        if (checkIndex < appDetails?.size!!) {
            val appDetail = appDetails?.get(checkIndex)!!
            println("")
            // A server version already held in versionMap is used directly with no fetch.
            if (versionMap.containsKey(appDetail.getPkgName())) {
                filterVariesApp(versionMap[appDetail.getPkgName()]!!, appDetail, versionMap)
                return
            }
            val requireContext = requireContext()
            val pkgName: String = appDetail.getPkgName()
            // Otherwise the version is fetched asynchronously and the chain continues from the
            // listener callback.
            AppPackageManager.fetchAppVersion(requireContext, pkgName, object : AppVersionListener {
                override fun onVersionFetched(
                    version: String?,
                    label: String?,
                    timestamp: Long,
                    details: String?,
                    flag: Boolean
                ) {
                    // A non-null version calls filterVariesApp; otherwise the app is skipped and
                    // the chain moves on.
                    if (version != null) {
                        filterVariesApp(
                            version,
                            appDetail,
                            versionMap
                        )
                    } else {
                        checkIndex++
                        checkNextApp(versionMap)
                    }
                }
            })
            return
        }
        val sb = StringBuilder()
        sb.append("getAppListFilter: done ")
        sb.append(updatedPackages?.size).append(' ')
        sb.append(pendingPackages?.size)
        Log.d("SoftwareUpdateFragment", sb.toString())
        // Sets the shared flag to true once a full pass has finished.
        filterApplied = true
        if (!descending) {
            sortAscending()
        } else {
            sortDescending()
        }
        if (!this.gridMode) {
            // The attached adapter receives the re-sorted list with the version types just set.
            listAdapter?.setItems(appDetails)
        } else {
            gridAdapter?.updateList(appDetails)
        }
        // The three lists are saved as they stand; updated packages and server versions line up by
        // position.
        preference?.setUpdatedApps(updatedPackages)
        preference?.setPendingApps(pendingPackages)
        preference?.setServerVersions(serverValues)
        // The updated and pending counts also fill the two labels below, each prefixed with its
        // string resource.
        binding?.tvUpdateCount?.text = "" + updatedPackages?.size!!
        binding?.tvPendingCount?.text = "" + pendingPackages?.size!!
        val pendingView = binding?.tvPending
        if (pendingView != null) {
            val pendingText = StringBuilder()
            pendingText.append(this.attachedContext!!.resources.getString(com.application.appsrc.R.string.pending)).append(' ')
            pendingText.append(pendingPackages?.size!!)
            pendingView.text = pendingText.toString()
        }
        val updatedView = binding?.tvUpdated
        if (updatedView != null) {
            val updatedText = StringBuilder()
            updatedText.append(this.attachedContext!!.resources.getString(com.application.appsrc.R.string.updated)).append(' ')
            updatedText.append(updatedPackages?.size!!)
            updatedView.text = updatedText.toString()
        }
    }

    fun filterVariesApp(
        serVersion: String,
        appDetail: AppDetail,
        versionMap: HashMap<String, String>
    ) {
        Log.d(
            "SoftwareUpdateFragment",
            "listFilterVariesApps: ${appDetail.getCurrentVersion()} name ${appDetail.getAppName()} server value $serVersion"
        )
        // The server version counts as current when it equals the installed versionName exactly,
        // or is the literal "Varies with device". Such apps go to pendingPackages and every other
        // app with a store version counts as updatable; an empty one (no store page) joins neither,
        // as in ProgressFragment. E.g. installed "2.1" with server "2.1" is pending, while server
        // "2.2" is updated and "2.2" is stored in serverValues.
        if (serVersion.isEmpty()) {
            appDetail.setVersionType(VersionType.UpdateError.name)
        } else if (serVersion == appDetail.getCurrentVersion() || serVersion == "Varies with device") {
            appDetail.setVersionType(VersionType.UpdateCheck.name)
            pendingPackages?.add(appDetail.getPkgName())
        } else {
            appDetail.setVersionType(VersionType.UpdateAvailable.name)
            updatedPackages?.add(appDetail.getPkgName())
            serverValues?.add(serVersion)
        }
        // The index moves on before the recursive call, so the next call handles the following app
        // or finishes the pass.
        this.checkIndex++
        checkNextApp(versionMap)
    }

    companion object {

        /**
         * Process-wide flag shared by all instances; in this class it is only ever set to true, at
         * the end of a check pass.
         */
        @JvmField
        var filterApplied = false

    }
}
