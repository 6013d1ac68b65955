package receiver

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import com.calldorado.Calldorado
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.customviews.CustomWebView
import com.drametix.versionupdate.database.AppDataBase
import engine.app.fcm.GCMPreferences
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import mtools.appupdate.v2.ForceNotificationActivity
import new_ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storeserver.StorePageServer
import utils.Preference
import utils.UpdateUtils

/** Job 17: the daily alarm checks the installed apps, posts the update notification and re-arms; its tap opens the update list. */
@RunWith(RobolectricTestRunner::class)
class DailyUpdateAlarmTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private lateinit var server: StorePageServer

    @After
    fun stop() {
        server.stop()
        AppDataBase.getInstance(app).close()
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The WebView host's part: load the store page being checked, finish it and run the script on it. */
    private fun servePage() {
        val webView = waitFor { AppPackageManager.container?.getChildAt(0) as CustomWebView? }
        val shadow = shadowOf(webView)
        val page = URL(shadow.lastLoadedUrl).readText()
        shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
        val version = Regex("id=\"softwareVersion\">([^<]*)<").find(page)!!.groupValues[1]
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue("\"$version\"")
    }

    /** Android's part after a tap: starts each activity the app asks for, until the main screen. */
    private fun follow(intent: Intent): MainActivity {
        var next: Intent? = intent
        while (next != null) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
            if (activity is MainActivity) return activity
            next = shadowOf(activity).nextStartedActivity
        }
        error("the main screen was not reached")
    }

    @Test
    fun dailyAlarmPostsTheUpdateNotificationAndItsTapOpensTheUpdateList() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            versionName = "2.0.0"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.notes"; name = "Notes" }
        })
        val notesIcon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        shadowOf(app.packageManager).setApplicationIcon("com.example.notes", BitmapDrawable(app.resources, notesIcon))
        val catalogue = Files.createTempFile("catalogue", ".properties")
        Files.writeString(catalogue, "com.example.notes=2.1.0\n")
        server = StorePageServer.start(StorePageServer.PORT, catalogue)
        AppPackageManager.reset(app)
        // The user chose "every 2 days" on the settings screen; the splash armed the alarm.
        Preference(app).setNotificationFrequencyType(1)
        Preference(app).setNotificationFrequencyTime(172800000L)
        UpdateUtils.scheduleNotification(app, 172800000L)

        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        shadowOf(Looper.getMainLooper()).idle()
        servePage()
        val started = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(ForceNotificationActivity::class.java.name, started.component?.className)
        assertEquals(listOf("com.example.notes"), Preference(app).getAppPackages())
        val next = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == MyAlarmReceiver::class.java.name }
        assertTrue(Math.abs(next.triggerAtTime - System.currentTimeMillis() - 172800000L) < 60_000)

        // The system starts the activity, which posts the notification and closes.
        val builder = Robolectric.buildActivity(ForceNotificationActivity::class.java, started).setup()
        assertTrue(builder.get().isFinishing)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1202)
        val shown = notification.contentView.apply(app, FrameLayout(app)) as ViewGroup
        assertEquals("Updates are available for your apps", shown.findViewById<TextView>(R.id.contentTitle).text)
        assertEquals("+1 Apps", shown.findViewById<TextView>(R.id.tv).text)
        // It shows the app by its icon.
        assertEquals(Color.RED, (shown.findViewById<ImageView>(R.id.image1).drawable as BitmapDrawable).bitmap.getPixel(24, 24))

        // A tap on it opens the app at the update list (a returning user: no first-run pages).
        GCMPreferences(app).apply { setFirstTime(false); setFirsttimeString("false"); setTutorialPage(true); setSkipPermission(true); setLanguagePageShown(true) }
        Calldorado.a(app, mapOf(Calldorado.Condition.EULA to true, Calldorado.Condition.PRIVACY_POLICY to true))
        val main = follow(shadowOf(notification.contentIntent).savedIntent)
        assertEquals(R.id.updateCheckFragment, androidx.navigation.Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination?.id)

        // An app uninstalled since the check still leaves a notification.
        Preference(app).setUpdateAvailableApps(listOf("com.example.gone"))
        app.getSystemService(NotificationManager::class.java).cancelAll()
        assertTrue(Robolectric.buildActivity(ForceNotificationActivity::class.java, started).setup().get().isFinishing)
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1202) != null)
    }
}
