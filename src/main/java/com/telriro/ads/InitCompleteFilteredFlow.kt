package com.telriro.ads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom Flow wrapper to replace flow.filter {}
 * Filters to only handle initComplete events that are true.
 */
internal class InitCompleteFilteredFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    /**
     * Each collect re-collects the source; the downstream collector sees only true values.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            InitCompleteFilterCollector(collector)
        )
    }
}
