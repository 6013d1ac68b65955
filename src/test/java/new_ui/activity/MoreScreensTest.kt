/*
 * Drives the screens reached from the dashboard's More menu, plus a few separate ones, under
 * Robolectric. Most checks look at the intents that clicks start rather than at the started
 * screens. Helpers open More from the toolbar, build an activity only after checking that an
 * intent names it, and click a view and then drain the main looper before reading the next started
 * intent. Purchase checks rely on log lines tagged InAppBillingManager and on the stored purchase
 * flags staying false; dialog checks read the latest dialog that Robolectric recorded. The
 * w360dp-h800dp qualifier gives every test the same screen size.
 */
package new_ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import app.quantum.supdate.StartHost
import com.calldorado.ui.aftercall.CallerIdActivity
import com.squareup.picasso.PicassoProvider
import engine.app.exitapp.ExitAdsType2Activity
import engine.app.inapp.BillingListActivity
import engine.app.inapp.BillingListActivitytheme2
import engine.app.inapp.BillingPreference
import engine.app.inapp.InAppUpdateManager
import engine.app.listener.InAppUpdateListener
import engine.app.server.v2.Slave
import engine.app.utils.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings
import utils.Preference

/** The More menu, the premium page, the exit prompt, the after-call card, the in-app update. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MoreScreensTest {
    /**
     * Runs every task queued on the main looper, so work posted by a click finishes before the
     * test reads results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fails if the intent targets another class, then builds the activity and runs it through
     * create, start and resume.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Opens More by clicking the first ImageButton in the toolbar, then builds MoreFragment, as an
     * activity, from the intent MainActivity started.
     */
    private fun openMore(main: MainActivity): MoreFragment {
        val toolbar = main.findViewById<View>(R.id.toolbar) as androidx.appcompat.widget.Toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        return start(MoreFragment::class.java, shadowOf(main).nextStartedActivity)
    }

    /**
     * Returns null when the click starts nothing; callers that expect an intent use !! and fail
     * there.
     */
    private fun click(activity: Activity, id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachMoreEntryStartsWhatItNames() {
        val more = openMore(StartHost(print = false).run() as MainActivity)
        // Under the default locale the language row reads English.
        assertEquals("English", more.findViewById<TextView>(R.id.languageValue).text.toString())

        assertEquals(SettingActivity::class.java.name, click(more, R.id.settings)!!.component!!.className)
        assertEquals(LanguageActivity::class.java.name, click(more, R.id.language)!!.component!!.className)
        assertEquals(BillingListActivity::class.java.name, click(more, R.id.inApp)!!.component!!.className)
        val policy = click(more, R.id.privacyPolicy)!!
        assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
        assertTrue(policy.getStringExtra("URL")!!.startsWith("http"))
        // Share wraps an ACTION_SEND intent in a chooser; its text must carry this app's package
        // id.
        val share = click(more, R.id.share)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val shared = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=app.quantum.supdate"))
        // Feedback is also a chooser, this time wrapping a mailto ACTION_SENDTO intent.
        val mail = click(more, R.id.feedback)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        // Rate only shows a dialog; its positive button is what starts the store-page intent
        // checked below.
        click(more, R.id.rate)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(shadowOf(more).nextStartedActivity.data.toString().endsWith("details?id=app.quantum.supdate"))

        click(more, R.id.about)
        // About shows a dialog instead of starting an activity; its message must contain 1.72.
        val about = ShadowDialog.getLatestDialog()
        assertTrue(about.isShowing)
        assertTrue(about.findViewById<TextView>(android.R.id.message).text.contains("1.72"))
        about.dismiss()

        // Caller ID: the prompt, whose next step (the phone permission was granted at first run) opens the overlay setting.
        ShadowSettings.setCanDrawOverlays(false)
        click(more, R.id.callerId)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_next).performClick()
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(more).nextStartedActivity.action)
    }

    @Test
    fun premiumPageListsThePlansAndAPurchaseFailsWithNothingUnlocked() {
        val more = openMore(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val page = start(BillingListActivity::class.java, click(more, R.id.inApp)!!)
        // Lets the plan list load before its rows are read.
        idle()
        val list = page.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Reads only the rows that are laid out, so all three expected rows must be visible.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_pro_title).text.toString() }
        assertEquals(listOf("Monthly", "Yearly", "Lifetime"), titles)

        // The third row, Lifetime, selects that plan, which turns the button label to Buy.
        list.getChildAt(2).findViewById<View>(R.id.rl_parentPro).performClick()
        idle()
        assertEquals("Buy", page.findViewById<Button>(R.id.subs_now).text.toString())
        // Clears earlier log lines so the checks below only see what this click logged.
        ShadowLog.clear()
        page.findViewById<Button>(R.id.subs_now).performClick()
        // The two log lines show that a purchase was attempted for pro_plan and that the billing
        // callback came back. The flags that follow show nothing was unlocked and the page stayed
        // open.
        assertTrue(ShadowLog.getLogsForTag("InAppBillingManager").any { it.msg.contains("pro_plan") })
        assertTrue(ShadowLog.getLogsForTag("InAppBillingManager").any { it.msg.startsWith("onPurchasesUpdated") })
        assertFalse(Slave.hasPurchased(page))
        assertFalse(BillingPreference(page).isPro)
        assertFalse(page.isFinishing)
    }

    @Test
    fun aPlanClickOnTheSecondThemeReachesItsScreen() {
        // Android creates the image loader's provider at start; Robolectric does on first use.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val page = Robolectric.buildActivity(BillingListActivitytheme2::class.java).setup().get()
        idle()
        val list = page.findViewById<RecyclerView>(R.id.mRecyclerViewTheme2)
        // Finds the row by its title, so the check holds whatever order this theme lists the plans
        // in.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_pro_title).text == "Lifetime" }
        row.performClick()
        idle()
        assertEquals("Buy", page.findViewById<TextView>(R.id.subs_now).text.toString())
    }

    @Test
    fun aFailedPurchaseOfEachPlanOnTheSecondThemeLeavesTheAppUnpaid() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val page = Robolectric.buildActivity(BillingListActivitytheme2::class.java).setup().get()
        idle()
        val list = page.findViewById<RecyclerView>(R.id.mRecyclerViewTheme2)
        // Exactly three plans. Each pass selects one, taps Buy, and expects a billing callback
        // with no purchase recorded.
        assertEquals(3, list.childCount)
        for (i in 0 until list.childCount) {
            list.getChildAt(i).performClick()
            idle()
            // Cleared for each plan, so a callback logged for an earlier plan cannot satisfy this
            // plan's check.
            ShadowLog.clear()
            page.findViewById<View>(R.id.subs_now).performClick()
            idle()
            assertTrue(ShadowLog.getLogsForTag("InAppBillingManager").any { it.msg.startsWith("onPurchasesUpdated") })
            assertFalse(Slave.hasPurchased(page))
        }
    }

    @Test
    fun backOnTheDashboardShowsTheExitPromptWhichLeaves() {
        val main = StartHost(print = false).run() as MainActivity
        // Back on the dashboard starts the exit activity; that activity then shows a sheet as the
        // latest dialog, and its yes button finishes it.
        main.onBackPressed()
        val exit = start(ExitAdsType2Activity::class.java, shadowOf(main).nextStartedActivity)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.exit_btn_yes).performClick()
        assertTrue(exit.isFinishing)
    }

    @Test
    fun theAfterCallViewShowsTheAppsWithPendingUpdates() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Two test packages are installed and stored as having updates before the after-call
        // screen opens.
        val packages = listOf("com.example.mail", "com.example.maps")
        for (name in packages) {
            val info = PackageInfo()
            info.packageName = name
            info.applicationInfo = ApplicationInfo().also { it.packageName = name }
            shadowOf(app.packageManager).installPackage(info)
        }
        Preference(app).setUpdateAvailableApps(packages)

        val screen = Robolectric.buildActivity(CallerIdActivity::class.java).setup().get()
        // With two apps, the image row shows and the update text is hidden; the second image slot
        // holds an icon and the third stays empty.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.imageLayout).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.update_text).visibility)
        assertNotNull(screen.findViewById<ImageView>(R.id.image2).drawable)
        assertEquals(null, screen.findViewById<ImageView>(R.id.image3).drawable)
    }

    /**
     * A bare activity that records whether the no-update callback ran, so the listener can be
     * checked without any other screen.
     */
    class UpdateScreen : Activity(), InAppUpdateListener {
        var notAvailable = false

        override fun onUpdateNotAvailable() {
            notAvailable = true
        }
    }

    @Test
    fun withoutPlayTheInAppUpdateReportsNoUpdate() {
        val screen = Robolectric.buildActivity(UpdateScreen::class.java).setup().get()
        // The screen serves as both the activity and the listener; idling lets any posted callback
        // run before the flag is read.
        InAppUpdateManager(screen).checkForUpdate(screen)
        idle()
        assertTrue(screen.notAvailable)
    }
}
