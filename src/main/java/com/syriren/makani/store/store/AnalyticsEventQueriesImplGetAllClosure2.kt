/*
 * Builds an AnalyticsEvent from the four values a getAll row yields, in the same order as the
 * getAll mapper.
 */
package com.syriren.makani.store.store

import com.syriren.makani.store.AnalyticsEvent
import java.util.UUID
import org.threeten.bp.Instant

internal class AnalyticsEventQueriesImplGetAllClosure2 : (UUID, String, Instant, String) -> AnalyticsEvent {
  override operator fun invoke(
    eventId: UUID,
    name: String,
    time: Instant,
    params: String
  ): AnalyticsEvent = AnalyticsEvent(
        eventId = eventId,
        name = name,
  time = time,
        params = params 
    )
}
