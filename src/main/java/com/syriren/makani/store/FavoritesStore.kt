/*
 * Keeps the user's favourites in a SQLDelight database: favourite POIs and custom locations live
 * in separate tables, and each add or remove also appends a row to a favourite-action log with a
 * fresh UUID, the pin's coordinates and a timestamp from the injected clock. Observers get flows
 * that re-run their queries when the tables change. One-shot reads and writes switch to the
 * injected dispatcher. Replacing the whole list runs as a single database transaction built from
 * this store.
 */
package com.syriren.makani.store

import com.syriren.logger.Logger
import com.syriren.makani.domain.favorite.FavorIntent
import com.syriren.makani.domain.favorite.Favorite
import com.syriren.makani.domain.favorite.FavorLocationIntent
import com.syriren.makani.domain.favorite.FavorPoiIntent
import com.syriren.makani.domain.favorite.FavoriteAction
import com.syriren.makani.domain.favorite.FavoriteLocation
import com.syriren.makani.domain.favorite.FavoritePin
import com.syriren.makani.domain.favorite.FavoritePoi
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.store.favorite.FavoriteActionType
import com.syriren.makani.store.util.UuidFactory
import com.syriren.makani.store.util.create
import com.syriren.makani.store.util.escapeLike
import com.syriren.makani.store.util.naturalComparator
import com.syriren.makani.store.util.upsertFavoritePoi
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithoutReturn
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.threeten.bp.Clock
import org.threeten.bp.Instant

/**
 * Implements Transacter by delegating to the database, so callers can group several store calls in
 * one transaction.
 */
