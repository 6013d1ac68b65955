/*
 * Scans installed packages on an IO coroutine. It keeps user apps and updated system apps as
 * AppDetail entries with label, icon, APK size and date, and publishes the lists through LiveData
 * on the main thread. requestVersionApi sends entries to VersionService in groups of up to ten.
 * Successful results merge into versionMap, and failed entries collect in errorList, which
 * retryFailedRequests sends again. onBatchComplete reports errors and clears loading once a
 * callback's pending count equals the number of groups sent, and removeItems drops one package
 * from every list and republishes them.
 */
package com.galrifen.softwareapi.updateversion

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.internal.LinkedTreeMap
import engine.app.utils.DebugLogger
import java.io.File
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton state shared by every caller. Each scan fills new list instances,
 * and the LiveData objects are handed those instances.
 */
object FetchData {
    /**
     * Observers get the list instances built by the latest scan; removeItems deletes from those
     * same instances and sets them again.
     */
    val userAppsLiveData: MutableLiveData<ArrayList<AppDetail>?>? = MutableLiveData()
    val systemAppsLiveData: MutableLiveData<ArrayList<AppDetail>?>? = MutableLiveData()
    val allAppsLiveData: MutableLiveData<ArrayList<AppDetail>?>? = MutableLiveData()

    /**
     * Working copies that each scan replaces and removeItems edits in place; allApps holds the
     * user apps first, then the updated system apps.
     */
    private var allApps: ArrayList<AppDetail>? = ArrayList()
    private var userApps: ArrayList<AppDetail>? = ArrayList()
    private var systemApps: ArrayList<AppDetail>? = ArrayList()
    /**
     * Package-to-version results merged from every successful batch; it stays null until the first
     * success creates it, so the clear at scan start has no effect before then.
     */
    private var versionMap: MutableMap<String?, String?>? = null
    /**
     * Failed entries accumulated across batches; null means no failure has been recorded since the
     * last retry.
     */
    var errorList: ArrayList<AppDetail>? = null
    val loadingLiveData = MutableLiveData<Boolean?>()
    val successLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    private val errorsLiveData = MutableLiveData<Boolean?>()
    val packageNamesLiveData = MutableLiveData<ArrayList<String?>?>()
    var isLoading = false
    var packageNames = ArrayList<String?>()

    /**
     * Callback for requestVersionApi: when a final batch completes, onErrorsFound comes before
     * onFinished, and only if errorList has entries.
     */
    interface FetchResponseListener {
        fun onFinished(done: Boolean)
        fun onErrorsFound(hasError: Boolean)
    }

