/*
 * Lists installed apps, checks each one's version against a server version and stores which apps
 * have an update. A background task reads the installed apps into packageNames and appDetails. If
 * update checks are enabled and the network is up, a version check starts through
 * AppPackageManager, and its loading LiveData drives the progress bar. When loading ends, the apps
 * are walked one at a time through getAppListFilter and filterVaryingVersion, which split them
 * into update-check and update-available lists and save these to Preference. The lists must exist
 * before loading starts, since the task's results and the walk both write into them.
 */
package new_ui.fragment

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View

import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentProgressBinding

import com.galrifen.softwareapi.service.VersionType
import com.galrifen.softwareapi.updateversion.AppDetail
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener
import com.tools.wifi.utils.AppUtils

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.trackEvent
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

import java.io.File
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import new_ui.activity.MainActivity

import utils.Preference
import utils.UpdateUtils

class ProgressFragment : BaseFragment(R.layout.fragment_progress) {
    var binding: FragmentProgressBinding? = null
    /**
     * Keeps the first context seen in onAttach; later attaches do not replace it. Preference, the
     * network check and returnToMain all use it.
     */
    private var context: Context? = null

    /**
     * Read through the weak reference by LoadApplications, so it must be set before
     * loadApplicationList runs.
     */
    private var packageManager: PackageManager? = null
    private var appDetails: ArrayList<AppDetail>? =null
    private var scratchList: ArrayList<AppDetail>? = null
    private var updateCheckPackages: ArrayList<String>? = null
    private var updateAvailablePackages: ArrayList<String>?= null
    private var serverVersions: ArrayList<String>? = null
    /**
     * Package names from the last listing. Its size is the progress maximum and the count at which
     * the check is treated as finished.
     */
    private var packageNames: ArrayList<String>? = null
    private var preference: Preference? = null
    /**
     * Index into appDetails for the version walk; it is reset to 0 before each walk starts.
     */
    var processedCount = 0
    override fun onAttach(context: Context) {
        if (this.context == null)
            this.context = context
        super.onAttach(context)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentProgressBinding.bind(view)
        trackEvent(this, "PROGRESS_PAGE")
        packageManager = context?.packageManager
        preference = Preference(context)
        appDetails = ArrayList()
        scratchList = ArrayList()
        updateCheckPackages = ArrayList()
        updateAvailablePackages = ArrayList()
        serverVersions = ArrayList()
        packageNames = ArrayList()
        loadApplicationList()

        binding?.ltAliveContainer?.addView(getAdView(EngineAnalyticsConstant.recommended_application))

        binding?.ivCross?.setOnClickListener {
            trackEvent(this, "PROGRESS_CROSS")
            returnToMain()
        }
        binding?.ivAd?.setOnClickListener {
            AHandler.getInstance().showAdForPage(context!!, "ProgressPage")

        }
    }


    private fun loadApplicationList() {
        LoadApplications(this@ProgressFragment, object : AllAppsLoad {
            override fun onLoadComplete(isLoaded: Boolean) {

                // When checks are disabled, nothing more happens after the listing is loaded.
                if(preference?.isUpdateCheckEnabled()==true) {
                    if (Utils.isNetworkAvailable(context)) {
                        submitResults()
                    } else {
                        val message = context?.getResources()?.getString(com.application.appsrc.R.string.internetConnetion)
                        showToast("$message")
                    }
                }
            }
        }).execute()
    }

    /**
     * Holds the fragment weakly so the running task does not keep a closed fragment alive. Results
     * are gathered in the task's own lists and copied to the fragment only in onPostExecute, on
     * the main thread.
     */
    class LoadApplications(fragment: ProgressFragment, allAppsLoad: AllAppsLoad) : AsyncTask<Void, Void, Void?>() {
        val weakRef = WeakReference(fragment)
        var allAppsLoad: AllAppsLoad? = allAppsLoad
        private val loadedDetails = ArrayList<AppDetail>()
        private val loadedNames = ArrayList<String>()

