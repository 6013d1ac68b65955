/*
 * Shows a progress screen while installed apps are scanned and checked for newer versions, then
 * records which of them have updates. A background task lists apps that are not part of the system
 * image plus updated system apps, and builds an AppDetail for each. On the main thread it copies
 * the results into the fragment's lists and starts the version check through AppPackageManager.
 * The fragment watches AppPackageManager's loading LiveData to draw progress, and once loading
 * ends it walks appDetails one by one, comparing each installed version with the checked version.
 * The results are saved to Preference as three lists, and finishHost sends a MainActivity host on
 * to the update-check screen.
 */
package app.quantum.supdate.new_ui.fragment

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.quantum.supdate.R
import app.quantum.supdate.new_ui.activity.MainActivity
import app.quantum.supdate.utils.AppDetail
import app.quantum.supdate.utils.Preference
import app.quantum.supdate.utils.UpdateUtils
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener
import com.tools.wifi.utils.AppUtils
import engine.app.analytics.trackEvent
import engine.app.serviceprovider.Utils
import engine.util.PhUtils
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class ProgressFragment : BaseFragment(R.layout.fragment_progress) {
    private var preference: Preference? = null
    private var packageManager: PackageManager? = null
    /**
     * Package names from the scan, filled only in LoadApplications.onPostExecute; they are the
     * total for the progress counter and the list passed to checkAppVersions.
     */
    private var packageNames: ArrayList<String>? = null
    /**
     * AppDetail objects from the same scan, in the same order as packageNames; processNextApp
     * walks them by currentIndex.
     */
    private var appDetails: ArrayList<AppDetail>? = null
    private var pendingDetails: ArrayList<AppDetail>? = null
    /**
     * Packages whose checked version equals the installed one or reads "Varies with device".
     */
    private var checkPackageNames: ArrayList<String>? = null
    /**
     * Packages with a differing version; serverVersions holds that version at the same index,
     * since filterVariesApps adds to both lists together.
     */
    private var updateAvailablePackages: ArrayList<String>? = null
    private var serverVersions: ArrayList<String>? = null
    /**
     * Keeps the first Context passed to onAttach, because later attaches do not replace it;
     * finishHost and startUpdate test it for MainActivity.
     */
    private var context: Context? = null
    /**
     * Index in appDetails of the next app to compare; reset to 0 before each comparison pass.
     */
    private var currentIndex = 0
    private var binding: app.quantum.supdate.databinding.FragmentProgressBinding? = null

    override fun onAttach(context: Context) {
        if (this.context == null) {
            this.context = context
        }
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // The remove-ads button is shown only to users who are not premium, and this is rechecked
        // on every resume.
        if (!PhUtils.isPremium()) {
            binding?.btnRemoveAds?.visibility = View.VISIBLE
        } else {
            binding?.btnRemoveAds?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = app.quantum.supdate.databinding.FragmentProgressBinding.bind(view)

        trackEvent(this@ProgressFragment, "PROGRESS_PAGE")

        packageManager = context?.packageManager
        preference = Preference(context)

        // Every list starts empty here and is filled later by LoadApplications and
        // filterVariesApps, so loadData must run after this.
        appDetails = ArrayList()
        pendingDetails = ArrayList()
        checkPackageNames = ArrayList()
        updateAvailablePackages = ArrayList()
        serverVersions = ArrayList()
        packageNames = ArrayList()

        loadData()

        binding!!.ivCross.setOnClickListener {
            trackEvent(this@ProgressFragment, "PROGRESS_CROSS")
            finishHost()
        }


        binding!!.btnRemoveAds.setOnClickListener {
            PhUtils.showPremiumOffering(requireActivity(), "ProgressPage")
        }
    }

    private fun loadData() {

        // The scan runs as an AsyncTask. Its callback starts the version check only when the
        // preference enables update checks and the network is available; offline it shows a toast,
        // and with checks disabled it does nothing.
        AppPackageManager.initialize(context!!)
        LoadApplications(this@ProgressFragment, object : AllAppsLoad {
            override fun onAppsLoaded(boolean: Boolean) {
                if (preference?.isUpdateCheckEnabled() == true) {
                    if (Utils.isNetworkAvailable(context)) {
                        startUpdate()
                    } else {
                        showToast(context?.resources?.getString(R.string.internetConnetion).toString())
                    }
                }
            }
        }).execute()
        // Observation starts at once, before the scan finishes, and is tied to the view's
        // lifecycle.
        observeLoadingState()
    }

    private fun observeLoadingState() {
        AppPackageManager.getLoadingLiveData().observe(viewLifecycleOwner, Observer { isLoading ->
            Log.d("SoftwareUpdateFragment", "isLoadingLiveData: $isLoading")
            // When loading ends, the host is sent on, the result lists are cleared, and the
            // per-app comparison starts at index 0 with the collected version map. The observer is
            // then removed, so this branch runs once.
            if (!isLoading) {
                finishHost()
                checkPackageNames?.clear()
                updateAvailablePackages?.clear()
                serverVersions?.clear()
                currentIndex = 0
                processNextApp(AppPackageManager.getVersionMap())
                AppPackageManager.getLoadingLiveData().removeObservers(viewLifecycleOwner)
            } else {
                val currentCount = AppPackageManager.getCheckedCount()
                val totalApps = packageNames!!.size
                // Percentage of checked packages over scanned ones, e.g. 30 checked of 120 gives
                // 25.0, shown as 25. With no scanned packages this is 0.0/0.0, which is NaN and
                // becomes 0 after toInt.
                val progress = (currentCount.toDouble() / totalApps.toDouble()) * 100
                try {
                    // Icon and label of the package being checked come from PackageManager. Any
                    // exception, such as getApplicationInfo not finding the package, is printed
                    // and sends the host on.
                    if (null != AppPackageManager.getCurrentPackage()) {
                        val icon = packageManager?.getApplicationIcon(AppPackageManager.getCurrentPackage()!!)
                        if (null != icon) {
                            binding?.appIcon?.setImageDrawable(icon)
                        }
                        val packageManager = context?.packageManager

                        val applicationInfo = packageManager!!.getApplicationInfo(
                            AppPackageManager.getCurrentPackage()!!,
                            PackageManager.GET_META_DATA
                        )

                        val appName = packageManager.getApplicationLabel(applicationInfo).toString()
                        binding?.appName?.text = appName

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    finishHost()
                }

                binding?.progressBar?.max = 100
                binding?.progressBar?.progress = progress.toInt()
                binding?.progressTitle?.text =
                    "${AppPackageManager.getCheckedCount()}/${packageNames?.size}"
            }
            // Checked on every emission: once the checked count reaches the scanned total,
            // including 0 of 0, the host is sent on as well.
            if (packageNames!=null && AppPackageManager.getCheckedCount() == packageNames!!.size){
                finishHost()
            }
        })
    }

    /**
     * Scans installed apps off the main thread and holds the fragment only weakly; if the fragment
     * has been released, lookups yield null and its lists are left untouched.
     */
    private class LoadApplications(
        activity: ProgressFragment,
        allAppsLoad: AllAppsLoad
    ) : AsyncTask<Void, Void, Void>() {
        private val fragmentRef: WeakReference<ProgressFragment> = WeakReference(activity)
        private var listener: AllAppsLoad? = allAppsLoad
        private val loadedDetails = ArrayList<AppDetail>()
        private val loadedNames = ArrayList<String>()

        /**
         * Builds one AppDetail from PackageManager: icon and label, APK size from the length of
         * its public source file, first-install time formatted as dd/MM/yyyy, and the version
         * name, which becomes empty when the package reports none. If the fragment is gone, the
         * icon is null and the name is empty.
         */
        private fun loadAppInfo(item: String) {
            val app = AppDetail()
            val v = fragmentRef.get()?.packageManager?.let { pm ->
                pm.getApplicationIcon(
                    pm.getApplicationInfo(
                        item,
                        PackageManager.GET_META_DATA
                    )
                )
            }
            app.setIcon(
                v
            )
            val appName = fragmentRef.get()?.packageManager?.let { pm ->
                pm.getApplicationLabel(
                    pm.getApplicationInfo(
                        item,
                        PackageManager.GET_META_DATA
                    )
                ).toString()
            } ?: ""
            app.setAppName(appName)

            val dateFormat = SimpleDateFormat("dd/MM/yyyy")
            val packageInfo: PackageInfo?
            var versionName = ""
            var lengthh = 0L
            val applicationInfo =
                fragmentRef.get()?.packageManager?.getApplicationInfo(item, 0)
            if (applicationInfo != null) {
                val file = File(applicationInfo.publicSourceDir)
                lengthh = file.length()
                app.setSize(lengthh)
                app.setFormattedSize(
                    UpdateUtils.formatSize(
                        lengthh
                    )
                )
                app.setPkgName(item)
            }
            packageInfo = fragmentRef.get()?.packageManager?.getPackageInfo(item, 0)
            if (packageInfo != null) {
                app.setInstallTime(packageInfo.firstInstallTime)
                app.setInstallDate(dateFormat.format(Date(app.getInstallTime())))
                versionName = packageInfo.versionName ?: ""
                app.setVersionName(versionName)
            }
            // The detail is added here before doInBackground adds the name to loadedNames, which
            // keeps both lists at matching indices.
            loadedDetails.add(app)
            app.setLoaded(true)
        }

        /**
         * Runs on the main thread once every package is read; it hands the loaded lists to the
         * fragment, so the update check sees the full package list.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            fragmentRef.get()?.let { fragment ->
                fragment.packageNames?.clear()
                fragment.packageNames?.addAll(loadedNames)
                fragment.appDetails?.clear()
                fragment.appDetails?.addAll(loadedDetails)
            }
            listener?.onAppsLoaded(true)
        }

        /**
         * Fills task-local lists on the worker thread; the fragment's lists change only in
         * onPostExecute.
         */
        override fun doInBackground(vararg voids: Void?): Void? {
            // The lists are cleared first. If the fragment is gone, the task returns with nothing
            // loaded, but onPostExecute still calls the listener.
            loadedNames.clear()
            loadedDetails.clear()
            val packageManager = fragmentRef.get()?.packageManager ?: return null
            // Only updated system apps and apps that are not part of the system image
            for (info in packageManager.getInstalledApplications(0)) {
                if (info.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0) {
                    loadAppInfo(info.packageName)
                    loadedNames.add(info.packageName)
                } else if (info.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                    loadAppInfo(info.packageName)
                    loadedNames.add(info.packageName)
                }
            }
            return null
        }
    }

    /**
     * Callback from LoadApplications once its results are in the fragment; that caller always
     * passes true.
     */
    interface AllAppsLoad {
        fun onAppsLoaded(boolean: Boolean)
    }

    /**
     * Navigates only when the stored context is a MainActivity, and otherwise does nothing. One
     * pass can call it several times, from the observer and from processNextApp.
     */
    fun finishHost() {
        if (context is MainActivity) {
            (context as MainActivity).navigateToUpdateCheck()
        }
    }

    /**
     * Asks AppPackageManager to check the scanned packages, passing two empty strings and
     * MainActivity's current id. It runs only under a MainActivity, and any exception is printed
     * and dropped.
     */
    fun startUpdate() {
        if (context != null) {
            try {
                if (context is MainActivity) {
                    AppPackageManager.checkAppVersions(
                        requireContext(),
                        packageNames,
                        "",
                        "",
                        MainActivity.getCurrentId()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles one app per call. filterVariesApps then increments currentIndex and calls back here,
     * so the pass is a chain of calls rather than a loop. A version already in mapData is used
     * directly; otherwise it is fetched, and the chain resumes in the listener, with a null
     * version treated as empty.
     */
    private fun processNextApp(mapData: HashMap<String, String>) {
        if (context != null) {
            if (currentIndex < appDetails!!.size) {
                val appDetail = appDetails!![currentIndex]
                println("")
                if (mapData.containsKey(appDetail.getPkgName())) {
                    val versionName = mapData[appDetail.getPkgName()]!!
                    filterVariesApps(versionName, appDetail, mapData)
                } else {
                    AppPackageManager.fetchAppVersion(
                        requireContext(),
                        appDetail.getPkgName(),
                        object : AppVersionListener {
                            override fun onVersionReceived(
                                latestVersion: String?,
                                name: String?,
                                totalDownloads: Long,
                                releaseDate: String?,
                                releaseNotes: Boolean
                            ) {
                                filterVariesApps(latestVersion ?: "", appDetail, mapData)
                            }
                        })
                }
            } else {
                // After the last app, the three result lists are saved to Preference; finishHost
                // is called before they are saved.
                val availableUpdate = updateAvailablePackages?.size
                val checkPackage = checkPackageNames?.size
                Log.d(
                    "SoftwareUpdateFragment",
                    "getAppListFilter: done $availableUpdate $checkPackage"
                )
                finishHost()
                preference?.setUpdateAvailableList(updateAvailablePackages)
                preference?.setUpToDateList(checkPackageNames)
                preference?.setServerVersionList(serverVersions)
            }
        }
    }

    private fun filterVariesApps(
        versionName: String,
        appDetail: AppDetail,
        mapData: HashMap<String, String>,
    ) {
        Log.d(
            "SoftwareUpdateFragment",
            "listFilterVariesApps: ${appDetail.getVersionName()} name ${appDetail.getAppName()} server value $versionName"
        )
        // Sets each app's status. Installed 1.2 and checked 1.3 gives UpdateAvailable, or
        // UpdateAvailabeTop for a package in AppUtils.priorityPackages, and records the package
        // with 1.3. Checked 1.2, or "Varies with device", gives UpdateCheck. An empty value gives
        // UpdateError and adds the app to no list.
        if (versionName.isNotEmpty()) {
            if (versionName != appDetail.getVersionName() && versionName != "Varies with device") {
                if (AppUtils.priorityPackages.contains(appDetail.getPkgName()))
                    appDetail.setUpdateStatus("UpdateAvailabeTop")
                else
                    appDetail.setUpdateStatus("UpdateAvailable")
                updateAvailablePackages?.add(appDetail.getPkgName())
                serverVersions?.add(versionName)
            } else {
                appDetail.setUpdateStatus("UpdateCheck")
                checkPackageNames?.add(appDetail.getPkgName())
            }
        } else {
            appDetail.setUpdateStatus("UpdateError")
        }
        // Advancing before the call is what moves processNextApp to the next app; when versions
        // come from mapData, each app adds one frame to the call stack.
        currentIndex++
        processNextApp(mapData)

    }

}
