/*
 * Row type for a stored analytics event. AnalyticsStore fills params with JSON text, and the
 * nested Adapter holds the converters that store the UUID id and the Instant time as text.
 */
package com.syriren.makani.store

import com.squareup.sqldelight.ColumnAdapter
import java.util.UUID
import org.threeten.bp.Instant

public data class AnalyticsEvent(
  public val eventId: UUID,
  public val name: String,
  public val time: Instant,
  public val params: String
) {
  public override fun toString(): String = """
  |AnalyticsEvent [
  |  eventId: $eventId
  |  name: $name
  |  time: $time
  |  params: $params
  |]
  """.trimMargin()

  public class Adapter(
    public val eventIdAdapter: ColumnAdapter<UUID, String>,
    public val timeAdapter: ColumnAdapter<Instant, String>
  )
}
