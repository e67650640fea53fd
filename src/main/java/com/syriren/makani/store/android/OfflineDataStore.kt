package com.syriren.makani.store.android

import javax.inject.Qualifier

/**
 * Qualifies the [com.syriren.makani.store.offline.OfflineComponentStore] that keeps the downloaded offline map.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OfflineDataStore
