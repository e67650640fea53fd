package com.syriren.makani.domain.offline

/**
 * A utility interface for downloading offline components.
 */
interface OfflineComponentDownloader {
    /**
     * Accepts a nullable key, whereas OfflineComponent.key is never null.
     */
    suspend fun download(key: String?)
}
