// Placeholder written by the utils area for the version area's AppVersionListener: only the callback receiver.MyAlarmReceiver implements.
package com.drametix.versionupdate.listener

interface AppVersionListener {
    fun onVersionFetched(version: String?, pkgName: String?, appSize: Long, extra: String?, flag: Boolean)
}
