/*
 * Opens each information tool through ShowToolsActivity by its tool id and checks the pages
 * against values planted in Robolectric's shadows. Those values are build fields, the telephony
 * country, settings, a sticky battery broadcast, a sensor, a camera and file-system stats. Pages
 * under the device information list are opened by tapping rows of its RecyclerView and left
 * through the back dispatcher, so one test walks several pages in the same container. The helpers
 * find the fragment in R.id.container, flatten a view tree to its texts and pump the main looper
 * until background work has posted its result.
 */
package new_ui.fragment

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import new_ui.activity.ShowToolsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowStatFs
import utils.ToolsEnum

/** The information tools opened through ShowToolsActivity show what the (shadowed) device reports. */
@RunWith(RobolectricTestRunner::class)
class InformationToolsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Runs before every test, so each test starts with shared storage and a device name;
     * devicePagesOpenWithoutADeviceNameOrSensors clears the name again.
     */
    @Before
    fun ownPackage() {
        // the phone's shared storage, which the storage page checks its access to
        ShadowEnvironment.addExternalDir("sdcard")
        // the pages head with the device's name, which a phone always has
        Settings.Global.putString(context.contentResolver, Settings.Global.DEVICE_NAME, "Test phone")
    }

    private fun open(tool: ToolsEnum): ShowToolsActivity {
        val intent = Intent(context, ShowToolsActivity::class.java).putExtra("KEY_POSITION", tool.id)
        return Robolectric.buildActivity(ShowToolsActivity::class.java, intent).setup().get()
    }

    /**
     * The fragment now in R.id.container; the !! fails the test when none is there.
     */
    private fun shown(activity: ShowToolsActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.container)!!

    /**
     * Collects texts depth first in child order, so a value comes right after the label laid out
     * before it. TextView subclasses count as TextView, and views that are neither a TextView nor
     * a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    /** Runs the main looper until the condition holds (work on background threads posts back to it). */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 1500 rounds of 20 ms, about 30 seconds. Idling comes first in each round, so
        // results posted during the last sleep are seen before the check.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // One last check after the rounds run out, so the assertion fails only when the condition
        // still does not hold.
        assertTrue("condition not met in time", condition())
    }

    /** Taps a row of the device information list, as the user does, and returns the page it opens. */
    private fun openRow(activity: ShowToolsActivity, list: Fragment, row: Int): Fragment {
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // The recycler creates no view holders until it is measured and laid out. With 4000 px of
        // height, only rows within that span get a holder, and the !! fails for any other row.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 4000)
        recycler.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Idling commits the fragment transaction the click starts, so shown returns the new page.
        shadowOf(Looper.getMainLooper()).idle()
        return shown(activity)
    }

    @Test
    fun deviceInformationShowsTheDevicesValues() {
        ShadowBuild.setModel("Model X")
        ShadowBuild.setManufacturer("Maker Y")
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setNetworkCountryIso("fr")
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        // A sticky broadcast stays with the system, so a later registration for
        // ACTION_BATTERY_CHANGED receives these extras. Level 45 of scale 100 shows as 45.00%,
        // voltage 3870 as 3.87 Volt, and temperature 312 as 31.2°C.
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3870).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
        )
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensor).setName("Test accelerometer")
        shadowOf(sensors).addSensor(sensor)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        // Modes 0 and 1 give one mode besides off, which the camera page reports as On.
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, intArrayOf(0, 1))
        shadowOf(context.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)

        val activity = open(ToolsEnum.DEVICE_INFO)
        val list = shown(activity)
        assertTrue(list is DeviceInformationFragment)
        assertEquals("Model X", text(list, R.id.text_phone_model))
        assertEquals("Maker Y", text(list, R.id.text_device_maker))
        // fr is a country code the page knows, so the country's name is added in brackets.
        assertEquals("fr (France)", text(list, R.id.text_country_iso))

        // Row 3 opens the battery page; rows 1, 5, 0 and 6 are used below for sensors, camera,
        // device and display.
        val battery = openRow(activity, list, 3)
        assertTrue(battery is DeviceBatteryFragment)
        assertEquals("45.00%", text(battery, R.id.batteryStatus))
        assertEquals("3.87 Volt", text(battery, R.id.batteryVoltage))
        assertEquals("31.2\u00B0C", text(battery, R.id.batteryTemp))
        // While the battery page is shown, the activity's toolbar carries its title.
        assertEquals(activity.getString(com.application.appsrc.R.string.battery_info), activity.getBinding()!!.toolbar.title)

        // Back pops the page, so shown returns the list again for the next row.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val sensorPage = openRow(activity, shown(activity), 1)
        assertTrue(sensorPage is SensorsFragment)
        val sensorList = sensorPage.requireView().findViewById<RecyclerView>(R.id.rv_sensors)
        sensorList.measure(0, 0)
        sensorList.layout(0, 0, 1000, 4000)
        assertTrue(texts(sensorList).contains("Test accelerometer"))

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val cameraPage = openRow(activity, shown(activity), 5)
        assertTrue(cameraPage is CameraInfoFragment)
        var rear: Fragment? = null
        waitFor {
            // the camera tabs are pages of the activity (TabAdapter is built on it)
            rear = activity.supportFragmentManager.fragments.firstOrNull { it is RearCameraFragment }
            // The adapter is only checked after a RearCameraFragment with a view exists; once it
            // is set, the camera rows can be laid out.
            rear?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter != null
        }
        val cameraList = rear!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        cameraList.measure(0, 0)
        // 8000 px of height lets rows further down the camera list be laid out as well.
        cameraList.layout(0, 0, 1000, 8000)
        assertTrue(texts(cameraList).contains("90 deg"))
        // the camera offers video stabilization besides off
        val stabilization = texts(cameraList).indexOf(activity.getString(com.application.appsrc.R.string.video_stabilization_modes))
        // In texts order, a row's value directly follows its label.
        assertEquals("On", texts(cameraList)[stabilization + 1])
        // the device page and the display page (Robolectric's default screen)
        for ((row, value) in listOf(0 to "a1b2c3d4", 6 to "320x470 pixels")) {
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(texts(openRow(activity, shown(activity), row).requireView()).contains(value))
        }
    }

    @Test
    fun devicePagesOpenWithoutADeviceNameOrSensors() {
        // a phone whose name was never set, with no sensors, in a country the list lacks
        Settings.Global.putString(context.contentResolver, Settings.Global.DEVICE_NAME, null)
        ShadowBuild.setModel("Model X")
        ShadowBuild.setManufacturer("Maker Y")
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("xx")

        val activity = open(ToolsEnum.DEVICE_INFO)
        val list = shown(activity)
        assertEquals("Android ${Build.VERSION.RELEASE}", text(list, R.id.text_android_os))
        // xx has no country name on the page, so the code is shown by itself.
        assertEquals("xx", text(list, R.id.text_country_iso))
        // the page heads take maker and model for the name
        assertEquals("Maker Y Model X", text(openRow(activity, list, 3), R.id.model_name_top))
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // No sensor was added, and the sensors page must still open.
        assertTrue(openRow(activity, shown(activity), 1) is SensorsFragment)
    }

    @Test
    fun storageInformationShowsTheStorageSizes() {
        // 128 GiB in 4 KiB blocks, 37.5 GiB of them free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 33554432, 9830400, 9830400)
        val activity = open(ToolsEnum.STORAGE_INFO)
        val page = shown(activity)
        assertTrue(page is StorageInfoFragment)

        val rows = page.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 8000)
        // The expected free size is formatted by the platform's Formatter, so it follows the same
        // units and locale as the page.
        val free = Formatter.formatFileSize(context, 9830400L * 4096)
        assertTrue(texts(rows).contains(free))

        // the background fetch reports used and total size for the ring's labels; the
        // percentage keeps the used size's fraction (90.5 of 128)
        waitFor { text(page, R.id.text_total_size) == "128 GB" }
        assertEquals("90.5", text(page, R.id.used_storage))
        // 128 - 37.5 = 90.5 used, and 90.5 / 128 = 0.70703, shown with two decimals as 70.70%.
        assertEquals("70.70%\nUsed", text(page, R.id.used_size_graph))
    }

    @Test
    fun osInformationOpensFromTheUpdateSummary() {
        // The page must show the fingerprint exactly as Build returns it.
        ShadowBuild.setFingerprint("maker/device/1:15/TEST/1:user/release-keys")
        val activity = open(ToolsEnum.OS_INFO_FROM_UPDATE)
        val page = shown(activity)
        assertTrue(page is PhoneOsFragment)
        assertEquals("maker/device/1:15/TEST/1:user/release-keys", text(page, R.id.tvFingerprint))
        // Build.ID is whatever Robolectric reports, so it is read at run time rather than written
        // out here.
        assertEquals(Build.ID, text(page, R.id.tvBuildID))
    }
}
