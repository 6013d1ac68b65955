/*
 * Connects the ad SDK's initialization callback to a suspended coroutine by handing the reported
 * InitializationStatus to its continuation.
 */
package com.telriro.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * OnInitializationCompleteListener implementation that resumes the waiting coroutine.
 */
internal class InitializationCompleteListener(
    private val continuation: CancellableContinuation<InitializationStatus>
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        // Skips the resume if the waiting coroutine was cancelled or already resumed, because
        // resuming the same continuation a second time throws.
        if (continuation.isActive) {
            continuation.resume(status)
        }
    }
}
