package com.syriren.makani.domain.offline

/**
 * A repository of offline places.
 */
interface OfflinePlacesRepository {

    /**
     * Whether the offline places are downloaded.
     */
    suspend fun isDownloaded(): Boolean

    /**
     * Synchronizes the offline places if necessary.
     */
    suspend fun synchronize()

    /**
     * Deletes the offline places.
     */
    suspend fun delete()

    /**
     * Gives the synchronization state of the offline places.
     */
    suspend fun getSynchronizationState(): SynchronizationState?
}
