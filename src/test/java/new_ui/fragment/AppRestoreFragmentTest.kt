/*
 * Checks the app-restore tool end to end. Apps present on one scan and gone on the next are
 * listed, can be searched, can be deleted from the record and can be reopened in the store. Two
 * runs of LoadApplicationsForRecovery, one before and one after two test packages are removed,
 * create the records. The test then waits on the database executor and the main looper until the
 * list shows the expected rows. After each test the database singleton is closed and its static
 * instance is cleared.
 */
package new_ui.fragment

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import new_ui.activity.RestoreAppsActivity
import new_ui.activity.ShowToolsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import room.SleepingAppsDB
import utils.LoadApplicationsForRecovery
import utils.ToolsEnum

@RunWith(RobolectricTestRunner::class)
class AppRestoreFragmentTest {

    @After
    fun closeDatabase() {
        // Closing alone would leave a closed database in the singleton; clearing the private
        // instance field by reflection makes the next getInstance build a new one.
        SleepingAppsDB.getInstance(ApplicationProvider.getApplicationContext()).close()
        SleepingAppsDB::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Lets the database threads and the main looper run until the list shows [count] rows. */
    private fun awaitRows(recycler: RecyclerView, count: Int): List<String> {
        var names = emptyList<String>()
        // Tries up to 200 rounds of about 10 ms each. If the count never appears, the last names
        // read are returned so the assertion shows them.
        for (i in 0 until 200) {
            // Blocks until an empty task submitted to the database executor has run.
            SleepingAppsDB.databaseWriteExecutor.submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
            recycler.measure(0, 0); recycler.layout(0, 0, 1000, 4000)
            // Positions without a laid-out holder are skipped.
            names = (0 until (recycler.adapter?.itemCount ?: 0)).mapNotNull {
                recycler.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvAppName)?.text?.toString()
            }
            if (names.size == count) break
            Thread.sleep(10)
        }
        return names
    }

    @Test
    fun listsAppsRemovedSinceTheLastStartAndDeletesARecord() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val splash = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val packageManager = shadowOf(context.packageManager)
        for (name in listOf("com.example.notes", "com.example.weather", "com.example.maps")) {
            packageManager.installPackage(PackageInfo().apply {
                packageName = name
                versionName = "1.0"
                // The labels are the last name segment: notes, weather and maps.
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = name.substringAfterLast('.') }
            })
        }
        // The first scan sees all three apps installed; the test waits on the executor before two
        // of them are removed.
        LoadApplicationsForRecovery(splash, null, false).execute().get()
        SleepingAppsDB.databaseWriteExecutor.submit {}.get()
        packageManager.deletePackage("com.example.weather")
        packageManager.deletePackage("com.example.maps")
        // The second scan finds weather and maps gone, and those are the apps the tool then lists.
        LoadApplicationsForRecovery(splash, null, false).execute().get()
        SleepingAppsDB.databaseWriteExecutor.submit {}.get()

        ShowToolsActivity.launch(splash, ToolsEnum.APP_RESTORE.id, false)
        val activity = Robolectric.buildActivity(ShowToolsActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(listOf("maps", "weather"), awaitRows(recycler, 2))
        // Search from the tool's bar narrows the list; clearing it brings all back.
        activity.getBinding()!!.searchEditText.setText("wea")
        assertEquals(listOf("weather"), awaitRows(recycler, 1))
        activity.getBinding()!!.searchEditText.setText("")
        assertEquals(listOf("maps", "weather"), awaitRows(recycler, 2))

        // Long press selects the first row; delete passes the rewarded gate and removes its record.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cardView).performLongClick()
        activity.findViewById<View>(R.id.btn_delete).performClick()
        assertEquals(listOf("weather"), awaitRows(recycler, 1))

        // A tap on a row passes the rewarded gate and opens the app's store page to reinstall it.
        val remaining = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        remaining.findViewById<View>(R.id.cardView).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=com.example.weather", store.data.toString())

        // The restored-app page shows the app it is opened for.
        RestoreAppsActivity.launch(activity, "com.example.notes")
        val page = Robolectric.buildActivity(RestoreAppsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The button text uses the label notes, not the package name.
        assertEquals("Restore notes", page.binding!!.buttonUpdate.text.toString())
    }
}
