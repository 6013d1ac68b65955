/*
 * Suspends the caller until the manager finishes preparing the ad SDK on the main thread, then
 * resumes the caller with SdkInitializationResult.
 */
package com.telriro.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Handles ad SDK initialization.
 */
internal class AdSdkInitializer(
    private val manager: AdManager
) {
    /**
     * The preparation runs in a coroutine launched in the receiver scope, and the caller suspends
     * until that coroutine resumes it.
     */
    suspend fun CoroutineScope.initializeSdk(): InitializationStatus = suspendCancellableCoroutine { continuation ->
        launch(Dispatchers.Main) {
            manager.prepareAdSdk()
            withContext(Dispatchers.Default) {
                // If the caller was cancelled while preparation ran, it is not resumed.
                if (continuation.isActive) {
                    continuation.resume(SdkInitializationResult)
                }
            }
        }
    }
}
