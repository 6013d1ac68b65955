/*
 * Computes used and total internal storage on a background thread and delivers the text to the
 * listener on the main thread, only while the activity exists and is not finishing. The text goes
 * in the path argument, with both lists null.
 */
package new_ui.storage

import android.app.Activity
import android.os.AsyncTask
import java.util.Locale

/**
 * Reads the storage figures off the main thread and hands them to the listener: request 102
 * answers with update 12, "<used> GB | <total> GB#<used percent>".
 */
class FetchData(private val activity: Activity?, private val listener: IProgressUpdate?) :
    AsyncTask<Int, Void, String?>() {

    interface IProgressUpdate {
        fun onFetchUpdate(updateCode: Int, updateItems: List<String>?, mPath: String?, selectedItems: List<String>?)
    }

    override fun doInBackground(vararg params: Int?): String? {
        if (params.firstOrNull() != REQUEST_STORAGE) return null
        val total = StorageHelper.getTotalSize(activity)
        // A zero or negative total returns null, which onPostExecute does not deliver.
        if (total <= 0) return null
        val used = total - StorageHelper.getFreeSize(activity)
        // Whole-number percent, truncated: 30 GB used of 64 GB gives 3000 / 64 = 46.
        val percent = (used * 100 / total).toInt()
        return String.format(Locale.US, "%.2f GB | %.2f GB#%d", used / GB, total / GB, percent)
    }

    override fun onPostExecute(result: String?) {
        if (result != null && activity?.isFinishing == false) {
            listener?.onFetchUpdate(UPDATE_STORAGE, null, result, null)
        }
    }

    companion object {
        private const val REQUEST_STORAGE = 102
        private const val UPDATE_STORAGE = 12
        private const val GB = 1024.0 * 1024.0 * 1024.0
    }
}
