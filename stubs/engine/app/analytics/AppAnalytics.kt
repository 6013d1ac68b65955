// Stand-in for the ad engine's analytics calls: no analytics service here, events are only logged.
@file:JvmName("AppAnalyticsKt")

package engine.app.analytics

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment

private fun log(kind: String, event: String) {
    Log.d("AppAnalytics", "$kind: $event")
}

fun logEvent(context: Context?, event: String) = log("event", event)

fun logEvent(fragment: Fragment, event: String) = log("event", event)

fun trackEvent(context: Context?, event: String) = log("event", event)

fun trackEvent(fragment: Fragment, event: String) = log("event", event)

@JvmName("trackFragmentEvent")
fun Fragment.trackEvent(event: String) = log("event", event)

fun logAnalyticsEvent(context: Context?, event: String) = log("event", event)

fun logAnalyticsEvent(fragment: Fragment, event: String) = log("event", event)

@JvmName("logFragmentAnalyticsEvent")
fun Fragment.logAnalyticsEvent(event: String) = log("event", event)

fun logAnalyticsEvent(event: String, value: String) = log("event", "$event $value")

fun logEvent(event: String, value: String) = log("event", "$event $value")

fun Activity.logScreenEvent(screen: String) = log("screen", screen)

fun Fragment.gA(event: String) = log("event", event)
