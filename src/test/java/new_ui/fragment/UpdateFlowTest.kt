/*
 * Runs the update check as a user would, with five apps installed in the shadow package manager
 * and a local store server that answers from a temporary catalogue. The test plays the web view
 * host: serveStorePages loads each page the check adds, finishes it and hands back the version
 * found in the page, until the check's loading flag turns false. The first test follows the
 * dashboard card through the progress page, the summary, the list and grid filters, search,
 * details and a store update. The second test opens one app's details from a notification once the
 * scan prompt is accepted. setUp starts the server and saves the scan state; tearDown stops the
 * server and clears the database singleton so each test opens its own.
 */
package new_ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.customviews.CustomWebView
import com.drametix.versionupdate.database.AppDataBase
import java.net.URL
import java.nio.file.Files
import new_ui.activity.AppDetailsActivity
import new_ui.activity.MainActivity
import new_ui.activity.SuggestedAppsActivity
import new_ui.adapter.SoftwareGridAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storeserver.StorePageServer
import utils.Preference

@RunWith(RobolectricTestRunner::class)
class UpdateFlowTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started in setUp on StorePageServer.PORT and stopped in tearDown.
     */
    private lateinit var server: StorePageServer
    /** Installed apps: package to (label, installed version). */
    private val apps = linkedMapOf(
        "com.example.notes" to ("Notes" to "2.0.0"),
        "com.example.weather" to ("Weather" to "2.0.0"),
        "com.example.chess" to ("Chess" to "1.0"),
        "com.example.maps" to ("Maps" to "1.0"),
        "com.example.unlisted" to ("Unlisted" to "2.0.0"),
    )

    @Before
    fun setUp() {
        // Each package gets a label, a version and a blue icon. The labels are the names the lists
        // show, and the versions are those the details page calls installed.
        apps.forEach { (name, app) ->
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                versionName = app.second
                applicationInfo = ApplicationInfo().apply {
                    packageName = name
                    nonLocalizedLabel = app.first
                    publicSourceDir = "/data/app/$name/base.apk"
                }
            })
            shadowOf(context.packageManager).setApplicationIcon(name, ColorDrawable(Color.BLUE))
        }
        // The app itself is checked too, and has its icon as on a phone.
        shadowOf(context.packageManager).setApplicationIcon(context.packageName, ColorDrawable(Color.BLUE))
        // Two newer in the store, two equal, one missing.
        val catalogue = Files.createTempFile("catalogue", ".properties")
        // Against the installed versions, notes and chess are newer in the store, weather and maps
        // are equal, and unlisted has no entry.
        Files.writeString(catalogue, "com.example.notes=2.1.0\ncom.example.chess=1.2\ncom.example.weather=2.0.0\ncom.example.maps=1.0\n")
        server = StorePageServer.start(StorePageServer.PORT, catalogue)
        // What the splash scan and the accepted scan prompt leave behind.
        Preference(context).setUserApps(apps.keys.toList())
        Preference(context).setScanPromptAccepted(true)
    }

    @After
    fun tearDown() {
        server.stop()
        AppDataBase.getInstance(context).close()
        // The database singleton lives in a static field named instance. Closing it and setting
        // the field to null makes the next getInstance open a new database.
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun <T> waitFor(value: () -> T?): T {
        // Up to 3000 rounds of 10 ms; the first non-null value ends the wait and is returned.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The host's part: each web view the check adds loads its store page, finishes and runs the script. */
    private fun serveStorePages(watch: () -> Unit = {}) {
        // Each web view is served once, however many polls find it in the container.
        val served = HashSet<CustomWebView>()
        waitFor {
            watch()
            val webView = AppPackageManager.container?.getChildAt(0) as CustomWebView?
            if (webView != null && served.add(webView)) {
                val shadow = shadowOf(webView)
                // A package the server has no page for raises FileNotFoundException, which is read
                // as an empty page.
                val page = try { URL(shadow.lastLoadedUrl).readText() } catch (e: java.io.FileNotFoundException) { "" }
                shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
                // Takes the text between the softwareVersion element's opening tag and the next
                // "<", or an empty string when the page has none, so unlisted reports an empty
                // version.
                val version = Regex("id=\"softwareVersion\">([^<]*)<").find(page)?.groupValues?.get(1) ?: ""
                // The version is quoted because evaluateJavascript hands string results back in
                // quotes.
                shadow.lastEvaluatedJavascriptCallback.onReceiveValue("\"$version\"")
            }
            // takeIf turns true into null, so polling goes on while the check is loading and stops
            // on false, which is returned as a non-null value.
            AppPackageManager.loadingLiveData.value?.takeIf { !it }
        }
    }

    /** A finger tap at the centre of the item view showing name, dispatched to the list. */
    private fun tap(list: RecyclerView, name: String) {
        // first throws when no laid-out row shows that name.
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView?>(R.id.tvAppName)?.text == name }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the item's centre, sent through the list so its own touch
            // handling decides which item was tapped.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (item.left + item.right) / 2f, (item.top + item.bottom) / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun current(activity: MainActivity) = waitFor { activity.getCurrentFragment() }

    private fun rows(list: RecyclerView): List<Pair<String, String>> {
        // Exact 1080 by 5000 px specs give every row of these lists a child view before it is
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            // An ad slot holds only its banner.
            .filter { it.findViewById<TextView?>(R.id.tvAppName)?.text?.isNotEmpty() == true }
            .map { it.findViewById<TextView>(R.id.tvAppName).text.toString() to it.findViewById<TextView>(R.id.tvButton).text.toString() }
    }

    @Test
    fun dashboardUpdateCardScansSummarisesListsAndOpensDetails() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dashboard's update card.
        current(activity).requireView().findViewById<View>(R.id.btnUpdate).performClick()
        val progress = current(activity).requireView()
        assertEquals(ProgressFragment::class.java, current(activity).javaClass)
        // The progress page names each app as it is checked, with a count that rises.
        val seen = LinkedHashSet<Pair<String, String>>()
        // watch runs on every poll, so each name and count pair the progress page shows is
        // recorded once, in the order it was first seen.
        serveStorePages { seen.add(progress.findViewById<TextView>(R.id.tvName).text.toString() to progress.findViewById<TextView>(R.id.tvDownloadProgressCount).text.toString()) }
        val checked = seen.filter { shown -> apps.values.any { it.first == shown.first } }
        // Only entries that name an installed app are kept; at least two must be seen, and each
        // count must be greater than the one before.
        assertTrue("$seen", checked.size > 1 && checked.zipWithNext().all { (a, b) -> a.second < b.second })
        // The summary page can appear before the scan has saved its result, so the wait also needs
        // fixedApps to be filled.
        waitFor { (activity.getCurrentFragment() as? UpdateCheckFragment)?.takeIf { Preference(context).fixedApps.isNotEmpty() } }

        // The scan sorted the apps by their store versions; the missing one is in neither list.
        val preference = Preference(context)
        // fixedApps holds the apps with a newer store version and tentativeApps those with an
        // equal one, each in installation order; unlisted is in neither list.
        assertEquals(listOf("com.example.notes", "com.example.chess"), preference.fixedApps)
        assertEquals(listOf("com.example.weather", "com.example.maps"), preference.tentativeApps)
        // A second check from the dashboard waits for its own end, not the first check's.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.dashboardFragment)
        waitFor { activity.getCurrentFragment() as? DashboardFragment }.requireView().findViewById<View>(R.id.btnUpdate).performClick()
        waitFor { activity.getCurrentFragment() as? UpdateCheckFragment }
        // Once the second check has ended, the saved result is unchanged.
        assertEquals(listOf("com.example.notes", "com.example.chess"), preference.fixedApps)

        // The summary counts the installed apps beyond the four icons it shows.
        val summary = current(activity) as UpdateCheckFragment
        // Five user apps against four icons leaves +1.
        assertEquals(" +1 More", summary.requireView().findViewById<TextView>(R.id.installedMore).text.toString())
        summary.requireView().findViewById<View>(R.id.installedApps).performClick()
        val software = waitFor { activity.getCurrentFragment() as? SoftwareUpdateFragment }
        val list = software.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun shows(expected: List<Pair<String, String>>) = waitFor { rows(list).takeIf { it == expected } }
        // All apps: those with an update first, then the checked ones; no store page is no update.
        shows(listOf("Chess" to "Update", "Notes" to "Update", "Maps" to "Check", "Weather" to "Check", "Unlisted" to "Check"))

        fun filter(vararg choices: Int) {
            software.requireView().findViewById<View>(R.id.ivMenu).performClick()
            val sheet = ShadowDialog.getLatestDialog()
            choices.forEach { sheet.findViewById<View>(it).performClick() }
            sheet.findViewById<View>(R.id.actionApply).performClick()
        }
        filter(R.id.tvFixed)
        shows(listOf("Chess" to "Update", "Notes" to "Update"))
        // Tentative with tvDesc puts Weather before Maps.
        filter(R.id.tvTentative, R.id.tvDesc)
        shows(listOf("Weather" to "Check", "Maps" to "Check"))
        filter(R.id.tvAllApps)
        // Back on all apps, the rows follow fixedApps, then tentativeApps, then unlisted, which
        // differs from the first listing that put Chess first.
        shows(listOf("Notes" to "Update", "Chess" to "Update", "Weather" to "Check", "Maps" to "Check", "Unlisted" to "Check"))

        software.requireView().findViewById<View>(R.id.ivSearch).performClick()
        software.requireView().findViewById<EditText>(R.id.etSearch).setText("WEA")
        // The search text WEA still matches Weather.
        waitFor { rows(list).map { it.first }.takeIf { it == listOf("Weather") } }
        // Back first closes the search, which shows the whole list again.
        activity.onBackPressed()
        assertEquals(View.GONE, software.requireView().findViewById<View>(R.id.searchLayout).visibility)
        assertEquals(software, activity.getCurrentFragment())
        // After the search closes, the whole list is back in the all-apps order.
        shows(listOf("Notes" to "Update", "Chess" to "Update", "Weather" to "Check", "Maps" to "Check", "Unlisted" to "Check"))
        // A tap on a row opens its details page with both versions.
        fun opensDetails(name: String, installed: String, latest: String): AppDetailsActivity {
            tap(list, name)
            // The tap starts the details page for a result; its intent is replayed into a new
            // AppDetailsActivity.
            val intent = shadowOf(activity).nextStartedActivityForResult.intent
            val details = Robolectric.buildActivity(AppDetailsActivity::class.java, intent).setup().get()
            // The latest version is filled in after setup, so the test waits for it before reading
            // the other fields.
            waitFor { details.findViewById<TextView>(R.id.tvLatestVersion).text.toString().takeIf { it == latest } }
            assertEquals(name, details.findViewById<TextView>(R.id.tvAppName).text.toString())
            assertEquals(installed, details.findViewById<TextView>(R.id.tvCurrentVersion).text.toString())
            return details
        }
        opensDetails("Chess", "1.0", "1.2")

        // The grid shows the same; an item opens its details page too.
        filter(R.id.llGrid)
        // The old list keeps its rows until the background load hands the grid its adapter.
        waitFor { list.adapter as? SoftwareGridAdapter }
        shows(listOf("Notes" to "Update", "Chess" to "Update", "Weather" to "Check", "Maps" to "Check", "Unlisted" to "Check"))
        val details = opensDetails("Notes", "2.0.0", "2.1.0")
        // Notes has a newer store version, so its details button reads update.
        assertEquals(context.getString(com.application.appsrc.R.string.update), details.findViewById<TextView>(R.id.buttonUpdate).text.toString())

        // Updating from the store page leads to the suggested apps.
        details.findViewById<View>(R.id.buttonUpdate).performClick()
        // The update button opens the package's store page through a market link, started for a
        // result.
        assertEquals("market://details?id=com.example.notes", shadowOf(details).nextStartedActivityForResult.intent.dataString)
        // Reporting the package as replaced is what makes the details page start its next screen.
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.notes")))
        val next = waitFor { shadowOf(details).nextStartedActivity }
        val suggested = Robolectric.buildActivity(SuggestedAppsActivity::class.java, next).setup().get()
        assertEquals("Notes", suggested.findViewById<TextView>(R.id.appName).text.toString())
    }

    @Test
    fun singleAppNotificationBeforeTheFirstScanOpensItsAppOnceAllowed() {
        // The scan prompt is marked as not accepted, so opening MainActivity has to show it first.
        Preference(context).setScanPromptAccepted(false)
        // The notification's extras name the kind of click and the package to open.
        val notification = Intent(context, MainActivity::class.java).putExtra("click_value", "DL_KEY_SINGLE_APP").putExtra("PackageName", "com.example.notes")
        val activity = Robolectric.buildActivity(MainActivity::class.java, notification).setup().get()
        // Other dialogs may be shown as well, so the prompt is picked out by its title.
        val prompt = ShadowDialog.getShownDialogs().first { shadowOf(it as AlertDialog).title == context.getString(R.string.scan_prompt_title) } as AlertDialog
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Started intents are taken in order until one targets AppDetailsActivity; first throws if
        // the queue runs out before one does.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == AppDetailsActivity::class.java.name }
        val details = Robolectric.buildActivity(AppDetailsActivity::class.java, opened).setup().get()
        assertEquals("Notes", details.findViewById<TextView>(R.id.tvAppName).text.toString())
    }
}