        /**
         * Builds one AppDetail from PackageManager lookups. If the fragment is gone, the fields
         * keep their defaults and the name becomes an empty string.
         */
        private fun loadAppInfo(packageName: String) {
            val appInfo = AppDetail()
            appInfo.appIcon = weakRef.get()?.packageManager?.let { it.getApplicationIcon(it.getApplicationInfo(packageName, PackageManager.GET_META_DATA)) }
            appInfo.appName = weakRef.get()?.packageManager?.let { it.getApplicationLabel(it.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString() } ?: ""
            // Install dates are shown as day/month/year, each with two digits except the
            // four-digit year.
            val simpleDate: DateFormat = SimpleDateFormat("dd/MM/yyyy")
            weakRef.get()?.packageManager?.getApplicationInfo(packageName, 0)?.let { apkPackage ->
                val file = File(apkPackage.publicSourceDir)
                val length = file.length()
                appInfo.apkLength = length
                appInfo.appSize = UpdateUtils.formatSize(length)
                appInfo.pkgName = packageName
            }

            weakRef.get()?.packageManager?.getPackageInfo(packageName, 0)?.let { packageInfo ->
                appInfo.actualDate= packageInfo.firstInstallTime
                appInfo.installDate = simpleDate.format( Date(appInfo.actualDate))
                appInfo.currentVersion = packageInfo.versionName
            }
            // The same object is added first and then flagged, so the flag is visible through the
            // list.
            loadedDetails.add(appInfo)
            appInfo.isLoading=true

        }
        /**
         * Names and details are appended together, so index i in both lists refers to the same
         * package. An app flagged as both system and updated system takes the first branch. One
         * flagged only as system is skipped. One without the system flag takes the second branch.
         */
        override fun doInBackground(vararg voids: Void): Void? {
            loadedNames.clear()

            loadedDetails.clear()
            // Only updated system apps and apps that are not system apps
            weakRef.get()?.packageManager?.getInstalledApplications(0)?.forEach { applicationInfo ->
                if (applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0) {
                    loadAppInfo(applicationInfo.packageName)
                    loadedNames.add(applicationInfo.packageName)
                }
                else if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                    loadAppInfo(applicationInfo.packageName)
                    loadedNames.add(applicationInfo.packageName)

                }
            }

            return null
        }

        /**
         * Replaces the fragment's lists as a whole, then fires the callback even if the fragment
         * has been collected.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            weakRef.get()?.let { fragment ->
                fragment.packageNames?.clear()
                fragment.packageNames?.addAll(loadedNames)
                fragment.appDetails?.clear()
                fragment.appDetails?.addAll(loadedDetails)
            }
            allAppsLoad?.onLoadComplete(true)
        }
    }

    /**
     * Handles the app at processedCount; filterVaryingVersion then advances the index and calls
     * back here. The walk runs synchronously for apps found in the map and continues from the
     * listener for fetched ones. With 3 apps, calls at indexes 0 to 2 classify them and the call
     * at 3 saves the results. A null context stops the walk.
     */
    private fun getAppListFilter(
            now: HashMap<String, String>,
    ) {
        if(context==null)return
        if (processedCount < appDetails!!.size) {
            val appName = appDetails!![processedCount]
            println("")
            // A version already in the map is used directly; any other app's version is fetched
            // one at a time.
            if (now.containsKey(appName.pkgName)) {
                filterVaryingVersion(now.get(appName.pkgName)!!, appName, now)
            } else {
                AppPackageManager.fetchAppVersion(requireContext(), appName.pkgName, object : AppVersionListener {
                    override fun onVersionFetched(
                            version: String?,
                            pkgName: String?,
                            appSize: Long,
                            extra: String?,
                            flag: Boolean,
                    ) {
                        // A null version is handled like an empty server value, so the walk
                        // still moves on.
                        filterVaryingVersion(version ?: "", appName, now)
                    }
                })
            }

        } else {
            Log.d(
                    "SoftwareUpdateFragment",
                    "getAppListFilter: done ${updateAvailablePackages?.size} ${updateCheckPackages?.size}"
            )
            // Navigation is requested first, then the three lists are saved as they stand.
            returnToMain()
            preference?.setUpdateAvailableApps(updateAvailablePackages)
            preference?.setUpdateCheckApps(updateCheckPackages)
            preference?.setServerVersions(serverVersions)

        }
    }

