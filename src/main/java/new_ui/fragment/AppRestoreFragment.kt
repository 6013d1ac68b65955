/*
 * Shows the apps kept by a SleepingAppRepository as a sortable, filterable list and lets the user
 * open one in the store or delete entries, and also watches package install and replace
 * broadcasts. onViewCreated binds the views, wires the buttons and registers the receiver. Each
 * onResume re-observes the repository's LiveData, whose deliveries go to displayApps or
 * showEmptyState. displayApps copies the list and rebuilds the adapter and swipe helper. Long
 * click enters selection mode; deleting or pressing back leaves it. Both store opening and
 * multi-delete run only after a rewarded ad's continue callback.
 */
package new_ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentAppRestoreBinding
import engine.app.RewardedUtils
import engine.app.analytics.logEvent
import java.util.concurrent.Executors
import listener.RecyclerViewClickListener
import new_ui.activity.RestoreAppsActivity
import new_ui.adapter.AppRestoreAdapter
import room.SleepingAppRepository
import room.SleepingApps
import utils.SwipeToDeleteCallback
import utils.UpdateUtils

/**
 * Acts as the click listener for the sort icon and as the item click and long-click listener
 * passed to AppRestoreAdapter.
 */
class AppRestoreFragment : BaseFragment(R.layout.fragment_app_restore), View.OnClickListener,
    RecyclerViewClickListener {
    /**
     * Null until onViewCreated binds it, so view access goes through safe calls.
     */
    var binding: FragmentAppRestoreBinding? = null
    private var repository: SleepingAppRepository? = null
    /**
     * Working copy that displayApps replaces on each delivery; sorting and deletions change it in
     * place.
     */
    private var sleepingApps: ArrayList<SleepingApps?>? = null
    private var adapter: AppRestoreAdapter? = null
    /**
     * Set only between onAttach and onDetach; used for resources and for registering and
     * unregistering the receiver.
     */
    private var appContext: Context? = null
    private var progressBar: ProgressBar? = null
    private var sortPopup: PopupWindow? = null
    /**
     * Only decides which popup entry is highlighted; setupRecyclerView sorts ascending on every
     * delivery whatever this holds.
     */
    private var sortDescending = false
    private var updateReceiver: UpdateReceiver? = null
    /**
     * Kept so observeApps can drop the previous observer; otherwise each onResume would add
     * another one.
     */
    private var appsLiveData: LiveData<*>? = null
    /**
     * Kept so a rebuilt list can detach the previous ItemTouchHelper before attaching a new one.
     */
    private var swipeHelper: ItemTouchHelper? = null

    /**
     * Read-only alias of binding, used by the swipe callback.
     */
    val binding1: FragmentAppRestoreBinding?
        get() = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentAppRestoreBinding.bind(view)
        logEvent(this,"APP_RECOVERY");

        initViews()
        hideKeyboardFromActivity(requireActivity())
        // Runs on every view creation, but registerUpdateReceiver returns early once a receiver
        // exists; it is unregistered only in onDestroy.
        registerUpdateReceiver()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
    }

    override fun onDetach() {
        super.onDetach()
        appContext = null
    }

    override fun onResume() {
        super.onResume()
        // Re-queries the repository every time the fragment returns to the foreground.
        observeApps()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (updateReceiver != null) {
            // onDestroy runs before onDetach, so appContext is still set here.
            appContext?.unregisterReceiver(updateReceiver)
        }
    }

    fun initViews() {
        progressBar = binding?.progressBar
        binding?.ivMenu?.setOnClickListener(this)
        sleepingApps = ArrayList<SleepingApps?>()
        repository = SleepingAppRepository(context)
        // The delete button stays disabled until a selection exists.
        binding?.btnDelete?.isClickable = false
        binding?.btnDelete?.isEnabled = false
        binding?.btnDelete?.setOnClickListener { view ->
            logEvent(this@AppRestoreFragment,"APP_RECOVERY_DELETE");
            // Deletion happens only in onContinue; cancelling leaves the selection and list
            // untouched.
            RewardedUtils(activity).showRewardedAd(
                "REWARDED_FEATURE_1",
                getString(R.string.uninstall_loosereward),
                app.pnd.adshandler.R.drawable.ic_inapp_duplicate_cleaner,
                object : RewardedUtils.RewardedContinueCallback{
                    override fun onCancel() {

                    }

                    override fun onContinue() {
                        // Walking from the last position down means removing an entry never shifts
                        // the positions still to visit; with checked positions 1 and 3, position 3
                        // is removed first and 1 is unaffected.
                        var i = adapter!!.itemCount - 1
                        while (i >= 0) {
                            if (adapter?.getCheckedStates()?.get(i) == true) {
                                val apps = adapter?.getItem(i)
                                if (sleepingApps != null) {
                                    sleepingApps!!.remove(apps)
                                }
                                repository?.delete(apps)
                            }
                            i--
                        }
                        // After deleting, the header returns from selection mode to the normal
                        // title and sort icon.
                        if (adapter?.isSelectionMode() == true) {
                            binding?.tvAllApps?.setVisibility(View.VISIBLE)
                            binding?.ivMenu?.setVisibility(View.VISIBLE)
                            binding?.tvSelectedCount?.setVisibility(View.GONE)
                            binding?.checkboxButton?.setVisibility(View.GONE)
                            binding?.btnDelete?.setVisibility(View.GONE)
                            adapter?.clearSelection()
                        }
                    }

                })


        }
        binding?.checkboxButton?.setOnClickListener { view ->
            if (adapter?.isAllSelected() != false) {
                adapter?.deselectAll()
                disableActionButton()
            } else {
                adapter?.selectAll()
                enableActionButton()
            }
            // Label shows the adapter's current selected count.
            binding?.tvSelectedCount?.setText(
                appContext?.resources?.getString(
                    com.application.appsrc.R.string.apps_selected,
                    adapter?.getSelectedApps()?.size!!
                )
            )
        }
    }

    fun observeApps() {
        // Spinner stays until the first delivery arrives.
        progressBar?.visibility = View.VISIBLE
        appsLiveData?.removeObservers(viewLifecycleOwner)
        val liveData = repository!!.getAllSleepingApps()!!
        appsLiveData = liveData
        // Tied to viewLifecycleOwner, so deliveries stop once the view is destroyed.
        liveData.observe(viewLifecycleOwner) { apps ->
            progressBar?.visibility = View.GONE
            // Null and empty lists both lead to the empty state.
            if (apps != null && !apps.isEmpty()) {
                displayApps(apps as ArrayList<SleepingApps?>)
            } else {
                showEmptyState()
            }
        }
    }

    fun displayApps(apps: ArrayList<SleepingApps?>) {
        binding?.contentLayout?.setVisibility(View.VISIBLE)
        // Copied so later sorting and removals do not alter the list the LiveData delivered.
        sleepingApps = ArrayList<SleepingApps?>(apps)
        binding?.noDataLayout?.setVisibility(View.GONE)
        binding?.recyclerView?.setVisibility(View.VISIBLE)
        // Header reads as the all_apps text, ": ", and the count, for example "…: 12" for twelve
        // apps.
        binding?.tvAllApps?.setText(
            StringBuilder()
                .append(appContext?.resources?.getString(com.application.appsrc.R.string.all_apps))
                .append(": ")
                .append(apps.size).toString()
        )
        // A new adapter is built on each delivery, so any selection held by the previous adapter
        // is dropped.
        setupRecyclerView()
    }

    private fun showEmptyState() {
        // Only the list and empty layout are swapped; contentLayout keeps its visibility.
        binding?.tvAllApps?.setText(
            StringBuilder()
                .append(appContext?.resources?.getString(com.application.appsrc.R.string.all_apps))
                .append(": 0").toString()
        )
        binding?.noDataLayout?.setVisibility(View.VISIBLE)
        binding?.recyclerView?.setVisibility(View.GONE)
    }

    fun setupRecyclerView() {
        // A delivery arriving after detach stops here, since the layout manager needs a context.
        if (appContext == null) {
            return
        }
        binding?.recyclerView?.setLayoutManager(LinearLayoutManager(appContext!!, RecyclerView.VERTICAL, false))
        // Case-insensitive A-to-Z by app name; the string template turns a null app or name into
        // the text "null", which is sorted like any other name.
        sleepingApps?.sortWith { apps1, apps2 ->
            "${apps1?.getAppName()}".compareTo(
                "${apps2?.getAppName()}",
                true
            )
        }
        // The adapter gets this same list instance, which the sort menu later sorts and hands back
        // through replaceData.
        adapter = AppRestoreAdapter(this@AppRestoreFragment, sleepingApps as ArrayList<SleepingApps>, this@AppRestoreFragment)
        binding?.recyclerView?.setAdapter(adapter)
        setupSwipeToDelete()
    }

    fun setupSwipeToDelete() {
        val swipeToDeleteCallback =
            object : SwipeToDeleteCallback(getContext()) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // Position is read when the swipe completes, before the item is removed from
                    // the local list and the repository.
                    val position = viewHolder.adapterPosition
                    val app = adapter?.getItem(position)
                    if (sleepingApps != null) {
                        sleepingApps!!.remove(app)
                    }
                    repository?.delete(app)
                    if (binding1 != null) {
                        // Header count comes from the adapter's itemCount after removal.
                        binding1!!.tvAllApps?.setText(
                            (appContext?.resources?.getString(com.application.appsrc.R.string.all_apps) + ": "
                                    + adapter?.itemCount)
                        )
                    }
                    // The last swiped item switches the screen to the empty state.
                    if (adapter?.itemCount == 0) {
                        showEmptyState()
                    }
                }
            }

        // Detaching the old helper keeps a rebuilt list from handling each swipe twice.
        swipeHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(binding?.recyclerView)
        swipeHelper = itemTouchHelper
    }

    /**
     * Clickable, enabled and background change together; appContext!! throws if called while
     * detached.
     */
    fun disableActionButton() {
        binding?.btnDelete?.isClickable = false
        binding?.btnDelete?.isEnabled = false
        binding?.btnDelete?.setBackground(
            ContextCompat.getDrawable(
                appContext!!,
                R.drawable.round_button_change
            )
        )
    }

    /**
     * Mirror of disableActionButton with the enabled background.
     */
    fun enableActionButton() {
        binding?.btnDelete?.isClickable = true
        binding?.btnDelete?.isEnabled = true
        binding?.btnDelete?.setBackground(
            ContextCompat.getDrawable(
                appContext!!,
                R.drawable.round_button_uninstall
            )
        )
    }

    override fun onClick(v: View) {
        val id = v.id
        // Only the sort icon is routed through this listener.
        if (id == R.id.ivMenu) {
            showSortMenu(binding!!.ivMenu)
        }
    }

    fun showSortMenu(anchor: View) {
        // The popup layout is inflated fresh each time and any earlier popup is dismissed before
        // being replaced.
        val layout = LayoutInflater.from(getContext()).inflate(R.layout.custom_app_restore_filter, null)
        if (sortPopup != null) {
            sortPopup!!.dismiss()
        }
        val tvAsc = layout.findViewById<TextView>(R.id.tvAsc)
        val tvDesc = layout.findViewById<TextView>(R.id.tvDesc)
        // Highlights the order chosen last time.
        if (!sortDescending) {
            tvAsc.isSelected = true
            tvDesc.isSelected = false
        } else {
            tvDesc.isSelected = true
            tvAsc.isSelected = false
        }
        tvAsc.setOnClickListener { v ->
            tvAsc.isSelected = true
            tvDesc.isSelected = false
            sortDescending = false
            // Sorts the shared list in place, then pushes it into the existing adapter without
            // rebuilding it.
            sortAscending()
            adapter?.replaceData(sleepingApps as ArrayList<SleepingApps>)
            sortPopup?.dismiss()
        }

        tvDesc.setOnClickListener { v ->
            tvDesc.isSelected = true
            tvAsc.isSelected = false
            sortDescending = true
            sortDescending()
            adapter?.replaceData(sleepingApps as ArrayList<SleepingApps>)
            sortPopup?.dismiss()
        }

        // The final true makes the popup focusable, so it takes focus while shown.
        sortPopup = PopupWindow(
            layout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        sortPopup!!.elevation = 20f
        // Offset 50 px right and 30 px up from the sort icon.
        sortPopup?.showAsDropDown(anchor, 50, -30)
    }

    fun sortAscending() {
        sleepingApps?.sortWith { o1, o2 ->
            "${o1?.getAppName()}".compareTo(
                "${o2?.getAppName()}",
                ignoreCase = true
            )
        }
    }

    fun sortDescending() {
        // Descending order comes from swapping the operands of the ascending comparison.
        sleepingApps?.sortWith { o1, o2 ->
            "${o2?.getAppName()}".compareTo(
                "${o1?.getAppName()}",
                ignoreCase = true
            )
        }
    }

    fun filterApps(query: String) {
        try {
            // An empty list means there is nothing to show or filter.
            if (sleepingApps != null && sleepingApps!!.size == 0) {
                return
            }
            // An empty query redraws the whole list through displayApps; any other text hides
            // contentLayout and passes the query to the adapter's filter.
            if (query.isEmpty()) {
                displayApps(sleepingApps!!)
            } else {
                try {
                    binding?.contentLayout?.setVisibility(View.GONE)
                    adapter?.filter?.filter(query)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerUpdateReceiver() {
        // Keeps at most one receiver per fragment instance.
        if (updateReceiver != null) {
            return
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED")
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED")
        // Package broadcasts carry "package:" data URIs, so the filter must name that scheme to
        // match them.
        intentFilter.addDataScheme("package")
        updateReceiver = UpdateReceiver()
        // From API 33 the register call needs an export flag; exported lets system package
        // broadcasts reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext?.registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            appContext?.registerReceiver(updateReceiver, intentFilter)
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // Outside selection mode a tap opens the app's store page after the ad; inside it, the
        // delete button and count follow the adapter's current selection.
        if (adapter?.isSelectionMode() != true) {
            RewardedUtils(activity).showRewardedAd("REWARDED_FEATURE_1", getString(R.string.uninstall_loosereward), app.pnd.adshandler.R.drawable.ic_inapp_apprecovery,
                    object : RewardedUtils.RewardedContinueCallback{
                        override fun onCancel() {
                        }
                        override fun onContinue() {
                            // The item is looked up by the tapped position when the ad's continue
                            // callback fires.
                            UpdateUtils.openAppInStore(context, adapter?.getItem(position)?.getPackageName())
                        }
                    } )
            hideKeyboardFromActivity(requireActivity())
        } else {
            if (adapter?.getSelectedApps()!!.size > 0) {
                enableActionButton()
            } else {
                disableActionButton()
            }
            binding?.tvSelectedCount?.setText(
                appContext?.resources?.getString(
                    com.application.appsrc.R.string.apps_selected,
                    adapter?.getSelectedApps()?.size!!
                )
            )
        }
    }

    /**
     * Long click switches the header to selection mode; returning false reports the event as not
     * consumed.
     */
    override fun onItemLongClick(view: View?, position: Int): Boolean {
        binding?.btnDelete?.setVisibility(View.VISIBLE)
        binding?.tvAllApps?.setVisibility(View.GONE)
        binding?.ivMenu?.setVisibility(View.GONE)
        binding?.checkboxButton?.setVisibility(View.VISIBLE)
        binding?.tvSelectedCount?.setVisibility(View.VISIBLE)
        binding?.tvSelectedCount?.setText(
            appContext?.resources?.getString(
                com.application.appsrc.R.string.apps_selected,
                adapter?.getSelectedApps()?.size!!
            )
        )
        if (adapter?.getSelectedApps()!!.size > 0) {
            enableActionButton()
        }
        return false
    }

    fun handleBackPressed(): Boolean {
        Log.d("AppRestoreFragment", "onBackPressed23 A14 : 11111")
        // A detached fragment reports the back press as unhandled so the caller deals with it.
        if (activity == null || !isAdded) {
            return false
        }
        Log.d("AppRestoreFragment", "onBackPressed23 A14 : 22222")

        hideKeyboardFromActivity(activity)

        // In selection mode a back press only clears the selection and restores the header, and is
        // consumed.
        if (adapter?.isSelectionMode() == true) {
            // Exit selection mode in the fragment
            binding?.tvAllApps?.visibility = View.VISIBLE
            binding?.ivMenu?.visibility = View.VISIBLE
            binding?.checkboxButton?.visibility = View.GONE
            binding?.tvSelectedCount?.visibility = View.GONE
            binding?.btnDelete?.visibility = View.GONE
            adapter?.clearSelection() // Clear selected items in adapter
            return true // Consume the event
        }

        return false // Not handled
    }

    inner class UpdateReceiver : BroadcastReceiver() {
        /**
         * Skips a broadcast that repeats the previous package; for example, ADDED then REPLACED
         * for the same package only acts once.
         */
        private var lastPackageName: String? = ""
        private var repository: SleepingAppRepository? = null

        override fun onReceive(context: Context?, intent: Intent?) {
            // A new repository is built from the receiving context on each broadcast.
            repository = SleepingAppRepository(context)
            if (intent != null) {
                // The data string has the form "package:<package name>"
                val packageName = intent.dataString
                    ?.let { Regex(":").split(it, 0) }
                    ?.toTypedArray()
                if (packageName != null && packageName.size > 0) {
                    val uninstalledPackage: String = packageName[1]
                    if (intent.action != null) {
                        if (intent.action == "android.intent.action.PACKAGE_REPLACED" ||
                            intent.action == "android.intent.action.PACKAGE_ADDED"
                        ) {
                            if (uninstalledPackage == lastPackageName) {
                            } else {
                                lastPackageName = uninstalledPackage
                                // A new single-thread executor per event keeps the repository work
                                // off the main thread.
                                Executors.newSingleThreadExecutor()
                                    .execute { refreshAppStatus(uninstalledPackage) }
                                if (context != null) {
                                    // The activity is launched right away, without waiting for the
                                    // repository update to finish.
                                    RestoreAppsActivity.launch(context, uninstalledPackage)
                                }
                            }
                        }
                    }
                }
            }
        }

        private fun refreshAppStatus(packageName: String) {
            try {
                // Takes the first row for the package, marks it as not uninstalled and writes it
                // back; a missing row throws, and the exception is caught and printed.
                val apps = repository!!.getAppsByPackage(packageName)
                val sleepingApps = apps!!.get(0)
                sleepingApps?.setUninstalled(false)
                repository?.update(sleepingApps)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
