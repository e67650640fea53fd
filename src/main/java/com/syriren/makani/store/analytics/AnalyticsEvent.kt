/*
 * Holds one analytics event: a UUID, a name, a timestamp and a parameter map whose values may be
 * null.
 */
package com.syriren.makani.store.analytics

import org.threeten.bp.Instant
import java.util.UUID

data class AnalyticsEvent(
        val eventId: UUID,
        val name: String,
        val time: Instant,
        val params: Map<String, Any?>
)
