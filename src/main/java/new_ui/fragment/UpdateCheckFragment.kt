/*
 * Shows an update-center screen with up to four icons each from stored lists of installed and
 * system apps, and sends taps either to app-list screens or to a scan prompt, depending on whether
 * Preference reports the update scan as done. LoadApplications runs on an AsyncTask background
 * thread to gather details of user-installed and updated system apps, then copies names and
 * AppDetail objects into packageNames and appDetails on the main thread. requestVersionUpdates
 * sends packageNames to AppPackageManager.startVersionCheck. filterApps walks appDetails through
 * the shared index, one app at a time, sorting each package into checkPackages or
 * updateAvailablePackages, and saves all three result lists to Preference at the end.
 * onViewCreated must run first, because it creates the lists, the preference and the package
 * manager that the rest of the class reads.
 */
package new_ui.fragment

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentUpdateCenterBinding
import com.galrifen.softwareapi.service.VersionType
import com.galrifen.softwareapi.updateversion.AppDetail
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.trackEvent
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import new_ui.activity.MainActivity
import new_ui.activity.ShowToolsActivity
import utils.Preference
import utils.ToolsEnum
import utils.UpdateUtils

class UpdateCheckFragment : BaseFragment(R.layout.fragment_update_center), UpdateUtils.ScanPromptListener {

    /**
     * Bound in onViewCreated; being lateinit, any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUpdateCenterBinding
    /**
     * Set only by the first onAttach; later attaches keep the original context.
     */
    private var mContext: Context? = null
    /**
     * Null until onViewCreated; LoadApplications reads it through its weak reference, so a task
     * started earlier finds nothing to query.
     */
    var packageManager: PackageManager? = null
    var preference: Preference? = null
    /**
     * Filled by LoadApplications.onPostExecute in the same order as packageNames; filterApps reads
     * it by the index cursor.
     */
    var appDetails: ArrayList<AppDetail>? = null
    var tempList: ArrayList<Any>? = null
    var packageNames: ArrayList<String>? = null
    /**
     * Packages whose server version matched the installed one or was "Varies with device".
     */
    var checkPackages: ArrayList<String>? = null
    /**
     * Grows in step with serverVersions, so position i in one list belongs to position i in the
     * other.
     */
    var updateAvailablePackages: ArrayList<String>? = null
    var serverVersions: ArrayList<String>? = null
    var extraList: ArrayList<String>? = null
    /**
     * Cursor into appDetails for filterApps; this class only ever increments it.
     */
    var index = 0

    /**
     * fragmentRef must be set before execute, because it is lateinit. The fragment is held weakly,
     * so each read goes through get() and is skipped once the fragment is gone. Results build up
     * in the private buffers off the main thread and reach the fragment only in onPostExecute.
     */
    class LoadApplications : AsyncTask<Void?, Void?, Void?> {

        lateinit var fragmentRef: WeakReference<UpdateCheckFragment>
        /**
         * Optional; it is called with true after every run, even when the fragment is gone and
         * nothing was copied.
         */
        var allAppsLoad: AllAppsLoad? = null
        private val loadedDetails = ArrayList<AppDetail>()
        private val loadedNames = ArrayList<String>()

        constructor()

        /**
         * Builds one AppDetail with icon, label, base APK size, first install date and version
         * name. Each lookup reads fragmentRef again, so fields stay at their defaults if the
         * fragment disappears partway. getApplicationInfo throws NameNotFoundException for a
         * package that is no longer installed, and this method lets it propagate.
         */
        fun loadAppDetail(packageName: String) {

            val appDetail = AppDetail()

            val picture =
                fragmentRef.get()?.packageManager?.let { pm -> pm.getApplicationIcon(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)) }

            appDetail.appIcon = picture

