/*
 * Drives PosterMainActivity, with MainApplicationPoster as the application, against a PosterServer
 * built from the test resources catalogue.json and the images folder beside it. The server's
 * baseUrl is written into Constants.posterBaseUrl before any activity starts. A test either starts
 * as a new user, who first meets the details sheet and profile form, or calls returningUser so the
 * app opens on TrendingFragment. The shown screen is taken as the last fragment in the
 * NavHostFragment's child manager, and waitUntil polls the main looper because server replies are
 * posted back from other threads. After each test the last activity is torn down and the server
 * stopped.
 */
package com.example.posterlibs

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.example.posterlibs.ui.DownloadSuccessFragment
import com.example.posterlibs.ui.MyGalleryFragment
import com.example.posterlibs.ui.PreviewFragment
import com.example.posterlibs.ui.TrendingFragment
import com.example.posterlibs.ui.UserDetailsFragment
import com.example.posterlibs.ui.activity.PosterAppPremiumPage
import com.example.posterlibs.ui.activity.PosterMainActivity
import com.example.posterlibs.ui.bottomsheet.DownloadBottomSheetFragment
import com.example.posterlibs.ui.bottomsheet.UserDetailsBottomSheetFragment
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.utils.Constants
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.hello.world.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import posterserver.PosterServer
import java.io.File

