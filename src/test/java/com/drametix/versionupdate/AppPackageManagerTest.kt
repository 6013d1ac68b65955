/*
 * Tests AppPackageManager's store-version lookup against a local StorePageServer that serves pages
 * from a catalogue of package versions. Before each test three fake packages are installed at
 * 2.0.0, a catalogue naming two of them is written, the server starts and the manager is reset.
 * The manager puts a CustomWebView into its container; servePage then plays the host's part by
 * fetching the page itself, firing onPageFinished, checking the evaluated script and answering its
 * callback. Results arrive through the listener, and waitFor polls the main looper until they
 * appear.
 */
package com.drametix.versionupdate

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.drametix.versionupdate.customviews.CustomWebView
import com.drametix.versionupdate.database.AppDataBase
import com.drametix.versionupdate.listener.AppVersionListener
import engine.app.server.v2.Slave
import java.net.URL
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storeserver.StorePageServer

@RunWith(RobolectricTestRunner::class)
class AppPackageManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: StorePageServer
    /**
     * One entry per listener call: fetched store version, package name and installed version;
     * lastSyncTime and isLoading are dropped.
     */
    private val results = ArrayList<List<Any?>>()
    private val listener = object : AppVersionListener {
        override fun onVersionFetched(version: String?, packageName: String?, lastSyncTime: Long, currentVersion: String?, isLoading: Boolean) {
            results.add(listOf(version, packageName, currentVersion))
        }
    }

    @Before
    fun startStore() {
        for (name in listOf("com.example.notes", "com.example.weather", "com.example.unlisted")) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                versionName = "2.0.0"
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        // com.example.unlisted is left out of the catalogue, so its page carries no version and
        // its check reports an empty string.
        val catalogue = Files.createTempFile("catalogue", ".properties")
        Files.writeString(catalogue, "com.example.notes=2.1.0\ncom.example.weather=2.0.0\n")
        server = StorePageServer.start(StorePageServer.PORT, catalogue)
        // AppPackageManager is used through static members, so its state carries across tests and
        // is reset after the server is up.
        AppPackageManager.reset(context)
    }

    @After
    fun stopStore() {
        server.stop()
        // The database singleton is closed and its static instance field cleared by reflection, so
        // the next test does not reuse this one's stored checks.
        AppDataBase.getInstance(context).close()
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Up to 500 rounds of idling the main looper, testing the value and sleeping 10 ms, so about
     * five seconds of waiting before it throws.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The host's part: load the page of the web view being checked, finish it and run the script on it. */
    private fun servePage() {
        val webView = waitFor { AppPackageManager.container?.getChildAt(0) as CustomWebView? }
        val shadow = shadowOf(webView)
        // An HTTP 404 from the server surfaces as FileNotFoundException and is taken as an empty
        // page.
        val page = try { URL(shadow.lastLoadedUrl).readText() } catch (e: java.io.FileNotFoundException) { "" }
        shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
        assertEquals(Slave.ETC_5, shadow.lastEvaluatedJavascript)
        // For a page holding id="softwareVersion">2.1.0< this yields 2.1.0; it is passed wrapped
        // in quotes, as an evaluateJavascript callback receives a JSON-encoded string.
        val version = Regex("id=\"softwareVersion\">([^<]*)<").find(page)?.groupValues?.get(1) ?: ""
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue("\"$version\"")
    }

    @Test
    fun storeVersionIsReadFromTheStorePageThenFromTheStoredCheck() {
        AppPackageManager.fetchAppVersion(context, "com.example.notes", listener)
        servePage()
        assertEquals(listOf("2.1.0", "com.example.notes", "2.0.0"), waitFor { results.firstOrNull() })
        // The web view is removed from the container once the check ends.
        assertEquals(0, AppPackageManager.container?.childCount)

        // A store version newer than the installed one is not looked up again.
        AppPackageManager.fetchAppVersion(context, "com.example.notes", listener)
        // No servePage here, yet the result still arrives and the container stays empty, so the
        // answer came from the stored check.
        assertEquals(listOf("2.1.0", "com.example.notes", "2.0.0"), waitFor { results.getOrNull(1) })
        assertEquals(0, AppPackageManager.container?.childCount)
    }

    @Test
    fun batchCheckReportsEveryPackageThenEndsLoading() {
        // A screen that observes from before a reset sees the next check start and end.
        val seen = ArrayList<Boolean>()
        // Registered before the reset so it sees every value the next check sets, from its start
        // to its end.
        val screen = Observer<Boolean> { seen.add(it) }
        AppPackageManager.loadingLiveData.observeForever(screen)
        AppPackageManager.reset(context)
        val packages = listOf("com.example.weather", "com.example.unlisted")
        AppPackageManager.startVersionCheck(context, packages, Slave.ETC_1, Slave.ETC_5, listener)
        assertEquals(true, AppPackageManager.loadingLiveData.value)
        servePage()
        waitFor { results.getOrNull(0) }
        servePage()
        waitFor { results.getOrNull(1) }
        // The unlisted package is still reported, with an empty store version, after the weather
        // package.
        assertEquals(listOf(listOf("2.0.0", "com.example.weather", "2.0.0"), listOf("", "com.example.unlisted", "2.0.0")), results)
        assertEquals(mapOf("com.example.weather" to "2.0.0", "com.example.unlisted" to ""), AppPackageManager.versionMap)
        // getCheckedCount returns a Double, hence the zero tolerance.
        assertEquals(2.0, AppPackageManager.getCheckedCount(), 0.0)
        assertEquals(false, AppPackageManager.loadingLiveData.value)
        assertEquals(listOf(true, false), listOf(seen.first(), seen.last()))
        AppPackageManager.loadingLiveData.removeObserver(screen)
    }
}