            val name =
                fragmentRef.get()?.packageManager?.let { pm -> pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)) }

            // Falls back to an empty name when no label could be read.
            appDetail.appName = name?.toString() ?: ""

            // Day/month/four-digit-year pattern in the default locale, used only for installDate.
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            val ai = fragmentRef.get()?.packageManager?.getApplicationInfo(packageName, 0)
            if (ai != null) {
                // Only the file at publicSourceDir is measured, in bytes; data and cache are not
                // counted.
                val apk = File(ai.publicSourceDir)
                val `val` = apk.length()
                appDetail.apkLength = `val`

                appDetail.appSize = UpdateUtils.formatFileSize(`val`)
                // pkgName is set only in this branch, so an entry built without ApplicationInfo
                // keeps a null package name, which filterApps then uses as its lookup key.
                appDetail.pkgName = packageName
            }

            val packageInfo = fragmentRef.get()?.packageManager?.getPackageInfo(packageName, 0)
            if (packageInfo != null) {
                // actualDate keeps the raw epoch milliseconds; installDate is the same instant
                // formatted for display.
                appDetail.actualDate = packageInfo.firstInstallTime
                appDetail.installDate = simpleDateFormat.format(Date(appDetail.actualDate))
                appDetail.currentVersion = packageInfo.versionName
            }

            // The entry is added even when some lookups returned nothing. isLoading is set
            // afterwards on the same object, so the stored entry still shows it.
            loadedDetails.add(appDetail)
            appDetail.isLoading = true

        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: Void?): Void? {

            // Both buffers start empty, so they always describe a single scan.
            loadedNames.clear()
            loadedDetails.clear()

            // Returns with nothing loaded if the fragment is gone or its package manager is not
            // set yet; onPostExecute still reports true.
            val pm = fragmentRef.get()?.packageManager ?: return null
            val packages = pm.getInstalledApplications(0)

            // The updated-system check comes first, so a package flagged both SYSTEM and
            // UPDATED_SYSTEM_APP is included. A package flagged SYSTEM alone matches neither
            // branch and is skipped. A package with neither flag is taken by the second branch.
            for (packageInfo in packages) {

                // Updated system apps and apps installed by the user
                if ((packageInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    // loadAppDetail appends to loadedDetails before loadedNames gets the same name,
                    // so both lists grow in the same order.
                    loadAppDetail(packageInfo.packageName)
                    loadedNames.add(packageInfo.packageName)
                } else if ((packageInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                    loadAppDetail(packageInfo.packageName)
                    loadedNames.add(packageInfo.packageName)
                }
            }

            return null
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(response: Void?) {
            // Runs on the main thread after doInBackground finishes.
            super.onPostExecute(response)
            fragmentRef.get()?.let { fragment ->
                fragment.packageNames?.clear()
                fragment.packageNames?.addAll(loadedNames)
                fragment.appDetails?.clear()
                fragment.appDetails?.addAll(loadedDetails)
            }
            allAppsLoad?.onAppsLoaded(true)
        }
    }

    /**
     * Callback for when LoadApplications has copied its results.
     */
    interface AllAppsLoad {
        fun onAppsLoaded(onAppsLoaded: Boolean)
    }

    fun onNavigationClick(view: View) {

        // Back navigation happens only when the host is MainActivity.
        if (mContext is MainActivity) {
            (mContext as MainActivity).onBackPressed()
        }
    }

    fun onInstallAppsClick(view: View) {

        // With the scan done, the stored installed list opens under the "Downloaded_Apps" tag; the
        // !! expects Preference to return a non-null list. Without the scan, the tap starts the
        // scan prompt instead.
        if (preference?.isUpdateScanDone() == true) {
            if (mContext is MainActivity) {
                trackEvent(this@UpdateCheckFragment, "UPDATE_INSTALL_APPS")
                (mContext as MainActivity).openAppList(
                    preference?.getInstalledAppsList()!!,
                    "Downloaded_Apps",
                    mContext?.resources?.getString(com.application.appsrc.R.string.installed_apps)
                )
            }
        } else {
            startUpdateCheck()
        }
    }

    fun onSystemAppsClick(view: View) {

        // Same flow as onInstallAppsClick, but with the stored system list and the "System_Apps"
        // tag.
        if (preference?.isUpdateScanDone() == true) {
            if (mContext is MainActivity) {
                trackEvent(this@UpdateCheckFragment, "UPDATE_SYSTEM_APPS")
                (mContext as MainActivity).openAppList(
                    preference?.getSystemAppsList()!!,
                    "System_Apps",
                    mContext?.resources?.getString(com.application.appsrc.R.string.system_apps)
                )
            }
        } else {
            startUpdateCheck()
        }
    }

    fun onOsInfoClick(view: View) {
        trackEvent(this@UpdateCheckFragment, "UPDATE_OS")
        mContext?.let {
            // Works whether or not a scan has been done.
            ShowToolsActivity.launch(
                it,
                ToolsEnum.OS_INFO_FROM_UPDATE.value,
                true
            )
        }
    }

    fun startUpdateCheck() {
        // Does nothing while preference is null, that is, before onViewCreated.
        if (preference != null) {
            if (!preference!!.isUpdateScanDone()) {
                activity?.let {
                    // "Dashboard" is the same source string that onScanPrompt checks before it
                    // starts the version request.
                    UpdateUtils.showScanPrompt(it, preference, "Dashboard", "", this@UpdateCheckFragment)
                }
            } else {
                if (preference!!.isUpdateScanDone()) {
                    requestVersionUpdates()
                }
            }
        }
    }

    /**
     * Returns one entry per input package, in the same order, with null for a package the system
     * no longer knows; callers can therefore pair icon i with package i. requireContext throws if
     * the fragment is not attached.
     */
    fun loadAppIcons(packages: ArrayList<String>): ArrayList<Drawable?> {
        val appIcons = ArrayList<Drawable?>()
        for (i in packages.indices) {
            try {
                val img = requireContext().packageManager.getApplicationIcon(packages[i])
                appIcons.add(img)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                appIcons.add(null)
            }
        }
        return appIcons
    }

    override fun onAttach(context: Context) {
        // Keeps the first context so later calls do not replace it.
        if (this.mContext == null) {
            this.mContext = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentUpdateCenterBinding.bind(view)
        // The package manager must be set before LoadApplications runs, or doInBackground returns
        // with nothing.
        packageManager = mContext?.packageManager
        appDetails = arrayListOf()
        tempList = arrayListOf()
        checkPackages = arrayListOf()
        updateAvailablePackages = arrayListOf()
        serverVersions = arrayListOf()
        extraList = arrayListOf()
        preference = Preference(mContext)
        packageNames = arrayListOf()

        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        // The icon rows read preference and binding, so they must come after both are assigned.
        showInstalledIcons()
        showSystemIcons()
        // The cast assumes the host is MainActivity; any other host makes it throw
        // ClassCastException.
        binding.adsLayout.addView((mContext as MainActivity).getAdView(EngineAnalyticsConstant.updateCenterAdKey()))
        binding.installedApps.setOnClickListener { onInstallAppsClick(it) }
        binding.systemApps.setOnClickListener { onSystemAppsClick(it) }
        binding.osUpdate.setOnClickListener { onOsInfoClick(it) }


    }

    /**
     * Only the "Dashboard" source, which startUpdateCheck uses, leads to a version request.
     */
    override fun onScanPrompt(source: String?, extra: String?) {
        if (source == "Dashboard") {
            requestVersionUpdates()
        }
    }

    /**
     * Fills up to four icon slots from the stored installed list, in list order. Icons are loaded
     * for every stored package, but only the first four are shown. A null icon leaves its slot
     * unchanged.
     */
    fun showInstalledIcons() {
        val list = preference?.getInstalledAppsList()

        list?.let {
            if (it.size > 0) {
                val loadAppIcons = loadAppIcons(it)
                // Shows how many packages have no slot. For example, 7 stored packages give " +3
                // More", and 2 give " +0 More", because coerceAtLeast stops the count below zero.
                binding.installedMore.text = " +${(it.size - 4).coerceAtLeast(0)} More"
                binding.installedMore.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

                if (loadAppIcons.size > 0) {

                    // Branches are tested in order, so 6 icons match the first branch and fill all
                    // four slots.
                    when {
                        loadAppIcons.size >= 4 -> {
                            // Utils.drawableToBitmap turns the Drawable into the Bitmap that
                            // setImageBitmap needs.
                            if (loadAppIcons[0] != null) binding.installedIcon1.setImageBitmap(loadAppIcons[0]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[1] != null) binding.installedIcon2.setImageBitmap(loadAppIcons[1]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[2] != null) binding.installedIcon3.setImageBitmap(loadAppIcons[2]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[3] != null) binding.installedIcon4.setImageBitmap(loadAppIcons[3]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                        }
                        loadAppIcons.size == 3 -> {
                            if (loadAppIcons[0] != null) binding.installedIcon1.setImageBitmap(loadAppIcons[0]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[1] != null) binding.installedIcon2.setImageBitmap(loadAppIcons[1]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[2] != null) binding.installedIcon3.setImageBitmap(loadAppIcons[2]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                        }
                        loadAppIcons.size == 2 -> {
                            if (loadAppIcons[0] != null) binding.installedIcon1.setImageBitmap(loadAppIcons[0]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[1] != null) binding.installedIcon2.setImageBitmap(loadAppIcons[1]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                        }
                        loadAppIcons.size == 1 -> {
                            if (loadAppIcons[0] != null) binding.installedIcon1.setImageBitmap(loadAppIcons[0]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Same layout logic as showInstalledIcons, using the stored system list and the system slots.
     */
    fun showSystemIcons() {
        val list = preference?.getSystemAppsList()

        list?.let {
            if (it.size > 0) {
                val loadAppIcons = loadAppIcons(it)
                // For example, 5 system packages give " +1 More".
                binding.systemMore.text = " +${(it.size - 4).coerceAtLeast(0)} More"
                binding.systemMore.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

                if (loadAppIcons.size > 0) {

                    when {
                        loadAppIcons.size >= 4 -> {
                            if (loadAppIcons[0] != null) binding.systemIcon1.setImageBitmap(loadAppIcons[0]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[1] != null) binding.systemIcon2.setImageBitmap(loadAppIcons[1]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[2] != null) binding.systemIcon3.setImageBitmap(loadAppIcons[2]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[3] != null) binding.systemIcon4.setImageBitmap(loadAppIcons[3]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                        }
                        loadAppIcons.size == 3 -> {
                            if (loadAppIcons[0] != null) binding.systemIcon1.setImageBitmap(loadAppIcons[0]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[1] != null) binding.systemIcon2.setImageBitmap(loadAppIcons[1]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[2] != null) binding.systemIcon3.setImageBitmap(loadAppIcons[2]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                        }
                        loadAppIcons.size == 2 -> {
                            if (loadAppIcons[0] != null) binding.systemIcon1.setImageBitmap(loadAppIcons[0]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                            if (loadAppIcons[1] != null) binding.systemIcon2.setImageBitmap(loadAppIcons[1]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                        }
                        loadAppIcons.size == 1 -> {
                            if (loadAppIcons[0] != null) binding.systemIcon1.setImageBitmap(loadAppIcons[0]!!.let { icon ->
                                Utils.drawableToBitmap(
                                    icon
                                )
                            })
                        }
                    }
                }
            }
        }
    }

    fun requestVersionUpdates() {
        mContext?.let {
            // Without a network connection, only a toast is shown and no request is made.
            if (Utils.isNetworkConnected(it)) {
                try {
                    if (mContext is MainActivity) {
                        // Sends packageNames as loaded by LoadApplications; before a load this
                        // list is empty. Results go to the listener returned by
                        // MainActivity.getVersionListener, not to this fragment.
                        AppPackageManager.startVersionCheck(
                            requireContext(), packageNames, Slave.ETC_1, Slave.ETC_5,
                            MainActivity.getVersionListener()
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from starting the check is printed and not passed on.
                    e.printStackTrace()
                }
            } else {
                showToast(resources.getString(com.application.appsrc.R.string.internetConnetion))
            }
        }
    }


    /**
     * Handles one app per call and advances index before calling itself again. A version in the
     * map is used directly; otherwise the version is fetched and the walk continues inside the
     * callback. Example: appDetails [A, B], map {A: "2.0"}, A installed as "1.0": A goes to
     * updateAvailablePackages with "2.0" in serverVersions; B is fetched, returns "Varies with
     * device" and goes to checkPackages; index reaches 2 and the lists are saved.
     */
    fun filterApps(filterApps: HashMap<String?, String?>) {
        if (mContext == null) {
            // Returns without advancing index, so the walk stops at the current app.
            return
        }
        // The !! expects appDetails to exist, which onViewCreated guarantees.
        if (index < appDetails!!.size) {
            val appDetail: AppDetail = appDetails!![index]
            if (filterApps.containsKey(appDetail.pkgName)) {
                // A key that is present but mapped to null makes the !! throw.
                val versionApiName: String = filterApps[appDetail.pkgName]!!
                applyVersionResult(versionApiName, appDetail, filterApps)
            } else {
                AppPackageManager.fetchAppVersion(
                    requireContext(),
                    appDetail.pkgName,
                    object : AppVersionListener {
                        // Only packageCode is used here, as the server version string; the other
                        // values are ignored.
                        override fun onVersionFetched(packageCode: String?, versionName: String?, versionCode: Long, releaseDate: String?, releaseNotes: Boolean) {
                            // If packageCode is null, this app is skipped and the walk moves on
                            // to the next one.
                            if (packageCode != null) {
                                applyVersionResult(packageCode, appDetail, filterApps)
                            } else {
                                index++
                                filterApps(filterApps)
                            }
                        }
                    })
            }
        } else {
            Log.d(
                "DashboardFragment", "getAppListFilter: done " + updateAvailablePackages?.size
                        + " " + checkPackages?.size
            )
            // Reached only once index passes the last app, so the saved lists hold the whole walk.
            preference?.setUpdateAvailableApps(updateAvailablePackages)
            preference?.setUpdateCheckApps(checkPackages)
            preference?.setServerVersions(serverVersions)
        }
    }


    /**
     * Compares the server value to the installed version as exact strings. For example, installed
     * "1.2.0" against server "1.2.0" gives UpdateCheck, while "1.2.1" gives UpdateAvailable. Any
     * difference counts as available, whether the server version is higher or lower. A null
     * currentVersion never matches, so the app counts as available unless the value is "Varies
     * with device".
     */
    private fun applyVersionResult(
        value: String,
        appDetail: AppDetail,
        filterApps: HashMap<String?, String?>
    ) {

        Log.d("DashboardFragment", "listFilterVariesApps: " + appDetail.currentVersion + " name " + appDetail.appName + " server value " + value)
        // "Varies with device" is treated as already current.
        if (value == appDetail.currentVersion || value == "Varies with device") {

            appDetail.versionType = VersionType.UpdateCheck.name
            checkPackages?.add(appDetail.pkgName)
        } else {
            appDetail.versionType = VersionType.UpdateAvailable.name
            updateAvailablePackages?.add(appDetail.pkgName)
            // Added only alongside updateAvailablePackages, which keeps the two lists the same
            // length.
            serverVersions?.add(value)
        }

        // Moves on to the next app; this method and filterApps call each other until the list
        // ends.
        index++
        filterApps(filterApps)
    }

    /**
     * Needed by UpdateUtils.ScanPromptListener; this fragment does no work here.
     */
    override fun clearUpdateState() {

    }
}
