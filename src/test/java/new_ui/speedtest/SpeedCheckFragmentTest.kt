package new_ui.speedtest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import com.github.anastr.speedviewlib.PointerSpeedometer
import new_ui.activity.ShowToolsActivity
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import speedserver.SpeedTestServer
import utils.ToolsEnum

@RunWith(RobolectricTestRunner::class)
class SpeedCheckFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: SpeedTestServer

    @Before
    fun startServer() {
        System.setProperty("speedtest.bytes", (256 * 1024).toString())
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("speedtest.port", port.toString())
        server = SpeedTestServer.start(port)
        shadowOf(context.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Clicks the button and waits until the fragment opens the result page. */
    private fun runTest(activity: AppCompatActivity, button: Int): Intent {
        activity.findViewById<View>(button).performClick()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("the result page was not opened")
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun measuresAgainstTheServerSavesEachRunAndDeletesTheSelectedOne() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShowToolsActivity.launch(caller, ToolsEnum.SPEED_TEST.id, false)
        val launched = shadowOf(caller).nextStartedActivity
        val host = Robolectric.buildActivity(ShowToolsActivity::class.java, launched).setup().get()
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.container) is SpeedCheckFragment)

        val result = runTest(host, R.id.btn_begin_start)
        assertEquals(SpeedCheckCompleteActivity::class.java.name, result.component!!.className)
        val download = text(host, R.id.count_download_mbps)
        val upload = text(host, R.id.count_upload_mbps)
        assertTrue(download.toDouble() > 0 && upload.toDouble() > 0)
        assertTrue(host.findViewById<PointerSpeedometer>(R.id.speedView).speed > 0)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        assertEquals(download, preferences.getString("download1", null))
        assertEquals(upload, preferences.getString("upload1", null))

        val page = Robolectric.buildActivity(SpeedCheckCompleteActivity::class.java, result).setup().get()
        assertEquals("Download: $download", text(page, R.id.tv1))
        assertEquals("Upload: $upload", text(page, R.id.tv2))

        runTest(host, R.id.btn_test_again)
        val second = text(host, R.id.count_download_mbps)

        val history = Robolectric.buildActivity(SpeedHistoryActivity::class.java).setup().get()
        val list = history.findViewById<ListView>(R.id.listView)
        shadowOf(list).populateItems()
        assertEquals(2, list.adapter.count)
        assertEquals(second, list.getChildAt(0).findViewById<TextView>(R.id.download).text.toString())
        history.findViewById<View>(R.id.btn_clean).performClick()
        list.getChildAt(0).findViewById<View>(R.id.relative).performClick()
        history.findViewById<View>(R.id.delete).performClick()

        val left = SpeedDataBase(context).allSpeedTests
        assertEquals(1, left.size)
        assertEquals(download, (left[0] as SpeedDataItem).downloadSpeed)
        assertEquals(1, list.adapter.count)
    }
}
