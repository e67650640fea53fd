/*
 * Dagger factory that creates the MakaniDatabase on the SqlDriver it is given and supplies the
 * column adapters of every table with custom-typed columns. Each table's Adapter names the object
 * that turns each domain type into its stored value and back, so the shared adapter objects define
 * the storage format. Ids are stored as their strings, instants and icon URLs as text, and tags as
 * one comma-joined string.
 */
package com.syriren.makani.store

import com.syriren.makani.store.adapter.CategoryIdAdapter
import com.syriren.makani.store.adapter.CityIdAdapter
import com.syriren.makani.store.adapter.HttpUrlAdapter
import com.syriren.makani.store.adapter.IconColorAdapter
import com.syriren.makani.store.adapter.InstantTimeAdapter
import com.syriren.makani.store.adapter.LocationIdAdapter
import com.syriren.makani.store.adapter.PinIdAdapter
import com.syriren.makani.store.adapter.PoiIdAdapter
import com.syriren.makani.store.adapter.PoiTypeIdAdapter
import com.syriren.makani.store.adapter.RatingAdapter
import com.syriren.makani.store.adapter.TagsAdapter
import com.syriren.makani.store.adapter.UriAdapter
import com.syriren.makani.store.adapter.UuidAdapter
import com.syriren.makani.store.adapter.WorkHoursAdapter
import com.syriren.makani.store.favorite.FavoriteActionType
import com.syriren.makani.store.store.createDatabase
import com.squareup.sqldelight.EnumColumnAdapter
import com.squareup.sqldelight.db.SqlDriver
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
public class StoreModule_ProvideDatabaseFactory(
  @JvmField public val driverProvider: Provider<SqlDriver>,
) : Factory<MakaniDatabase> {
  /**
   * Each get() asks the provider for a driver and builds a new database object; any reuse depends
   * on how this factory is scoped. EnumColumnAdapter stores a FavoriteActionType by its constant
   * name, so renaming a constant leaves existing rows unreadable. One InstantTimeAdapter serves
   * every timestamp column, so the datetime() comparisons in the queries always see a single
   * format.
   */
  override fun `get`(): MakaniDatabase = MakaniDatabase::class.createDatabase(
      driver = driverProvider.get(),
      AnalyticsEventAdapter = AnalyticsEvent.Adapter(
          eventIdAdapter = UuidAdapter,
          timeAdapter = InstantTimeAdapter
      ),
      CategoryAdapter = Category.Adapter(
          idAdapter = CategoryIdAdapter,
          expirationDateAdapter = InstantTimeAdapter,
          colorAdapter = IconColorAdapter,
          iconAdapter = HttpUrlAdapter,
          tagsAdapter = TagsAdapter
      ),
      CategoryHintAdapter = CategoryHint.Adapter(
          colorAdapter = IconColorAdapter,
          iconAdapter = HttpUrlAdapter
      ),
      CategoryKeywordAdapter = CategoryKeyword.Adapter(categoryIdAdapter = CategoryIdAdapter),
      CityAdapter = City.Adapter(idAdapter = CityIdAdapter),
      FavoriteActionAdapter = FavoriteAction.Adapter(
          actionIdAdapter = UuidAdapter,
          pinIdAdapter = PinIdAdapter,
          actionTypeAdapter = EnumColumnAdapter<FavoriteActionType>(),
          updatedAtAdapter = InstantTimeAdapter
      ),
      FavoritePoiAdapter = FavoritePoi.Adapter(poiIdAdapter = PoiIdAdapter),
      PoiAdapter = Poi.Adapter(
          idAdapter = PoiIdAdapter,
          websiteAdapter = UriAdapter,
          workHoursAdapter = WorkHoursAdapter,
          poiTypeIdAdapter = PoiTypeIdAdapter,
          cityIdAdapter = CityIdAdapter,
          updatedAtAdapter = InstantTimeAdapter,
          ratingAdapter = RatingAdapter
      ),
      PoiTypeAdapter = PoiType.Adapter(
          idAdapter = PoiTypeIdAdapter,
          colorAdapter = IconColorAdapter,
          iconAdapter = HttpUrlAdapter
      ),
      ProfileAdapter = Profile.Adapter(homePlaceIdAdapter = PoiIdAdapter),
      SearchHistoryAdapter = SearchHistory.Adapter(
          poiIdAdapter = PoiIdAdapter,
          locationIdAdapter = LocationIdAdapter,
          searchedAtAdapter = InstantTimeAdapter
      ),
      TagAdapter = Tag.Adapter(poiIdAdapter = PoiIdAdapter)
  )
}
