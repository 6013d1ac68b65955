package com.drametix.versionupdate

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drametix.versionupdate.customviews.CustomWebView
import com.drametix.versionupdate.listener.AppVersionListener
import engine.app.server.v2.Slave
import java.net.URL
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storeserver.StorePageServer

@RunWith(RobolectricTestRunner::class)
class AppPackageManagerTest {

    private fun <T> waitFor(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun storeVersionIsReadFromTheStorePageThenFromTheStoredCheck() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            versionName = "2.0.0"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.notes" }
        })
        val catalogue = Files.createTempFile("catalogue", ".properties")
        Files.writeString(catalogue, "com.example.notes=2.1.0\n")
        val server = StorePageServer.start(StorePageServer.PORT, catalogue)
        try {
            val results = ArrayList<List<Any?>>()
            val listener = object : AppVersionListener {
                override fun onVersionFetched(version: String?, packageName: String?, lastSyncTime: Long, currentVersion: String?, isLoading: Boolean) {
                    results.add(listOf(version, packageName, currentVersion))
                }
            }
            AppPackageManager.fetchAppVersion(context, "com.example.notes", listener)
            val webView = waitFor { AppPackageManager.container?.getChildAt(0) as CustomWebView? }
            val shadow = shadowOf(webView)
            // The host's part: load the page, finish it, and evaluate the script on it.
            val page = URL(shadow.lastLoadedUrl).readText()
            shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
            assertEquals(Slave.ETC_5, shadow.lastEvaluatedJavascript)
            val version = Regex("id=\"softwareVersion\">([^<]*)<").find(page)?.groupValues?.get(1) ?: ""
            shadow.lastEvaluatedJavascriptCallback.onReceiveValue("\"$version\"")

            assertEquals(listOf("2.1.0", "com.example.notes", "2.0.0"), waitFor { results.firstOrNull() })
            assertNull(webView.parent)

            // A store version newer than the installed one is not looked up again.
            AppPackageManager.fetchAppVersion(context, "com.example.notes", listener)
            assertEquals(listOf("2.1.0", "com.example.notes", "2.0.0"), waitFor { results.getOrNull(1) })
            assertEquals(0, AppPackageManager.container?.childCount)
        } finally {
            server.stop()
        }
    }
}
