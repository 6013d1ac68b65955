package utils

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import room.SleepingAppRepository
import room.SleepingAppsDB
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class LoadApplicationsForRecoveryTest {

    @After
    fun closeDatabase() {
        SleepingAppsDB.getInstance(ApplicationProvider.getApplicationContext()).close()
        SleepingAppsDB::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun appGoneSinceTheLastScanIsMarkedUninstalled() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val packageManager = shadowOf(activity.packageManager)
        for (name in listOf("com.example.notes", "com.example.weather")) {
            packageManager.installPackage(PackageInfo().apply {
                packageName = name
                versionName = "1.0"
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        val repository = SleepingAppRepository(activity)
        val stored = { SleepingAppsDB.databaseWriteExecutor.submit(Callable { repository.allApps.associate { it.packageName to it.isUninstalled } }).get() }

        LoadApplicationsForRecovery(activity, null, false).execute().get()
        assertEquals(false, stored()["com.example.weather"])

        packageManager.deletePackage("com.example.weather")
        LoadApplicationsForRecovery(activity, null, false).execute().get()
        val flags = stored()
        assertEquals(true, flags["com.example.weather"])
        assertEquals(false, flags["com.example.notes"])
    }
}
