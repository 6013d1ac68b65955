/*
 * Drives the duplicate-photo flow from start to finish under Robolectric. It writes two groups of
 * byte-identical files and two unique files into the shadowed DCIM tree, opens the screen through
 * the tools activity and waits for the background scan to report. It then previews one group in
 * the gallery and checks that its share goes through the app's file provider. Last, it deletes the
 * checked copies and checks both the files left on disk and the count on the result page. Every
 * step that waits on a scan or delete goes through waitFor, which lets work on other threads post
 * back to the main looper.
 */
package new_ui.fragment

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import imagefinder.CountItemViewHolder
import imagefinder.gallery.GalleryActivity
import new_ui.activity.CleanedPhotoActivity
import new_ui.activity.ShowToolsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import utils.ToolsEnum
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DuplicatePhotoFragmentTest {

    /** Runs the main looper until the scan or delete running on the task threads has reported. */
    private fun waitFor(condition: () -> Boolean) {
        // Wall-clock deadline of 30 seconds; the assert inside the loop fails the test on the
        // first poll after it has passed.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            // The sleep gives the worker threads time to run, and idling 50 ms of looper time also
            // runs posts scheduled with a delay, which a plain idle would leave queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun findsTheTwoGroupsPreviewsAndDeletesAllButOneOfEach() {
        // All-files access granted on the device's external storage.
        ShadowEnvironment.addExternalDir("sdcard")
        // As on a device, DCIM lies in the external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val camera = File(dcim, "Camera").apply { mkdirs() }
        // The byte patterns repeat every 7 and every 11 bytes, so the files within each group are
        // identical to each other and differ from every other file.
        val red = ByteArray(3000) { (it % 7).toByte() }
        val blue = ByteArray(5000) { (it % 11).toByte() }
        val groupA = listOf(File(dcim, "a.jpg"), File(camera, "a1.jpg"), File(dcim, "a2.jpg"))
        val groupB = listOf(File(dcim, "b.png"), File(camera, "b1.png"))
        groupA.forEach { it.writeBytes(red) }
        groupB.forEach { it.writeBytes(blue) }
        val singles = listOf(File(dcim, "c.jpg"), File(camera, "d.jpg"))
        // c.jpg has the same 3000-byte size as group A but different bytes, so it must stay
        // ungrouped; d.jpg matches nothing.
        singles[0].writeBytes(ByteArray(3000) { 1 })
        singles[1].writeBytes(ByteArray(1234) { 2 })

        // Tools opens the duplicate-photo screen.
        val tools = Robolectric.buildActivity(ShowToolsActivity::class.java,
            Intent(app, ShowToolsActivity::class.java).putExtra("KEY_POSITION", ToolsEnum.DUPLICATE_PHOTO.id)).setup().get()
        val opened = shadowOf(tools).nextStartedActivity
        val screen = Robolectric.buildActivity(DuplicatePhotoFragment::class.java, opened).setup().get()
        waitFor { screen.progressLayout!!.visibility == View.GONE }
        // The groups hold 3 and 2 files, and leaving one of each unchecked gives (3 - 1) + (2 - 1)
        // = 3 checked.
        assertEquals(listOf(2, 3), screen.sections.map { it.getItems().size }.sorted())
        assertEquals(3, screen.adapter!!.getCheckedCount())

        // Preview: a thumbnail opens the gallery on that group, whose share goes through the provider.
        val holder = screen.recyclerView!!.findViewHolderForAdapterPosition(1) as CountItemViewHolder
        holder.thumbnail.performClick()
        val galleryIntent = shadowOf(screen).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, galleryIntent.component!!.className)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, galleryIntent).setup().get()
        gallery.findViewById<View>(R.id.fab_share).performClick()
        val chooser = shadowOf(gallery).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("app.quantum.supdate.provider", shared.authority)

        // Delete the checked copies: the rewarded gate continues, the prompt's OK deletes.
        screen.getCleanButton()!!.performClick()
        // Idling runs the work the click posts, so the confirmation dialog exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
        var result: Intent? = null
        waitFor {
            // nextStartedActivity removes the intent it returns, so the first one found is kept
            // across later polls.
            result = result ?: shadowOf(screen).nextStartedActivity
            result != null && screen.progressLayout!!.visibility == View.GONE
        }
        assertEquals(1, groupA.count { it.exists() })
        assertEquals(1, groupB.count { it.exists() })
        assertTrue(singles.all { it.exists() })

        assertEquals(CleanedPhotoActivity::class.java.name, result!!.component!!.className)
        val page = Robolectric.buildActivity(CleanedPhotoActivity::class.java, result).setup().get()
        // One copy kept per group means 3 files were deleted, the number the result page's title
        // starts with.
        assertTrue(page.findViewById<TextView>(R.id.titleText).text.startsWith("3 "))
    }
}
