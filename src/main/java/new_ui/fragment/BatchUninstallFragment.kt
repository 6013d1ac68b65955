/*
 * Lists the device's user-installed apps in a four-column grid and uninstalls the ones the user
 * picks, one system uninstall prompt at a time. A background task fills the fragment's app list,
 * and the adapter built from that list holds the user's selection. The uninstall button shows the
 * RewardedUtils dialog, then runDelete starts the uninstall screen for each selected app in turn,
 * and onActivityResult moves to the next one. After the last app, or when the user stops at a
 * checkpoint, finishDeletion checks which apps are really gone, drops them from the list and opens
 * the result screen. The sort dialog and filterApps reorder or narrow the same list through the
 * adapter.
 */
package new_ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentBatchUninstallerBinding

import engine.app.RewardedUtils
import engine.app.analytics.logAnalyticsEvent

import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import listener.RecyclerViewClickListener

import new_ui.activity.CleanedPhotoActivity
import new_ui.adapter.BatchUninstallAdapter

import utils.BatchData
import utils.ToolsEnum
import utils.UpdateUtils

class BatchUninstallFragment : BaseFragment(R.layout.fragment_batch_uninstaller), RecyclerViewClickListener {
    private var binding: FragmentBatchUninstallerBinding? = null
    private var batchUninstallAdapter: BatchUninstallAdapter? = null
    /**
     * Every app loaded by LoadCheckedApplications, and the list handed to the adapter. The
     * adapter's own deleteLists holds only the selected apps.
     */
    private var deleteLists: ArrayList<BatchData>? = null
    private var packageManager: PackageManager? = null

    /**
     * Sort key chosen in the filter dialog: 0 name, 1 size, 2 install time, 3 usage count. It only
     * decides which radio button is checked when the dialog opens again.
     */
    private var sortType: Int = 0
    private var sortDescending: Boolean = false
    private var progressBar: ProgressBar? = null
    private var mContext: Context? = null
    /**
     * Index into the adapter's selected list of the app whose uninstall prompt is next, or is
     * showing now.
     */
    private var mCount: Int = 0
    /**
     * Set when the user stops the batch at a checkpoint dialog, so the next step goes straight to
     * finishDeletion.
     */
    private var batchConfirmed: Boolean = false
    /**
     * Running count of apps found missing by finishDeletion, used for the result message and then
     * reset to zero.
     */
    private var uninstalledCount: Int = 0


    /**
     * Returns true only when a selection existed and was dropped by giving the adapter the full
     * list again and switching the uninstall button back to its disabled look. Returns false when
     * the adapter is not built yet or nothing is selected.
     */
    fun clearSelectionIfAny(): Boolean {
        if (batchUninstallAdapter == null) return false

        val selected = batchUninstallAdapter?.deleteLists
        if (selected != null && selected.size > 0) {
            batchUninstallAdapter?.updateList(deleteLists)
            setUninstallDisabled()
            return true
        } else {
            return false
        }
    }


