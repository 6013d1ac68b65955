/*
 * Tests the duplicate-image search on files written into the public DCIM folder. Two groups of
 * identical images are mixed with files that look similar but must not match: same size with other
 * bytes, an odd size, and an image's bytes under a non-image name. The task runs on an inline
 * executor, so every callback has been called by the time executeOnExecutor returns. The collected
 * sections are then compared regardless of the order of groups or of files within them.
 */
package imagefinder

import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class DuplicateImageFindTaskTest {

    @Test
    fun findsEachGroupOfIdenticalImagesAndKeepsOneOfEach() {
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val camera = File(dcim, "Camera").apply { mkdirs() }
        // The two patterns differ in both size and bytes, so the two groups cannot merge into one.
        val red = ByteArray(3000) { (it % 7).toByte() }
        val blue = ByteArray(5000) { (it % 11).toByte() }
        // Three copies of one picture (one in a subfolder), two of another.
        File(dcim, "a.jpg").writeBytes(red)
        File(camera, "a_copy.jpg").writeBytes(red)
        File(dcim, "a_copy2.JPG").writeBytes(red)
        File(dcim, "b.png").writeBytes(blue)
        File(camera, "b_copy.png").writeBytes(blue)
        // Singles: same size as a group but other bytes, other sizes, and a non-image copy.
        File(dcim, "same_size.jpg").writeBytes(ByteArray(3000) { 1 })
        File(dcim, "single.jpg").writeBytes(ByteArray(1234) { 2 })
        // Holds the red bytes but has a .txt name, so it must be left out of the red group.
        File(dcim, "notes.txt").writeBytes(red)

        val sections = mutableListOf<DuplicateImageFindTask.SectionItem>()
        var finishedCount = -1
        val callback = object : DuplicateImageFindTask.DuplicateFindCallback {
            override fun onDuplicateFindStart(currentDir: String, duplicateCount: Int) {}
            override fun onDuplicateFindProgressUpdate(scanned: Int, total: Int) {}
            override fun onDuplicateFindExecute(path: String, size: Long) {}
            override fun onDuplicateFindFinished(duplicateCount: Int, folderSize: Long) {
                finishedCount = duplicateCount
            }
            override fun onDuplicateSectionFind(sectionItem: DuplicateImageFindTask.SectionItem) {
                sections.add(sectionItem)
            }
        }
        // The inline executor runs the task on the test thread, so the assertions below see every
        // result.
        DuplicateImageFindTask(ApplicationProvider.getApplicationContext(), callback)
            .executeOnExecutor(Executor { it.run() }, dcim.absolutePath)

        // File names are sorted within each group and groups are sorted by size, so the comparison
        // does not depend on scan order.
        val groups = sections.map { s -> s.getItems().map { File(it.path).name }.sorted() }.sortedBy { it.size }
        assertEquals(listOf(listOf("b.png", "b_copy.png"), listOf("a.jpg", "a_copy.jpg", "a_copy2.JPG")), groups)
        // One image of each group is kept, the others are the ones to delete.
        sections.forEach { s -> assertEquals(1, s.getItems().count { it.best }) }
        // Three is the copies beyond the kept one: (3 - 1) red plus (2 - 1) blue.
        assertEquals(3, finishedCount)
    }
}
