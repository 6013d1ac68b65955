/*
 * Checks the batch uninstaller in ShowToolsActivity: listing, sorting, searching, and uninstalling
 * the selected apps one system prompt at a time. Each test app gets an APK of a chosen size, and
 * that byte count also serves as its install time, so a sort by size gives one known order. The
 * tool is opened through the KEY_POSITION extra, and the test polls until the fragment's adapter
 * is set. Uninstalls are driven by answering each ACTION_DELETE prompt in turn through
 * receiveResult.
 */
package new_ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import new_ui.activity.CleanedPhotoActivity
import new_ui.activity.ShowToolsActivity
import new_ui.adapter.BatchUninstallAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import utils.ToolsEnum
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BatchUninstallFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun install(packageName: String, label: String, apkSize: Int) {
        // Zero bytes of the given length, so the file size is exactly apkSize.
        val apk = File(context.cacheDir, "$packageName.apk").apply { writeBytes(ByteArray(apkSize)) }
        val info = PackageInfo()
        info.packageName = packageName
        info.versionName = "1.0"
        // The install time equals the size, so ordering by either gives the same sequence.
        info.firstInstallTime = apkSize.toLong()
        info.applicationInfo = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
            publicSourceDir = apk.absolutePath
            sourceDir = apk.absolutePath
        }
        shadowOf(context.packageManager).installPackage(info)
    }

    private fun names(adapter: BatchUninstallAdapter) = (0 until adapter.itemCount).map { adapter.getItem(it).getAppName() }

    /** Picks a sort key and direction in the filter dialog. */
    private fun sort(fragment: BatchUninstallFragment, key: Int, direction: Int) {
        fragment.getBinding()!!.filterLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(key).performClick()
        dialog.findViewById<View>(direction).performClick()
    }

    /** Opens the batch uninstaller and waits for its app list. */
    private fun openTool(): Pair<ShowToolsActivity, BatchUninstallFragment> {
        val intent = Intent(context, ShowToolsActivity::class.java).putExtra("KEY_POSITION", ToolsEnum.BATCH_UNINSTALLER.id)
        val host = Robolectric.buildActivity(ShowToolsActivity::class.java, intent).setup().get()
        val fragment = host.supportFragmentManager.findFragmentById(R.id.container) as BatchUninstallFragment
        // Allows 30 s for the background load. Each round sleeps 10 ms and advances the main
        // looper by 50 ms so that posted results land.
        val end = System.currentTimeMillis() + 30_000
        while (fragment.getBinding()!!.recyclerView.adapter == null) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return host to fragment
    }

    @Test
    fun listsSortsAndUninstallsTheSelectedAppsInTurn() {
        install("com.example.camera", "Camera", 3000)
        install("com.example.atlas", "Atlas", 1000)
        install("com.example.notes", "Notes", 5000)
        install("com.example.books", "Books", 2000)

        val (host, fragment) = openTool()
        val adapter = fragment.getBinding()!!.recyclerView.adapter as BatchUninstallAdapter
        // The default order is by name, ascending.
        assertEquals(listOf("Atlas", "Books", "Camera", "Notes"), names(adapter))

        sort(fragment, R.id.rbSize, R.id.tvDesc)
        // Size descending: Notes 5000, Camera 3000, Books 2000, Atlas 1000 bytes.
        assertEquals(listOf("Notes", "Camera", "Books", "Atlas"), names(adapter))
        sort(fragment, R.id.rbName, R.id.tvAsce)
        assertEquals(listOf("Atlas", "Books", "Camera", "Notes"), names(adapter))

        // Select Books and Notes, then uninstall: the rewarded gate continues and each app gets the system prompt.
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.getBinding()!!.recyclerView
        // Positions 1 and 3 in name order are Books and Notes.
        for (position in listOf(1, 3)) {
            (list.findViewHolderForAdapterPosition(position) as BatchUninstallAdapter.CustomViewHolder).container.performClick()
        }
        val uninstall = fragment.getBinding()!!.tvUninstall
        assertTrue(uninstall.isEnabled)
        uninstall.performClick()
        // Prompts come in list order, and each is answered before the next one is read.
        for (packageName in listOf("com.example.books", "com.example.notes")) {
            val prompt = shadowOf(host).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_DELETE, prompt.action)
            assertEquals("package:$packageName", prompt.dataString)
            // The user confirms: the app is gone when the prompt returns.
            shadowOf(context.packageManager).deletePackage(packageName)
            shadowOf(host).receiveResult(prompt, Activity.RESULT_OK, null)
        }

        val result = shadowOf(host).nextStartedActivity
        assertEquals(CleanedPhotoActivity::class.java.name, result.component!!.className)
        val page = Robolectric.buildActivity(CleanedPhotoActivity::class.java, result).setup().get()
        // The result page counts the two removed apps, and the list keeps only the other two.
        assertTrue(page.findViewById<TextView>(R.id.titleText).text.startsWith("2 Apps"))
        assertEquals(listOf("Atlas", "Camera"), names(adapter))
    }

    @Test
    fun searchesWidenAgainAndABatchStoppedAtItsCheckpointLeavesTheNextOneWorking() {
        for ((size, name) in listOf("Atlas", "Books", "Calendar", "Camera", "Clock").withIndex()) {
            // Sizes run from 1000 to 1004 in name order, so every app has its own size.
            install("com.example.${name.lowercase()}", name, 1000 + size)
        }
        val (host, fragment) = openTool()
        val adapter = fragment.getBinding()!!.recyclerView.adapter as BatchUninstallAdapter
        // A shorter query finds again the apps that a longer one left out.
        for ((query, found) in listOf("ca" to listOf("Calendar", "Camera"), "c" to listOf("Calendar", "Camera", "Clock"))) {
            fragment.filterApps(query)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(found, names(adapter))
        }
        // An empty query brings all five rows back before they are selected.
        fragment.filterApps("")
        shadowOf(Looper.getMainLooper()).idle()

        // All five selected: after four prompts the user stops at the checkpoint.
        val list = fragment.getBinding()!!.recyclerView
        for (position in 0 until 5) {
            (list.findViewHolderForAdapterPosition(position) as BatchUninstallAdapter.CustomViewHolder).container.performClick()
        }
        fragment.getBinding()!!.tvUninstall.performClick()
        // Each of the four prompts is answered with RESULT_CANCELED, so no app is removed before
        // the checkpoint.
        repeat(4) {
            shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        }
        // Cancel on the checkpoint dialog ends this batch.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The next batch prompts again.
        fragment.getBinding()!!.tvUninstall.performClick()
        // The new batch starts again from Atlas, the first selected app, which the cancelled
        // prompts left installed.
        assertEquals("package:com.example.atlas", shadowOf(host).nextStartedActivityForResult.intent.dataString)
    }
}
