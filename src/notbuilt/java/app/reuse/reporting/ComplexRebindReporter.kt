/*
 * Adds six extension functions on ComplexRebindReporter with empty bodies, so calling any of them,
 * including reportUnsupportedElement with its exception, has no effect.
 */
package app.reuse.reporting

import com.yandex.div.core.view2.reuse.ComplexRebindReporter
import com.yandex.div.core.view2.reuse.RebindTask

fun ComplexRebindReporter.onRebindStart() {
}

fun ComplexRebindReporter.onRebindEnd() {
}

fun ComplexRebindReporter.onRebindCancel() {
}

fun ComplexRebindReporter.onRebindSkipped() {
}

fun ComplexRebindReporter.onRebindFinish() {
}

fun ComplexRebindReporter.reportUnsupportedElement(e: RebindTask.UnsupportedElementException) {
}
