/*
 * Helpers for showing and removing a small overlay window through WindowManager and for testing
 * whether a package is a system app, plus three fixed delay values.
 */
package com.drametix.versionupdate.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import java.util.concurrent.TimeUnit

object Utils {

    /**
     * This is 1500 seconds converted to milliseconds, so 1,500,000; the two values below are
     * 1,000,000 each.
     */
    val initialDelayMillis = TimeUnit.SECONDS.toMillis(1500L)
    val pollIntervalMillis = TimeUnit.SECONDS.toMillis(1000L)
    val retryDelayMillis = TimeUnit.SECONDS.toMillis(1000L)

    fun addViewIfHidden(windowManager: WindowManager?, view: View?) {
        // isShown is false while the view is not attached to a window, so a view that is already
        // showing is not added a second time.
        if (view != null && !view.isShown && windowManager != null) {
            windowManager.addView(view, createOverlayLayoutParams())
        }
    }

    /**
     * The window is wrap-content wide and 20 pixels high, uses the overlay type on API 26 and
     * later and the system-alert type below that, never takes focus, and sits at the top-start
     * corner.
     */
    fun createOverlayLayoutParams() = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            20,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP or Gravity.START }

    fun isSystemApp(pkgInfo: PackageInfo): Boolean {
        // This parses as (flags and FLAG_SYSTEM) != 0, so it is true whenever the system bit is
        // set.
        return pkgInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }

    fun removeOverlayView(windowManager: WindowManager?, view: View?) {
        if (view != null && windowManager != null) {
            windowManager.removeView(view)
        }
    }
}
