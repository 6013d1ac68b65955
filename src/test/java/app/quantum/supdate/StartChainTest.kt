/*
 * Runs the app's start sequence twice through StartHost in one test and checks the order of
 * activity classes each run records. The first run passes through the tutorial, permission and
 * language screens to MainActivity; the later run goes from the splash and ad screens straight to
 * MainActivity. Robolectric resets app state between test methods, so the later start has to run
 * in the same method, after the first.
 */
package app.quantum.supdate

import android.app.AlarmManager
import engine.app.fcm.GCMPreferences
import new_ui.activity.MainActivity
import new_ui.fragment.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1: the launcher, the first-run pages, the main screen; a later start skips the pages. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    @Test
    fun firstRunPassesTheFirstRunPagesAndALaterStartGoesStraightToTheDashboard() {
        val firstRun = StartHost(print = false)
        val main = firstRun.run() as MainActivity
        // started holds the fully qualified class name of each activity the run started, in order,
        // so any extra, missing or reordered screen fails here.
        assertEquals(
            listOf(
                "mtools.appupdate.v2.SplashActivityV3", "engine.TransLaunchFullAdsActivity",
                "new_ui.activity.TutorialActivity", "new_ui.activity.AskPermissionActivity",
                "new_ui.activity.LanguageActivity", "new_ui.activity.MainActivity"
            ),
            firstRun.started
        )
        assertTrue(main.getCurrentFragment() is DashboardFragment)
        val preferences = GCMPreferences(main)
        assertFalse(preferences.isFirsttime())
        assertTrue(preferences.isSkipPermission() && preferences.isLanguagePageShown())
        // Each scheduled alarm's PendingIntent is read back through its shadow to the intent it
        // wraps; the check passes if any alarm targets the receiver, whatever its time.
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.component?.className == "receiver.MyAlarmReceiver" })

        // A second host on the same app state, which now holds the flags the first run wrote.
        val laterStart = StartHost(print = false)
        val mainAgain = laterStart.run() as MainActivity
        assertEquals(
            listOf("mtools.appupdate.v2.SplashActivityV3", "engine.TransLaunchFullAdsActivity", "new_ui.activity.MainActivity"),
            laterStart.started
        )
        assertTrue(mainAgain.getCurrentFragment() is DashboardFragment)
    }
}