    fun getInstalledApps(context: Context) {
        /** Collects user apps and updated system apps, then updates LiveData on the main thread. */

        CoroutineScope(Dispatchers.IO).launch {
            // Each scan fills new lists, which replace the shared ones on the main thread.
            isLoading = true
            // Filled off the main thread and handed to the shared fields and LiveData only once
            // complete.
            val userApps = ArrayList<AppDetail>()
            val systemApps = ArrayList<AppDetail>()
            val allApps = ArrayList<AppDetail>()
            val packageNames = ArrayList<String?>()
            withContext(Dispatchers.Main) { versionMap?.clear() }

            val packageManager = context.packageManager
            // Flags 0 request no extra details; label, icon and size are read per package in
            // createAppDetail.
            val packages = packageManager.getInstalledPackages(0) as ArrayList<PackageInfo>

            for (info in packages) {
                var appDetail : AppDetail? = null
                // Built for every package, including system packages that the checks below then
                // drop.
                val app = createAppDetail(context, info)

                // No FLAG_SYSTEM means a user app; a system package is kept only if
                // FLAG_UPDATED_SYSTEM_APP is set, and all other system packages are skipped.
                if (!isSystemPackage(info)) {
                    appDetail = app
                    userApps?.add(appDetail)
                    packageNames.add(appDetail.pkgName)
                } else if ((info.applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    appDetail = app
                    systemApps?.add(appDetail)
                    packageNames.add(appDetail.pkgName)
                }
            }
            userApps?.let { allApps?.addAll(it) }
            systemApps?.let { allApps?.addAll(it) }

            // LiveData.value may only be set on the main thread, so all shared fields and LiveData
            // are updated together there.
            withContext(Dispatchers.Main) {
                FetchData.userApps = userApps
                FetchData.systemApps = systemApps
                FetchData.allApps = allApps
                FetchData.packageNames = packageNames
                packageNamesLiveData.value = packageNames
                allAppsLiveData?.value = allApps
                systemAppsLiveData?.value = systemApps
                userAppsLiveData?.value = userApps
                isLoading = false
                loadingLiveData.value = false
            }
        }
    }

    fun retryFailedRequests(context: Context) {
        /** Requests the failed apps again and clears the error list. */

        errorList?.apply {
            // No listener is passed, so the retry's completion shows only through loadingLiveData
            // and successLiveData.
            requestVersionApi(context, this, null)
            clear()
        }
        // Set to null so failures from the retried batches start a new list in onError.
        errorList = null
    }

    fun requestVersionApi(
        context: Context,
        appList: ArrayList<AppDetail>?,
        listener: FetchResponseListener?
    ) {
        /** Requests versions for app details in batches, managing success and error responses. */

        if (appList?.isNotEmpty() == true) {
            // Groups entries; e.g. 23 apps close groups at count 10, 20 and 23, giving sizes 10,
            // 10 and 3 and a requestCount of 3.
            val tempList = ArrayList<AppDetail>()
            var requestCount = 0
            // Resets the shared VersionService counter before any group of this call is sent.
            VersionService.count = 0 //Reset count
            var count = 0
            appList.forEachIndexed { index, appDetail ->
                tempList.add(appDetail)
                count++
                // Process requests in batches of 10.
                if (tempList.size == 10 || count == appList.size) {
                DebugLogger.log(
                    "FetchData",
                    "List size ${allApps?.size} Count $count Index $index"
                )
                // The callbacks below capture this variable itself, so they read its value when
                // they run, not the number of their own group.
                requestCount++
                VersionService(context, tempList, object : AppListResponseListener {
                    override fun onSuccess(
                        successMap: MutableMap<String?, String?>, pendingListCount: Int
                    ) {
                        // Created on the first success.
                        if (versionMap == null) {
                            versionMap = LinkedTreeMap()
                        }
                        versionMap?.putAll(successMap)
                        successLiveData.value = true
                        onBatchComplete(pendingListCount, requestCount, listener)
                    }

                    override fun onError(
                        errorList: ArrayList<AppDetail>, pendingListCount: Int
                    ) {
                        // The parameter has the same name, so the shared list is reached through
                        // FetchData.
                        if (FetchData.errorList == null) {
                            FetchData.errorList = ArrayList()
                        }
                        errorList.let { FetchData.errorList?.addAll(it) }
                        onBatchComplete(pendingListCount, requestCount, listener)
                    }
                })

                    // Empties the group so it can collect the next entries.
                    tempList.clear()
                }
            }

        }
    }

    /**
     * Acts only when pendingCount equals totalCount; calls with other counts do nothing.
     */
    private fun onBatchComplete(
        pendingCount: Int, totalCount: Int, listener: FetchResponseListener?
    ) {
        if (pendingCount == totalCount) {
            if (errorList != null) {
                if (errorList?.size!! > 0) {
                    errorsLiveData.value = true
                    listener?.onErrorsFound(true)
                }
            }
            loadingLiveData.value = false
            listener?.onFinished(true)
            Log.e("NotificationService",  "pendingList loading "+loadingLiveData.value)
        }
    }

    private fun isSystemPackage(info: PackageInfo): Boolean {
        /** Determines if a package is a system app. */
        return ((info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0)
    }

    /**
     * Runs on the main thread, the same thread the scan publishes on, so list edits and LiveData
     * updates happen in order.
     */
    fun removeItems(packageName: String) {
        /** Removes an app from all lists and LiveData objects. */

        CoroutineScope(Dispatchers.Main).launch {
            versionMap?.remove(packageName)

            // Removes every entry whose pkgName equals the given name, not just the first.
            allApps?.removeAll { it.pkgName.equals(packageName) }
            userApps?.removeAll { it.pkgName.equals(packageName) }
            systemApps?.removeAll { it.pkgName.equals(packageName) }

            withContext(Dispatchers.Main) {
                isLoading = false
                // Setting the same edited instances again notifies observers of the removal.
                allAppsLiveData?.value = allApps
                systemAppsLiveData?.value = systemApps
                userAppsLiveData?.value = userApps
            }
        }
    }

    private fun createAppDetail(context: Context, info: PackageInfo): AppDetail {
        /** Creates an AppDetail object from PackageInfo, including version, label, icon, and installation date. */

        val appDetail = AppDetail()
        appDetail.pkgName = info.packageName
        appDetail.currentVersion = info.versionName

        appDetail.appName = context.packageManager?.getApplicationLabel(
            context.packageManager?.getApplicationInfo(info.packageName, PackageManager.GET_META_DATA)!!
        )

        appDetail.appIcon = context.packageManager?.getApplicationIcon(
            context.packageManager?.getApplicationInfo(info.packageName, PackageManager.GET_META_DATA)!!
        )

        val ai: ApplicationInfo = context.packageManager.getApplicationInfo(info.packageName, 0)
        // publicSourceDir is the APK path; its length gives the size, and its last-modified time
        // is used as the install date.
        val apk = File(ai.publicSourceDir)
        appDetail.apkLength = apk.length()
        appDetail.appSize = formatSize(apk.length())

        // Abbreviated month, unpadded day and four-digit year, in the default locale.
        val df: DateFormat = SimpleDateFormat("MMM d yyyy")
        appDetail.actualDate = apk.lastModified()
        appDetail.installDate = df.format(Date(apk.lastModified()))

        appDetail.isLoading = true
        return appDetail
    }

    private fun formatSize(bytes: Long): String {
        /** Formats byte size into a readable string. */

        if (bytes <= 0) return "0"

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // Counts powers of 1024; e.g. 1536 bytes gives 1.058, truncated to 1, and 1536 / 1024
        // formats as "1.5 KB", while 500 bytes gives 0 and "500 B"; zero or negative input returns
        // "0" with no unit.
        val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            bytes / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }
}
