/*
 * Checks that a language picked in the first-run flow changes the app's strings at once, is stored
 * as a code, and comes back after the process locale is reset. One string resource is the probe.
 * It is read first under the default locale; its Spanish form must then differ from it and must
 * appear in the on-screen text that a view-tree walk gathers.
 */
package new_ui.activity

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import app.quantum.supdate.StartHost
import engine.app.fcm.GCMPreferences
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 14: the language chosen on the first-run page shows at once and after a new start. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Gathers the text of every TextView below a view, depth first; any other kind of view
     * contributes nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Changes the shared application configuration in place, so every later getString on this
     * context uses the new locale.
     */
    private fun setLocale(locale: Locale) {
        val configuration = app.resources.configuration
        configuration.setLocale(locale)
        app.resources.updateConfiguration(configuration, app.resources.displayMetrics)
    }

    @Test
    fun theChosenLanguageShowsNowAndAfterANewStart() {
        // Read before any run, so this is the default-locale text.
        val english = app.getString(R.string.phone_os_details)
        val main = StartHost(print = false, language = "Español").run() as MainActivity
        assertEquals("es", GCMPreferences(main).getLanguage())
        val spanish = main.getString(R.string.phone_os_details)
        assertNotEquals(english, spanish)
        assertTrue(texts(main.window.decorView).contains(spanish))

        // Choosing the language already in use restarts nothing.
        val page = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // Empties the queue of started activities, so the null check below only sees what the
        // click itself starts.
        while (shadowOf(app).nextStartedActivity != null) continue
        page.findViewById<RecyclerView>(R.id.mRecyclerView).getChildAt(2).findViewById<View>(R.id.rl).performClick()
        assertNull(shadowOf(page).nextStartedActivity)

        // A new process starts in the system's language; the application applies the stored one.
        setLocale(Locale.ENGLISH)
        assertEquals(english, app.getString(R.string.phone_os_details))
        // Running the application's onCreate again is what reapplies the stored code, so the host
        // run below must show Spanish again.
        app.onCreate()
        val again = StartHost(print = false).run() as MainActivity
        assertTrue(texts(again.window.decorView).contains(spanish))
    }
}
