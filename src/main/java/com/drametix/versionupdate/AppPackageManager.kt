// Placeholder written by the utils area for the version area's AppPackageManager: only the member receiver.MyAlarmReceiver calls.
package com.drametix.versionupdate

import android.content.Context
import com.drametix.versionupdate.listener.AppVersionListener

class AppPackageManager {
    companion object {
        /** Looks up the store version of the package and reports it (null when unknown). */
        fun fetchVersion(context: Context, packageName: String, listener: AppVersionListener) {
            listener.onVersionFetched(null, packageName, 0L, null, false)
        }
    }
}
