package com.syriren.makani.domain.offline

import org.threeten.bp.Instant

/**
 * Represents synchronization statuses.
 *
 * @param version The version.
 * @param lastSynchronized The last synchronization time.
 * @param isSynchronizing Whether the synchronization is in progress.
 */
data class SynchronizationState(
    val version: String,
    val lastSynchronized: Instant,
    val isSynchronizing: Boolean,
)
