/*
 * Checks that every choice on the settings screen survives closing and reopening it, and that
 * closing it schedules the reminder alarm. Each time, the screen is opened the way the More screen
 * opens it, through SettingActivity.launch from a plain activity. The frequency is picked from the
 * popup window that Robolectric last recorded. Switch states are compared against what they were
 * before being flipped, so the test does not depend on the defaults.
 */
package new_ui.activity

import android.app.Activity
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import com.tools.wifi.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import utils.Preference

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Alert switches, with the Wi-Fi one last; the Wi-Fi check below reads before.last().
     */
    private val alertSwitches = listOf(R.id.scUnusedApps, R.id.scRam, R.id.scDuplicate, R.id.scInstallApp, R.id.scWifi)

    /** Opens the screen as the More screen does, through SettingActivity.launch. */
    private fun open(): ActivityController<SettingActivity> {
        // A plain activity is used only to capture the intent that launch starts.
        val more = Robolectric.buildActivity(Activity::class.java).setup().get()
        SettingActivity.launch(more, false)
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(more).nextStartedActivity).setup()
    }

    private fun Activity.switch(id: Int) = findViewById<SwitchCompat>(id)

    /** Taps a row of the frequency popup that the frequency row opens. */
    private fun Activity.chooseFrequency(option: Int) {
        findViewById<View>(R.id.llNotificationFrequency).performClick()
        // Reads the popup the row just opened from the application shadow and taps the given
        // option.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(option).performClick()
    }

    @Test
    fun eachSettingIsKeptWhenTheScreenIsOpenedAgain() {
        // Marks usage access as allowed for this app before the screen opens.
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val first = open()
        val screen = first.get()
        // Initial states are recorded so that each switch is checked for having flipped, whatever
        // its default.
        val before = alertSwitches.map { screen.switch(it).isChecked }
        alertSwitches.forEach { screen.switch(it).performClick() }
        // tv4 is the option that later reads Every 5 days.
        screen.chooseFrequency(R.id.tv4)
        screen.findViewById<SeekBar>(R.id.seekbar).progress = 7
        screen.switch(R.id.scUses).performClick()
        // The alarm below is read only after this full close.
        first.pause().stop().destroy()

        // Leaving the screen sets the daily alarm at the chosen frequency: five days.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == "receiver.MyAlarmReceiver" }
        // Five days is 5 × 86,400,000 = 432,000,000 ms, and the trigger must fall within a minute
        // of now plus that.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 432000000L) < 60_000)

        val again = open().get()
        assertEquals(before.map { !it }, alertSwitches.map { again.switch(it).isChecked })
        assertEquals(!before.last(), Prefs(app).isWifiAlertEnabled)
        assertEquals("Every 5 days", again.findViewById<TextView>(R.id.tvNotificationFrequency).text.toString())
        assertEquals(7, again.findViewById<SeekBar>(R.id.seekbar).progress)
        // Usage was switched off, so its seek bar is hidden, yet the stored progress of 7 is still
        // read back.
        assertEquals(false, again.switch(R.id.scUses).isChecked)
        assertEquals(View.GONE, again.findViewById<View>(R.id.seekbar).visibility)

        // Turning update notifications off shows the switch again, unchecked, after reopening.
        again.chooseFrequency(R.id.tv1)
        // Opened without closing the second screen; the flag is read from storage as well as
        // through the new screen.
        val third = open().get()
        assertEquals(false, Preference(app).isAppNotificationEnabled)
        assertEquals(View.VISIBLE, third.switch(R.id.scAppNotification).visibility)
        assertEquals(false, third.switch(R.id.scAppNotification).isChecked)
        assertEquals(View.GONE, third.findViewById<View>(R.id.llNotificationFrequency).visibility)
    }
}
