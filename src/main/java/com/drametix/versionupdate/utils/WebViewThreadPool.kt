/*
 * Runs version checks for a list of package names one after another, hosting each check in a
 * CustomWebView built by WebViewManager inside a caller-supplied FrameLayout, and reports results
 * through GetVersionListener. initialize caches a URL and a version string from VersionPreference
 * and then starts with the first appsList entry. checkAppVersion reads the package's DBManager
 * record and either reports a fixed text, skips the package, or calls callWebViewManager to attach
 * a view. When that view answers through onUpdateFound, removeWebView detaches it and asks for the
 * next package, so each finished check drives the next one.
 */
package com.drametix.versionupdate.utils

import android.util.Log
import android.widget.FrameLayout
import com.drametix.versionupdate.customviews.CustomWebView
import com.drametix.versionupdate.listener.GetVersionListener
import com.drametix.versionupdate.listener.WebViewUpdateListener
import com.drametix.versionupdate.preference.VersionPreference
import com.drametix.versionupdate.repository.DBManager
import com.drametix.versionupdate.repository.WebViewManager
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Checks one package at a time. Packages in pendingPackages go before the next package in
 * appsList. Call initialize first, because several paths dereference container with !!. The
 * queues and counters are used on the main thread only; just the database read runs on IO.
 */
