/*
 * Clicks every dashboard grid entry but one and checks what ShowToolsActivity does with the
 * resulting intent. The duplicate-photo entry forwards to another screen and finishes. Every other
 * entry shows a fragment in the container, and that fragment's tag must match both the toolbar
 * title and the row's label. Device state is prepared first so the pages can build: an empty Wi-Fi
 * scan list, an external storage dir and a device name. Each tool's id serves both as its grid
 * position and as the KEY_POSITION extra.
 */
package new_ui.activity

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import new_ui.fragment.DashboardFragment
import new_ui.fragment.DeviceInformationFragment
import new_ui.fragment.DuplicatePhotoFragment
import new_ui.fragment.PhoneOsFragment
import new_ui.fragment.StorageInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import utils.ToolsEnum

/** Each dashboard grid entry opens its tool in ShowToolsActivity: a fragment in its container, or the duplicate-photo screen. */
@RunWith(RobolectricTestRunner::class)
class ShowToolsActivityTest {

    @Test
    fun everyDashboardEntryOpensItsTool() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(emptyList())
        // the phone's shared storage, which the storage page checks its access to
        ShadowEnvironment.addExternalDir("sdcard")
        // the pages head with the device's name, which a phone always has
        Settings.Global.putString(context.contentResolver, Settings.Global.DEVICE_NAME, "Test phone")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the dashboard fragment attach before the grid is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dashboard = main.getCurrentFragment() as DashboardFragment
        val grid = dashboard.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // A 1000 by 4000 layout gives every row a view holder; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 4000)

        // OS_INFO_FROM_UPDATE is left out of the loop; every other tool is expected at the grid
        // position equal to its id.
        for (tool in ToolsEnum.values().filter { it != ToolsEnum.OS_INFO_FROM_UPDATE }) {
            val row = grid.findViewHolderForAdapterPosition(tool.id)!!.itemView
            row.performClick()
            val launch = shadowOf(main).nextStartedActivity
            // The -1 default makes a missing extra fail instead of matching.
            assertEquals(tool.id, launch.getIntExtra("KEY_POSITION", -1))
            val activity = Robolectric.buildActivity(ShowToolsActivity::class.java, launch).setup().get()
            if (tool == ToolsEnum.DUPLICATE_PHOTO) {
                // The forwarded intent names DuplicatePhotoFragment as its component, and
                // ShowToolsActivity finishes.
                val next = shadowOf(activity).nextStartedActivity
                assertEquals(DuplicatePhotoFragment::class.java.name, next.component?.className)
                assertTrue(activity.isFinishing)
            } else {
                val shown = activity.supportFragmentManager.findFragmentById(R.id.container)
                assertTrue("$tool shows a fragment", shown != null)
                assertEquals(shown!!.tag, activity.getBinding()!!.toolbar.title.toString())
                // The tool opened is the one the row names.
                assertEquals(row.findViewById<TextView>(R.id.tvAppName).text.toString(), shown.tag)
                // Three tools also get a type check; the rest are identified by tag alone.
                when (tool) {
                    ToolsEnum.OS_INFO -> assertTrue(shown is PhoneOsFragment)
                    ToolsEnum.DEVICE_INFO -> assertTrue(shown is DeviceInformationFragment)
                    ToolsEnum.STORAGE_INFO -> assertTrue(shown is StorageInfoFragment)
                    else -> {}
                }
            }
        }
    }
}
