/*
 * Measures storage in bytes. Total and free space come from StatFs on the data directory. Media
 * and document sizes are sums of the size column from MediaStore queries, and app size adds the
 * lengths of each installed package's APK files. The query-based methods return 0 when they have
 * no context or their query fails.
 */
package new_ui.storage

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import java.io.File

/** Sizes in bytes of the internal storage and of each kind of content on it. */
object StorageHelper {

    /**
     * These are bound one to one to the placeholders built in getDocumentsSize, so the selection
     * grows with this list.
     */
    private val DOCUMENT_TYPES = arrayOf(
        "application/pdf", "application/msword", "text/plain",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    )

    private fun dataStats() = StatFs(Environment.getDataDirectory().path)

    @JvmStatic
    fun getTotalSize(context: Context?): Long = dataStats().totalBytes

    @JvmStatic
    fun getFreeSize(context: Context?): Long = dataStats().availableBytes

    @JvmStatic
    fun getImagesSize(context: Context?): Long = sumSizes(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null)

    @JvmStatic
    fun getVideosSize(context: Context?): Long = sumSizes(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null)

    @JvmStatic
    fun getAudiosSize(context: Context?): Long = sumSizes(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null)

    @JvmStatic
    fun getDocumentsSize(context: Context?): Long {
        // One "mime_type=?" per type, joined by OR: the eight types give eight placeholders.
        val selection = DOCUMENT_TYPES.joinToString(" OR ") { MediaStore.Files.FileColumns.MIME_TYPE + "=?" }
        return sumSizes(context, MediaStore.Files.getContentUri("external"), selection, DOCUMENT_TYPES)
    }

    /** The installed packages' files (base and split APKs). */
    @JvmStatic
    fun getAppsSize(context: Context?): Long {
        val apps = context?.packageManager?.getInstalledApplications(0) ?: return 0
        var total = 0L
        for (app in apps) {
            // The base APK plus any split APKs; File.length gives 0 for a path that cannot be
            // read.
            val files = listOfNotNull(app.sourceDir) + (app.splitSourceDirs?.toList() ?: emptyList())
            for (path in files) total += File(path).length()
        }
        return total
    }

    private fun sumSizes(context: Context?, uri: Uri, selection: String?, args: Array<String>?): Long {
        // Any exception from the query, or a null cursor, makes the total 0.
        val cursor = try {
            context?.contentResolver?.query(uri, arrayOf(MediaStore.MediaColumns.SIZE), selection, args, null)
        } catch (e: Exception) {
            null
        } ?: return 0
        var total = 0L
        cursor.use {
            while (it.moveToNext()) total += it.getLong(0)
        }
        return total
    }
}
