package com.syriren.makani.domain.offline

import okhttp3.HttpUrl

/**
 * A repository of offline places.
 */
interface OfflinePlacesRepository {

    /**
     * Synchronizes the offline places with the place events published since the downloaded version.
     */
    suspend fun synchronizePlaces()

    /**
     * Gives the addresses of the icons that the offline places use.
     */
    suspend fun getOfflineIcons(): List<HttpUrl>

    /**
     * Fetches and stores the search categories used offline.
     */
    suspend fun fetchOfflineCategories()

    /**
     * Deletes the offline places.
     */
    suspend fun delete()
}
