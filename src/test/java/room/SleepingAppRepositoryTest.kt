package room

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class SleepingAppRepositoryTest {

    /** Runs after the queued writes, off the main thread as Room requires. */
    private fun <T> afterWrites(read: () -> T): T = SleepingAppsDB.databaseWriteExecutor.submit(Callable { read() }).get()

    @After
    fun closeDatabase() {
        SleepingAppsDB.getInstance(ApplicationProvider.getApplicationContext()).close()
        SleepingAppsDB::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun appIsStoredFlaggedAndDeleted() {
        val repository = SleepingAppRepository(ApplicationProvider.getApplicationContext<Context>())
        repository.insert(SleepingApps("com.example.notes", "Notes", "2.0.0", "12 MB", "01 Jan 2026", "", "content://icon", false))
        val stored = afterWrites { repository.getAppsByPackage("com.example.notes") }.single()
        assertEquals(listOf("com.example.notes", "Notes", "2.0.0", "12 MB", "01 Jan 2026", "", "content://icon", false),
            listOf(stored.packageName, stored.appName, stored.versionName, stored.appSize, stored.installDate, stored.uninstallDate, stored.iconUri, stored.isUninstalled))

        stored.setUninstalled(true)
        repository.update(stored)
        val sleeping = repository.allSleepingApps
        sleeping.observeForever { }
        afterWrites { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sleeping.value?.isNotEmpty() == true) return@repeat
            Thread.sleep(10)
        }
        assertEquals(listOf(stored.id), sleeping.value?.map { it.id })

        repository.delete(stored)
        assertEquals(0, afterWrites { repository.allApps }.size)
    }
}
