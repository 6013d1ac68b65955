/*
 * Callback returning a fetched package version with its context and container.
 */
package com.drametix.versionupdate.listener

import android.content.Context
import android.widget.FrameLayout

interface GetVersionListener {
    fun onVersionFetched(context: Context?, version: String?, packageName: String?, isLoading: Boolean, container: FrameLayout)
}
