package new_ui.speedtest

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppSharedPreferencesTest {
    @Test
    fun resultsAreKeptUnderTheCurrentCounter() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppSharedPreferences(context)
        prefs.setCounter(context, 3)
        prefs.saveDownloadSpeed(context, "12.5")
        assertEquals("12.5", prefs.preferences.getString("download3", null))
        assertEquals("KBPS", prefs.getDisplaySpeedUnit(context))
    }
}