class FavoritesStore @Inject constructor(
    private val database: MakaniDatabase,
    internal val dispatcher: CoroutineDispatcher,
    internal val clock: Clock,
    private val uuidFactory: UuidFactory
) : Transacter by database {

    /**
     * Query objects are fetched once and kept internal so other code in this module can reuse
     * them.
     */
    internal val favoritePoiQueries = database.favoritePoiQueries
    internal val favoriteCustomLocationQueries = database.favoriteCustomLocationQueries
    internal val favoriteActionQueries = database.favoriteActionQueries
    internal val poiQueries = database.poiQueries
    internal val cityQueries = database.cityQueries
    internal val poiTypeQueries = database.poiTypeQueries

    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit) =
        database.transaction(noEnclosing, body)

    /**
     * A POI id costs a query on the POI table, and executeAsOne throws if that POI has no row. A
     * location id already carries its coordinates.
     */
    fun resolveLocation(pinId: PinId): Location {
        return when (pinId) {
            is PoiId -> poiQueries.selectById(pinId).executeAsOne().let {
                Location(it.latitude, it.longitude)
            }
            is LocationId -> pinId.location
        }
    }

    /**
     * The query is LIKE-escaped before both table queries. combine emits only after both flows
     * have emitted, then re-emits whenever either table changes. The merged list is re-sorted with
     * the natural comparator, so the order does not depend on which table a pin came from.
     */
    fun observeFavoritePins(query: String): Flow<List<FavoritePin>> {
        val pois =
            favoritePoiQueries.selectFavoritePois(query.escapeLike(), FavoritePoi.Companion::create)
                .asFlow()
                .mapToList(dispatcher)
        val customs =
            favoriteCustomLocationQueries.selectFavoriteCustomLocations(
                query.escapeLike(),
                FavoriteLocation.Companion::create
            )
                .asFlow()
                .mapToList(dispatcher)
        return combine(pois, customs) { locations, customLocations ->
            locations + customLocations
        }.map { pins ->
            pins.sortedWith(FavoritePin.naturalComparator())
        }
    }

    /**
     * distinctUntilChanged drops emissions equal to the previous one, for example when an
     * unrelated row in the same table changes.
     */
    fun observeLocation(location: Location): Flow<FavoriteLocation?> {
        return favoriteCustomLocationQueries.selectCustomLocation(
            location.latitude,
            location.longitude,
            FavoriteLocation.Companion::create
        )
            .asFlow()
            .mapToOneOrNull(dispatcher)
            .distinctUntilChanged()
    }

    suspend fun removeFavoriteAction(uuid: UUID) = withContext(dispatcher) {
        favoriteActionQueries.removeFavoriteAction(uuid)
    }

    /**
     * The Remove action is logged even if no row matched the coordinates, and the result is always
     * true. Removals store a null name.
     */
    suspend fun removeFromFavorites(location: Location): Boolean = withContext(dispatcher) {
        favoriteCustomLocationQueries.deleteCustomLocation(location.latitude, location.longitude)
        val uuid = uuidFactory.nextUuid()
        favoriteActionQueries.insertFavoriteAction(
            uuid,
            LocationId(location),
            FavoriteActionType.Remove,
            null,
            location.latitude,
            location.longitude,
            Instant.now(clock)
        )
        true
    }

    suspend fun removeFromFavorites(poiId: PoiId): Boolean = withContext(dispatcher) {
        favoritePoiQueries.deleteByPoiId(poiId)
        // Coordinates come from the POI table rather than the deleted favourite row, so they are
        // still available here. This throws if the POI itself is unknown.
        val (latitude, longitude) = resolveLocation(poiId)
        val uuid = uuidFactory.nextUuid()
        favoriteActionQueries.insertFavoriteAction(
            uuid,
            poiId,
            FavoriteActionType.Remove,
            null,
            latitude,
            longitude,
            Instant.now(clock)
        )
        true
    }

    suspend fun replaceFavorites(list: List<Favorite>) = withContext(dispatcher) {
        // Runs on the dispatcher inside one transaction with the default noEnclosing flag.
        transaction(body = ReplaceFavoritesTransaction(this@FavoritesStore, list)::invoke)
    }

    suspend fun addToFavorites(intent: FavorIntent) = withContext(dispatcher) {
        // Any exception, from either the insert or the action log, is logged as a warning and
        // turned into false instead of being rethrown.
        runCatching {
            when (intent) {
                is FavorPoiIntent -> favoritePoiQueries.upsertFavoritePoi(
                    com.syriren.makani.store.FavoritePoi(intent.id, intent.name)
                )
                is FavorLocationIntent -> favoriteCustomLocationQueries.insertCustomLocation(
                    intent.name,
                    intent.location.latitude,
                    intent.location.longitude
                )
            }
            // Runs only after the insert has succeeded, so a failed insert leaves no Add action.
            recordAddAction(intent)
        }.onFailure {
            Logger.w(it) { "Failed to add to favorites: $intent" }
        }.isSuccess
    }

    /**
     * A one-shot read with the same exact-coordinate query as observeLocation. It returns null
     * when no custom location is stored there.
     */
    suspend fun getCustomLocation(location: Location): FavoriteLocation? = withContext(dispatcher) {
        favoriteCustomLocationQueries
            .selectCustomLocation(
                location.latitude,
                location.longitude,
                FavoriteLocation.Companion::create
            )
            .executeAsOneOrNull()
    }

    suspend fun getFavoriteActions(): List<FavoriteAction> = withContext(dispatcher) {
        favoriteActionQueries.selectAllMapped(FavoriteAction.Companion::create).executeAsList()
    }

    /**
     * Unlike the remove paths, this stores the intent's name with the Add action. It resolves
     * coordinates through resolveLocation, so a POI favourite needs its POI row to exist.
     */
    private fun recordAddAction(
        intent: FavorIntent
    ) {
        val (latitude, longitude) = resolveLocation(intent.pinId)
        val uuid = uuidFactory.nextUuid()
        favoriteActionQueries.insertFavoriteAction(
            uuid,
            intent.pinId,
            FavoriteActionType.Add,
            intent.name,
            latitude,
            longitude,
            Instant.now(clock)
        )
    }
}
