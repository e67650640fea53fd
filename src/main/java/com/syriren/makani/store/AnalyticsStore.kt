/*
 * Keeps analytics events in the local database until they are sent. save gives each event a new id
 * from uuidFactory and the clock's current time, and encodes its params as JSON. getPending reads
 * all rows back and decodes their params, and delete removes the given ids. Each call runs its
 * database work on the injected dispatcher.
 */
package com.syriren.makani.store

import com.syriren.makani.store.util.UuidFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.threeten.bp.Clock
import org.threeten.bp.Instant

/**
 * Queues the analytics events until they are sent.
 */
class AnalyticsStore @Inject constructor(
    private val database: MakaniDatabase,
    moshi: Moshi,
    private val dispatcher: CoroutineDispatcher,
    private val clock: Clock,
    private val uuidFactory: UuidFactory
) {
    private val queries = database.analyticsEventQueries

    /**
     * One Moshi adapter for a map with string keys, which encodes params in save and decodes them
     * in getPending.
     */
    private val paramsAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    suspend fun save(event: com.syriren.makani.analytics.AnalyticsEvent) = withContext(dispatcher) {
        queries.insertEvent(
            AnalyticsEvent(
                eventId = uuidFactory.nextUuid(),
                name = event.name,
                time = Instant.now(clock),
                params = paramsAdapter.toJson(event.params)
            )
        )
    }

    suspend fun getPending(): List<com.syriren.makani.store.analytics.AnalyticsEvent> =
        withContext(dispatcher) {
            // If a row's params text decodes to a JSON null, the event gets an empty map rather
            // than a null.
            queries.getAll { eventId, name, time, params ->
                com.syriren.makani.store.analytics.AnalyticsEvent(
                    eventId = eventId,
                    name = name,
                    time = time,
                    params = paramsAdapter.fromJson(params) ?: emptyMap()
                )
            }.executeAsList()
        }

    suspend fun delete(eventIds: List<UUID>) = withContext(dispatcher) {
        // All deletions run in one transaction, so an exception part way rolls them all back; an
        // empty list deletes nothing.
        database.transaction {
            eventIds.forEach(queries::deleteEvent)
        }
    }
}
