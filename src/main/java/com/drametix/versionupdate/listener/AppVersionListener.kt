package com.drametix.versionupdate.listener

/**
 * Receives the store version of one package. lastSyncTime is when it was read (ms), and
 * currentVersion is the installed version at that time.
 */
interface AppVersionListener {
    fun onVersionFetched(version: String?, packageName: String?, lastSyncTime: Long, currentVersion: String?, isLoading: Boolean)
}
