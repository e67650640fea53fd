/*
 * Stores a new rating on one poi row and then notifies the listeners of the poi-view, open-poi and
 * profile queries so they re-run. The same identifier names both the UPDATE and its notification.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.store.RatingQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class RatingQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), RatingQueries {
  override fun updateRating(rating: Rating?, poiId: PoiId) {
    driver.execute(1337078071, """
        |UPDATE poi
        |  SET rating = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          // A null rating binds SQL NULL and clears the column. Any other value is stored as the
          // string the poi adapter encodes.
          bindString(1, rating?.let(database.poiAdapter.ratingAdapter::encode))
          bindString(2, database.poiAdapter.idAdapter.encode(poiId))
        }
    // This runs only after the UPDATE, so every re-executed query reads the new rating.
    notifyQueries(1337078071, {
          database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners +
              database.poiViewQueries.getPoiViewsInListeners +
              database.poiViewQueries.getPoiViewsInBoundsListeners +
              database.poiViewQueries.searchByAddressListeners + database.poiQueries.openPois +
              database.profileQueries.selectProfileMapped
        })
  }
}
