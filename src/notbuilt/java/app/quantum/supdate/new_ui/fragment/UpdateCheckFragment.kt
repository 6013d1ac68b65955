/*
 * Shows two cards of app icons read from package lists kept in Preference, and sends each card tap
 * either to the software update screen or, if no scan has finished, to a scan prompt. It also
 * holds the steps that build those lists. LoadApplications fills appDetails and packageNames on a
 * background thread from PackageManager. checkNextApp then walks appDetails one entry at a time,
 * compares each installed version with a cached or fetched one, and finally writes the sorted
 * package lists back to Preference. The index field carries the walk's position across
 * asynchronous callbacks and is only ever incremented here, so a walk begins wherever the last one
 * stopped.
 */
package app.quantum.supdate.new_ui.fragment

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
import app.quantum.supdate.new_ui.activity.MainActivity
import app.quantum.supdate.new_ui.activity.ShowToolsActivity
import app.quantum.supdate.utils.AppDetail
import app.quantum.supdate.utils.Preference
import app.quantum.supdate.utils.ToolsEnum
import app.quantum.supdate.utils.UpdateUtils
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener
import engine.app.analytics.logAnalyticsEvent
import engine.app.serviceprovider.Utils
import java.io.File
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements ScanPromptListener so it can pass itself to UpdateUtils.showScanDialog as the
 * callback target.
 */
