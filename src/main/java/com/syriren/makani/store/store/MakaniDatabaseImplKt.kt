/*
 * Provides entry points on MakaniDatabase::class: the driver schema, and a factory that builds
 * MakaniDatabaseImpl from a driver plus one column adapter per table. The JvmName annotation makes
 * Java callers see both as static members of MakaniDatabaseImplKt.
 */
@file:JvmName("MakaniDatabaseImplKt")

package com.syriren.makani.store.store

import com.syriren.makani.store.AnalyticsEvent
import com.syriren.makani.store.Category
import com.syriren.makani.store.CategoryHint
import com.syriren.makani.store.CategoryKeyword
import com.syriren.makani.store.City
import com.syriren.makani.store.FavoriteAction
import com.syriren.makani.store.FavoritePoi
import com.syriren.makani.store.MakaniDatabase
import com.syriren.makani.store.Poi
import com.syriren.makani.store.PoiType
import com.syriren.makani.store.Profile
import com.syriren.makani.store.SearchHistory
import com.syriren.makani.store.Tag
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Hands out MakaniDatabaseImpl.Schema, whose create and migrate set up the tables, without
 * exposing the implementation class outside this module.
 */
internal val KClass<MakaniDatabase>.schema: SqlDriver.Schema
  get() = MakaniDatabaseImpl.Schema

/**
 * Adapters pass through positionally; each has its own type, so a mismatched order fails to
 * compile.
 */
public fun KClass<MakaniDatabase>.createDatabase(
  driver: SqlDriver,
  AnalyticsEventAdapter: AnalyticsEvent.Adapter,
  CategoryAdapter: Category.Adapter,
  CategoryHintAdapter: CategoryHint.Adapter,
  CategoryKeywordAdapter: CategoryKeyword.Adapter,
  CityAdapter: City.Adapter,
  FavoriteActionAdapter: FavoriteAction.Adapter,
  FavoritePoiAdapter: FavoritePoi.Adapter,
  PoiAdapter: Poi.Adapter,
  PoiTypeAdapter: PoiType.Adapter,
  ProfileAdapter: Profile.Adapter,
  SearchHistoryAdapter: SearchHistory.Adapter,
  TagAdapter: Tag.Adapter,
): MakaniDatabase = MakaniDatabaseImpl(driver, AnalyticsEventAdapter, CategoryAdapter,
    CategoryHintAdapter, CategoryKeywordAdapter, CityAdapter, FavoriteActionAdapter,
    FavoritePoiAdapter, PoiAdapter, PoiTypeAdapter, ProfileAdapter, SearchHistoryAdapter,
    TagAdapter)
