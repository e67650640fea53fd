/*
 * Abstracts where the offline map comes from; get returns null when no map is available.
 */
package com.syriren.makani.offlinemap

interface OfflineMapProvider {
    fun get(): OfflineMap?
}
