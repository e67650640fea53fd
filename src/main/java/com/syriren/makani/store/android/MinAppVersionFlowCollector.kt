package com.syriren.makani.store.android

import com.syriren.makani.domain.configuration.AppVersion
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps [AppConfiguration] objects to [AppVersion] objects.
 *
 * @property collector flow collector.
 */
internal class MinAppVersionFlowCollector(
    private val collector: FlowCollector<AppVersion>
) : FlowCollector<AppConfiguration> {
    /**
     * Wraps the stored string unchanged, the same versionName that
     * AndroidStoreUpdateMinAppVersionClosure2 writes.
     */
    override suspend fun emit(value: AppConfiguration) =
        collector.emit(AppVersion(value.minAppVersion))
}
