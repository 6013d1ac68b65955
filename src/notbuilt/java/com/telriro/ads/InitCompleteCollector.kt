/*
 * For every emitted value, whatever it is, loads rewarded ads first and then interstitial ads.
 */
package com.telriro.ads

import kotlinx.coroutines.flow.FlowCollector

internal class InitCompleteCollector(private val manager: AdManager) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        manager.rewardedAds.load()
        manager.interstitialAds.load()
    }
}
