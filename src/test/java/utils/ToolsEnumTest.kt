package utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.quantum.supdate.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolsEnumTest {
    @Test
    fun dashboardPositionOpensTheToolOfThatRow() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val names = context.resources.getStringArray(R.array.dashboard_tool)
        // The title ShowToolsActivity shows for each id is the dashboard row's label.
        val titles = mapOf(
            ToolsEnum.OS_INFO to R.string.phone_os_details,
            ToolsEnum.APP_STATIC to R.string.app_static,
            ToolsEnum.APP_RESTORE to R.string.app_recovery,
            ToolsEnum.DUPLICATE_PHOTO to R.string.duplicate_photo,
            ToolsEnum.BATCH_UNINSTALLER to R.string.batch_uninstaller,
            ToolsEnum.WIFI_MANAGER to R.string.wifi_manager,
            ToolsEnum.DEVICE_INFO to R.string.device_information,
            ToolsEnum.STORAGE_INFO to R.string.storage_info,
            ToolsEnum.SPEED_TEST to R.string.internet_speed_test
        )
        assertEquals(titles.size, names.size)
        for ((tool, title) in titles) {
            assertEquals(context.getString(title), names[tool.id])
        }
    }
}
