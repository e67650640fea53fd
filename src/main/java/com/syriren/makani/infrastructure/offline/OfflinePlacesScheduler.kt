package com.syriren.makani.infrastructure.offline

import com.syriren.makani.workscheduler.WorkScheduler

@PublishedApi
internal class OfflinePlacesScheduler(private val scheduler: WorkScheduler) {

    suspend operator fun invoke() {
        scheduler.scheduleWork("Places")
    }
}
