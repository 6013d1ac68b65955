// Stand-in for the ad engine's event logger: no analytics service here, events are only logged.
package engine.app.analytics

import android.content.Context
import android.util.Log

object EventLogger {
    fun logEvent(context: Context, event: String) {
        Log.d("EventLogger", event)
    }
}
