package utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ScanPromptTest {
    @Test
    fun acceptingStoresConsentAndAnswersUnderTheListenersOwnName() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val preference = Preference(activity)
        var answer: Pair<String?, String?>? = null
        var cancelled = false
        // Implements the names the dashboard uses.
        val dashboard = object : UpdateUtils.ScanPromptListener {
            override fun onScanPromptCompleted(key: String?, value: String?) {
                answer = key to value
            }

            override fun onScanPromptCancelled() {
                cancelled = true
            }
        }

        UpdateUtils.showScanPrompt(activity, preference, "Dashboard", "", dashboard)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(cancelled)
        assertFalse(preference.isUpdateScanDone)

        UpdateUtils.showScanPrompt(activity, preference, "Dashboard", "", dashboard)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Dashboard" to "", answer)
        assertTrue(preference.isPermissionGranted && preference.isUpdateScanDone && preference.isScanDone)
    }
}
