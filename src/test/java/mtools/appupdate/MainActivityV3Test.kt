package mtools.appupdate

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import mtools.appupdate.v2.MainActivityV3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import utils.Preference

/** The third main screen opens by intent and, before the user allows the check, asks for it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityV3Test {

    @Test
    fun opensByIntentAndAsksBeforeCheckingVersions() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivityV3::class.java)
        val activity = Robolectric.buildActivity(MainActivityV3::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.rl_allow).isShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_update).visibility)
        assertTrue(activity.findViewById<View>(R.id.img_all_apps).isShown)
        // Allowing the check in the prompt stores the consent and starts the version check.
        activity.findViewById<View>(R.id.rl_allow).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Preference(activity).isScanPromptAccepted)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress).visibility)
    }
}
