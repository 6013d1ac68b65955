package com.telriro.ads

import com.vungle.ads.VunglePrivacySettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback for consent completion.
 * Passes the consent result to Vungle's GDPR status and notifies the manager in the background,
 * then invokes the completion callback.
 */
internal class ConsentRequestCallback(
    private val onComplete: () -> Unit,
    private val manager: AdManager
) : (PhConsentManager.ConsentResult) -> Unit {

    override fun invoke(status: PhConsentManager.ConsentResult) {
        // onComplete runs right away, without waiting for this coroutine, so the GDPR status and
        // refresh may still be pending.
        CoroutineScope(Dispatchers.Default).launch {
            // Only RESULT_OK counts as consent given; any other code sets false.
            VunglePrivacySettings.setGDPRStatus(
                status.resultCode == PhConsentManager.ConsentResultCodes.RESULT_OK,
                null
            )

            manager.refreshAfterConsent()
        }

        onComplete()
    }
}