    /**
     * While loading is true, shows the current package's icon and label and the checked count.
     * Once it turns false, resets the results and starts the walk over
     * AppPackageManager.versionMap.
     */
    private fun observeLoading() {
        AppPackageManager.loadingLiveData.observe(viewLifecycleOwner) {
            Log.d("SoftwareUpdateFragment", "isLoadingLiveData: $it")
            if (!it) {

                returnToMain()

                // Cleared so a second walk does not add entries twice.
                updateCheckPackages?.clear()
                updateAvailablePackages?.clear()
                serverVersions?.clear()
                processedCount=0
                AppPackageManager.versionMap.let { it1 ->
                    getAppListFilter(  it1,
                    )
                }
                // Removed so a later loading value cannot start another walk.
                AppPackageManager.loadingLiveData.removeObservers(viewLifecycleOwner)
            } else {
                val remaining = AppPackageManager.getCheckedCount()
                val progress = remaining
                try {
                    // A failed icon or label lookup is caught here and sends the user back to the
                    // main screen.
                    AppPackageManager.getCurrentPackage()?.let {
                        packageManager?.getApplicationIcon(it)
                            ?.let { binding?.ivLogo?.setImageDrawable(it) }
                        val label = getContext()?.packageManager?.let {  it.getApplicationLabel(it.getApplicationInfo(AppPackageManager.getCurrentPackage()!!, PackageManager.GET_META_DATA)) }?.toString() ?: ""
                        binding?.tvName?.text = label
                    }
                }
                catch (e:Exception){
                    e.printStackTrace()
                    returnToMain()
                }

                // With 40 listed packages and 10 checked, the bar reads 10 of 40 and the text
                // shows the Double count, as in 10.0/40.
                binding?.progressBar?.max = packageNames!!.size
                binding?.progressBar?.progress = progress.toInt()
                binding?.tvDownloadProgressCount?.text = "${AppPackageManager.getCheckedCount()}/${packageNames?.size}"


            }
            // Runs for both loading states; once every listed package is counted, the user is sent
            // back.
            packageNames?.let {
                    if (AppPackageManager.getCheckedCount() == it.size.toDouble()) {
                        returnToMain()
                    }
                }
        }

    }

    /**
     * Acts only when the stored context is MainActivity; otherwise it does nothing.
     */
    private fun returnToMain() {
        if(context is MainActivity) {
            (context as MainActivity).openUpdateCheck()
        }
    }

    /**
     * An empty server value marks the app UpdateError and adds it to no list. A value equal to the
     * installed version, or "Varies with device", marks UpdateCheck. Any other value marks an
     * update, using the top variant for packages in AppUtils.top. For example, installed 1.2 with
     * server 1.3 adds the package and "1.3" to the update lists.
     */
    private fun filterVaryingVersion(
            value: String, appName: AppDetail, now: HashMap<String, String>,
    ) {
        Log.d(
                "SoftwareUpdateFragment",
                "listFilterVariesApps: ${appName.currentVersion} name ${appName.appName} server value $value"
        )
        if (value.isNotEmpty()) {
            if (value == appName.currentVersion || value == "Varies with device") {

                appName.versionType = VersionType.UpdateCheck.name
                updateCheckPackages?.add(appName.pkgName)

            } else {
                if(AppUtils.top.contains(appName.pkgName)) {
                    appName.versionType = VersionType.UpdateAvailabeTop.name
                } else {
                    appName.versionType = VersionType.UpdateAvailable.name
                }
                updateAvailablePackages?.add(appName.pkgName)
                // Kept in step with updateAvailablePackages, so each server version shares its
                // package's index.
                serverVersions?.add(value)
            }

        } else {
            appName.versionType = VersionType.UpdateError.name
        }
        // Advanced before the next call so that call picks the next app.
        processedCount++
        getAppListFilter(
                now,
        )

    }

    /**
     * Called on the main thread when the app listing has been copied into the fragment.
     */
    interface AllAppsLoad {
        fun onLoadComplete(isLoaded: Boolean)
    }

    /**
     * Needs a context and starts the check only when the host is MainActivity. It passes the
     * listed package names and the version listener. If an exception is thrown, it is printed, and
     * no observer is set unless the check has already started.
     */
    private fun submitResults() {
        val activity = context?: return
        try {

            if (activity is MainActivity) {
                AppPackageManager.startVersionCheck(requireContext(),
                        packageNames,
                        Slave.ETC_1,
                        Slave.ETC_5, MainActivity.getVersionListener())
                // Observed once this check has started, so an earlier check's end is not taken
                // as its own.
                observeLoading()

            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }
}
