package engine.app.analytics

import androidx.fragment.app.Fragment

// Placeholder (poster area) for the engine area's analytics functions: only the forms the poster module calls.
fun logAnalyticsEvent(fragment: Fragment, event: String) {}

@JvmName("logAnalyticsEventExt")
fun Fragment.logAnalyticsEvent(event: String) {}

fun Fragment.gA(event: String) {}

fun trackEvent(fragment: Fragment, event: String) {}
