// Stand-in for the OneSignal push SDK: a push service is not rebuilt; it keeps the settings and listeners and sends nothing.
package com.onesignal

import android.content.Context
import com.onesignal.debug.LogLevel
import com.onesignal.inAppMessages.IInAppMessageClickListener

object OneSignal {
    var appId: String? = null
        private set

    fun initWithContext(context: Context, appId: String) {
        this.appId = appId
    }

    object Debug {
        var logLevel: LogLevel = LogLevel.NONE
    }

    object Notifications {
        /** No push service here: permission is never granted. */
        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean = false
    }

    object InAppMessages {
        val clickListeners = mutableListOf<IInAppMessageClickListener>()

        fun addClickListener(listener: IInAppMessageClickListener) {
            clickListeners.add(listener)
        }
    }
}
