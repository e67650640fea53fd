/*
 * Queries on the stored analytics events: reading every row, either through a caller's mapper or
 * as AnalyticsEvent, inserting one event, and deleting one event by id.
 */
package com.syriren.makani.store

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.util.UUID
import org.threeten.bp.Instant

public interface AnalyticsEventQueries : Transacter {
  public fun <T : Any> getAll(mapper: (
    eventId: UUID,
    name: String,
    time: Instant,
    params: String
  ) -> T): Query<T>

  public fun getAll(): Query<AnalyticsEvent>

  public fun insertEvent(event: AnalyticsEvent): Unit

  public fun deleteEvent(eventId: UUID): Unit
}
