/*
 * Starts the app under Robolectric and plays the host system and a first-time user until the main
 * screen appears. start runs a local store-page server and a speed-test server around the walk,
 * then saves the last screen as a PNG. StartHost keeps its own activity stack: it follows the
 * starts the top activity requests, removes finished activities and returns their results, and on
 * each known first-run page taps what a new user would. Main-looper idling between rounds lets
 * posted work run.
 */
package app.quantum.supdate

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.InetAddress
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWifiInfo
import speedserver.SpeedTestServer
import storeserver.StorePageServer

/**
 * The start command (`mvn -B test -Dtest=AppStart`): the app under Robolectric, started from its
 * launcher and walked to the main screen as a new user would; a PNG of the last screen goes to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val server = StorePageServer.start()
        val speedServer = SpeedTestServer.start(SpeedTestServer.PORT)
        try {
            val last = StartHost(print = true).run()
            val root = last.window.decorView
            // createBitmap rejects a zero width or height, so a view not yet laid out still gets a
            // 1×1 bitmap.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality value of 100 has no effect. use closes the file
            // stream even if compress throws.
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("PNG of ${last.javaClass.name}: target/start.png")
        } finally {
            server.stop()
            speedServer.stop()
        }
    }
}

/**
 * The host's part, as Android and a user do it: starts each activity the app asks for, hands results
 * back to the activity that asked, runs handlers and timers, and on each first-run page does what a
 * new user does. Everything else is the app's own code.
 */
class StartHost(private val print: Boolean, private val language: String = System.getProperty("start.language", "English")) {
    /**
     * Pairs a running activity with the request code it was started under; -1 means no result is
     * expected.
     */
    private class Entry(val controller: ActivityController<out Activity>, val requestCode: Int)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stack = ArrayList<Entry>()
    /**
     * Holds the last screen text shown, so an unchanged screen is printed only once.
     */
    private var lastPrinted = ""

    /** Class names of the activities started, in order. */
    val started = ArrayList<String>()

    /** Walks from the launcher to the main screen and returns the main screen. */
    fun run(): Activity {
        connectWifi()
        // This drains starts already recorded on the application, so they are not followed as part
        // of the walk.
        while (shadowOf(app).nextStartedActivity != null) continue
        // Request code -1 means the launcher activity never receives a result from finishFinished.
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        // The walk is capped at 60 rounds. Each round either follows new starts, drops finished
        // activities, or shows and acts on the top screen.
        repeat(60) {
            settle()
            // return@repeat ends only this round, like continue, so the new state is settled
            // before anything is acted on.
            if (followStarts() || finishFinished()) return@repeat
            val top = stack.last().controller.get()
            show(top)
            // The check compares the full class name, so reaching the main screen ends the walk
            // and returns that activity.
            if (top.javaClass.name == "new_ui.activity.MainActivity") return top
            act(top)
        }
        error("the main screen was not reached; last screen: " + stack.lastOrNull()?.controller?.get())
    }

    /** The Wi-Fi tools see a connection on this machine. */
    private fun connectWifi() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeNet")
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    /** Lets background work post back, then runs the main looper's handlers and timers. */
    private fun settle() {
        repeat(5) {
            Thread.sleep(10)
            // Short real sleeps let background threads post to the main looper. idleFor then
            // advances the clock by 200 ms, five times, so delayed handlers due within about a
            // second run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    private fun start(intent: Intent, requestCode: Int) {
        val className = intent.component!!.className
        // A clear-task start destroys the whole stack, top first, before the new activity is
        // pushed, as Android would.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
        }
        // The previous top is paused and stopped but kept, so finishFinished can restart it when
        // the new one finishes.
        stack.lastOrNull()?.controller?.pause()?.stop()
        started.add(className)
        if (print) println("-> starts $className")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(className) as Class<Activity>
        // setup() drives the new activity through create, start, resume and visible, so its views
        // exist before act runs.
        stack.add(Entry(Robolectric.buildActivity(cls, intent).setup(), requestCode))
    }

    /** Starts what the app asked for; screens of other apps (system settings) are noted and left. */
    private fun followStarts(): Boolean {
        var any = false
        while (true) {
            // This consumes the top activity's next recorded start and returns once none are left.
            val next = shadowOf(stack.last().controller.get()).nextStartedActivityForResult ?: return any
            if (next.intent.component?.packageName == app.packageName) {
                start(next.intent, next.requestCode)
                any = true
            } else if (next.intent.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION) {
                // The overlay permission is granted, and a pause and resume let the activity check
                // it again in onResume.
                if (print) println("   opens the system's overlay setting; the user allows it and comes back")
                ShadowSettings.setCanDrawOverlays(true)
                stack.last().controller.pause().resume()
            } else if (print && next.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS") {
                println("   (opens outside the app: ${next.intent.action}; the user comes back)")
            }
        }
    }