class UpdateCheckFragment : BaseFragment(R.layout.fragment_update_center),
    UpdateUtils.ScanPromptListener {
    /**
     * Taken from mContext in onViewCreated and read by LoadApplications through its weak
     * reference, so it stays null until the view exists.
     */
    private var packageManager: PackageManager? = null
    private var preference: Preference? = null
    /**
     * Public so LoadApplications can fill it; checkNextApp reads it by position, so its order
     * decides the order in which apps are checked.
     */
    var appDetails: ArrayList<AppDetail>? = null
    private var loadedApps: ArrayList<AppDetail>? = null
    /**
     * Filled next to appDetails with the same package names, one per loaded app.
     */
    private var packageNames: ArrayList<String>? = null
    /**
     * Packages whose fetched version matched the installed one, or came back as "Varies with
     * device".
     */
    private var updateCheckPackages: ArrayList<String>? = null
    /**
     * Grows in step with serverValues, so position i of serverValues holds the fetched version for
     * position i of this list.
     */
    private var updateAvailablePackages: ArrayList<String>? = null
    private var serverValues: ArrayList<String>? = null
    private var otherPackages: ArrayList<String>? = null
    private var binding: FragmentUpdateCenterBinding? = null
    var mContext: Context? = null
    /**
     * Position in appDetails of the next app checkNextApp will handle; it survives between
     * callbacks because the walk continues from asynchronous listeners.
     */
    private var index = 0

    override fun onAttach(context: Context) {
        // Keeps the first context it receives, so a later attach does not replace it.
        if (this.mContext == null)
            this.mContext = context
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentUpdateCenterBinding.bind(view)
        packageManager = mContext?.packageManager
        appDetails = ArrayList()
        loadedApps = ArrayList()
        updateCheckPackages = ArrayList()
        updateAvailablePackages = ArrayList()
        serverValues = ArrayList()
        otherPackages = ArrayList()
        // Preference must exist before the two bind calls below, because both do nothing while
        // preference is null.
        preference = Preference(mContext)
        packageNames = ArrayList()
        binding?.toolbar?.setNavigationOnClickListener { onToolbarBackClicked(it) }
        // Icons are drawn once from whatever the last finished scan stored; they do not refresh
        // when checkNextApp later writes new lists.
        bindDownloadedIcons()
        bindSystemIcons()
        binding?.installCard?.setOnClickListener { onInstallAppsClicked(it) }
        binding?.systemCard?.setOnClickListener { onSystemAppsClicked(it) }
        binding?.osCard?.setOnClickListener { onOsInfoClicked(it) }
    }

    private fun onToolbarBackClicked(view: View) {
        if (mContext is MainActivity) {
            (mContext as MainActivity).onBackPressed()
        }
    }

    private fun onInstallAppsClicked(view: View?) {
        // Navigation happens only after a finished scan; otherwise the same tap opens the scan
        // prompt.
        if (preference?.isScanCompleted() == true) {
            if (mContext is MainActivity) {
                logAnalyticsEvent("UPDATE_INSTALL_APPS")
                (mContext as MainActivity).navigateToSoftwareUpdate(
                    preference?.getDownloadedApps()!!,
                    "Downloaded_Apps",
                    mContext?.resources?.getString(R.string.installed_apps)
                )
            }
        } else {
            showScanPrompt()
        }
    }

    /* Shows the scan prompt while the apps have not been scanned yet */
    private fun showScanPrompt() {
        // Checks the scan state again so the prompt never appears after a scan has finished; with
        // no host activity (the fragment is detached) nothing is shown.
        if (preference?.isScanCompleted() == false) {
            activity?.let {
                UpdateUtils.showScanDialog(
                    it, preference, "Dashboard", "", this
                )
            }
        }
    }

    /**
     * Neither prompt callback does anything here, so confirming or dismissing the dialog leaves
     * this screen as it is.
     */
    override fun onPromptConfirmed(mode: String?, actionType: String?) {
    }

    override fun onInAppUpdateDismissed() {}

    private fun onSystemAppsClicked(view: View?) {
        if (preference?.isScanCompleted() == true) {
            if (mContext is MainActivity) {
                logAnalyticsEvent("UPDATE_SYSTEM_APPS")
                (mContext as MainActivity).navigateToSoftwareUpdate(
                    preference?.getSystemApps()!!,
                    "System_Apps",
                    mContext?.resources?.getString(R.string.system_apps)
                )
            }
        } else {
            showScanPrompt()
        }
    }

    private fun onOsInfoClicked(view: View?) {
        logAnalyticsEvent("UPDATE_OS")
        // Unlike the two app cards, the OS card does not depend on a finished scan.
        mContext?.let { ShowToolsActivity.launch(it, ToolsEnum.OS_INFO_FROM_UPDATE.pos, true) }
    }

    /**
     * Fills up to four icon slots from the first four stored downloaded packages, and labels the
     * rest as a count. A stored empty list leaves the card untouched.
     */
    private fun bindDownloadedIcons() {
        preference?.let {
            var listIcon: ArrayList<Drawable?>? = null
            var packages: ArrayList<String>? = null
            if (preference?.getDownloadedApps() == null) {
                return
            }
            val downloadedApps = preference?.getDownloadedApps()?.size!! > 0
            if (downloadedApps) {
                packages = preference?.getDownloadedApps()
                listIcon = packages?.let { list -> loadIcons(list) }
                // The label counts apps beyond the four shown, floored at zero: 7 apps gives " +3
                // More", and 2 apps gives " +0 More".
                val installDataNames = (preference?.getDownloadedApps()?.size!! - 4).coerceAtLeast(0)
                binding?.installDataText?.text = " +$installDataNames More"
                binding?.installDataText?.paintFlags = Paint.UNDERLINE_TEXT_FLAG

                // loadIcons returns one entry per package, so listIcon.size equals the package
                // count. The >=4 branch comes first, so larger lists show only their first four. A
                // null icon leaves its slot with the layout's default image.
                if (listIcon != null && listIcon.size > 0) {
                    when {
                        listIcon.size >= 4 -> {
                            if (listIcon[0] != null) {
                                binding?.installIcon1?.setImageBitmap(Utils.drawableToBitmap(listIcon[0]))
                            }
                            if (listIcon[1] != null) {
                                binding?.installIcon2?.setImageBitmap(Utils.drawableToBitmap(listIcon[1]))
                            }
                            if (listIcon[2] != null) {
                                binding?.installIcon3?.setImageBitmap(Utils.drawableToBitmap(listIcon[2]))
                            }
                            if (listIcon[3] != null) {
                                binding?.installIcon4?.setImageBitmap(Utils.drawableToBitmap(listIcon[3]))
                            }
                        }
                        listIcon.size == 1 -> {
                            if (listIcon[0] != null) {
                                binding?.installIcon1?.setImageBitmap(Utils.drawableToBitmap(listIcon[0]))
                            }
                        }
                        listIcon.size == 2 -> {
                            if (listIcon[0] != null) {
                                binding?.installIcon1?.setImageBitmap(Utils.drawableToBitmap(listIcon[0]))
                            }
                            if (listIcon[1] != null) {
                                binding?.installIcon2?.setImageBitmap(Utils.drawableToBitmap(listIcon[1]))
                            }
                        }
                        listIcon.size == 3 -> {
                            if (listIcon[0] != null) {
                                binding?.installIcon1?.setImageBitmap(Utils.drawableToBitmap(listIcon[0]))
                            }
                            if (listIcon[1] != null) {
                                binding?.installIcon2?.setImageBitmap(Utils.drawableToBitmap(listIcon[1]))
                            }
                            if (listIcon[2] != null) {
                                binding?.installIcon3?.setImageBitmap(Utils.drawableToBitmap(listIcon[2]))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as bindDownloadedIcons, applied to the stored system app list and the system card
     * views.
     */
    private fun bindSystemIcons() {
        preference?.let {
            var listIcon: ArrayList<Drawable?>? = null
            var packages: ArrayList<String>? = null
            if (preference?.getSystemApps() == null) {
                return
            }
            val systemApps = preference?.getSystemApps()?.size!! > 0
            if (systemApps) {
                packages = preference?.getSystemApps()
                listIcon = packages?.let { list -> loadIcons(list) }
                // Same floor-at-zero count: 10 system apps gives " +6 More".
                val systemDataNames = (preference?.getSystemApps()?.size!! - 4).coerceAtLeast(0)
                binding?.systemDataText?.text = " +$systemDataNames More"
                binding?.systemDataText?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                if (listIcon != null && listIcon.size > 0) {
                    when {
                        listIcon.size >= 4 -> {
                            if (listIcon[0] != null) {
                                binding?.systemIcon1?.setImageBitmap(Utils.drawableToBitmap(listIcon[0]))
                            }
                            if (listIcon[1] != null) {
                                binding?.systemIcon2?.setImageBitmap(Utils.drawableToBitmap(listIcon[1]))
                            }
                            if (listIcon[2] != null) {
                                binding?.systemIcon3?.setImageBitmap(Utils.drawableToBitmap(listIcon[2]))
                            }
                            if (listIcon[3] != null) {
                                binding?.systemIcon4?.setImageBitmap(Utils.drawableToBitmap(listIcon[3]))
                            }
                        }
                        listIcon.size == 1 -> {
                            if (listIcon[0] != null) {
                                binding?.systemIcon1?.setImageBitmap(Utils.drawableToBitmap(listIcon[0]))
                            }
                        }
                        listIcon.size == 2 -> {
                            if (listIcon[0] != null) {
                                binding?.systemIcon1?.setImageBitmap(Utils.drawableToBitmap(listIcon[0]))
                            }
                            if (listIcon[1] != null) {
                                binding?.systemIcon2?.setImageBitmap(Utils.drawableToBitmap(listIcon[1]))
                            }
                        }
                        listIcon.size == 3 -> {
                            if (listIcon[0] != null) {
                                binding?.systemIcon1?.setImageBitmap(Utils.drawableToBitmap(listIcon[0]))
                            }
                            if (listIcon[1] != null) {
                                binding?.systemIcon2?.setImageBitmap(Utils.drawableToBitmap(listIcon[1]))
                            }
                            if (listIcon[2] != null) {
                                binding?.systemIcon3?.setImageBitmap(Utils.drawableToBitmap(listIcon[2]))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one drawable per package, in input order, so positions line up with the package list;
     * a package that is no longer installed yields null at its place instead of shortening the
     * list.
     */
    private fun loadIcons(applicationInfoArrayList: ArrayList<String>): ArrayList<Drawable?> {
        val icons = ArrayList<Drawable?>()
        for (apk in applicationInfoArrayList.indices) {
            try {
                // Icons are loaded for every package in the list, although the callers use only
                // the first four.
                icons.add(requireContext().packageManager.getApplicationIcon(applicationInfoArrayList[apk]))
            } catch (ex: PackageManager.NameNotFoundException) {
                ex.printStackTrace()
                icons.add(null)
            }
        }
        return icons
    }

    /**
     * Loads details of every user-installed or updated system app off the main thread. fragmentRef
     * must be set before execute, because reading an unset lateinit throws. The weak reference
     * does not keep the fragment alive, and each step does nothing once the fragment is gone.
     */
    class LoadApplications : AsyncTask<Void, Void, Void>() {
        lateinit var fragmentRef: WeakReference<UpdateCheckFragment>
        var listener: AllAppsLoad? = null
        override fun doInBackground(vararg params: Void?): Void? {
            // Clears both lists first so that a second run replaces earlier results instead of
            // adding duplicates.
            fragmentRef.get()?.packageNames?.clear()
            fragmentRef.get()?.appDetails?.clear()
            fragmentRef.get()?.packageManager?.let { packageManager ->
                val list = packageManager.getInstalledApplications(0)
                for (applicationInfo in list) {
                    // Updated system apps also carry FLAG_SYSTEM, so this flag must be tested
                    // first; otherwise they would fall into the skipped branch below.
                    if (applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0) {
                        /* Updated system application */
                        loadAppDetails(applicationInfo.packageName)
                        fragmentRef.get()?.packageNames?.add(applicationInfo.packageName)
                    } else if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                        /* Pre-installed system application, skipped */
                    } else {
                        /* Installed by user */
                        loadAppDetails(applicationInfo.packageName)
                        fragmentRef.get()?.packageNames?.add(applicationInfo.packageName)
                    }
                }
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // Runs on the main thread once the background work ends, and always reports true,
            // whether or not any app was added.
            listener?.let {
                listener!!.onLoadFinished(true)
            }
        }

        /**
         * Builds one AppDetail from several PackageManager queries and appends it to appDetails.
         * Each field is set only when its query returned something, so a missing manager leaves
         * the name empty and the other fields unset.
         */
        private fun loadAppDetails(packageName: String) {
            val newInfo = AppDetail()

            newInfo.setAppIcon(
                fragmentRef.get()?.packageManager?.let { pm ->
                    pm.getApplicationIcon(
                        pm.getApplicationInfo(
                            packageName,
                            PackageManager.GET_META_DATA
                        )
                    )
                }
            )
            newInfo.setAppName(
                fragmentRef.get()?.packageManager?.let { pm ->
                    pm.getApplicationLabel(
                        pm.getApplicationInfo(
                            packageName,
                            PackageManager.GET_META_DATA
                        )
                    ).toString()
                } ?: ""
            )
            // A new formatter per call, using the device's default locale and time zone, so the
            // stored install date is shown as day/month/year.
            val format: DateFormat = SimpleDateFormat("dd/MM/yyyy")
            val app = fragmentRef.get()?.packageManager?.getApplicationInfo(packageName, 0)
            if (app != null) {
                // Size is the byte length of the file at publicSourceDir; the formatted copy comes
                // from UpdateUtils.formatFileSize.
                val file = File(app.publicSourceDir)
                val size = file.length()
                newInfo.setAppSize(size)
                newInfo.setFormattedSize(UpdateUtils.formatFileSize(size))
                newInfo.setPkgName(packageName)
            }
            val info = fragmentRef.get()?.packageManager?.getPackageInfo(packageName, 0)
            if (info != null) {
                newInfo.setInstallTime(info.firstInstallTime)
                // The install date is derived from the install time just stored, so both fields
                // always describe the same moment.
                newInfo.setInstallDate(format.format(Date(newInfo.getInstallTime())))
                newInfo.setVersionName(info.versionName)
            }
            fragmentRef.get()?.appDetails?.add(newInfo)
            newInfo.setLoaded(true)
        }
    }

    /**
     * Checks one app per call, starting at index. A cached entry in map is handled at once;
     * otherwise the version is fetched through AppPackageManager and the chain continues in its
     * callback. A null version from the listener skips that app and the chain moves on to the
     * next one. When index reaches the end of appDetails, the three result lists are
     * written to preference.
     */
    fun checkNextApp(map: HashMap<String, String>) {
        // mContext is set in onAttach and never cleared, so this stops only a call made before the
        // first attach.
        if (mContext == null) {
            return
        }
        if (index < appDetails?.size!!) {
            val ad = appDetails?.get(index)!!
            val packageName = ad.getPkgName()
            // A package already present in map is settled at once, without any call to
            // AppPackageManager.
            if (map.containsKey(packageName)) {
                handleVersionResult(map[packageName]!!, ad, map)
            } else {
                // The walk goes on inside this callback, so each uncached app is checked only
                // after the previous fetch has answered.
                AppPackageManager.getAppVersion(requireContext(), packageName, object : AppVersionListener {
                    override fun onVersionResult(
                        version: String?,
                        packageName1: String?,
                        lastUpdateTime: Long,
                        api: String?,
                        canUpdate: Boolean
                    ) {
                        // A null version moves index past the app without adding it to either
                        // list, so it ends up neither as up to date nor as updatable.
                        if (version != null) {
                            handleVersionResult(version, ad, map)
                        } else {
                            index++
                            checkNextApp(map)
                        }
                    }
                })
            }
        } else {
            Log.d(
                "DashboardFragment",
                "getAppListFilter: done " + updateAvailablePackages?.size + " " + updateCheckPackages?.size
            )
            // All three stored lists are replaced at once, only when every entry has been visited.
            preference?.setUpdateAvailableApps(updateAvailablePackages)
            preference?.setUpdateCheckApps(updateCheckPackages)
            preference?.setServerVersions(serverValues)
        }
    }

    /**
     * An exact string match, or the literal "Varies with device", counts as up to date. Any other
     * text counts as an update. Installed "2.1.0" with fetched "2.2.0" adds the package and
     * "2.2.0" to the two update lists. Installed "2.1" with fetched "2.1.0" also counts as an
     * update, because only text equality is tested.
     */
    private fun handleVersionResult(appVersion: String, ad: AppDetail, map: HashMap<String, String>) {
        Log.d("DashboardFragment", "listFilterVariesApps: " + ad.getVersionName() + " name " + ad.getAppName() + " server value " + appVersion)
        if (appVersion == ad.getVersionName() || appVersion == "Varies with device") {
            ad.setUpdateStatus( "UpdateCheck")
            updateCheckPackages?.add(ad.getPkgName())
        } else {
            ad.setUpdateStatus( "UpdateAvailable")
            updateAvailablePackages?.add(ad.getPkgName())
            serverValues?.add(appVersion)
        }
        // Advancing before the recursive call is what moves the walk forward; cached entries
        // recurse straight away on the same stack.
        index++
        checkNextApp(map)
    }

    /**
     * Lets the caller of LoadApplications know that appDetails has been filled.
     */
    interface AllAppsLoad {
        fun onLoadFinished(isLoadingFinished: Boolean)
    }
}
