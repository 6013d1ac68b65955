package com.telriro.ads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom Flow wrapper to replace flow.filter {}
 * Filters config ready events (only proceeds when value is true).
 */
internal class ConfigReadyFilteredFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    /**
     * Each collect re-collects the source; only true values reach the given collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            ConfigReadyFilterCollector(collector)
        )
    }
}