    /** Removes finished activities; a result goes back to the one that asked for it. */
    private fun finishFinished(): Boolean {
        var any = false
        // The stack is walked top-down, so removing index i never shifts an index not yet visited.
        for (i in stack.indices.reversed()) {
            val entry = stack[i]
            val activity = entry.controller.get()
            if (!activity.isFinishing) continue
            stack.removeAt(i)
            entry.controller.pause().stop().destroy()
            any = true
            val below = stack.getOrNull(i - 1) ?: continue
            // After removal, i == stack.size means the removed activity was the top. Only then is
            // the one below brought back; a finished activity lower down is dropped without a
            // result.
            if (i == stack.size) {
                below.controller.restart()
                if (entry.requestCode >= 0) {
                    // The result is delivered between restart and resume, the same order Android
                    // uses.
                    shadowOf(below.controller.get()).callOnActivityResult(entry.requestCode, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                }
                below.controller.resume()
            }
        }
        return any
    }

    /** What a new user does on each page; screens that move on by themselves get nothing. */
    private fun act(activity: Activity) {
        when (activity.javaClass.simpleName) {
            "SplashActivityV3" -> {
                val terms = activity.findViewById<CheckBox>(R.id.cbPrivacy)
                val startButton = activity.findViewById<View>(R.id.letsStart)
                // The terms box and the start button are tapped in separate rounds, so the screen
                // can update after the box is checked.
                if (terms.isShown && !terms.isChecked) tap("the terms box", terms)
                else if (startButton.isShown) tap("start", startButton)
            }
            "TutorialActivity" -> tap("next", activity.findViewById(R.id.nextButton))
            "AskPermissionActivity" -> {
                val request = shadowOf(activity).lastRequestedPermission
                val dialog = dialogOf(activity)
                // An open dialog is answered first with its positive button, labelled in the
                // output by its first visible text.
                if (dialog is AlertDialog) {
                    tap("OK on \"" + texts(dialog.window!!.decorView).first() + "\"", dialog.getButton(DialogInterface.BUTTON_POSITIVE))
                } else if (request == null && !activity.findViewById<View>(R.id.btn_phone).isSelected) {
                    tap("the phone permission", activity.findViewById(R.id.ll_1))
                    // If the tap requested no permission, nothing is granted this round.
                    val asked = shadowOf(activity).lastRequestedPermission ?: return
                    if (print) println("   grants ${asked.requestedPermissions.joinToString()}")
                    shadowOf(app).grantPermissions(*asked.requestedPermissions)
                    // The callback is invoked directly with every permission granted, standing in
                    // for the system's permission dialog.
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                } else {
                    tap("skip", activity.findViewById(R.id.btn_skip))
                }
            }
            "LanguageActivity" -> {
                val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
                // Only attached rows are searched. If the wanted language, English by default, is
                // not among them, the first row is tapped.
                val row = (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.name).text == language } ?: list.getChildAt(0)
                tap("the language " + row.findViewById<TextView>(R.id.name).text, row.findViewById(R.id.rl))
            }
        }
    }

    private fun tap(what: String, view: View) {
        if (print) println("   taps $what")
        // performClick runs the click listener synchronously on this thread.
        view.performClick()
    }

    private fun show(activity: Activity) {
        val texts = texts(activity.window.decorView).joinToString(" | ")
        val screen = activity.javaClass.name + ": " + texts
        val dialog = dialogOf(activity)?.window?.decorView
        val dialogTexts = if (dialog == null) "" else "\n   dialog: " + texts(dialog).joinToString(" | ")
        // lastPrinted is updated even when print is off, so the comparison stays correct if
        // printing is turned on.
        if (screen != lastPrinted && print) println("== " + activity.javaClass.name + "\n   " + texts + dialogTexts)
        lastPrinted = screen
    }

    companion object {
        /** The dialog showing over this activity, if any. */
        fun dialogOf(activity: Activity): Dialog? {
            // Only the most recent dialog is considered, and only while it is showing.
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
            var context = dialog.context
            // Wrappers such as a themed context are unwrapped until an Activity or a non-wrapper
            // is reached, so the dialog is matched to the activity that owns it.
            while (context is ContextWrapper && context !is Activity) context = context.baseContext
            return dialog.takeIf { context === activity }
        }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view yields nothing, and neither do its children. Text with line breaks becomes
        // a single line.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().replace("\n", " "))
        else -> emptyList()
    }
}
