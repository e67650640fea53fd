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
  override fun updateRating(rating: Rating?, id: PoiId) {
    driver.execute(1337078071, """
        |UPDATE poi
        |  SET rating = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(1, rating?.let(database.poiAdapter.ratingAdapter::encode))
          bindString(2, database.poiAdapter.poiIdAdapter.encode(id))
        }
    notifyQueries(1337078071, {
          database.poiViewQueries.poiViewListeners +
              database.favoritePoiQueries.favoritePoiListeners +
              database.poiViewQueries.poiViewPoiListeners + database.poiViewQueries.poiViewTagListeners +
              database.poiQueries.poiListeners +
              database.favoritePoiQueries.favoritePoiPoiListeners +
              database.poiViewQueries.poiViewCityListeners +
              database.poiViewQueries.poiViewFavoriteListeners +
              database.profileQueries.profileListeners
        })
  }
}
