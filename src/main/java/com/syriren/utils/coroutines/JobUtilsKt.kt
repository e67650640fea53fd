package com.syriren.utils.coroutines

import kotlinx.coroutines.Job

/**
 * Utility function to easily create a cancelled job.
 *
 * Example:
 * ```kotlin
 * val cancelledJob = createCancelledJob()
 * ```
 */
fun createCancelledJob(): Job {
    // A fresh Job has no parent, so cancelling it affects nothing else.
    return Job().apply { cancel() }
}
