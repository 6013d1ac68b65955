package com.drametix.versionupdate

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.drametix.versionupdate.database.AppData
import com.drametix.versionupdate.listener.AppVersionListener
import com.drametix.versionupdate.listener.GetVersionListener
import com.drametix.versionupdate.preference.VersionPreference
import com.drametix.versionupdate.repository.DBManager
import com.drametix.versionupdate.utils.WebViewThreadPool
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Finds the store version of installed packages, one page at a time, in web views kept in
 * container. A batch check reports each package to its listener and fills versionMap; single
 * lookups report to their own listener. Call from the main thread.
 */
class AppPackageManager {
    companion object : GetVersionListener {
        /** A package whose store version equals the installed one is read again after this. */
        private val RECHECK_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1)

        /** true while a batch check runs, false once every package of it is reported. */
        var loadingLiveData = MutableLiveData<Boolean>()
            private set
        val versionMap = HashMap<String, String>()
        var container: FrameLayout? = null
            private set

        private var checkedCount = 0.0
        private var currentPackage: String? = null
        private val batchPackages = ArrayList<String>()
        private var batchListener: AppVersionListener? = null
        private val listeners = HashMap<String, MutableList<AppVersionListener>>()
        private var threadPool: WebViewThreadPool? = null

        /** Packages of the running batch reported so far. */
        fun getCheckedCount(): Double = checkedCount

        /** The package last reported. */
        fun getCurrentPackage(): String? = currentPackage

        /**
         * Checks packageNames against the store page at url, reading each version with script.
         */
        fun startVersionCheck(context: Context, packageNames: List<String>?, url: String?, script: String?, listener: AppVersionListener?) {
            // loadingLiveData stays the same object: the screen may observe it before this call.
            clear()
            val preference = VersionPreference(context)
            if (!url.isNullOrEmpty()) preference.setUrl(url)
            if (!script.isNullOrEmpty()) preference.setVersion(script)
            batchListener = listener
            batchPackages.addAll(packageNames.orEmpty())
            loadingLiveData.value = true
            val dbManager = DBManager(context)
            val packages = ArrayList(batchPackages)
            CoroutineScope(Dispatchers.IO).launch {
                val unchecked = packages.filter { packageName ->
                    val data = dbManager.getAppData(packageName)?.takeIf { isSettled(it) }
                    if (data != null) withContext(Dispatchers.Main) { report(packageName, data.availableVersion, data.lastSyncTime, data.currentVersion, false) }
                    data == null
                }
                withContext(Dispatchers.Main) {
                    if (packages.isEmpty()) loadingLiveData.value = false else startPool(context, unchecked.toMutableList())
                }
            }
        }

        /**
         * Reports the store version of one package to listener, from the last check while that
         * is still valid, else from the store page.
         */
        fun fetchAppVersion(context: Context, packageName: String, listener: AppVersionListener) {
            val dbManager = DBManager(context)
            CoroutineScope(Dispatchers.IO).launch {
                val data = dbManager.getAppData(packageName)?.takeIf { isSettled(it) }
                withContext(Dispatchers.Main) {
                    if (data != null) {
                        listener.onVersionFetched(data.availableVersion, packageName, data.lastSyncTime, data.currentVersion, false)
                    } else {
                        listeners.getOrPut(packageName) { ArrayList() }.add(listener)
                        (threadPool ?: startPool(context, ArrayList())).addPackageToQueue(packageName)
                    }
                }
            }
        }

        /**
         * Drops the running check, its web views and results. A screen already observing keeps its
         * LiveData, so it sees the next check end; otherwise a fresh one holds no value, so a new
         * observer is not told "done" before the next check starts.
         */
        fun reset(context: Context) {
            clear()
            if (!loadingLiveData.hasObservers()) loadingLiveData = MutableLiveData()
        }

        private fun clear() {
            threadPool = null
            container?.removeAllViews()
            listeners.clear()
            batchPackages.clear()
            batchListener = null
            versionMap.clear()
            checkedCount = 0.0
            currentPackage = null
        }

        override fun onVersionFetched(context: Context?, version: String?, packageName: String?, isLoading: Boolean, container: FrameLayout) {
            if (packageName == null) return
            val appContext = container.context.applicationContext
            val syncTime = System.currentTimeMillis()
            val installedVersion = try {
                appContext.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
            // Reported once stored, so a lookup made on hearing it finds the stored check.
            CoroutineScope(Dispatchers.IO).launch {
                DBManager(appContext).saveVersion(packageName, installedVersion, version, syncTime)
                withContext(Dispatchers.Main) { report(packageName, version, syncTime, installedVersion, isLoading) }
            }
        }

        /**
         * True when the thread pool would not check this package again now, so the stored
         * version is the answer.
         */
        private fun isSettled(data: AppData): Boolean {
            if (data.variesDeviceCount != 0) return false
            if (data.availableVersion != null && data.availableVersion != data.currentVersion) return true
            return data.lastSyncTime > 0 && System.currentTimeMillis() < data.lastSyncTime + RECHECK_INTERVAL_MILLIS
        }

        private fun report(packageName: String, version: String?, syncTime: Long, installedVersion: String?, isLoading: Boolean) {
            listeners.remove(packageName)?.forEach { it.onVersionFetched(version, packageName, syncTime, installedVersion, isLoading) }
            if (batchPackages.contains(packageName)) {
                if (version != null) versionMap[packageName] = version
                currentPackage = packageName
                checkedCount++
                batchListener?.onVersionFetched(version, packageName, syncTime, installedVersion, isLoading)
                // true again after each package while the batch runs, so the progress page redraws.
                loadingLiveData.value = checkedCount < batchPackages.size
            }
        }

        private fun startPool(context: Context, packageNames: MutableList<String>): WebViewThreadPool {
            val frame = container ?: FrameLayout(context.applicationContext).also { container = it }
            return WebViewThreadPool(packageNames, this, DBManager(context), RECHECK_INTERVAL_MILLIS).also {
                threadPool = it
                it.initialize(frame)
            }
        }
    }
}
