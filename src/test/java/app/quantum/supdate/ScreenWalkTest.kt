package app.quantum.supdate

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.customviews.CustomWebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.IOException
import mtools.appupdate.v2.MainActivityV3
import new_ui.activity.SmartToolActivity
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import speedserver.SpeedTestServer
import storeserver.StorePageServer

/**
 * On a phone of 360 by 740 dp, from the start: every control on each screen within three touches of
 * the main screen (before and after the user allows the app check), and of the other versions' main
 * screens, has a size, lies on the screen
 * once scrolled to (or once its sheet is pulled up) and takes a finger's tap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val seen = HashSet<String>()
    private val faults = LinkedHashSet<String>()

    @Test
    fun everyControlWithinThreeTouchesHasASizeAPlaceAndTakesATap() {
        ShadowEnvironment.addExternalDir("sdcard")
        Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Test phone")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(emptyList())
        shadowOf(wifi).setDhcpInfo(DhcpInfo())
        val server = StorePageServer.start()
        val speedServer = SpeedTestServer.start(SpeedTestServer.PORT)
        try {
            val main = StartHost(print = false).run()
            val launch = { Robolectric.buildActivity(main.javaClass, Intent(main.intent)).setup().get() as Activity }
            visit(launch, emptyList(), 0, "main")
            // Allowing the app check (a touch of the first walk) turns the permission card into the update card.
            visit(launch, emptyList(), 0, "main")
            // Main screens of the other versions, declared beside it: their controls and the screens one touch away.
            for (other in listOf(MainActivityV3::class.java, SmartToolActivity::class.java)) {
                visit({ Robolectric.buildActivity(other).setup().get() }, emptyList(), 2, other.simpleName)
            }
        } finally {
            server.stop()
            speedServer.stop()
        }
        assertTrue("screens walked: $seen", seen.size > 20)
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    private val served = HashSet<CustomWebView>()

    /** Lets background work post back and runs the main looper; the host loads each store page the app check opens. */
    private fun settle() = repeat(4) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val webView = AppPackageManager.container?.getChildAt(0) as CustomWebView?
        if (webView != null && served.add(webView)) {
            val page = shadowOf(webView)
            val html = try { URL(page.lastLoadedUrl).readText() } catch (e: IOException) { "" }
            page.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
            val version = Regex("id=\"softwareVersion\">([^<]*)<").find(html)?.groupValues?.get(1) ?: ""
            page.lastEvaluatedJavascriptCallback.onReceiveValue("\"$version\"")
        }
    }

    /** Opens the screen and replays the taps that lead to a state of it. */
    private fun reach(launch: () -> Activity, taps: List<List<Int>>): Activity? {
        val activity = launch()
        settle()
        for (path in taps) tap(activity, find(activity, path) ?: return null)
        if (taps.isEmpty() && activity.isFinishing) return activity
        while (shadowOf(activity).nextStartedActivity != null) continue
        return activity
    }

    private fun root(activity: Activity): View = StartHost.dialogOf(activity)?.window?.decorView ?: activity.window.decorView

    private fun find(activity: Activity, path: List<Int>): View? =
        path.fold(root(activity) as View?) { view, index -> (view as? ViewGroup)?.getChildAt(index) }

    /** What tells one state of a screen from another: fragments, dialog and the controls shown. */
    private fun key(activity: Activity): String {
        fun fragments(manager: FragmentManager): List<String> =
            manager.fragments.filter { it.isVisible }.flatMap { listOf(it.javaClass.simpleName) + fragments(it.childFragmentManager) }
        val names = (activity as? FragmentActivity)?.let { fragments(it.supportFragmentManager) } ?: emptyList()
        val controls = controls(root(activity)).map { (_, view) -> view.id }.toSortedSet()
        return activity.javaClass.simpleName + names + (if (StartHost.dialogOf(activity) != null) "+dialog" else "") + controls
    }

    /** Shown views with a click listener, with their child-index paths; a list gives its rows. */
    private fun controls(view: View, path: List<Int> = emptyList()): List<Pair<List<Int>, View>> {
        if (!view.isShown) return emptyList()
        val own = if (view.hasOnClickListeners()) listOf(path to view) else emptyList()
        if (view !is ViewGroup) return own
        val count = if (view is RecyclerView) minOf(view.childCount, 12) else view.childCount
        return own + (0 until count).flatMap { controls(view.getChildAt(it), path + it) }
    }

    private fun name(view: View) = view.javaClass.simpleName + if (view.id > 0) "/" + view.resources.getResourceEntryName(view.id) else ""

    /** Scrolls the control into view, swipes to its page, or pulls up the sheet that holds it, as a finger would. */
    private fun bringOnScreen(view: View) {
        var parent = view.parent
        var child: View = view
        while (parent is View) {
            if (parent is ViewPager && parent.width > 0) parent.setCurrentItem(child.left / parent.width, false)
            child = parent
            val params = parent.layoutParams
            if (params is CoordinatorLayout.LayoutParams && params.behavior is BottomSheetBehavior) {
                (params.behavior as BottomSheetBehavior).state = BottomSheetBehavior.STATE_EXPANDED
            }
            parent = parent.parent
        }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        settle()
    }

    /** A finger's tap at the centre of the view; true when the view or a control inside it took it. */
    private fun tap(activity: Activity, view: View): Boolean {
        var reached = false
        val targets = ArrayList<View>()
        fun record(target: View) {
            if (target.hasOnClickListeners() || target.isClickable) targets.add(target)
            if (target is ViewGroup) for (i in 0 until target.childCount) record(target.getChildAt(i))
        }
        record(view)
        for (target in targets) {
            val info = ReflectionHelpers.getField<Any?>(target, "mListenerInfo")
            val old = info?.let { ReflectionHelpers.getField<View.OnTouchListener?>(it, "mOnTouchListener") }
            target.setOnTouchListener { v, event -> reached = true; old?.onTouch(v, event) ?: false }
        }
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val x = location[0] + view.width / 2f
        val y = location[1] + view.height / 2f
        val root = view.rootView
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        settle()
        return reached
    }

    /** The topmost clickable view under a point of the window. */
    private fun hit(view: View, x: Int, y: Int): View? {
        val box = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(box) || !box.contains(x, y)) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) hit(view.getChildAt(i), x, y)?.let { return it }
        return view.takeIf { it.isClickable }
    }

    private fun follow(intent: Intent, depth: Int, way: String) {
        if (intent.component?.packageName != app.packageName) return
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        visit({ Robolectric.buildActivity(cls, intent).setup().get() }, emptyList(), depth, way)
    }

    private fun visit(launch: () -> Activity, taps: List<List<Int>>, depth: Int, way: String) {
        val activity = reach(launch, taps) ?: return
        if (activity.isFinishing && taps.isEmpty()) {
            // A screen that only hands on to another one.
            val next = shadowOf(activity).nextStartedActivity ?: return
            return follow(next, depth, way)
        }
        val key = key(activity)
        if (!seen.add(key)) return
        for ((path, first) in controls(root(activity))) {
            // A language row restarts the app in that language; the start already chose one.
            if (activity.javaClass.simpleName == "LanguageActivity" && first.id == R.id.rl) continue
            val screen = reach(launch, taps) ?: continue
            val view = find(screen, path) ?: continue
            val what = "$way > ${name(view)}"
            bringOnScreen(view)
            val window = root(screen)
            val location = IntArray(2).also { view.getLocationInWindow(it) }
            if (view.width == 0 || view.height == 0) faults.add("$what is 0 px (${view.width}x${view.height})")
            else if (location[0] < 0 || location[1] < 0 || location[0] + view.width > window.width || location[1] + view.height > window.height) {
                faults.add("$what lies off the screen at ${location.toList()} (${view.width}x${view.height})")
            } else if (depth < 3 && view.isEnabled) {
                if (!tap(screen, view)) faults.add("$what is not reached by a touch; it lands on " + hit(window, location[0] + view.width / 2, location[1] + view.height / 2)?.let { name(it) })
                val next = shadowOf(screen).nextStartedActivity
                if (next != null) follow(next, depth + 1, what)
                else if (next == null && !screen.isFinishing && key(screen) != key) {
                    visit(launch, taps + listOf(path), depth + 1, what)
                }
            }
            if (screen !== activity) screen.finish()
        }
    }
}