    /**
     * Loads the installed user apps in the background and adds them to the fragment's list.
     */
    class LoadCheckedApplications constructor(fragment: BatchUninstallFragment) :
        AsyncTask<Void, Void, Void>() {

        /**
         * A weak reference lets the task outlive a destroyed fragment without keeping it alive, so
         * every get() below may return null and each step checks it again.
         */
        private val fragmentRef: WeakReference<BatchUninstallFragment> = WeakReference(fragment)
        override fun doInBackground(vararg params: Void): Void? {
            // Stops early once the fragment is detached, because onDetach clears the context.
            if (fragmentRef.get()?.getAttachedContext() == null) return null
            // Clears the list before filling it so a second load does not add duplicates.
            fragmentRef.get()?.deleteLists?.clear()
            val list = fragmentRef.get()?.packageManager?.getInstalledApplications(0) ?: return null
            for (i in list.indices) {
                // Leaves this app itself out of the list.
                if (list[i].packageName == fragmentRef.get()?.getAttachedContext()?.packageName) continue
                // Only apps that are neither system apps nor updated system apps reach the body:
                // an updated system app fails this test, and a plain system app is skipped just
                // below.
                if ((list[i].flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                    if ((list[i].flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                        println("LoadApplicationsForRecovery.doInBackground")
                        continue
                    }
                    val data = BatchData()
                    val packageName = list[i].packageName
                    // Any failure while reading one package, such as a package removed during the
                    // scan, skips only that app, because the add at the end of the try is never
                    // reached.
                    try {
                        val fragment = fragmentRef.get()
                        data.setIcon(
                            fragment?.packageManager?.getApplicationIcon(
                                fragment.packageManager?.getApplicationInfo(packageName, PackageManager.GET_META_DATA)!!
                            )
                        )
                        // getApplicationLabel returns a CharSequence, which is kept as its text.
                        data.setAppName(
                            fragmentRef.get()?.packageManager?.getApplicationLabel(
                                fragmentRef.get()?.packageManager?.getApplicationInfo(packageName, PackageManager.GET_META_DATA)!!
                            )?.toString()
                        )
                        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
                        val applicationInfo =
                            fragmentRef.get()?.packageManager?.getApplicationInfo(packageName, 0)
                        applicationInfo?.let {
                            // Size is the length in bytes of the APK file at publicSourceDir, so
                            // data and cache are not counted.
                            val length = File(it.publicSourceDir).length()
                            println("Size of APP $length")
                            data.setSize(length)
                            data.setSizeText(UpdateUtils.formatSize(length))
                            data.setPackageName(list[i].packageName)
                        }
                        val packageInfo = fragmentRef.get()?.packageManager?.getPackageInfo(packageName, 0)
                        packageInfo?.let {
                            data.setInstallTime(it.firstInstallTime)
                            // The install time in epoch milliseconds becomes a day/month/year
                            // string, e.g. 5 March 2021 becomes "05/03/2021".
                            data.setInstallDate(simpleDateFormat.format(Date(data.getInstallTime())))
                            data.setVersionName(it.versionName)
                        }
                        println("LoadCheckedApplications.doInBackground ${data.getUsageCount()}")
                        fragmentRef.get()?.deleteLists?.add(data)
                    } catch (x: Exception) {
                        x.printStackTrace()
                    }
                }
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // The first sort is case-sensitive, so "Zoom" comes before "apple", because capital
            // letters sort ahead of small ones. The dialog's name sort ignores case.
            fragmentRef.get()?.deleteLists?.sortWith { a, b ->
                a.getAppName().toString().compareTo(b.getAppName().toString())
            }
            // Resets the direction to ascending so the dialog's highlight matches the order just
            // applied. sortType is left as it was.
            fragmentRef.get()?.sortDescending = false

            // The list is filled even if the fragment was detached meanwhile, but views are built
            // only while it is still added to an activity.
            if (fragmentRef.get()?.activity == null || !fragmentRef.get()!!.isAdded) {
                return
            }
            fragmentRef.get()?.setupList()
            fragmentRef.get()?.progressBar?.visibility = View.GONE
        }

        override fun onPreExecute() {
            println("printing...loader issue...")
            // The spinner stays visible until onPostExecute hides it after setupList.
            fragmentRef.get()?.progressBar?.visibility = View.VISIBLE
            super.onPreExecute()
        }
    }

    private fun loadApplications() {
        binding?.contentLayout?.visibility = View.VISIBLE
        // The task runs off the main thread and adds to deleteLists, which initViews must create
        // before this call.
        LoadCheckedApplications(this).execute()
    }


    /**
     * Walks the selected apps one at a time. Each uninstall result comes back through
     * onActivityResult, which raises mCount and calls this again. Every fourth app asks the user
     * whether to go on. With 6 selected, apps 0 to 3 open straight away, at mCount 4 the dialog
     * shows, 4 and 5 follow, and at mCount 6 the batch ends in finishDeletion.
     */
    private fun runDelete() {
        Log.d(TAG, "runDelete: " + mCount + " " + batchUninstallAdapter?.deleteLists!!.size)
        // Ends the batch when the user stopped it or every selected app has had its prompt,
        // resetting the index and flag before counting the removals.
        if (batchConfirmed || mCount >= batchUninstallAdapter?.deleteLists!!.size) {
            // Batch completed — finish deletion
            mCount = 0
            batchConfirmed = false
            finishDeletion()
            return
        }
        // A checkpoint at 4, 8, 12 and so on. The first app never triggers it because mCount is
        // zero.
        if (mCount != 0 && mCount % 4 == 0) {
            Log.d(TAG, "runDelete:i value " + mCount)
            showBatchDeleteDialog(
                requireActivity(),
                batchUninstallAdapter?.deleteLists!!,
                object : ADialogClicked {
                    // Continuing opens the prompt for the app at the current index. The next
                    // result comes back through onActivityResult as usual.
                    override fun onPositiveClick(dialog: DialogInterface) {
                        dialog.dismiss()
                        val selectedItem = batchUninstallAdapter?.deleteLists!![mCount]
                        launchUninstallIntent(selectedItem.getPackageName()!!)
                        Log.d(TAG, "onPositiveClicked: " + mCount)
                    }

                    // Stopping marks the batch as confirmed, so the runDelete call below goes
                    // straight to finishDeletion and the remaining selected apps are not
                    // uninstalled.
                    override fun onNegativeClick(dialog: DialogInterface) {
                        mCount = 0
                        batchConfirmed = true
                        runDelete()
                        dialog.dismiss()
                    }
                })
        } else {
            val selectedItem = batchUninstallAdapter?.deleteLists!![mCount]
            launchUninstallIntent(selectedItem.getPackageName()!!)
            Log.d(TAG, "runDelete:else " + mCount)
        }


    }

    /**
     * The result code of each prompt is never read. Instead every selected package is checked
     * against what is installed now, and apps that are gone are counted and removed from the full
     * list.
     */
    private fun finishDeletion() {
        for (i in batchUninstallAdapter?.deleteLists!!.indices) {
            val get = batchUninstallAdapter?.deleteLists!![i]
            val isAppInstalled = UpdateUtils.isAppInstalled(activity, get.getPackageName()!!)
            if (!isAppInstalled) {
                uninstalledCount++
                deleteLists?.remove(get)
            }
        }
        // With nothing removed, for example when the user cancelled every prompt, no screen opens
        // and the list and button are left as they were.
        if (uninstalledCount > 0) {
            try {
                UpdateUtils.onAppsUninstalled(mContext)
            } catch (x: java.lang.Exception) {
                x.printStackTrace()
            }
            // Builds the headline from the count, a plural word and the string resource, e.g. "3
            // Apps " followed by the uninstalled_successfully text, or "1 App " for a single app.
            var msg = if (uninstalledCount > 1) "Apps " else "App "
            CleanedPhotoActivity.launch(
                mContext!!,
                "$uninstalledCount $msg${context?.resources?.getText(com.application.appsrc.R.string.uninstalled_successfully)}",
                mContext!!.resources.getString(com.application.appsrc.R.string.want_to_check_delete),
                mContext!!.resources.getString(com.application.appsrc.R.string.check_deleted_app_list),
                ToolsEnum.BATCH_UNINSTALLER.getValue()
            )
            uninstalledCount = 0
            // Resets the adapter to the shortened full list and refreshes the total shown in
            // tvAllApps.
            batchUninstallAdapter?.updateList(deleteLists)
            setUninstallDisabled()
            binding?.tvAllApps?.setText("${mContext?.resources?.getString(com.application.appsrc.R.string.all_apps)}: ${deleteLists!!.size}")
        }
    }

    /**
     * Starting the system uninstall screen for a result is what drives the batch forward, because
     * onActivityResult matches REQUEST_UNINSTALL_PACKAGE and calls runDelete again.
     */
    fun launchUninstallIntent(packageName: String) {
        val uninstallIntent = Intent(Intent.ACTION_DELETE)
        uninstallIntent.data = Uri.parse("package:$packageName")
        startActivityForResult(uninstallIntent, REQUEST_UNINSTALL_PACKAGE)
    }

    /**
     * Called by the adapter after a tap changes the selection. The adapter's selected list is
     * expected to be non-null here.
     */
    override fun onItemClick(view: View?, position: Int) {
        if (batchUninstallAdapter?.deleteLists!!.size > 0) {
            setUninstallEnabled()
        } else {
            setUninstallDisabled()
        }
        // When every visible item is selected the label offers "deselect all". Otherwise the
        // adapter's allSelected flag is cleared so the next select-all tap selects instead of
        // clearing.
        if (batchUninstallAdapter?.deleteLists?.size == batchUninstallAdapter?.itemCount) {
            binding?.tvSelectAll?.setText(mContext?.resources?.getString(com.application.appsrc.R.string.deselect_all))
        } else {
            batchUninstallAdapter?.allSelected = false
            binding?.tvSelectAll?.setText(mContext?.resources?.getString(com.application.appsrc.R.string.select_all))

        }
    }


    /**
     * Disabled state: the button is not clickable and shows the plain text, and the filter and
     * total are shown instead of the selected count. The context must still be attached, because
     * the drawable lookup forces mContext.
     */
    private fun setUninstallDisabled() {
        binding?.tvUninstall?.isClickable = false
        binding?.tvUninstall?.isEnabled = false
        binding?.tvUninstall?.background =
            ContextCompat.getDrawable(mContext!!, R.drawable.round_button_change)
        binding?.tvUninstall?.text = getContext()?.resources?.getText(com.application.appsrc.R.string.uninstall)
        binding?.filterLayout?.visibility = View.VISIBLE
        binding?.tvAllApps?.visibility = View.VISIBLE
        binding?.tvAppsSelected?.visibility = View.GONE
    }

    /**
     * Enabled state: the button shows the selected count, e.g. "Uninstall 5 Apps", and the filter
     * and total give way to the "apps selected" line.
     */
    private fun setUninstallEnabled() {
        binding?.tvUninstall?.isClickable = true
        binding?.tvUninstall?.isEnabled = true
        binding?.tvUninstall?.background = ContextCompat.getDrawable(mContext!!, R.drawable.round_button_uninstall)
        binding?.tvUninstall?.text = "${getContext()?.resources?.getText(com.application.appsrc.R.string.uninstall)} ${batchUninstallAdapter?.deleteLists!!.size} Apps"
        binding?.filterLayout?.visibility = View.GONE
        binding?.tvAllApps?.visibility = View.GONE
        binding?.tvAppsSelected?.visibility = View.VISIBLE
        binding?.tvAppsSelected?.text = mContext?.resources?.getString(
            com.application.appsrc.R.string.apps_selected,
            batchUninstallAdapter?.deleteLists?.size!!
        )
    }


    /**
     * Builds a new adapter over deleteLists each time it is called. It does nothing when the
     * fragment has no context.
     */
    fun setupList() {
        // setting up the recycler view
        val cc = mContext ?: return
        binding?.recyclerView?.layoutManager = GridLayoutManager(cc, 4)
        batchUninstallAdapter = BatchUninstallAdapter(this, deleteLists!!, this)
        binding?.recyclerView?.adapter = batchUninstallAdapter
        binding?.tvAllApps?.setText("${mContext?.resources?.getString(com.application.appsrc.R.string.all_apps)}: ${deleteLists!!.size}")
        binding?.filterLayout?.visibility = View.VISIBLE
    }

    fun getBinding(): FragmentBatchUninstallerBinding? = binding
    fun getAttachedContext(): Context? = mContext

    /**
     * Toggles on the adapter's allSelected flag: select all when it is false, otherwise deselect
     * all, with the button state updated to match.
     */
    private fun onSelectAllClicked(view: View) {
        if (batchUninstallAdapter != null && !batchUninstallAdapter!!.allSelected) {
            batchUninstallAdapter?.selectAll()
            setUninstallEnabled()
        } else {
            batchUninstallAdapter?.deselectAll()
            setUninstallDisabled()
        }
        if (batchUninstallAdapter?.deleteLists?.size == batchUninstallAdapter?.itemCount) {
            binding?.tvSelectAll?.setText(mContext?.resources?.getString(com.application.appsrc.R.string.deselect_all))
        } else {
            binding?.tvSelectAll?.setText(mContext?.resources?.getString(com.application.appsrc.R.string.select_all))
        }
        logAnalyticsEvent("BATCH_SELECT_ALL")
    }

    /**
     * The button is disabled while the RewardedUtils dialog is open so repeated taps cannot stack
     * dialogs. It is enabled again when the user cancels, or once runDelete has started the first
     * prompt.
     */
    private fun onUninstallClicked(a: BatchUninstallFragment, view: View) {
        a.logAnalyticsEvent("BATCH_UNINSTALL_BTN")
        a.binding?.tvUninstall?.isEnabled = false
        RewardedUtils(a.activity).showRewardedDialog(
            "REWARDED_FEATURE_2", a.getString(2132017259),
            app.pnd.adshandler.R.drawable.ic_inapp_batch_unistaller, object : RewardedUtils.RewardedContinueCallback {
                override fun onCancel() {
                    a.getBinding()?.tvUninstall?.isEnabled = true
                }

                override fun onContinue() {

                    a.runDelete()
                    a.getBinding()?.tvUninstall?.isEnabled = true


                }
            })
    }

    private fun onFilterClicked(fragment: BatchUninstallFragment, view: View) {
        fragment.showFilterDialog()
    }

    /**
     * Sorts in place by whichever radio button is checked now, not by sortType, then gives the
     * adapter the list and closes the dialog. If no radio button is checked the order stays as it
     * is, but the direction and highlight still change.
     */
    private fun applySortAscending(
        fragment: BatchUninstallFragment,
        tvAsce: TextView, tvDesc: TextView, rbName: RadioButton, rbSize: RadioButton, rbDate: RadioButton, rbUsed: RadioButton,
        dialog: Dialog, view: View
    ) {
        fragment.sortDescending = false
        tvAsce.setTextColor(fragment.mContext?.resources?.getColor(com.tools.wifi.R.color.colorPrimary)!!)
        tvDesc.setTextColor(fragment.mContext?.resources?.getColor(com.tools.wifi.R.color.black)!!)
        when {
            rbName.isChecked -> {
                // Name order ignores case here, so "apple" comes before "Banana".
                fragment.deleteLists?.sortWith { a, b -> a.getAppName().toString().compareTo(b.getAppName().toString(), true) }
            }

            rbSize.isChecked -> {
                fragment.deleteLists!!.sortWith { a, b -> a.getSize().compareTo(b.getSize()) }
            }

            rbDate.isChecked -> {
                fragment.deleteLists?.sortWith { a, b -> a.getInstallTime().compareTo(b.getInstallTime()) }
            }

            rbUsed.isChecked -> {
                fragment.deleteLists?.sortWith { a, b -> a.getUsageCount().compareTo(b.getUsageCount()) }
            }
        }
        fragment.batchUninstallAdapter?.updateList(fragment.deleteLists)
        dialog.dismiss()
    }

    /**
     * Same as applySortAscending with each comparator's arguments swapped, so the larger size,
     * later install time or higher usage count comes first.
     */
    private fun applySortDescending(
        fragment: BatchUninstallFragment,
        tvAsce: TextView, tvDesc: TextView, rbName: RadioButton, rbSize: RadioButton, rbDate: RadioButton, rbUsed: RadioButton,
        dialog: Dialog, view: View
    ) {
        fragment.sortDescending = true
        tvAsce.setTextColor(fragment.mContext?.resources?.getColor(com.tools.wifi.R.color.black)!!)
        tvDesc.setTextColor(fragment.mContext?.resources?.getColor(com.tools.wifi.R.color.colorPrimary)!!)
        when {
            rbName.isChecked -> {
                fragment.deleteLists?.sortWith { a, b -> b.getAppName().toString().compareTo(a.getAppName().toString(), true) }
            }

            rbSize.isChecked -> {
                fragment.deleteLists!!.sortWith { a, b -> b.getSize().compareTo(a.getSize()) }
            }

            rbDate.isChecked -> {
                fragment.deleteLists?.sortWith { a, b -> b.getInstallTime().compareTo(a.getInstallTime()) }
            }

            rbUsed.isChecked -> {
                fragment.deleteLists?.sortWith { a, b -> b.getUsageCount().compareTo(a.getUsageCount()) }
            }
        }
        fragment.batchUninstallAdapter?.updateList(fragment.deleteLists)
        dialog.dismiss()
    }

    /**
     * The four selectors below only record the key. Nothing is re-sorted until a direction is
     * tapped.
     */
    private fun selectSortByName(fragment: BatchUninstallFragment, view: View) {
        fragment.sortType = 0
    }

    private fun selectSortBySize(fragment: BatchUninstallFragment, view: View) {
        fragment.sortType = 1
    }

    private fun selectSortByDate(fragment: BatchUninstallFragment, view: View) {
        fragment.sortType = 2
    }

    private fun selectSortByUsed(fragment: BatchUninstallFragment, view: View) {
        fragment.sortType = 3
    }

    /**
     * Each call builds a new dialog, with the direction highlight and checked radio button
     * restored from sortDescending and sortType so it opens showing the last choice.
     */
    fun showFilterDialog() {
        val context = mContext ?: return
        val dialog = Dialog(context, R.style.FilterDialogTheme)
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_batch_filter_prompt)
        val rbName = dialog.findViewById<RadioButton>(R.id.rbName)
        val rbSize = dialog.findViewById<RadioButton>(R.id.rbSize)
        val rbDate = dialog.findViewById<RadioButton>(R.id.rbDate)
        val rbUsed = dialog.findViewById<RadioButton>(R.id.rbUsed)
        val tvDesc = dialog.findViewById<TextView>(R.id.tvDesc)
        val tvAsce = dialog.findViewById<TextView>(R.id.tvAsce)

        if (sortDescending) {
            tvDesc.setTextColor(context.resources.getColor(com.tools.wifi.R.color.colorPrimary))
            tvAsce.setTextColor(context.resources.getColor(com.tools.wifi.R.color.black))
        } else {
            tvAsce.setTextColor(context.resources.getColor(com.tools.wifi.R.color.colorPrimary))
            tvDesc.setTextColor(context.resources.getColor(com.tools.wifi.R.color.black))
        }
        when (sortType) {
            0 -> rbName.isChecked = true
            1 -> rbSize.isChecked = true
            2 -> rbDate.isChecked = true
            3 -> rbUsed.isChecked = true
        }
        rbName.setOnClickListener { view -> selectSortByName(this@BatchUninstallFragment, view) }
        rbSize.setOnClickListener { view -> selectSortBySize(this@BatchUninstallFragment, view) }
        rbDate.setOnClickListener { view -> selectSortByDate(this@BatchUninstallFragment, view) }
        rbUsed.setOnClickListener { view -> selectSortByUsed(this@BatchUninstallFragment, view) }

        tvAsce.setOnClickListener { view -> applySortAscending(this@BatchUninstallFragment, tvAsce, tvDesc, rbName, rbSize, rbDate, rbUsed, dialog, view) }
        tvDesc.setOnClickListener { view -> applySortDescending(this@BatchUninstallFragment, tvAsce, tvDesc, rbName, rbSize, rbDate, rbUsed, dialog, view) }
        dialog.show()
    }

    override fun onItemLongClick(view: View?, position: Int): Boolean {
        return false
    }

    /**
     * Both the confirmed and the ongoing case end here. While the batch runs, the index moves to
     * the next selected app before runDelete decides whether to prompt, show a checkpoint or
     * finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_UNINSTALL_PACKAGE) {
            Log.d(TAG, "REQUEST_UNINSTALL_PACKAGE " + mCount)
            if (batchConfirmed) {
                finishDeletion()
            } else {
                mCount++
                runDelete()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is kept only between attach and detach. getAttachedContext returns null
        // outside that window, which is how the loading task notices a detached fragment.
        this.mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        this.mContext = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding has to exist before initViews, which reads it for every listener and view.
        binding = FragmentBatchUninstallerBinding.bind(view)
        logAnalyticsEvent("BATCH_UNINSTALLER")
        initViews(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * An empty query puts the full list back and resets the header, grid and button. Any other
     * text is passed to the adapter's filter and only the header is hidden. Nothing happens before
     * any app has been loaded.
     */
    fun filterApps(query: String) {
        try {
            if (deleteLists?.isEmpty() == true) return
            if (query.isEmpty()) {
                batchUninstallAdapter?.updateList(deleteLists)
                binding?.headerLayout?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.noDataLayout?.visibility = View.GONE
                setUninstallDisabled()
            } else {
                try {
                    binding?.headerLayout?.visibility = View.GONE
                    batchUninstallAdapter?.filter?.filter(query)
                } catch (x: Exception) {
                    x.printStackTrace()
                }
            }
        } catch (x: Exception) {
            x.printStackTrace()
        }
    }

    private fun initViews(view: View) {
        // packageManager and deleteLists are both set before loadApplications, because the task
        // reads the first and fills the second.
        packageManager = context?.packageManager
        progressBar = view.findViewById(com.facebook.R.id.progress_bar)
        binding?.tvSelectAll?.setOnClickListener { v -> onSelectAllClicked(v) }
        // The button starts disabled and is enabled only by setUninstallEnabled once something is
        // selected.
        binding?.tvUninstall?.isClickable = false
        binding?.tvUninstall?.isEnabled = false
        binding?.tvUninstall?.setOnClickListener { view -> onUninstallClicked(this, view) }
        deleteLists = ArrayList()
        loadApplications()
        binding?.filterLayout?.setOnClickListener { view -> onFilterClicked(this, view) }
    }

    companion object {
        private const val TAG = "BatchUninstallFragment"
        /**
         * Request code that onActivityResult checks to tell uninstall results apart from other
         * results.
         */
        private const val REQUEST_UNINSTALL_PACKAGE = 75
    }
}
