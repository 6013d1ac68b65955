/*
 * Sets up the application process: it installs an after-call view factory, resets the StrictMode
 * VM policy, and then starts push messaging setup in a coroutine. Once setup has run, this same
 * object receives in-app message clicks, which it prints together with the message and the action
 * id.
 */
package com.example.posterlibs

import android.os.StrictMode
import com.calldorado.Calldorado
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.inAppMessages.IInAppMessageClickEvent
import com.onesignal.inAppMessages.IInAppMessageClickListener
import dagger.hilt.android.HiltAndroidApp
import engine.app.EngineAppApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mtools.appupdate.v2.callrado.AftercallCustomView

@HiltAndroidApp(EngineAppApplication::class)
class MainApplicationPoster: Hilt_MainApplicationPoster(), IInAppMessageClickListener {
    override fun onCreate() {
        super.onCreate()
        Calldorado.setAftercallCustomView { AftercallCustomView(it) }
        val builder = StrictMode.VmPolicy.Builder()
        // A fresh builder with no detections set yields a policy that checks nothing, and it
        // replaces any VM policy set before.
        StrictMode.setVmPolicy(builder.build())
        // Setup is posted to the main dispatcher because initOneSignal is a suspend function and
        // needs a coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            initOneSignal()
        }
    }


    val oneSignalAppId = "YOUR_ONESIGNAL_APP_ID"

    suspend fun initOneSignal() {
        // Verbose logging to help debug issues
        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        OneSignal.initWithContext(this, oneSignalAppId)
        val oneSignalPushSubscription = OneSignal.Notifications
        oneSignalPushSubscription.requestPermission(true)

        OneSignal.InAppMessages.addClickListener(this)
    }

    override fun onClick(event: IInAppMessageClickEvent) {
        val message = StringBuilder()
        message.append("MainApplicationPoster.onClick ")
        message.append(event.message)
        message.append(" ")
        message.append(event.result.actionId)
        println(message.toString())

    }

}
