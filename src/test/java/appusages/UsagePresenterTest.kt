package appusages

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.TimeZone
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class UsagePresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val timeZone = TimeZone.getDefault()

    @After
    fun restoreTimeZone() = TimeZone.setDefault(timeZone)

    private fun install(packageName: String) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        })
    }

    @Test
    fun listsTheAppsOfThePeriodByTimeUsed() {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        assertTrue(Monitor.hasUsagePermission())

        listOf("com.example.mail", "com.example.video", "com.example.notes").forEach { install(it) }
        val usm = shadowOf(context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        // A time zone in which it is about noon now, so that today's events are all of today.
        val utcHour = (System.currentTimeMillis() / 3_600_000 % 24).toInt()
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)))
        val start = System.currentTimeMillis() - 200_000
        var t = start
        // mail 30 s, video 90 s, notes 10 s; each session closes when the next app comes up.
        for ((pkg, seconds) in listOf("com.example.mail" to 30, "com.example.video" to 90, "com.example.notes" to 10, "com.example.mail" to 1)) {
            usm.addEvent(pkg, t, UsageEvents.Event.MOVE_TO_FOREGROUND)
            t += seconds * 1000L
            usm.addEvent(pkg, t, UsageEvents.Event.MOVE_TO_BACKGROUND)
            t += 1000
        }

        val shown = mutableListOf<String>()
        var total = 0L
        var loading = false
        val view = object : UsageContracts.View {
            override fun showLoading() { loading = true }
            override fun hideLoading() { loading = false }
            override fun showUsageData(list: MutableList<AppData>, totalUsage: Long, sort: Int) {
                list.forEach { shown.add(it.packageName) }
                total = totalUsage
            }
        }
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })
        Monitor.getInstance().setListener(view).loadUsageData(SortEnum.TODAY.ordinal)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("com.example.video", "com.example.mail", "com.example.notes"), shown)
        assertEquals(130_000L, total)
        assertFalse(loading)
    }
}