class WebViewThreadPool(private val appsList: MutableList<String>, private val versionListener: GetVersionListener,
                        private val dbManager: DBManager, private val intervalMillis: Long) : WebViewUpdateListener {
    /**
     * Set by initialize; it supplies the context for web views and listener calls and hosts the
     * attached views.
     */
    private var container: FrameLayout? = null
    /**
     * Raised when a web view is attached and lowered in removeWebView; processWebViewQueue and
     * startAddingViews start a package only while it is below 1.
     */
    private var activeViewCount = 0
    /**
     * Both startAddingViews and processWebViewQueue advance this before the check runs, so it
     * counts the appsList entries already taken.
     */
    private var nextAppIndex = 0
    private var versionPreference: VersionPreference? = null
    /**
     * Read once in initialize, together with cachedUrl; both must be non-null for
     * callWebViewManager to build a view, otherwise each package falls through to the next.
     */
    private var cachedVersion: String? = null
    private var cachedUrl: String? = null

    /**
     * processPriorityQueue only starts a pending package while this list is empty.
     */
    private val webViews = mutableListOf<CustomWebView?>()
    /**
     * Holds no duplicates, because addPackageToQueue skips names already present.
     */
    private val pendingPackages = mutableListOf<String>()
    private val priorityQueue = arrayListOf<String>()
    private val completedPackages = arrayListOf<String>()

    companion object {}

    override fun onUpdateFound(versionText: String?, packageName: String?, webView: CustomWebView?) {
        Log.e("VersionService", "onUpdateFound $nextAppIndex")
        // A value wrapped in double quotes, such as "2.4.1" with its quotes, becomes 2.4.1.
        val version = versionText?.replace("\"", "")
        // Removing the view first schedules the next check; the report below still uses container,
        // which must have been set by initialize.
        removeWebView(webView)
        versionListener.onVersionFetched(container?.context, version, packageName, false, container!!)
    }

    fun addPackageToQueue(packageName: String) {
        if (pendingPackages.contains(packageName).not()) {
            pendingPackages.add(packageName)
        }
        // The package was just added or was already present, so this check always passes;
        // processPriorityQueue still does nothing while a web view is attached.
        if (pendingPackages.size > 0) {
            processPriorityQueue()
        }
    }

    /**
     * Starts the head of pendingPackages only while webViews is empty. The head is removed from
     * the list before its check starts.
     */
    fun processPriorityQueue() {
        CoroutineScope(Dispatchers.Main).launch {
            if (webViews.size < 1) {
                if (pendingPackages.size > 0) {
                    val packageName = pendingPackages[0]
                    // Removing by name drops index 0 here, since the list holds no duplicates.
                    pendingPackages.remove(packageName)
                    checkAppVersion(packageName)
                }
            }
        }
    }

    fun processWebViewQueue() {
        Log.e("VersionService", "addWebViewInQueue  $nextAppIndex ${appsList.size} " + pendingPackages.size)
        CoroutineScope(Dispatchers.Main).launch {
            // Once nextAppIndex reaches the end of appsList nothing is scheduled, and the walk
            // through the list stops.
            if (nextAppIndex < appsList.size) {
                if (activeViewCount < 1) {
                    val packageName = appsList[nextAppIndex]
                    nextAppIndex++
                    if (pendingPackages.contains(packageName).not()) {
                        checkAppVersion(packageName)
                    } else {
                        // A package waiting in pendingPackages is left to the priority path and
                        // skipped here. For example, with appsList [a, b, c], pendingPackages [b]
                        // and nextAppIndex 1, b is skipped and c is checked; each recursive call
                        // launches a new coroutine rather than nesting on the stack.
                        processWebViewQueue()
                    }
                }
            }
        }
    }

    fun callWebViewManager(packageName: String) {
        Log.e("VersionService", "callWebViewManager applist size $nextAppIndex $packageName")
        // If container is null this block is skipped, and no further check is scheduled.
        container?.context?.let { c ->
            val webView = if (cachedVersion != null && cachedUrl != null) WebViewManager.createWebView(c, packageName, this, cachedVersion!!, cachedUrl!!) else null
            // No view could be built, so the chain moves on to the next package instead of waiting
            // for a callback.
            if (webView == null) {
                if (pendingPackages.size > 0) {
                    processPriorityQueue()
                } else {
                    processWebViewQueue()
                }
                return@let
            }
            webViews.add(webView)
            container?.addView(webView)
            activeViewCount++
        }
    }

    suspend fun checkAppVersion(packageName: String) {
        // The database read runs on IO; every branch below ends by attaching a view or scheduling
        // the next package.
        val data = withContext(Dispatchers.IO) { dbManager.getAppData(packageName) }
        if (data != null) {
            val growth = data.variesDeviceCount
            var nextPeriod = data.lastSyncTime
            // Anything but an explicit 0 is reported as varying with device, without loading a page
            if (growth != 0) {
                withContext(Dispatchers.Main) {
                    versionListener.onVersionFetched(container?.context, "Varies with device", data.packageName, false, container!!)
                    if (pendingPackages.size > 0) {
                        processPriorityQueue()
                    } else {
                        processWebViewQueue()
                    }
                }
            } else {
                // A record that already holds a newer availableVersion is skipped without a page
                // load; only records with no known newer version reach the time check.
                if (data.availableVersion == null || data.availableVersion == data.currentVersion) {
                    if (nextPeriod > 0) {
                        // For example, with lastSyncTime 1,000,000 and intervalMillis 3,600,000
                        // the page is due at 4,600,000, so at a time of 4,000,000 the package is
                        // skipped.
                        nextPeriod += intervalMillis
                        if (Calendar.getInstance().getTimeInMillis() >= nextPeriod) {
                            withContext(Dispatchers.Main) {
                                callWebViewManager(packageName)
                            }
                        } else {
                            if (pendingPackages.size > 0) {
                                processPriorityQueue()
                            } else {
                                processWebViewQueue()
                            }
                        }
                    } else {
                        // A lastSyncTime of 0 or less means no recorded sync, so the page is
                        // loaded at once.
                        withContext(Dispatchers.Main) {
                            callWebViewManager(packageName)
                        }
                    }
                } else {
                    if (pendingPackages.size > 0) {
                        processPriorityQueue()
                    } else {
                        processWebViewQueue()
                    }
                }
            }
        } else {
            // A package with no stored record always gets a page load.
            withContext(Dispatchers.Main) {
                callWebViewManager(packageName)
            }
        }

    }

    fun removeWebView(webView: CustomWebView?) {
        // The counter drops even when webView is null, letting the next check start.
        activeViewCount--
        container?.let {
            webView?.let { web ->
                container?.removeView(web)
            }
        }
        webViews.remove(webView)
        // The view is detached from the container and dropped from webViews before destroy is
        // called.
        webView?.destroy()
        if (pendingPackages.size > 0) {
            processPriorityQueue()
        } else {
            processWebViewQueue()
        }
    }

    fun startAddingViews() {
        CoroutineScope(Dispatchers.Main).launch {
            for (i in appsList.indices) {
                Log.e("VersionService", "startAddingViews applist size $i $activeViewCount ${System.currentTimeMillis()}")
                // activeViewCount does not change inside this loop, so either index 0 is checked
                // and the coroutine returns, or no entry is checked at all; nextAppIndex becomes 1
                // so processWebViewQueue resumes at the second entry.
                if (activeViewCount < 1) {
                    Log.d("VersionService", "WebView0 $i" + "counter $activeViewCount")
                    val packageName = appsList[i]
                    nextAppIndex++
                    checkAppVersion(packageName)
                    return@launch
                }
            }
        }
    }

    fun initialize(container: FrameLayout) {
        this.container = container
        versionPreference = VersionPreference(container.context)
        // The URL and version are cached before the first check starts, because callWebViewManager
        // reads only these copies.
        cachedUrl = versionPreference?.getUrl()
        cachedVersion = versionPreference?.getVersion()
        startAddingViews()
    }

}
