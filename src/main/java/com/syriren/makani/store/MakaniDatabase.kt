/*
 * Declares the SQLDelight database. As a Transacter it lets callers group work into transactions,
 * and it offers one query object per table group. The schema used to create or migrate it through
 * an SqlDriver comes from the schema extension on this interface's class.
 */
package com.syriren.makani.store

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import com.syriren.makani.store.store.schema

interface MakaniDatabase : Transacter {
    companion object {
        const val defaultValue = 0

        /**
         * The getter runs on every access, so the schema is not cached here.
         */
        val Schema: SqlDriver.Schema
            get() = MakaniDatabase::class.schema
    }

    val favoritePoiQueries: FavoritePoiQueries

    val categoryKeywordQueries: CategoryKeywordQueries

    val deleteOfflineQueries: DeleteOfflineQueries

    val poiViewQueries: PoiViewQueries

    val ratingQueries: RatingQueries

    val poiTypeQueries: PoiTypeQueries

    val profileQueries: ProfileQueries

    val tagQueries: TagQueries

    val cityQueries: CityQueries

    val analyticsEventQueries: AnalyticsEventQueries

    val categoryQueries: CategoryQueries

    val categoryHintQueries: CategoryHintQueries

    val favoriteCustomLocationQueries: FavoriteCustomLocationQueries

    val searchHistoryQueries: SearchHistoryQueries

    val favoriteActionQueries: FavoriteActionQueries

    val poiQueries: PoiQueries
}
