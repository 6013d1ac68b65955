package new_ui.activity

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import new_ui.fragment.DuplicatePhotoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import utils.ToolsEnum

/** The tools host opens each ToolsEnum entry: a fragment in its container, or the duplicate-photo screen. */
@RunWith(RobolectricTestRunner::class)
class ShowToolsActivityTest {

    private fun open(tool: ToolsEnum): ShowToolsActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShowToolsActivity::class.java)
            .putExtra("KEY_POSITION", tool.id)
        return Robolectric.buildActivity(ShowToolsActivity::class.java, intent).setup().get()
    }

    @Test
    fun everyToolOpens() {
        val wifi = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(emptyList())
        val context = ApplicationProvider.getApplicationContext<Context>()
        // the phone's shared storage, which the storage page checks its access to
        ShadowEnvironment.addExternalDir("sdcard")
        // the pages head with the device's name, which a phone always has
        Settings.Global.putString(context.contentResolver, Settings.Global.DEVICE_NAME, "Test phone")
        for (tool in ToolsEnum.values()) {
            val activity = open(tool)
            if (tool == ToolsEnum.DUPLICATE_PHOTO) {
                val next = shadowOf(activity).nextStartedActivity
                assertEquals(DuplicatePhotoFragment::class.java.name, next.component?.className)
                assertTrue(activity.isFinishing)
            } else {
                val shown = activity.supportFragmentManager.findFragmentById(R.id.container)
                assertTrue("$tool shows a fragment", shown != null)
                assertEquals(shown!!.tag, activity.getBinding()!!.toolbar.title.toString())
            }
        }
    }
}
