/*
 * Declares four extension functions on SimpleRebindReporter whose bodies are empty, so each call
 * does nothing.
 */
package app.rebind.reporting

import com.yandex.div.core.view2.logging.bind.SimpleRebindReporter

fun SimpleRebindReporter.reportRebindError(e: Exception) {
}

fun SimpleRebindReporter.startRebindReport() {
}

fun SimpleRebindReporter.endRebindReport() {
}

fun SimpleRebindReporter.resetRebindReport() {
}
