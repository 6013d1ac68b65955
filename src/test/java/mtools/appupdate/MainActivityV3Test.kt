/*
 * Tests that the third main screen, started by intent, first asks for consent to check versions
 * and runs the check only after consent. Version rows are written to the database beforehand, so
 * the check can compare installed against store versions. Results are read back from Preference,
 * which the check fills when it ends. The teardown closes the database and clears its singleton,
 * so the next test opens a fresh one.
 */
package mtools.appupdate

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import com.drametix.versionupdate.database.AppDataBase
import com.drametix.versionupdate.repository.DBManager
import mtools.appupdate.v2.MainActivityV3
import org.junit.After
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
    /**
     * The application context, shared by the database, the package manager shadow and Preference.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        AppDataBase.getInstance(context).close()
        // Closing alone leaves the closed instance cached. Setting the static field to null
        // through reflection makes the next getInstance build a new one.
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun opensByIntentAndAsksBeforeCheckingVersions() {
        // One installed app whose store version, checked today, is newer; the app itself is current.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            versionName = "2.0.0"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.notes" }
        })
        val now = System.currentTimeMillis()
        val own = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // The rows are saved on a separate thread and joined before the screen starts, so they
        // exist when the check reads them.
        Thread {
            DBManager(context).saveVersion("com.example.notes", "2.0.0", "2.1.0", now)
            // The app's own row stores the same installed and store version.
            DBManager(context).saveVersion(context.packageName, own, own, now)
        }.apply { start() }.join()

        val intent = Intent(context, MainActivityV3::class.java)
        val activity = Robolectric.buildActivity(MainActivityV3::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // No consent is stored yet, so the allow row shows and the update row stays hidden.
        assertTrue(activity.findViewById<View>(R.id.rl_allow).isShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_update).visibility)
        assertTrue(activity.findViewById<View>(R.id.img_all_apps).isShown)
        // Allowing the check in the prompt stores the consent and starts the version check.
        activity.findViewById<View>(R.id.rl_allow).performClick()
        // The click on the allow row opens a confirmation dialog, and its positive button gives
        // consent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Preference(activity).isScanPromptAccepted)
        // Once the check ends, each app's versions are compared and the lists saved.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (Preference(context).tentativeApps.isNotEmpty()) break
            Thread.sleep(10)
        }
        // Notes, installed at 2.0.0 with 2.1.0 stored, ends in the fixed list. The app itself,
        // with equal versions, ends in the tentative list.
        assertEquals(listOf("com.example.notes"), Preference(context).fixedApps)
        assertEquals(listOf(context.packageName), Preference(context).tentativeApps)
    }
}
