/*
 * Passes only true values on to the wrapped collector and drops false ones;
 * ConfigReadyFilteredFlow uses it as its filter step.
 */
package com.telriro.ads

import kotlinx.coroutines.flow.FlowCollector

internal class ConfigReadyFilterCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value == true) {
            collector.emit(value)
        }
    }
}
