/*
 * Clears the offline place and category data in four statements, then notifies the POI-view and
 * category queries once.
 */
package com.syriren.makani.store.store

import com.syriren.makani.store.DeleteOfflineQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class DeleteOfflineQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DeleteOfflineQueries {
  /**
   * Deletes the places downloaded for offline use, keeping those that a favourite, the search
   * history or the profile's home still refer to, and the categories that came with them.
   */
  override fun deleteAll() {
    // The IS NOT NULL filters are required: NOT IN over a list that holds a NULL is never true,
    // which would keep every tag. Tags go first, with the same keep rules as POIs, so kept POIs
    // keep their tags.
    driver.execute(-1000449434, """
        |DELETE FROM tag
        |WHERE poiId NOT IN (SELECT id FROM favoritePoi)
        |  AND poiId NOT IN (SELECT poiId FROM searchHistory WHERE poiId IS NOT NULL)
        |  AND poiId NOT IN (SELECT homePlaceId FROM profile WHERE homePlaceId IS NOT NULL)
        """.trimMargin(), 0)
    driver.execute(-1000449433, """
        |DELETE FROM poi
        |WHERE id NOT IN (SELECT id FROM favoritePoi)
        |  AND id NOT IN (SELECT poiId FROM searchHistory WHERE poiId IS NOT NULL)
        |  AND id NOT IN (SELECT homePlaceId FROM profile WHERE homePlaceId IS NOT NULL)
        """.trimMargin(), 0)
    driver.execute(-1000449432, "DELETE FROM categoryKeyword", 0)
    driver.execute(-1000449431, "DELETE FROM category", 0)
    // A single notifyQueries call covers all four statements and uses the first statement's
    // identifier.
    notifyQueries(-1000449434) {
      database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners +
          database.poiViewQueries.getPoiViewsInListeners +
          database.poiViewQueries.getPoiViewsInBoundsListeners +
          database.poiViewQueries.searchByAddressListeners +
          database.categoryQueries.selectTags + database.categoryQueries.getByKeyword
    }
  }
}
