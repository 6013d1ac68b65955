package com.tools.wifi

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import com.tools.wifi.activity.IpInfoActivity
import com.tools.wifi.activity.KeyActivity
import com.tools.wifi.activity.WifiScannerActivity
import com.tools.wifi.fragment.WifiFragment
import com.tools.wifi.utils.AppUtils
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo

/** The Wi-Fi tools with the Wi-Fi shadow connected to a loopback address, so no probe leaves the machine. */
@RunWith(RobolectricTestRunner::class)
class WifiToolsTest {

    /**
     * Runs before every test, so each test starts with the permissions granted and the same
     * connection and scan list, unless the test changes them itself.
     */
    @Before
    fun connect() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The fragment and pages read scan results and connection details only after these grants.
        // Without them, the permission-request path tested below would run instead.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE
        )
        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The shadow WifiInfo takes each field through a setter, and the values set here are the
        // ones the assertions below expect to see.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply {
            setSSID("HomeNet")
            setBSSID("02:00:00:00:00:01")
            setInetAddress(InetAddress.getByName("127.0.0.5"))
            setRssi(-55)
            setLinkSpeed(72)
            setFrequency(2437)
        }
        shadowOf(wifiManager).setConnectionInfo(info)
        // HomeNet is listed second and is both the connected network and the stronger of the two
        // (-55 against -70 dBm), so the order the fragment shows can be compared with scan order.
        shadowOf(wifiManager).setScanResults(
            listOf(
                ShadowScanResult.newInstance("CafeNet", "02:00:00:00:00:02", "[ESS]", -70, 5180),
                ShadowScanResult.newInstance("HomeNet", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -55, 2437)
            )
        )
    }

    /**
     * Collects the text of every TextView under a view, depth first and in child order, and skips
     * views that are not text views. A lone TextView gives a one-item list.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun toolListsTheConnectionAndBothNetworksAndOpensThePages() {
        // A plain FragmentActivity hosts the fragment, so only the fragment's own views and clicks
        // are under test.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, WifiFragment()).commitNow()
        // Runs any work the fragment posted while it was added, so the views below hold their
        // filled-in text.
        shadowOf(Looper.getMainLooper()).idle()

        val view = host.findViewById<View>(android.R.id.content)
        assertEquals("Connected to HomeNet\nIP address 127.0.0.5", host.findViewById<TextView>(R.id.wifi_current).text.toString())
        val networks = texts(host.findViewById(R.id.wifi_networks)!!)
        assertEquals(2, networks.size)
        // HomeNet comes first although the shadow lists it second. "WPA2" must come from its
        // "[WPA2-PSK-CCMP][ESS]" capabilities, and CafeNet's bare "[ESS]" must read as "Open".
        assertTrue(networks[0], networks[0].startsWith("HomeNet\nWPA2"))
        assertTrue(networks[1], networks[1].startsWith("CafeNet\nOpen"))

        // Each button is clicked in turn, and the next recorded intent must name the page paired
        // with it. Each check consumes the intent it reads, so a later button cannot pass on an
        // earlier intent.
        for ((button, page) in listOf(
            R.id.wifi_open_key to KeyActivity::class.java,
            R.id.wifi_open_devices to WifiScannerActivity::class.java,
            R.id.wifi_open_signal to IpInfoActivity::class.java
        )) {
            view.findViewById<View>(button).performClick()
            assertEquals(page.name, shadowOf(host).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun withoutLocationAccessTheToolAsksTheHostAndRefreshesOnTheGrantItPassesOn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Only fine location is denied, so the fragment's request must be caused by that one
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WifiFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The fragment asks through its host, so the shadow of the host activity records the
        // request and the code the fragment used.
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(175, request.requestCode)
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)

        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The scan list is replaced before the grant, so seeing only "Office" afterwards shows
        // that the list was rebuilt after the grant.
        shadowOf(wifiManager).setScanResults(listOf(ShadowScanResult.newInstance("Office", "02:00:00:00:00:03", "[WPA2-PSK][ESS]", -60, 2412)))
        // The grant is recorded first so that a permission check made during the refresh passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The shadow does not deliver permission results by itself, so the test hands the same
        // code and permissions to the fragment as a grant.
        fragment.onRequestPermissionsResult(175, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val networks = texts(host.findViewById(R.id.wifi_networks)!!)
        assertEquals(1, networks.size)
        assertTrue(networks[0], networks[0].startsWith("Office"))
    }

    @Test
    fun devicesPageListsTheLoopbackAddressesThatAnswer() {
        val page = Robolectric.buildActivity(WifiScannerActivity::class.java).setup().get()
        val status = page.findViewById<TextView>(R.id.wifi_scan_status)
        // The devices scan runs in the background in real time, so the test polls against a
        // 20-second wall-clock limit and fails instead of hanging.
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass sleeps briefly and then idles the main looper, so status updates posted by the
        // scan reach the view.
        while (status.text.contains("Scanning")) {
            assertTrue("scan took too long", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val devices = texts(page.findViewById(R.id.wifi_devices)!!)
        assertTrue(devices.toString(), "127.0.0.1" in devices)
        assertTrue(status.text.toString(), status.text.endsWith("answer on 127.0.0.0/24"))
    }

    @Test
    fun keyAndSignalPagesShowTheConnection() {
        val key = Robolectric.buildActivity(KeyActivity::class.java).setup().get()
        assertEquals("Network: HomeNet", key.findViewById<TextView>(R.id.wifi_key_network).text.toString())
        // The security label must come from the WPA2 capabilities of HomeNet's scan result.
        assertEquals("Security: WPA2", key.findViewById<TextView>(R.id.wifi_key_security).text.toString())
        key.findViewById<View>(R.id.wifi_key_settings).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(key).nextStartedActivity.action)

        val signal = Robolectric.buildActivity(IpInfoActivity::class.java).setup().get()
        val text = signal.findViewById<TextView>(R.id.wifi_info_text).text.toString()
        // Every faked connection value from the setup must appear in the signal page's single
        // text, each with its unit.
        for (value in listOf("HomeNet", "-55 dBm", "72 Mbps", "2437 MHz", "IP address: 127.0.0.5")) {
            assertTrue(text, value in text)
        }
    }

    @Test
    fun wifiAlertSwitchPostsAndRemovesTheStatusNotification() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Enabling the alert must post exactly one notification, whose text names the connected
        // network.
        AppUtils.enableWifiAlert(app)
        assertEquals("Connected to HomeNet",
            notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Disabling must remove that notification and leave none behind.
        AppUtils.disableWifiAlert(app)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
