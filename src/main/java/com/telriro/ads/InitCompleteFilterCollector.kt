/*
 * Passes only true values on to the wrapped collector and drops false ones;
 * InitCompleteFilteredFlow uses it as its filter step.
 */
package com.telriro.ads

import kotlinx.coroutines.flow.FlowCollector

internal class InitCompleteFilterCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
