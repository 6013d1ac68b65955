/*
 * Tests that screens and pages of the app's other versions open and show their layouts under
 * Robolectric. Activities are built and set up through one helper that also idles the main looper,
 * so posted layout work runs before views are read. Fragments are added to a plain
 * AppCompatActivity host. Flows that run in the background or after delays are driven by polling
 * or by advancing the looper's clock. A static poster setting is set only for one test and reset
 * in a finally block.
 */
package mtools.appupdate

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import androidx.viewpager.widget.ViewPager
import com.application.tutorial.activity.TransAdsLoading
import com.example.posterlibs.ui.activity.PosterMainActivity
import engine.app.server.v2.Slave
import mtools.appupdate.v2.AppUseFragment
import mtools.appupdate.v2.MainActivityV2
import mtools.appupdate.v2.MoreFragment
import mtools.appupdate.v2.SettingFragment
import new_ui.activity.PermissionActivity
import new_ui.activity.SmartToolActivity
import new_ui.activity.TutorialActivity
import new_ui.fragment.AppAppsFragment
import new_ui.fragment.RAMFragment
import new_ui.fragment.MoreFragment as MorePage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The screens of the app's other versions open when started by intent and show their layouts. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {

    /**
     * The intent is optional and defaults to null. The looper is idled after setup, so work posted
     * during creation runs before the caller looks at views.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The null check comes first and names the activity, so a missing view fails with a clear
     * message instead of a NullPointerException.
     */
    private fun assertShown(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        assertNotNull("${activity.javaClass.simpleName} shows its content", view)
        assertTrue(view.isShown)
    }

    @Test
    fun screensOpenByIntentAndShowTheirContent() {
        assertShown(open(SmartToolActivity::class.java), R.id.llAppRecovery)
        assertShown(open(PermissionActivity::class.java), R.id.permission_switch)
        assertShown(open(ActivitySetting::class.java), R.id.radioGroup)
        assertShown(open(AdPromptActivity::class.java), R.id.Btn_Exit)
        assertShown(open(UpgradeActivity::class.java), R.id.upgrade_button)
        val phoneOs = open(UpdateForPhoneOS::class.java)
        assertTrue(phoneOs.findViewById<View>(android.R.id.content).isShown)
        // The prompt screen takes one "inapps" extra holding an image URI and a class name
        // separated by a comma. The image URI names no existing file.
        val prompt = Intent().putExtra("inapps", "file:///no-image.png,mtools.appupdate.UpgradeActivity")
        assertShown(open(InAppPrompt::class.java, prompt), R.id.iv)
    }

    @Test
    fun ramSheetShowsTheUsedMemory() {
        val host = open(AppCompatActivity::class.java)
        val sheet = RAMFragment.newInstance()
        sheet.show(host.supportFragmentManager, "ram")
        shadowOf(Looper.getMainLooper()).idle()
        val size = sheet.requireView().findViewById<TextView>(R.id.total_size)
        // The sheet must show exactly its RAM_USED value, and that value must not be empty.
        assertEquals(RAMFragment.RAM_USED, size.text.toString())
        assertTrue(size.text.isNotEmpty())

        // Boosting clears the listed apps one by one, though fewer than twelve are listed, and then
        // shows the result.
        val apps = sheet.requireView().findViewById<RecyclerView>(app.pnd.adshandler.R.id.listView)
        // The app list is filled in the background, so the test polls up to 500 times, 10 ms
        // apart, until the list has an adapter.
        repeat(500) { if (apps.adapter == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        // The assertion after !! fails if the adapter never appeared.
        assertTrue(apps.adapter!!.itemCount < 12)
        sheet.requireView().findViewById<View>(R.id.btnoptimizeSaver).performClick()
        // Boosting works through delayed steps, so the looper clock is advanced four seconds to
        // reach the result dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The result dialog's message must combine the used amount with "RAM Free".
        assertEquals("${RAMFragment.RAM_USED} RAM Free", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
    }

    @Test
    fun adStepOpensTheTutorialWhenNoAdShows() {
        val step = open(TransAdsLoading::class.java)
        // With no ad to show, the step must hand over to the tutorial and finish itself.
        assertEquals(TutorialActivity::class.java.name, shadowOf(step).nextStartedActivity.component?.className)
        assertTrue(step.isFinishing)
    }

    @Test
    fun pagesOfTheSecondMainScreenShowTheirContent() {
        // MorePage is the new_ui MoreFragment, imported under another name so it can sit beside
        // the v2 MoreFragment. Each page gets its own host.
        for ((page, id) in listOf<Pair<Fragment, Int>>(MoreFragment() to R.id.layoutLang, SettingFragment() to R.id.radioGroup, MorePage() to R.id.settings)) {
            val host = open(AppCompatActivity::class.java)
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            assertShown(host, id)
        }
        // the usage page shows its list, or the request for usage access while it has none
        val host = open(AppCompatActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AppUseFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Either view passes, because the page shows the request layout when it has no usage
        // access.
        assertTrue(listOf(R.id.parentRL, R.id.permission_layout).any { host.findViewById<View>(it)?.isShown == true })
    }

    @Test
    fun secondMainScreenOpensOnItsHomePageAndItsPosterCardOpensThePosterMaker() {
        // the Wi-Fi page beside the home page reads the scan results: none around
        val wifi = ApplicationProvider.getApplicationContext<Context>().getSystemService(WifiManager::class.java)
        // An empty scan list gives the Wi-Fi page beside the home page a fixed, empty input.
        shadowOf(wifi).setScanResults(emptyList())
        val main = open(MainActivityV2::class.java, Intent().putExtra("fromCallRado", true))
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        // The screen must open on page index 2, its home page, with the matching toolbar title.
        assertEquals(2, pager.currentItem)
        assertTrue(pager.isShown)
        assertEquals(main.getString(R.string.tab_home_coll), main.toolbar.title.toString())
        // the all-apps page shows its tools and, with a poster set, its poster card
        Slave.ETC_4 = "file:///no-poster.png"
        try {
            main.findViewById<View>(R.id.tb_allApps).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(main.pagerAdapter.getItem(0) is AppAppsFragment)
            assertShown(main, R.id.llAppStatic)
            val card = main.findViewById<View>(R.id.poster_draggable_view)
            assertTrue(card.isShown)
            // the card holds its image and close button, so it has a size to tap
            assertTrue(card.height > 0)
            assertTrue(card.findViewById<View>(R.id.bottom_poster_image).isShown)
            card.performClick()
        } finally {
            Slave.ETC_4 = ""
        }
        // The click may start more than one activity, so every recorded intent is drained until
        // the shadow returns null, and the poster maker must be among them.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), PosterMainActivity::class.java.name in started)
    }
}
