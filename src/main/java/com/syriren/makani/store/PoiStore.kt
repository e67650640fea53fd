/*
 * PoiStore gives coroutine-based access to points of interest kept in a SQLDelight database,
 * covering lookups, change-observing flows, text, address and category searches, saves, rating
 * updates and deletes. Each suspend method switches to the injected dispatcher with withContext.
 * The observe methods instead turn a query into a flow that is mapped on that same dispatcher. The
 * query groups are read once from the database at construction, while the offline search queries
 * are built on the raw driver. Because the class delegates Transacter to the database, transaction
 * calls here use that database's transactions.
 */
package com.syriren.makani.store

import com.syriren.logger.Logger
import com.syriren.makani.common.regex.getFirstFoundGroup
import com.syriren.makani.domain.category.CategoryId
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.search.PlaceHint
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.store.adapter.InstantTimeAdapter
import com.syriren.makani.store.util.escapeLike
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import org.threeten.bp.Clock
import org.threeten.bp.Instant

class PoiStore @Inject constructor(
    internal val database: MakaniDatabase,
    internal val dispatcher: CoroutineDispatcher,
    internal val clock: Clock,
    sqlDriver: SqlDriver
) : Transacter by database {

    internal val cityQueries = database.cityQueries
    internal val poiTypeQueries = database.poiTypeQueries
    internal val poiQueries = database.poiQueries
    internal val poiViewQueries = database.poiViewQueries
    internal val profileQueries = database.profileQueries
    internal val favoritePoiQueries = database.favoritePoiQueries
    internal val favoriteCustomLocationQueries = database.favoriteCustomLocationQueries
    internal val deleteOfflineQueries = database.deleteOfflineQueries
    internal val tagQueries = database.tagQueries
    /**
     * Unlike the query groups above, this object is constructed from the SqlDriver passed in
     * rather than taken from the database.
     */
    internal val offlineSearchQueries = OfflineSearchQueries(sqlDriver)

    // Matches a standalone number at the start, in the middle or at the end of an address.
    internal val numberRegex = Regex("((^(\\d+)\\W+.*)|(.*\\W+(\\d+)\\W+.*)|(.*\\W+(\\d+)\$))")

    // Replaces the stored tags of a POI; a null list leaves them untouched.
    internal fun replaceTags(id: PoiId, tags: List<String>?) {
        // A null list skips both steps, but an empty list deletes every tag and inserts none. The
        // delete comes first so that the new list replaces the old tags instead of adding to them.
        if (tags != null) {
            tagQueries.deleteForPoi(id)
            for (tag in tags) {
                tagQueries.insert(Tag(id, tag))
            }
        }
    }

    /**
     * The latitude range runs from bottomRight up to topLeft, and the longitude range from topLeft
     * across to bottomRight. For example, topLeft (25.3, 55.1) and bottomRight (25.1, 55.4) query
     * latitudes 25.1 to 25.3 and longitudes 55.1 to 55.4.
     */
    suspend fun getInBounds(bounds: Bounds, limit: Long) = withContext(dispatcher) {
        poiViewQueries.selectInBounds(
            minLatitude = bounds.bottomRight.latitude,
            maxLatitude = bounds.topLeft.latitude,
            minLongitude = bounds.topLeft.longitude,
            maxLongitude = bounds.bottomRight.longitude,
            limit = limit,
            mapper = PoiStoreGetInBoundsClosure2x1(Poi.Companion)
        ).executeAsList()
    }

    suspend fun getUserHome() = withContext(dispatcher) {
        profileQueries.selectProfileMapped(mapper = PoiStoreGetUserHomeClosure2x1(Poi.Companion))
            .executeAsOneOrNull()
    }

    suspend fun get(id: PoiId) = withContext(dispatcher) {
        poiViewQueries.selectById(id, PoiStoreGetClosure2x1(Poi.Companion)).executeAsOneOrNull()
    }

    /**
     * The flow re-runs the query when its tables change and emits null while no row has this id.
     * distinctUntilChanged drops a result that equals the previous one.
     */
    fun observePoi(id: PoiId) = poiViewQueries
        .selectById(id, PoiStoreObservePoiClosure(Poi.Companion))
        .asFlow()
        .mapToOneOrNull(dispatcher)
        .distinctUntilChanged()

    fun observeUserHome() = profileQueries
        .selectProfileMapped(mapper = PoiStoreObserveUserHomeClosure(Poi.Companion))
        .asFlow()
        .mapToOneOrNull(dispatcher)
        .distinctUntilChanged()

    /**
     * A failed transaction is only logged at warning level and not rethrown. The POI is then read
     * back by id, so the caller gets the stored view and not the input. If nothing was stored
     * under that id, the !! throws.
     */
    suspend fun save(poi: NewPoi) = withContext(dispatcher) {
        try {
            transaction(body = PoiStoreSaveClosure4x1x1(this@PoiStore, poi))
        } catch (e: Throwable) {
            Logger.w(e) { "Failed to upsert POI. $poi" }
        }

        get(poi.id)!!
    }

    suspend fun save(pois: Collection<NewPoi>) = withContext(dispatcher, PoiStoreSaveClosure2(pois, this))

    /**
     * This runs the same kind of closure as save(pois) but returns Unit, discarding its result.
     */
    suspend fun saveBatch(pois: Collection<NewPoi>) {
        withContext(dispatcher, PoiStoreSaveBatchClosure2(pois, this))
    }

    suspend fun searchAddress(zipCode: String, buildingNumber: String) = withContext(dispatcher) {
        // Both inputs are LIKE-escaped for the query. Rows are then kept only if the standalone
        // number picked from makaniAddress by groups 3, 5 or 7 equals the unescaped zipCode. For
        // example, "Street 45 B" matches the middle alternative with group 5 = "45", so it is kept
        // for zipCode "45". An address with no such number gives null and is dropped.
        poiViewQueries.selectByAddress(
            zipCode = zipCode.escapeLike(),
            buildingNumber = buildingNumber.escapeLike(),
            mapper = PoiStoreSearchAddressClosure2x1(Poi.Companion)
        ).executeAsList().filter { poi ->
            numberRegex.find(poi.makaniAddress)?.getFirstFoundGroup(3, 5, 7) == zipCode
        }
    }

    suspend fun searchAddressHint(
        zipCode: String,
        buildingNumber: String,
        bounds: Bounds,
        limit: Long
    ) = withContext(dispatcher) {
        offlineSearchQueries.searchAddressHint(
            zipCode,
            buildingNumber,
            bounds.center,
            limit
        ).map { poi -> PlaceHint(poi) }
    }

    suspend fun searchBuildingNumber(
        term: String,
        bounds: Bounds,
        limit: Long,
        mode: SearchMode
    ) = withContext(dispatcher, PoiStoreSearchBuildingNumberClosure2(mode, this, term, bounds, limit))

    suspend fun searchByNameAndDescription(
        term: String,
        bounds: Bounds,
        limit: Long,
        mode: SearchMode
    ) = withContext(dispatcher, PoiStoreSearchByNameAndDescriptionClosure2(mode, this, term, bounds, limit))

    suspend fun searchCategory(
        categoryId: String,
        bounds: Bounds,
        limit: Long,
        mode: SearchMode
    ) = withContext(dispatcher) {
        // The tag lookup is given the current time from the injected clock, encoded with
        // InstantTimeAdapter.
        val categoryTags = database.categoryQueries
            .selectTags(
                categoryId = CategoryId(categoryId),
                now = InstantTimeAdapter.encode(Instant.now(clock))
            ).executeAsOneOrNull()

        // Stored category tags take priority. Otherwise the first DefaultCategories entry whose
        // key equals categoryId ignoring case is used, so "HOSPITAL" finds a "hospital" key. If
        // neither exists, an empty list is returned without running any search.
        val tags = categoryTags?.tags ?: DefaultCategories.values().firstOrNull { defaultCategory ->
            defaultCategory.key.equals(
                other = categoryId,
                ignoreCase = true
            )
        }?.tags ?: return@withContext emptyList<Poi>()

        // Both modes pass the bounds center, but only InArea also passes the full bounds.
        when (mode) {
            SearchMode.Standard -> offlineSearchQueries.categorySearch(
                tags,
                bounds.center,
                limit
            )
            SearchMode.InArea -> offlineSearchQueries.categorySearchInArea(
                tags,
                bounds,
                bounds.center,
                limit
            )
        }
    }

    suspend fun searchHint(searchTerm: String, bounds: Bounds, limit: Long) = withContext(dispatcher) {
        offlineSearchQueries.searchHint(searchTerm, bounds.center, limit)
            .map { poi -> PlaceHint(poi) }
    }

    suspend fun searchZipCode(
        term: String,
        bounds: Bounds,
        limit: Long,
        mode: SearchMode
    ) = withContext(dispatcher, PoiStoreSearchZipCodeClosure2(mode, this, term, bounds, limit))

    /**
     * A rating with a count of zero or less is written as null, so a count of 0 clears the stored
     * rating rather than saving an empty one.
     */
    suspend fun updateRating(poiId: PoiId, rating: Rating) {
        withContext(dispatcher) {
            database.ratingQueries
                .updateRating(
                    rating = if (rating.count > 0) rating else null,
                    poiId = poiId
                )
        }
    }

    suspend fun delete(id: PoiId) {
        withContext(dispatcher) {
            // The delete closure runs inside a single database transaction.
            transaction(body = PoiStoreDeleteClosure2x1(this@PoiStore, id))
        }
    }

    suspend fun deleteOffline() {
        withContext(dispatcher, PoiStoreDeleteOfflineClosure2(this))
    }
}
