/*
 * Calls the manager's onConfigReady for every emitted value, whether it is true, false or null.
 */
package com.telriro.ads

import kotlinx.coroutines.flow.FlowCollector

internal class ConfigReadyCollector(private val manager: AdManager) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        manager.onConfigReady()
    }
}
