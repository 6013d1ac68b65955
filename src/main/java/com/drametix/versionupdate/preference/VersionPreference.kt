package com.drametix.versionupdate.preference

import android.content.Context
import engine.app.server.v2.Slave

/**
 * The store page address (a package name is appended) and the script that reads the version from
 * that page. Until a check stores others, the remote config's values are used.
 */
class VersionPreference(context: Context) {
    private val preferences = context.getSharedPreferences("version_preference", Context.MODE_PRIVATE)

    fun getUrl(): String? = preferences.getString(KEY_URL, Slave.ETC_1)

    fun getVersion(): String? = preferences.getString(KEY_VERSION, Slave.ETC_5)

    fun setUrl(url: String) = preferences.edit().putString(KEY_URL, url).apply()

    fun setVersion(version: String) = preferences.edit().putString(KEY_VERSION, version).apply()

    companion object {
        private const val KEY_URL = "store_url"
        private const val KEY_VERSION = "version_script"
    }
}
