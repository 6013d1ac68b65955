/*
 * Tests the first version's update screens against three faked installed apps, each with a small
 * APK file in the cache folder. AsyncTasks are forced onto an inline executor before each test, so
 * lists filled by background tasks are ready once setup returns. The tests then read app names
 * from list adapters, tab titles, and the intents recorded when items or cards are clicked. Update
 * lists are given to the screens through Preference before the screens are built.
 */
package mtools.appupdate

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ListView
import android.widget.GridView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.quantum.supdate.R
import com.galrifen.softwareapi.updateversion.AppDetail
import com.google.android.material.tabs.TabLayout
import mtools.appupdate.v2.HomeFragment
import mtools.appupdate.v2.SoftwareUpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import utils.Preference
import java.util.concurrent.Executor

/** The first version's update screens open by intent and list the apps they are given. */
@RunWith(RobolectricTestRunner::class)
class V1ScreensTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // AsyncTasks then run on the calling thread, so lists are filled before setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })
        for (name in listOf("Maps", "Notes", "Whatsapp")) {
            val info = PackageInfo()
            // WhatsApp gets a real-looking package name because the check-for-update screen looks
            // for that package. The others get example names.
            info.packageName = if (name == "Whatsapp") "com.whatsapp" else "com.example.${name.lowercase()}"
            info.versionName = "1.0"
            // A real 2048-byte file backs each APK path, so code that reads the file or its size
            // finds one.
            val apk = java.io.File(context.cacheDir, "${info.packageName}.apk").apply { writeBytes(ByteArray(2048)) }
            info.applicationInfo = ApplicationInfo().apply { packageName = info.packageName; nonLocalizedLabel = name; publicSourceDir = apk.path; sourceDir = apk.path }
            shadowOf(context.packageManager).installPackage(info)
        }
    }

    /**
     * Reads names from the adapter's items rather than from views, so rows that were never laid
     * out still count.
     */
    private fun names(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as AppDetail).getAppName().toString() }

    @Test
    fun softwareUpdateScreenShowsFixedAndTentativeUpdatesInTabs() {
        val preference = Preference(context)
        preference.setUpdateApps(listOf("com.example.maps"))
        // Maps is listed as a fixed update and Notes as a varying one, which is what the tab
        // titles and counts below expect.
        preference.setVariesApps(listOf("com.example.notes"))
        val activity = Robolectric.buildActivity(SoftwareUpdateActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals("Fixed updates(1)", tabs.getTabAt(0)!!.text.toString())
        assertEquals("Tentative updates(1)", tabs.getTabAt(1)!!.text.toString())
        val pages = activity.findViewById<ViewPager>(R.id.pager)
        assertEquals(listOf("Maps"), names(pages.getChildAt(0).findViewById(R.id.listdownloadedapp)))
        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // Every child of the pager is searched, because which child holds the selected page is not
        // fixed.
        val tentative = (0 until pages.childCount).map { names(pages.getChildAt(it).findViewById(R.id.listdownloadedapp)) }
        assertTrue(tentative.contains(listOf("Notes")))
    }

    @Test
    fun downloadedAppsScreenListsTheUserApps() {
        val intent = Intent(context, UpdateForDownLoadedApp::class.java).putExtra("_data", "Downloaded_Apps")
        val activity = Robolectric.buildActivity(UpdateForDownLoadedApp::class.java, intent).setup().get()
        assertTrue(activity.listView.isShown)
        assertEquals(View.GONE, activity.noApps.visibility)
        assertTrue(names(activity.listView).containsAll(listOf("Maps", "Notes")))
    }

    @Test
    fun firstDashboardOpensTheListScreens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = activity.findViewById<GridView>(R.id.gridViewDashboard)
        // The dashboard must show six tiles, and tile 1 opens the downloaded-apps list.
        assertEquals(6, grid.adapter.count)
        grid.performItemClick(null, 1, 1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UpdateForDownLoadedApp::class.java.name, started.component?.className)
        assertEquals("Downloaded_Apps", started.getStringExtra("_data"))

        // Back opens the exit prompt over the dashboard, which stays open under it.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Back must start the exit prompt as a new activity, while the dashboard keeps running
        // under it.
        assertTrue(shadowOf(activity).nextStartedActivity != null)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun checkForUpdateListsTheInstalledAppsOfItsList() {
        val activity = Robolectric.buildActivity(CheckForUpdateApp::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Of the three installed apps, only WhatsApp is on this screen's list.
        assertEquals(listOf("Whatsapp"), names(activity.findViewById(R.id.checkForUpdateList)))
    }

    @Test
    fun homePageOpensTheSystemApps() {
        // Consent is stored before the page is built, so the page starts with consent already
        // given.
        Preference(context).setScanPromptAccepted(true)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        host.findViewById<View>(R.id.cv_system).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(UpdateForDownLoadedApp::class.java.name, started.component?.className)
        assertEquals("System_Apps", started.getStringExtra("_data"))
    }
}
