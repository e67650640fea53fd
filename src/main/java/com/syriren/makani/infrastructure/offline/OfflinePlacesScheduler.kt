/*
 * Schedules offline synchronization work for places through the work scheduler, passing the
 * component's enum name as its identifier.
 */
package com.syriren.makani.infrastructure.offline

import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.workscheduler.WorkScheduler

@PublishedApi
internal class OfflinePlacesScheduler(private val scheduler: WorkScheduler) {

    suspend operator fun invoke() {
        scheduler.scheduleSynchronizeOffline(OfflineComponent.Places.name)
    }
}