/** The poster maker as a new user tries it, against the local poster server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplicationPoster::class)
class PosterFlowTest {
    private lateinit var server: PosterServer
    /**
     * Kept so stopServer can pause, stop and destroy the activity; null when a test starts none.
     * start overwrites it, so only the latest activity is torn down there.
     */
    private var controller: ActivityController<PosterMainActivity>? = null
    private val context get() = ApplicationProvider.getApplicationContext<MainApplicationPoster>()

    @Before
    fun startServer() {
        // The catalogue must be on the test classpath with an images folder beside it; the !!
        // fails the test at once if the resource is missing.
        val catalogue = File(javaClass.getResource("/poster/catalogue.json")!!.toURI())
        server = PosterServer(catalogue, File(catalogue.parentFile, "images"), 0)
        server.start()
        // Set before start so the app's requests go to this server.
        Constants.posterBaseUrl = server.baseUrl
    }

    @After
    fun stopServer() {
        controller?.pause()?.stop()?.destroy()
        server.stop()
    }

    /**
     * Up to 400 rounds of idle, check and a 10 ms sleep, about four seconds, then fails naming
     * what it waited for.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    private fun start(): PosterMainActivity {
        controller = Robolectric.buildActivity(PosterMainActivity::class.java).setup()
        return controller!!.get()
    }

    /**
     * lastOrNull gives null before navigation has added a fragment; the cast fails if the
     * container is not a NavHostFragment.
     */
    private fun currentFragment(activity: PosterMainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navigation_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    /**
     * Written before start so the activity reads them as it is created; tests that call this
     * expect the home screen rather than the profile form.
     */
    private fun returningUser(name: String) {
        AppPreference(context).apply {
            isFirsTimeUserDetails = false
            setLoginPageCalled(true)
            setGetUserProfileName(name)
            setGetUserNumber("5550100")
        }
    }

    /** Home lists the categories and the first category's template rows; a template opens its preview. */
    private fun openFirstTemplate(activity: PosterMainActivity, rowIndex: Int = 0): PreviewFragment {
        // Each wait is needed because adapters fill from the server and rows get child views only
        // after the looper runs; childCount > rowIndex makes sure getChildAt finds an attached
        // row.
        waitUntil("the home screen") { currentFragment(activity) is TrendingFragment }
        val home = currentFragment(activity)!!.requireView()
        val rows = home.findViewById<RecyclerView>(R.id.posterRecyclerView)
        waitUntil("the template rows") { (rows.adapter?.itemCount ?: 0) > 0 && rows.childCount > rowIndex }
        val row = rows.getChildAt(rowIndex).findViewById<RecyclerView>(R.id.recyclerViewSubcategories)
        waitUntil("the templates of the row") { row.childCount > 0 }
        // Taps the first template of the chosen row.
        row.getChildAt(0).performClick()
        waitUntil("the preview") { currentFragment(activity) is PreviewFragment }
        return currentFragment(activity) as PreviewFragment
    }

    @Test
    fun profileSheetSavesTheDetails() {
        val activity = start()
        // single fails if the sheet is missing or shown twice; on a new user's first start it is
        // there as soon as setup returns.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<UserDetailsBottomSheetFragment>().single()
        val view = sheet.requireView()
        view.findViewById<TextInputEditText>(R.id.nameEdittext).setText("Asha Rao")
        view.findViewById<TextInputEditText>(R.id.numberEdittext).setText("5550123")
        view.findViewById<View>(R.id.done).performClick()
        // Runs the work posted by the done tap before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle()

        val preference = AppPreference(context)
        assertEquals("Asha Rao", preference.getGetUserProfileName())
        assertEquals("5550123", preference.getGetUserNumber())
        assertFalse(preference.isFirsTimeUserDetails)
    }

    @Test
    fun profileFormTakesTheBusinessDetailsOnItsSecondTab() {
        val activity = start()
        waitUntil("the profile form") { currentFragment(activity) is UserDetailsFragment }
        val form = currentFragment(activity)!!.requireView()
        val tabs = form.findViewById<TabLayout>(R.id.tabLayout)
        // The tab titles must be exactly these, in this order.
        assertEquals(listOf("Personal", "Business"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        // isShown is true only if every ancestor is visible too, so the business fields must be on
        // screen after the second tab is selected.
        assertTrue(form.findViewById<View>(R.id.companyNameEdittext).isShown)
        form.findViewById<TextInputEditText>(R.id.nameEdittext).setText("Asha Rao")
        form.findViewById<TextInputEditText>(R.id.companyNameEdittext).setText("Rao Prints")
        form.findViewById<TextInputEditText>(R.id.websiteEdittext).setText("raoprints.example")
        form.findViewById<TextInputEditText>(R.id.addressEdittext).setText("12 Park Road")
        form.findViewById<View>(R.id.proceed).performClick()
        // Proceed saves the form and navigates home; the values are read only after that.
        waitUntil("the home screen") { currentFragment(activity) is TrendingFragment }

        val preference = AppPreference(context)
        assertEquals("Rao Prints", preference.getGetUserCompanyName())
        assertEquals("raoprints.example", preference.getGetUserWebsite())
        assertEquals("12 Park Road", preference.getGetUserAddress())
    }

    @Test
    fun homeListsTheServersCategoriesAndTemplates() {
        returningUser("Asha Rao")
        val activity = start()
        waitUntil("the home screen") { currentFragment(activity) is TrendingFragment }
        val home = currentFragment(activity)!!.requireView()
        val categories = home.findViewById<RecyclerView>(R.id.categoriesRecycleView)
        val rows = home.findViewById<RecyclerView>(R.id.posterRecyclerView)
        // The test catalogue gives two categories and two template rows.
        waitUntil("categories and rows") { categories.adapter?.itemCount == 2 && rows.adapter?.itemCount == 2 }
        // both categories fit on the strip at once
        waitUntil("both categories on the strip") { categories.childCount == 2 }
    }

    @Test
    fun templateOpensItsPreviewWithTheUsersName() {
        returningUser("Asha Rao")
        val activity = start()
        val preview = openFirstTemplate(activity)
        val name = preview.requireView().findViewById<android.widget.TextView>(R.id.userName)
        assertEquals("Asha Rao", name.text.toString())
        // The server must have logged a click on template 101 once its preview opened.
        assertTrue(server.analytics.contains("click:101"))
    }

    @Test
    fun downloadWritesAPosterThatTheGalleryLists() {
        returningUser("Asha Rao")
        val activity = start()
        val preview = openFirstTemplate(activity)
        preview.requireView().findViewById<View>(R.id.download).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The download sheet lives in the preview's child fragment manager, not the activity's.
        val sheet = preview.childFragmentManager.fragments.filterIsInstance<DownloadBottomSheetFragment>().single()
        sheet.requireView().findViewById<View>(R.id.downloadWithDetails).performClick()
        waitUntil("the download-success page") { currentFragment(activity) is DownloadSuccessFragment }

        // Only non-empty files in the app's external Downloads folder count, so exactly one
        // written poster is expected.
        val saved = File(context.getExternalFilesDir("Downloads"), "").listFiles()!!.filter { it.length() > 0 }
        assertEquals(1, saved.size)
        assertTrue(AppPreference(context).isNewFileDownload)

        currentFragment(activity)!!.requireView().findViewById<View>(R.id.openGallery).performClick()
        waitUntil("the gallery") { currentFragment(activity) is MyGalleryFragment }
        val grid = currentFragment(activity)!!.requireView().findViewById<RecyclerView>(R.id.galleryRecyclerView)
        waitUntil("the gallery grid") { grid.adapter?.itemCount == 1 }
        // Opening the gallery clears the new-download flag that the download set.
        assertFalse(AppPreference(context).isNewFileDownload)
    }

    @Test
    fun aGifThatTheServerLacksFailsEachDownloadAndClosesTheLoader() {
        returningUser("Asha Rao")
        val activity = start()
        // The New Year row starts with a GIF whose file the server does not have.
        val preview = openFirstTemplate(activity, 1)
        // Each pass opens the sheet anew from the preview's button and takes one of its two
        // options, so both must fail the same way.
        for (choice in listOf(R.id.download, R.id.downloadWithDetails)) {
            preview.requireView().findViewById<View>(R.id.download).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = preview.childFragmentManager.fragments.filterIsInstance<DownloadBottomSheetFragment>().single()
            sheet.requireView().findViewById<View>(choice).performClick()
            // The toast text must match exactly.
            waitUntil("the failure message") { ShadowToast.getTextOfLatestToast() == "Download Failed" }
            // The latest dialog, the loader, must have been closed after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            // Cleared so the next pass cannot pass on this pass's toast.
            ShadowToast.reset()
        }
        // A failed download leaves the flag unset and the user on the preview.
        assertFalse(AppPreference(context).isNewFileDownload)
        assertTrue(currentFragment(activity) is PreviewFragment)
    }

    @Test
    fun openSheetsComeBackWhenTheActivityIsRecreated() {
        start()
        // Recreated while the new user's details sheet is open; the fragment manager must restore
        // it.
        controller!!.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller!!.get().supportFragmentManager.fragments.any { it is UserDetailsBottomSheetFragment })
        // Destroyed here because the next start replaces controller, and stopServer would tear
        // down only the new one.
        controller!!.pause().stop().destroy()

        returningUser("Asha Rao")
        val preview = openFirstTemplate(start())
        preview.requireView().findViewById<View>(R.id.download).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Recreated with the download sheet open; the preview is restored by navigation, hence the
        // wait.
        controller!!.recreate()
        val activity = controller!!.get()
        waitUntil("the preview again") { currentFragment(activity) is PreviewFragment }
        // The restored sheet is back in the preview's child fragment manager.
        assertTrue(currentFragment(activity)!!.childFragmentManager.fragments.any { it is DownloadBottomSheetFragment })
    }

    @Test
    fun shareIsRefusedByThePremiumCheck() {
        returningUser("Asha Rao")
        val activity = start()
        val preview = openFirstTemplate(activity)
        preview.requireView().findViewById<View>(R.id.share).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The premium check starts the premium page instead of sharing.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PosterAppPremiumPage::class.java.name, started.component?.className)
        // Exactly one activity was started, and no share image was written to the temp folder.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(File(context.getExternalFilesDir("temp"), "share_poster.png").exists())
    }
}
