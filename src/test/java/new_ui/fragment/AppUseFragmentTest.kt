/*
 * Checks the app-usage tool: apps ranked by foreground time for today, then for another period
 * chosen in the spinner, and the per-app page opened from a row. Usage events go to the shadow
 * UsageStatsManager as foreground and background pairs, placed around now and around the same time
 * a day earlier. A time zone is chosen so both sets fall near local noon. AsyncTasks run inline,
 * and the default time zone is restored after the test.
 */
package new_ui.fragment

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import appusages.DataHolder
import com.github.mikephil.charting.charts.BarChart
import new_ui.activity.AppUsesActivity
import new_ui.activity.ShowToolsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import utils.ToolsEnum
import java.util.TimeZone
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class AppUseFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Kept so the changed default zone can be put back after the test.
     */
    private val timeZone = TimeZone.getDefault()

    @After
    fun restoreTimeZone() = TimeZone.setDefault(timeZone)

    private fun shownPackages(recycler: RecyclerView): List<String> {
        // Laid out large enough that every row has a view holder. The rows show package names,
        // since the test packages have no labels.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 4000)
        return (0 until recycler.adapter!!.itemCount).map {
            (recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.usageName)).text.toString()
        }
    }

    @Test
    fun listsAppsByTimeUsedPerPeriodAndOpensOneAppsPage() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        for (name in listOf("com.example.mail", "com.example.video", "com.example.notes")) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        // A time zone in which it is about noon now, so that the sessions below fall on today and yesterday.
        val utcHour = (System.currentTimeMillis() / 3_600_000 % 24).toInt()
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)))
        val usm = shadowOf(context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        // Each pair adds a foreground event, then a background event the given number of seconds
        // later, then a one-second gap before the next app.
        fun sessions(start: Long, list: List<Pair<String, Int>>) {
            var t = start
            for ((pkg, seconds) in list) {
                usm.addEvent(pkg, t, UsageEvents.Event.MOVE_TO_FOREGROUND)
                t += seconds * 1000L
                usm.addEvent(pkg, t, UsageEvents.Event.MOVE_TO_BACKGROUND)
                t += 1000
            }
        }
        val now = System.currentTimeMillis()
        // Yesterday: notes for 100 s, then mail for 20 s, starting 200 s before this time a day
        // ago; with local time near noon, both stay on that day.
        sessions(now - 86_400_000L - 200_000, listOf("com.example.notes" to 100, "com.example.mail" to 20))
        // Today: mail 30 s, video 90 s, notes 10 s, ending 68 s before now, so today's ranking is
        // video, mail, notes.
        sessions(now - 200_000, listOf("com.example.mail" to 30, "com.example.video" to 90, "com.example.notes" to 10))
        // AsyncTasks run on the calling thread, so the loads finish before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })

        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ShowToolsActivity.launch(home, ToolsEnum.APP_STATIC.id, false)
        val activity = Robolectric.buildActivity(ShowToolsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(listOf("com.example.video", "com.example.mail", "com.example.notes"), shownPackages(recycler))
        // Three chart entries, as many as the apps listed.
        assertEquals(3, activity.findViewById<BarChart>(R.id.chart1).data.dataSets[0].entryCount)

        val spinner = activity.findViewById<Spinner>(R.id.spinner)
        spinner.measure(0, 0); spinner.layout(0, 0, 600, 100)
        // Index 1 lists only yesterday's two apps, notes ahead of mail by 100 s to 20 s.
        spinner.setSelection(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("com.example.notes", "com.example.mail"), shownPackages(recycler))

        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        val holder = started.getParcelableExtra<DataHolder>("dataholder")!!
        assertEquals("com.example.notes", holder.packageName)
        // previousUsage equals the spinner index the list was on, 1.
        assertEquals(1, holder.previousUsage)

        val page = Robolectric.buildActivity(AppUsesActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The app page opens on the same period as the list.
        assertEquals(1, page.findViewById<Spinner>(R.id.spinnerUses).selectedItemPosition)
        // One session of 100 s yesterday: one bar of time used and one of opens.
        assertEquals(listOf(100_000f), page.binding!!.chartUses.data.dataSets[0].entries.map { it.y })
        assertEquals(1, page.binding!!.chartCount.data.dataSets[0].entryCount)
    }
}
