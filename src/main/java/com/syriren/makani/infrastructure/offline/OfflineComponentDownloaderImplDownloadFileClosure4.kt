/*
 * Decides whether a failed download flow of response bodies should be tried again, suspending
 * before each approved retry.
 */
package com.syriren.makani.infrastructure.offline

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import kotlin.time.Duration.Companion.seconds

internal class OfflineComponentDownloaderImplDownloadFileClosure4 :
    suspend (FlowCollector<ResponseBody>, Throwable, Long) -> Boolean {

    override suspend fun invoke(
        collector: FlowCollector<ResponseBody>,
        lastError: Throwable,
        retryCount: Long,
    ): Boolean {
        // Expired URLs cannot succeed on retry; other failures get up to 20 attempts.
        val shouldRetry = retryCount < 20 && lastError !is ExpiredUrlException
        if (shouldRetry) {
            // Waits only when retrying, so the next attempt starts 15 seconds later while giving
            // up returns at once.
            delay(15.seconds)
        }
        // A retryCount of 19 still returns true, but 20 returns false.
        return shouldRetry
    }
}
