/*
 * Defines the SQLDelight database for the local store. A single class owns one driver, the column
 * adapters and one query object per table or view. A nested Schema object either builds the whole
 * schema on an empty database or upgrades an older one step by step. Every query object is built
 * in a field initializer and receives this instance and the same driver, so they share one
 * connection and the transaction scope inherited from TransacterImpl. Query objects reach tables
 * and views by name, so create and migrate both have to leave those names and their columns in
 * place.
 */
package com.syriren.makani.store.store

import com.syriren.makani.store.AnalyticsEvent
import com.syriren.makani.store.AnalyticsEventQueries
import com.syriren.makani.store.Category
import com.syriren.makani.store.CategoryHint
import com.syriren.makani.store.CategoryHintQueries
import com.syriren.makani.store.CategoryKeyword
import com.syriren.makani.store.CategoryKeywordQueries
import com.syriren.makani.store.CategoryQueries
import com.syriren.makani.store.City
import com.syriren.makani.store.CityQueries
import com.syriren.makani.store.DeleteOfflineQueries
import com.syriren.makani.store.FavoriteAction
import com.syriren.makani.store.FavoriteActionQueries
import com.syriren.makani.store.FavoriteCustomLocationQueries
import com.syriren.makani.store.FavoritePoi
import com.syriren.makani.store.FavoritePoiQueries
import com.syriren.makani.store.MakaniDatabase
import com.syriren.makani.store.Poi
import com.syriren.makani.store.PoiQueries
import com.syriren.makani.store.PoiType
import com.syriren.makani.store.PoiTypeQueries
import com.syriren.makani.store.PoiViewQueries
import com.syriren.makani.store.Profile
import com.syriren.makani.store.ProfileQueries
import com.syriren.makani.store.RatingQueries
import com.syriren.makani.store.SearchHistory
import com.syriren.makani.store.SearchHistoryQueries
import com.syriren.makani.store.Tag
import com.syriren.makani.store.TagQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

/**
 * The adapters are public fields so that anything holding this instance can reach them; this class
 * only stores them. The driver is a plain constructor parameter, passed to TransacterImpl and to
 * each query object rather than kept as a field here.
 */
internal class MakaniDatabaseImpl(
    driver: SqlDriver,
    val analyticsEventAdapter: AnalyticsEvent.Adapter,
    val categoryAdapter: Category.Adapter,
    val categoryHintAdapter: CategoryHint.Adapter,
    val categoryKeywordAdapter: CategoryKeyword.Adapter,
    val cityAdapter: City.Adapter,
    val favoriteActionAdapter: FavoriteAction.Adapter,
    val favoritePoiAdapter: FavoritePoi.Adapter,
    val poiAdapter: Poi.Adapter,
    val poiTypeAdapter: PoiType.Adapter,
    val profileAdapter: Profile.Adapter,
    val searchHistoryAdapter: SearchHistory.Adapter,
    val tagAdapter: Tag.Adapter
) : TransacterImpl(driver), MakaniDatabase {
  /**
   * Each query field is created once at construction, in declaration order, and keeps this
   * instance and the same driver. As a result, all queries run on one connection and can take part
   * in one transaction opened through TransacterImpl.
   */
  override val analyticsEventQueries: AnalyticsEventQueriesImpl = AnalyticsEventQueriesImpl(this,
      driver)

  override val categoryQueries: CategoryQueriesImpl = CategoryQueriesImpl(this, driver)

  override val categoryHintQueries: CategoryHintQueriesImpl = CategoryHintQueriesImpl(this,
      driver)

  override val categoryKeywordQueries: CategoryKeywordQueriesImpl =
      CategoryKeywordQueriesImpl(this, driver)

  override val cityQueries: CityQueriesImpl = CityQueriesImpl(this, driver)

  override val deleteOfflineQueries: DeleteOfflineQueriesImpl = DeleteOfflineQueriesImpl(this,
      driver)

  override val favoriteActionQueries: FavoriteActionQueriesImpl =
      FavoriteActionQueriesImpl(this, driver)

  override val favoriteCustomLocationQueries: FavoriteCustomLocationQueriesImpl =
      FavoriteCustomLocationQueriesImpl(this, driver)

  override val favoritePoiQueries: FavoritePoiQueriesImpl = FavoritePoiQueriesImpl(this, driver)

  override val poiQueries: PoiQueriesImpl = PoiQueriesImpl(this, driver)

  /**
   * Declared internal rather than override, because these two are not members of the
   * MakaniDatabase interface and so can only be used from inside this module.
   */
  internal val poiSearchViewQueries: PoiSearchViewQueriesImpl = PoiSearchViewQueriesImpl(this,
      driver)

  internal val poiTagSearchViewQueries: PoiTagSearchViewQueriesImpl =
      PoiTagSearchViewQueriesImpl(this, driver)

  override val poiTypeQueries: PoiTypeQueriesImpl = PoiTypeQueriesImpl(this, driver)

  override val poiViewQueries: PoiViewQueriesImpl = PoiViewQueriesImpl(this, driver)

  override val profileQueries: ProfileQueriesImpl = ProfileQueriesImpl(this, driver)

  override val ratingQueries: RatingQueriesImpl = RatingQueriesImpl(this, driver)

  override val searchHistoryQueries: SearchHistoryQueriesImpl = SearchHistoryQueriesImpl(this,
      driver)

  override val tagQueries: TagQueriesImpl = TagQueriesImpl(this, driver)

  /**
   * SQLDelight calls create on an empty database and migrate when the stored schema version is
   * lower than version.
   */
  public object Schema : SqlDriver.Schema {
    // A new migration block has to come with a bump here. The block guarded by oldVersion <= N
    // runs only when version is above N, so with 27 the last block that can run is the one for 26.
    override val version: Int
      get() = 27

    // Builds the current schema directly, without going through any migration block. Some tables
    // are created before the tables they reference (categoryKeyword before category, favoritePoi
    // before poi). SQLite accepts this because foreign key targets are checked only when rows
    // change. Views and triggers come after all the tables they read.
    override fun create(driver: SqlDriver): Unit {
      // Throws ClassCastException for any SqlDriver that is not AndroidSqliteDriver, so create
      // works only with the Android driver.
      driver as AndroidSqliteDriver
      // Every statement is passed a null identifier, so the driver does not cache it, and 0 bound
      // parameters because the SQL has no placeholders. The composite key allows one row per
      // (categoryId, keyword). Deleting a category removes its keywords through ON DELETE CASCADE
      // when foreign keys are enforced on the connection.
      driver.execute(null, """
          |CREATE TABLE categoryKeyword(
          |  categoryId TEXT NOT NULL,
          |  keyword TEXT NOT NULL,
          |  isArabic INTEGER NOT NULL,
          |  PRIMARY KEY (categoryId, keyword),
          |  FOREIGN KEY (categoryId)
          |    REFERENCES category(id)
          |    ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // A favorite is keyed by the POI id itself, so a POI can be a favorite at most once. Its
      // name column is separate from poi.name and appears in the views as favoriteName.
      driver.execute(null, """
          |CREATE TABLE favoritePoi(
          |  id TEXT PRIMARY KEY,
          |  name TEXT NOT NULL,
          |
          |  FOREIGN KEY(id) REFERENCES poi(id)
          |)""".trimMargin(), 0)
      // Keeps its tags as one TEXT value in the row rather than as rows in the tag table.
      // expirationDate is the only nullable column.
      driver.execute(null, """
          |CREATE TABLE category(
          |  id TEXT PRIMARY KEY,
          |  arabicName TEXT NOT NULL,
          |  englishName TEXT NOT NULL,
          |  expirationDate TEXT,
          |  color TEXT NOT NULL,
          |  icon TEXT NOT NULL,
          |  tags TEXT NOT NULL
          |)""".trimMargin(), 0)
      // params defaults to the text '{}', so an insert that leaves it out still stores an empty
      // JSON object.
      driver.execute(null, """
          |CREATE TABLE analyticsEvent(
          |  eventId TEXT NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  time TEXT NOT NULL,
          |  params TEXT DEFAULT '{}' NOT NULL
          |)""".trimMargin(), 0)
      // One row per tag per POI. The (poiId, tag) key rejects a repeated pair, which the tag
      // migration relies on through INSERT OR IGNORE. A deleted POI's tags cascade away.
      driver.execute(null, """
          |CREATE TABLE tag(
          |  poiId TEXT NOT NULL,
          |  tag TEXT NOT NULL,
          |  PRIMARY KEY (poiId, tag),
          |  FOREIGN KEY (poiId)
          |  REFERENCES poi(id)
          |  ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // Each row records exactly one of query, poiId or locationId. The CHECK adds three 0/1
      // comparisons and requires a sum of 1, so a row with two values set (1+1+0 = 2) or none (0)
      // is rejected. UNIQUE makes each query, POI or location appear at most once, while SQLite
      // lets any number of rows hold NULL in those columns. A query value must already exist in
      // categoryHint.
      driver.execute(null, """
          |CREATE TABLE searchHistory(
          |  query TEXT UNIQUE,
          |  poiId TEXT UNIQUE,
          |  locationId TEXT UNIQUE,
          |  searchedAt TEXT NOT NULL,
          |  FOREIGN KEY (query) REFERENCES categoryHint(query),
          |  FOREIGN KEY (poiId) REFERENCES poi(id),
          |  CHECK((query IS NOT NULL) + (poiId IS NOT NULL) + (locationId IS NOT NULL) = 1)
          |)""".trimMargin(), 0)
      // A log of changes to favorites, keyed by actionId. pinId names the favorite the action
      // applies to; the seeding migrations fill it with either a POI id or a 'latitude, longitude'
      // string. name is the only nullable column.
      driver.execute(null, """
          |CREATE TABLE favoriteAction(
          |  actionId TEXT NOT NULL PRIMARY KEY,
          |  pinId TEXT NOT NULL,
          |  actionType TEXT NOT NULL,
          |  name TEXT,
          |  latitude REAL NOT NULL,
          |  longitude REAL NOT NULL,
          |  updatedAt TEXT NOT NULL
          |)""".trimMargin(), 0)
      // Every POI must point to an existing city and poiType row, and all the views inner-join
      // both, so a POI missing either is invisible through them. normalizedName and rating are
      // filled for existing rows by migrations 8 and 22; on this path, whoever inserts must supply
      // normalizedName. extras defaults to an empty JSON object.
      driver.execute(null, """
          |CREATE TABLE poi(
          |  id TEXT PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  description TEXT NOT NULL,
          |  website TEXT,
          |  phone TEXT NOT NULL,
          |  email TEXT NOT NULL,
          |  makaniAddress TEXT NOT NULL,
          |  latitude REAL NOT NULL,
          |  longitude REAL NOT NULL,
          |  workHours TEXT,
          |  poiTypeId TEXT NOT NULL,
          |  cityId TEXT NOT NULL,
          |  updatedAt TEXT NOT NULL,
          |  priority INTEGER NOT NULL,
          |  normalizedName TEXT NOT NULL,
          |  extras TEXT DEFAULT '{}' NOT NULL,
          |  rating TEXT,
          |  isReviewable INTEGER NOT NULL,
          |
          |  FOREIGN KEY(cityId) REFERENCES city(id),
          |  FOREIGN KEY(poiTypeId) REFERENCES poiType(id)
          |)""".trimMargin(), 0)
      // Keyed by the exact pair of REAL coordinates. Saving the same latitude and longitude twice
      // conflicts, while coordinates that differ in any digit make a new row.
      driver.execute(null, """
          |CREATE TABLE favoriteCustomLocation(
          |  latitude REAL NOT NULL,
          |  longitude REAL NOT NULL,
          |  name TEXT NOT NULL,
          |  PRIMARY KEY(latitude, longitude)
          |)""".trimMargin(), 0)
      // query is the key that searchHistory.query points to. The CHECK compares two 0/1 results,
      // so color and icon must be both NULL or both set.
      driver.execute(null, """
          |CREATE TABLE categoryHint(
          |  name TEXT NOT NULL,
          |  query TEXT NOT NULL PRIMARY KEY,
          |  color TEXT,
          |  icon TEXT,
          |  CHECK((color IS NULL) = (icon IS NULL))
          |)""".trimMargin(), 0)
      // Referenced by poi.poiTypeId. Its name, color and icon are copied into every view under
      // poiType* aliases.
      driver.execute(null, """
          |CREATE TABLE poiType(
          |  id TEXT PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  color TEXT NOT NULL,
          |  icon TEXT NOT NULL
          |)""".trimMargin(), 0)
      // Referenced by poi.cityId. All four columns are copied into the POI views under city*
      // aliases.
      driver.execute(null, """
          |CREATE TABLE city(
          |  id TEXT PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  englishName TEXT NOT NULL,
          |  code TEXT NOT NULL
          |)""".trimMargin(), 0)
      // homePlaceId, when set, must name an existing POI, and homeAddress is the only column with
      // a default. This layout matches the one migration 20 rebuilds, where contactPhoneNumber was
      // seeded from phoneNumber.
      driver.execute(null, """
          |CREATE TABLE profile(
          |  id INTEGER NOT NULL PRIMARY KEY,
          |  firstName TEXT,
          |  lastName TEXT,
          |  phoneNumber TEXT,
          |  contactPhoneNumber TEXT,
          |  avatarUrl TEXT,
          |  homePlaceId TEXT,
          |  homeAddress TEXT NOT NULL DEFAULT "",
          |  homeProposalId TEXT,
          |
          |  FOREIGN KEY(homePlaceId) REFERENCES poi(id)
          |)""".trimMargin(), 0)
      // The inner joins leave out any favorite whose POI or POI type row is missing, so this view
      // can have fewer rows than favoritePoi. A favorite never appears twice, because poi.id and
      // poiType.id are primary keys.
      driver.execute(null, """
          |CREATE VIEW favoritePoiView AS
          |SELECT
          |  favoritePoi.id,
          |  favoritePoi.name AS favoriteName,
          |  poi.name AS poiName,
          |  poi.makaniAddress,
          |  poi.latitude,
          |  poi.longitude,
          |  poiType.id AS poiTypeId,
          |  poiType.name AS poiTypeName,
          |  poiType.color AS poiTypeColor,
          |  poiType.icon AS poiTypeIcon
          |FROM favoritePoi
          |JOIN poi ON poi.id = favoritePoi.id
          |JOIN poiType ON poi.poiTypeId = poiType.id""".trimMargin(), 0)
      // One row per POI. The inner joins require a matching type and city. The LEFT join keeps
      // POIs that are not favorites, with favoriteName NULL for them. Because favoritePoi.id is
      // unique, this join never duplicates a POI.
      driver.execute(null, """
          |CREATE VIEW poiView AS
          |SELECT
          |  poi.id,
          |  poi.name,
          |  poi.description,
          |  poi.website,
          |  poi.phone,
          |  poi.email,
          |  poi.makaniAddress,
          |  poi.latitude,
          |  poi.longitude,
          |  poi.workHours,
          |  poi.priority,
          |  poiType.id AS poiTypeId,
          |  poiType.name AS poiTypeName,
          |  poiType.color AS poiTypeColor,
          |  poiType.icon AS poiTypeIcon,
          |  city.id AS cityId,
          |  city.name AS cityName,
          |  city.englishName AS cityEnglishName,
          |  city.code AS cityCode,
          |  poi.rating AS rating,
          |  favoritePoi.name AS favoriteName,
          |  poi.isReviewable
          |FROM poi
          |JOIN poiType ON poi.poiTypeId = poiType.id
          |JOIN city ON poi.cityId = city.id
          |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id""".trimMargin(), 0)
      // The inner join on tag gives one row per (POI, tag) pair. A POI with three tags appears
      // three times, and a POI with no tags does not appear at all. Unlike poiSearchView, there is
      // no type filter here.
      driver.execute(null, """
          |CREATE VIEW poiTagSearchView AS
          |SELECT
          |  poi.id,
          |  poi.name,
          |  poi.description,
          |  poi.website,
          |  poi.phone,
          |  poi.email,
          |  poi.makaniAddress,
          |  poi.latitude,
          |  poi.longitude,
          |  poi.workHours,
          |  poi.priority,
          |  poi.rating AS rating,
          |  poiType.id AS poiTypeId,
          |  poiType.name AS poiTypeName,
          |  poiType.color AS poiTypeColor,
          |  poiType.icon AS poiTypeIcon,
          |  city.id AS cityId,
          |  city.name AS cityName,
          |  city.englishName AS cityEnglishName,
          |  city.code AS cityCode,
          |  favoritePoi.name AS favoriteName,
          |  poi.normalizedName,
          |  tag.tag,
          |  poi.isReviewable
          |FROM poi
          |JOIN poiType ON poi.poiTypeId = poiType.id
          |JOIN city ON poi.cityId = city.id
          |JOIN tag ON poi.id = tag.poiId
          |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id""".trimMargin(), 0)
      // Has the same columns as poiTagSearchView except tag, so there is one row per POI. The
      // WHERE clause leaves out POIs whose type id is one of four listed values; those POIs still
      // appear in poiView and poiTagSearchView.
      driver.execute(null, """
          |CREATE VIEW poiSearchView AS
          |SELECT
          |  poi.id,
          |  poi.name,
          |  poi.description,
          |  poi.website,
          |  poi.phone,
          |  poi.email,
          |  poi.makaniAddress,
          |  poi.latitude,
          |  poi.longitude,
          |  poi.workHours,
          |  poi.priority,
          |  poi.rating AS rating,
          |  poiType.id AS poiTypeId,
          |  poiType.name AS poiTypeName,
          |  poiType.color AS poiTypeColor,
          |  poiType.icon AS poiTypeIcon,
          |  city.id AS cityId,
          |  city.name AS cityName,
          |  city.englishName AS cityEnglishName,
          |  city.code AS cityCode,
          |  favoritePoi.name AS favoriteName,
          |  poi.normalizedName,
          |  poi.isReviewable
          |FROM poi
          |JOIN poiType ON poi.poiTypeId = poiType.id
          |JOIN city ON poi.cityId = city.id
          |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id
          |WHERE poiTypeId NOT IN ('A', 'D', 'X', 'Q')""".trimMargin(), 0)
      // Keeps at most the 50 newest history rows. After each insert, it deletes every row past the
      // first 50 when ordered newest first by datetime(searchedAt); LIMIT -1 means no upper bound.
      // With 51 rows, the single oldest is removed. Values datetime cannot parse become NULL, and
      // NULL sorts last in a DESC order, so such rows are the first to go.
      driver.execute(null, """
          |CREATE TRIGGER removeOldEntries AFTER INSERT ON searchHistory
          |BEGIN
          |  DELETE FROM searchHistory WHERE rowid IN (SELECT rowid FROM searchHistory ORDER BY datetime(searchedAt) DESC LIMIT -1 OFFSET 50);
          |END""".trimMargin(), 0)
      // When a history row that held a query is deleted, its categoryHint row is deleted too,
      // including deletions made by removeOldEntries. Because this runs AFTER DELETE, the history
      // row no longer references the hint when the hint is removed.
      driver.execute(null, """
          |CREATE TRIGGER removeCategoryHint AFTER DELETE ON searchHistory WHEN old.query IS NOT NULL
          |BEGIN
          |  DELETE FROM categoryHint WHERE categoryHint.query = old.query;
          |END""".trimMargin(), 0)
    }

    // Each block is guarded by oldVersion <= N && newVersion > N and takes the schema from N to
    // N+1. Blocks run in ascending order, and each step between the two versions runs once. For
    // example, upgrading from 20 to 27 runs the blocks for 20 through 26 and skips 1 through 19.
    // No block runs when newVersion is not above oldVersion.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
      // Removes a favorite event table and three triggers present at version 1. Plain DROP without
      // IF EXISTS requires each of these objects to exist.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, "DROP TRIGGER addFavoritePlace", 0)
        driver.execute(null, "DROP TRIGGER renameFavoritePlace", 0)
        driver.execute(null, "DROP TRIGGER removeFavoritePlace", 0)
        driver.execute(null, "DROP TABLE favoritePoiEvent", 0)
      }
      // First profile layout, with phoneNumber NOT NULL and no contactPhoneNumber or
      // homeProposalId. Blocks 6 and 20 later bring it to the current layout.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, """
            |CREATE TABLE profile(
            |  id INTEGER NOT NULL PRIMARY KEY,
            |  firstName TEXT,
            |  lastName TEXT,
            |  phoneNumber TEXT NOT NULL,
            |  avatarUrl TEXT,
            |  homePlaceId TEXT,
            |  homeAddress TEXT NOT NULL DEFAULT "",
            |
            |  FOREIGN KEY(homePlaceId) REFERENCES poi(id)
            |)""".trimMargin(), 0)
      }
      // Creates categoryHint before searchHistory, so the table that searchHistory.query refers to
      // exists first.
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, """
            |CREATE TABLE categoryHint(
            |  name TEXT NOT NULL,
            |  query TEXT NOT NULL PRIMARY KEY,
            |  color TEXT,
            |  icon TEXT,
            |  CHECK((color IS NULL) = (icon IS NULL))
            |)""".trimMargin(), 0)
        // The first searchHistory allows only query or poiId: (query IS NULL) <> (poiId IS NULL)
        // holds when exactly one of them is set. Block 9 replaces this table with a three-column
        // variant.
        driver.execute(null, """
            |CREATE TABLE searchHistory(
            |  query TEXT UNIQUE,
            |  poiId TEXT UNIQUE,
            |  searchedAt TEXT NOT NULL,
            |  FOREIGN KEY (query) REFERENCES categoryHint(query),
            |  FOREIGN KEY (poiId) REFERENCES poi(id),
            |  CHECK((query IS NULL) <> (poiId IS NULL))
            |)""".trimMargin(), 0)
        // The same pair of triggers as in create: history is capped at the 50 newest rows, and
        // deleting a query row removes its hint.
        driver.execute(null, """
            |CREATE TRIGGER removeOldEntries AFTER INSERT ON searchHistory
            |BEGIN
            |  DELETE FROM searchHistory WHERE rowid IN (SELECT rowid FROM searchHistory ORDER BY datetime(searchedAt) DESC LIMIT -1 OFFSET 50);
            |END""".trimMargin(), 0)
        driver.execute(null, """
            |CREATE TRIGGER removeCategoryHint AFTER DELETE ON searchHistory WHEN old.query IS NOT NULL
            |BEGIN
            |  DELETE FROM categoryHint WHERE categoryHint.query = old.query;
            |END""".trimMargin(), 0)
      }
      // DROP VIEW IF EXISTS lets this block run whether or not a favoritePoiView was already
      // present.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null, "DROP VIEW IF EXISTS favoritePoiView", 0)
        driver.execute(null, """
            |CREATE VIEW favoritePoiView AS
            |SELECT
            |  favoritePoi.id,
            |  favoritePoi.name AS favoriteName,
            |  poi.name AS poiName,
            |  poi.makaniAddress,
            |  poi.latitude,
            |  poi.longitude,
            |  poiType.id AS poiTypeId,
            |  poiType.name AS poiTypeName,
            |  poiType.color AS poiTypeColor,
            |  poiType.icon AS poiTypeIcon
            |FROM favoritePoi
            |JOIN poi ON poi.id = favoritePoi.id
            |JOIN poiType ON poi.poiTypeId = poiType.id""".trimMargin(), 0)
      }
      // poiView is dropped before poi changes and rebuilt afterwards, since a view's columns are
      // fixed when it is created and would not include priority otherwise. At this step, favorites
      // are exposed as isFavorite: the count of matching favoritePoi rows, which is 0 or 1 because
      // favoritePoi.id is the key.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null, "DROP VIEW poiView", 0)
        // SQLite needs a default to add a NOT NULL column to a table that has rows, so every
        // existing POI starts at priority 0.
        driver.execute(null, "ALTER TABLE poi ADD COLUMN priority INTEGER NOT NULL DEFAULT 0", 0)
        driver.execute(null, """
            |CREATE VIEW poiView AS
            |SELECT
            |  poi.id,
            |  poi.name,
            |  poi.description,
            |  poi.website,
            |  poi.phone,
            |  poi.email,
            |  poi.makaniAddress,
            |  poi.latitude,
            |  poi.longitude,
            |  poi.workHours,
            |  poi.priority,
            |  poiType.id AS poiTypeId,
            |  poiType.name AS poiTypeName,
            |  poiType.color AS poiTypeColor,
            |  poiType.icon AS poiTypeIcon,
            |  city.id AS cityId,
            |  city.name AS cityName,
            |  city.englishName AS cityEnglishName,
            |  city.code AS cityCode,
            |  (SELECT COUNT(1) FROM favoritePoi WHERE poi.id = favoritePoi.id) AS isFavorite
            |FROM poi
            |JOIN poiType ON poi.poiTypeId = poiType.id
            |JOIN city ON poi.cityId = city.id""".trimMargin(), 0)
        // Raises priority to 10 for POIs with one of nine listed type ids; all others keep 0. The
        // values are double-quoted, and SQLite reads them as string literals here because no
        // column has those names.
        driver.execute(null, """
            |UPDATE poi
            |SET priority = 10
            |WHERE poiTypeId IN ("C","E","F","H","K","O","S","V","I")""".trimMargin(), 0)
      }
      // The new column is nullable, so existing profiles get NULL.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null, "ALTER TABLE profile ADD COLUMN homeProposalId TEXT", 0)
      }
      // Creates the custom favorite location table; block 18 later copies its rows into
      // favoriteAction.
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null, """
            |CREATE TABLE favoriteCustomLocation(
            |  latitude REAL NOT NULL,
                                |  longitude REAL NOT NULL,
                                |  name TEXT NOT NULL,
                                |  PRIMARY KEY(latitude, longitude)
                                |)""".trimMargin(), 0)
      }
      // The empty-string default exists only so the column can be added as NOT NULL; the next
      // statement overwrites it in every existing row.
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null, "ALTER TABLE poi ADD COLUMN normalizedName TEXT NOT NULL DEFAULT \"\"",
            0)
        // Folds letter variants so that search matches across spellings. Five nested replace calls
        // map ه to ة, آ, إ and أ to ا, and ي to ى. For example, a name containing أ is stored here
        // with ا instead. Only rows present now are covered; later inserts must supply
        // normalizedName themselves.
        driver.execute(null, """
            |UPDATE poi SET
            |  normalizedName = replace(replace(replace(replace(replace(name, 'ه', 'ة'), 'آ', 'ا'), 'إ', 'ا'), 'أ', 'ا'), 'ي', 'ى')""".trimMargin(),
            0)
        // Created without a DROP, so no view of this name may exist at this point.
        driver.execute(null, """
            |CREATE VIEW poiSearchView AS
            |SELECT
            |  poi.id,
            |  poi.name,
            |  poi.description,
            |  poi.website,
            |  poi.phone,
            |  poi.email,
            |  poi.makaniAddress,
            |  poi.latitude,
            |  poi.longitude,
            |  poi.workHours,
            |  poi.priority,
            |  poiType.id AS poiTypeId,
            |  poiType.name AS poiTypeName,
            |  poiType.color AS poiTypeColor,
            |  poiType.icon AS poiTypeIcon,
            |  city.id AS cityId,
            |  city.name AS cityName,
            |  city.englishName AS cityEnglishName,
            |  city.code AS cityCode,
            |  (SELECT COUNT(1) FROM favoritePoi WHERE poi.id = favoritePoi.id) AS isFavorite,
            |  poi.normalizedName
            |FROM poi
            |JOIN poiType ON poi.poiTypeId = poiType.id
            |JOIN city ON poi.cityId = city.id""".trimMargin(), 0)
      }
      // Rebuilds searchHistory to add locationId with a three-way CHECK, which SQLite cannot
      // change in place. The steps are: create a new table, copy the rows, drop the old table,
      // rename the new one. The steps are wrapped in their own BEGIN and COMMIT.
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null, "BEGIN", 0)
        driver.execute(null, """
            |CREATE TABLE searchHistory_new(
                                  |              query TEXT UNIQUE,
                                  |              poiId TEXT UNIQUE,
                                  |              locationId TEXT UNIQUE,
                                  |              searchedAt TEXT NOT NULL,
                                  |              FOREIGN KEY (query) REFERENCES categoryHint(query),
                                  |              FOREIGN KEY (poiId) REFERENCES poi(id),
                                  |              CHECK((query IS NOT NULL) + (poiId IS NOT NULL) + (locationId IS NOT NULL) = 1)
                                  |            )""".trimMargin(),
            0)
        // Copied rows keep query or poiId and get NULL for locationId. The old CHECK allowed
        // exactly one of query and poiId, so every copied row sums to 1 and passes the new CHECK.
        driver.execute(null, """
            |INSERT INTO searchHistory_new SELECT query, poiId, NULL, searchedAt FROM searchHistory""".trimMargin(),
            0)
        // The old table is dropped first so that its name is free for the rename.
        driver.execute(null, "DROP TABLE searchHistory", 0)
        driver.execute(null, "ALTER TABLE searchHistory_new RENAME TO searchHistory", 0)
        driver.execute(null, "COMMIT", 0)
      }
      // The default '{}' gives every existing POI an empty JSON object.
      if (oldVersion <= 10 && newVersion > 10) {
        driver.execute(null, "ALTER TABLE poi ADD COLUMN extras TEXT DEFAULT '{}' NOT NULL", 0)
      }
      // Moves tags out of poi.extras into their own table, adds a tag derived from each POI's
      // type, and, for two types, adds a tag found in the name or description text.
      if (oldVersion <= 11 && newVersion > 11) {
        driver.execute(null, """
            |CREATE TABLE tag(
                                |  poiId TEXT NOT NULL,
                                |  tag TEXT NOT NULL,
                                |  PRIMARY KEY (poiId, tag),
                                |  FOREIGN KEY (poiId)
                                |  REFERENCES poi(id)
                                |  ON DELETE CASCADE
                                |)""".trimMargin(), 0)
        // json_each expands the '$.tags' array of each POI into one row per element, so a POI
        // whose extras hold two tags yields two tag rows. POIs without that path yield none.
        driver.execute(null, """
            |INSERT INTO tag
            |SELECT poi.id, json_each.value
            |FROM poi, json_each(poi.extras, '$.tags')""".trimMargin(), 0)
        // Removes the tags array now that it lives in the tag table. This raw string has no
        // trimMargin, so its indentation stays in the SQL, which SQLite ignores.
        driver.execute(null, """UPDATE poi
  SET extras = json_remove(extras, '$.tags')""", 0)
        // Adds one English tag per POI from its type id through the CASE table. Ids not listed map
        // to '', and the WHERE clause drops those. INSERT OR IGNORE skips pairs already copied
        // from extras. For example, a POI of type 'B' gets 'bakery', and one of type 'X' gets
        // nothing.
        driver.execute(null, """
            |INSERT OR IGNORE INTO tag
            |  SELECT
            |    poi.id,
            |    CASE poi.poiTypeId
            |      WHEN 'A' THEN 'house'
            |      WHEN 'B' THEN 'bakery'
            |      WHEN 'C' THEN 'restaurant'
            |      WHEN 'D' THEN 'residence'
            |      WHEN 'E' THEN 'entertaining'
            |      WHEN 'F' THEN 'sport'
            |      WHEN 'G' THEN 'governmental'
            |      WHEN 'H' THEN 'health'
            |      WHEN 'I' THEN 'education'
            |      WHEN 'J' THEN 'business'
            |      WHEN 'K' THEN 'pharmacy'
            |      WHEN 'L' THEN 'parking'
            |      WHEN 'O' THEN 'gas station'
            |      WHEN 'P' THEN 'factory'
            |      WHEN 'R' THEN 'religious'
            |      WHEN 'S' THEN 'hotel'
            |      WHEN 'T' THEN 'airport'
            |      WHEN 'U' THEN 'university'
            |      WHEN 'V' THEN 'public park'
            |      WHEN 'Z' THEN 'commercial'
            |      WHEN 'M' THEN 'bank'
            |      WHEN 'Y' THEN 'ngo'
            |      ELSE '' END AS typeTag
            |FROM poi
            |WHERE typeTag <> ''""".trimMargin(), 0)
        // Adds an Arabic tag for types 'R' and 'Z' only when the word appears in the folded name,
        // or in the description folded by the same replace chain. The LIKE patterns use the folded
        // spelling (ى in place of ي for 'Z') because they are matched against folded text, while
        // the inserted tag keeps the unfolded spelling. For example, an 'R' POI whose description
        // contains مسجد gets that tag.
        driver.execute(null, """
            |INSERT OR IGNORE INTO tag
            |  SELECT
            |    poi.id,
            |    CASE poi.poiTypeId
            |      WHEN 'R' THEN 'مسجد'
            |      WHEN 'Z' THEN 'غذائية'
            |      ELSE '' END AS typeTag
            |FROM poi
            |WHERE
            |  (poiTypeId = 'R' OR poiTypeId = 'Z') AND
            |  (normalizedName LIKE '%' ||
            |    CASE poi.poiTypeId
            |      WHEN 'R' THEN 'مسجد'
            |      WHEN 'Z' THEN 'غذائىة'
            |      ELSE '' END
            |     || '%' OR
            |  replace(replace(replace(replace(replace(description, 'ه', 'ة'), 'آ', 'ا'), 'إ', 'ا'), 'أ', 'ا'), 'ي', 'ى') LIKE '%' ||
            |    CASE poi.poiTypeId
            |      WHEN 'R' THEN 'مسجد'
            |      WHEN 'Z' THEN 'غذائىة'
            |      ELSE '' END
            |    || '%')""".trimMargin(), 0)
      }
      // Creates category before categoryKeyword, whose rows cascade away when their category is
      // deleted.
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null, """
            |CREATE TABLE category(
            |  id TEXT PRIMARY KEY,
                                            |  arabicName TEXT NOT NULL,
                                            |  englishName TEXT NOT NULL,
                                            |  expirationDate TEXT,
                                            |  color TEXT NOT NULL,
                                            |  icon TEXT NOT NULL,
                                            |  tags TEXT NOT NULL
                                            |)""".trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE categoryKeyword(
                                            |  categoryId TEXT NOT NULL,
                                            |  keyword TEXT NOT NULL,
                                            |  isArabic INTEGER NOT NULL,
                                            |  PRIMARY KEY (categoryId, keyword),
                                            |  FOREIGN KEY (categoryId)
                                            |    REFERENCES category(id)
                                            |    ON DELETE CASCADE
                                            |)""".trimMargin(), 0)
      }
      // poiSearchView now inner-joins tag, giving one row per tag; block 14 moves that join into a
      // separate view.
      if (oldVersion <= 13 && newVersion > 13) {
        driver.execute(null, "DROP VIEW poiSearchView", 0)
        driver.execute(null, """
            |CREATE VIEW poiSearchView AS
            |SELECT
            |  poi.id,
            |  poi.name,
            |  poi.description,
            |  poi.website,
            |  poi.phone,
            |  poi.email,
            |  poi.makaniAddress,
            |  poi.latitude,
            |  poi.longitude,
            |  poi.workHours,
            |  poi.priority,
            |  poiType.id AS poiTypeId,
            |  poiType.name AS poiTypeName,
            |  poiType.color AS poiTypeColor,
            |  poiType.icon AS poiTypeIcon,
            |  city.id AS cityId,
            |  city.name AS cityName,
            |  city.englishName AS cityEnglishName,
            |  city.code AS cityCode,
            |  (SELECT COUNT(1) FROM favoritePoi WHERE poi.id = favoritePoi.id) AS isFavorite,
            |  poi.normalizedName,
            |  tag.tag
            |FROM poi
            |JOIN poiType ON poi.poiTypeId = poiType.id
            |JOIN city ON poi.cityId = city.id
            |JOIN tag ON poi.id = tag.poiId""".trimMargin(), 0)
      }
      // Splits search into two views. poiSearchView goes back to one row per POI, and the new
      // poiTagSearchView carries the tag join, with one row per (POI, tag) pair.
      if (oldVersion <= 14 && newVersion > 14) {
        driver.execute(null, "DROP VIEW poiSearchView", 0)
        driver.execute(null, """
            |CREATE VIEW poiSearchView AS
            |SELECT
            |  poi.id,
            |  poi.name,
            |  poi.description,
            |  poi.website,
            |  poi.phone,
            |  poi.email,
            |  poi.makaniAddress,
            |  poi.latitude,
            |  poi.longitude,
            |  poi.workHours,
            |  poi.priority,
            |  poiType.id AS poiTypeId,
            |  poiType.name AS poiTypeName,
            |  poiType.color AS poiTypeColor,
            |  poiType.icon AS poiTypeIcon,
            |  city.id AS cityId,
            |  city.name AS cityName,
            |  city.englishName AS cityEnglishName,
            |  city.code AS cityCode,
            |  (SELECT COUNT(1) FROM favoritePoi WHERE poi.id = favoritePoi.id) AS isFavorite,
            |  poi.normalizedName
            |FROM poi
            |JOIN poiType ON poi.poiTypeId = poiType.id
            |JOIN city ON poi.cityId = city.id""".trimMargin(), 0)
        driver.execute(null, """
            |CREATE VIEW poiTagSearchView AS
            |SELECT
            |  poi.id,
            |  poi.name,
            |  poi.description,
            |  poi.website,
            |  poi.phone,
            |  poi.email,
            |  poi.makaniAddress,
            |  poi.latitude,
            |  poi.longitude,
            |  poi.workHours,
            |  poi.priority,
            |  poiType.id AS poiTypeId,
            |  poiType.name AS poiTypeName,
            |  poiType.color AS poiTypeColor,
            |  poiType.icon AS poiTypeIcon,
            |  city.id AS cityId,
            |  city.name AS cityName,
            |  city.englishName AS cityEnglishName,
            |  city.code AS cityCode,
            |  (SELECT COUNT(1) FROM favoritePoi WHERE poi.id = favoritePoi.id) AS isFavorite,
            |  poi.normalizedName,
            |  tag.tag
            |FROM poi
            |JOIN poiType ON poi.poiTypeId = poiType.id
            |JOIN city ON poi.cityId = city.id
            |JOIN tag ON poi.id = tag.poiId""".trimMargin(), 0)
      }
      // Shifts every stored time back two hours and rewrites it in the form YYYY-MM-DDTHH:MM:SSZ.
      // For example, 12:30:00 becomes 10:30:00Z, and 01:00:00 becomes 23:00:00Z on the previous
      // day, since datetime carries the date over. A value datetime cannot parse becomes NULL,
      // which these NOT NULL columns reject, failing the statement.
      if (oldVersion <= 15 && newVersion > 15) {
        driver.execute(null, """
            |UPDATE searchHistory
            |SET searchedAt = strftime('%Y-%m-%dT%H:%M:%SZ', datetime(searchedAt, '-2 hours'))""".trimMargin(),
            0)
        // The same two-hour shift and format, applied to poi.updatedAt.
        driver.execute(null, """
            |UPDATE poi
            |SET updatedAt = strftime('%Y-%m-%dT%H:%M:%SZ', datetime(updatedAt, '-2 hours'))""".trimMargin(),
            0)
      }
      // Creates the favorites action log, which the next two blocks seed from the existing
      // favorites.
      if (oldVersion <= 16 && newVersion > 16) {
        driver.execute(null, """
            |CREATE TABLE favoriteAction(
            |  actionId TEXT NOT NULL PRIMARY KEY,
                            |  pinId TEXT NOT NULL,
                            |  actionType TEXT NOT NULL,
                            |  name TEXT,
                            |  latitude REAL NOT NULL,
                            |  longitude REAL NOT NULL,
                            |  updatedAt TEXT NOT NULL
                            |)""".trimMargin(), 0)
      }
      // Seeds one 'Add' action per row of favoritePoiView, with pinId set to the POI id and the
      // migration time in the same Z format. uuid() and uuid_str() are not core SQLite functions,
      // so they must be registered on the connection, or this statement fails. Favorites whose POI
      // or type is missing are absent from the view and get no action.
      if (oldVersion <= 17 && newVersion > 17) {
        driver.execute(null, """
            |INSERT INTO favoriteAction
                            |SELECT uuid_str(uuid()), id, 'Add', favoriteName, latitude, longitude, strftime('%Y-%m-%dT%H:%M:%SZ', datetime('now')) FROM favoritePoiView""".trimMargin(),
            0)
      }
      // Seeds one 'Add' action per custom location, with pinId built from the coordinates:
      // latitude 25.2 and longitude 55.3 give '25.2, 55.3'.
      if (oldVersion <= 18 && newVersion > 18) {
        driver.execute(null, """
            |INSERT INTO favoriteAction
                            |SELECT uuid_str(uuid()), latitude || ', ' || longitude, 'Add', name, latitude, longitude, strftime('%Y-%m-%dT%H:%M:%SZ', datetime('now')) FROM favoriteCustomLocation""".trimMargin(),
            0)
      }
      // Rebuilds the three POI views to replace isFavorite, a 0/1 count, with favoriteName from a
      // LEFT JOIN: NULL when the POI is not a favorite, and the favorite's name otherwise. All
      // three are dropped first because CREATE VIEW fails on an existing name.
      if (oldVersion <= 19 && newVersion > 19) {
        driver.execute(null, "DROP VIEW poiView", 0)
        driver.execute(null, "DROP VIEW poiSearchView", 0)
        driver.execute(null, "DROP VIEW poiTagSearchView", 0)
        driver.execute(null, """
            |CREATE VIEW poiView AS
            |SELECT
            |  poi.id,
            |  poi.name,
            |  poi.description,
            |  poi.website,
            |  poi.phone,
            |  poi.email,
            |  poi.makaniAddress,
            |  poi.latitude,
            |  poi.longitude,
            |  poi.workHours,
            |  poi.priority,
            |  poiType.id AS poiTypeId,
            |  poiType.name AS poiTypeName,
            |  poiType.color AS poiTypeColor,
            |  poiType.icon AS poiTypeIcon,
            |  city.id AS cityId,
            |  city.name AS cityName,
            |  city.englishName AS cityEnglishName,
            |  city.code AS cityCode,
            |  favoritePoi.name AS favoriteName
            |FROM poi
            |JOIN poiType ON poi.poiTypeId = poiType.id
            |JOIN city ON poi.cityId = city.id
            |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id""".trimMargin(), 0)
        driver.execute(null, """
            |CREATE VIEW poiSearchView AS
            |SELECT
            |  poi.id,
            |  poi.name,
            |  poi.description,
            |  poi.website,
            |  poi.phone,
            |  poi.email,
            |  poi.makaniAddress,
            |  poi.latitude,
            |  poi.longitude,
            |  poi.workHours,
            |  poi.priority,
            |  poiType.id AS poiTypeId,
            |  poiType.name AS poiTypeName,
            |  poiType.color AS poiTypeColor,
            |  poiType.icon AS poiTypeIcon,
            |  city.id AS cityId,
            |  city.name AS cityName,
            |  city.englishName AS cityEnglishName,
            |  city.code AS cityCode,
            |  favoritePoi.name AS favoriteName,
            |  poi.normalizedName
            |FROM poi
            |JOIN poiType ON poi.poiTypeId = poiType.id
            |JOIN city ON poi.cityId = city.id
            |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id""".trimMargin(), 0)
        driver.execute(null, """
            |CREATE VIEW poiTagSearchView AS
            |SELECT
            |  poi.id,
            |  poi.name,
            |  poi.description,
            |  poi.website,
            |  poi.phone,
            |  poi.email,
            |  poi.makaniAddress,
            |  poi.latitude,
            |  poi.longitude,
            |  poi.workHours,
            |  poi.priority,
            |  poiType.id AS poiTypeId,
            |  poiType.name AS poiTypeName,
            |  poiType.color AS poiTypeColor,
            |  poiType.icon AS poiTypeIcon,
            |  city.id AS cityId,
            |  city.name AS cityName,
            |  city.englishName AS cityEnglishName,
            |  city.code AS cityCode,
            |  favoritePoi.name AS favoriteName,
            |  poi.normalizedName,
            |  tag.tag
            |FROM poi
            |JOIN poiType ON poi.poiTypeId = poiType.id
            |JOIN city ON poi.cityId = city.id
            |JOIN tag ON poi.id = tag.poiId
            |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id""".trimMargin(), 0)
      }
      // Rebuilds profile, since SQLite cannot drop NOT NULL in place. The old table is renamed, a
      // new one is created with a nullable phoneNumber and a new contactPhoneNumber, the rows are
      // copied, and the old table is dropped.
      if (oldVersion <= 20 && newVersion > 20) {
        driver.execute(null, "ALTER TABLE profile RENAME TO oldProfile", 0)
        driver.execute(null, """
            |CREATE TABLE profile(
                            |  id INTEGER NOT NULL PRIMARY KEY,
                            |  firstName TEXT,
                            |  lastName TEXT,
                            |  phoneNumber TEXT,
                            |  contactPhoneNumber TEXT,
                            |  avatarUrl TEXT,
                            |  homePlaceId TEXT,
                            |  homeAddress TEXT NOT NULL DEFAULT "",
                            |  homeProposalId TEXT,
                            |
                            |  FOREIGN KEY(homePlaceId) REFERENCES poi(id)
                            |)""".trimMargin(), 0)
        // phoneNumber is selected twice so that contactPhoneNumber starts equal to the existing
        // phone number.
        driver.execute(null, """
            |INSERT INTO profile(id, firstName, lastName, phoneNumber, contactPhoneNumber, avatarUrl, homePlaceId, homeAddress, homeProposalId)
                            |SELECT id, firstName, lastName, phoneNumber, phoneNumber, avatarUrl, homePlaceId, homeAddress, homeProposalId FROM oldProfile""".trimMargin(),
            0)
        driver.execute(null, "DROP TABLE oldProfile", 0)
      }
      // Adds rating to poi and recreates all four views over the changed table. favoritePoiView
      // comes back with the same columns.
      if (oldVersion <= 21 && newVersion > 21) {
        driver.execute(null, "DROP VIEW poiView", 0)
        driver.execute(null, "DROP VIEW poiSearchView", 0)
        driver.execute(null, "DROP VIEW favoritePoiView", 0)
        driver.execute(null, "DROP VIEW poiTagSearchView", 0)
        // The column is nullable with no default, so existing POIs get NULL until block 22 fills
        // it.
        driver.execute(null, "ALTER TABLE poi ADD rating TEXT", 0)
        driver.execute(null, """
            |CREATE VIEW poiView AS
                            |SELECT
                            |  poi.id,
                            |  poi.name,
                            |  poi.description,
                            |  poi.website,
                            |  poi.phone,
                            |  poi.email,
                            |  poi.makaniAddress,
                            |  poi.latitude,
                            |  poi.longitude,
                            |  poi.workHours,
                            |  poi.priority,
                            |  poiType.id AS poiTypeId,
                            |  poiType.name AS poiTypeName,
                            |  poiType.color AS poiTypeColor,
                            |  poiType.icon AS poiTypeIcon,
                            |  city.id AS cityId,
                            |  city.name AS cityName,
                            |  city.englishName AS cityEnglishName,
                            |  city.code AS cityCode,
                            |  poi.rating AS rating,
                            |  favoritePoi.name AS favoriteName
                            |FROM poi
                            |JOIN poiType ON poi.poiTypeId = poiType.id
                            |JOIN city ON poi.cityId = city.id
                            |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id""".trimMargin(), 0)
        driver.execute(null, """
            |CREATE VIEW poiSearchView AS
                            |SELECT
                            |  poi.id,
                            |  poi.name,
                            |  poi.description,
                            |  poi.website,
                            |  poi.phone,
                            |  poi.email,
                            |  poi.makaniAddress,
                            |  poi.latitude,
                            |  poi.longitude,
                            |  poi.workHours,
                            |  poi.priority,
                            |  poi.rating AS rating,
                            |  poiType.id AS poiTypeId,
                            |  poiType.name AS poiTypeName,
                            |  poiType.color AS poiTypeColor,
                            |  poiType.icon AS poiTypeIcon,
                            |  city.id AS cityId,
                            |  city.name AS cityName,
                            |  city.englishName AS cityEnglishName,
                            |  city.code AS cityCode,
                            |  favoritePoi.name AS favoriteName,
                            |  poi.normalizedName
                            |FROM poi
                            |JOIN poiType ON poi.poiTypeId = poiType.id
                            |JOIN city ON poi.cityId = city.id
                            |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id""".trimMargin(), 0)
        driver.execute(null, """
            |CREATE VIEW favoritePoiView AS
                            |SELECT
                            |  favoritePoi.id,
                            |  favoritePoi.name AS favoriteName,
                            |  poi.name AS poiName,
                            |  poi.makaniAddress,
                            |  poi.latitude,
                            |  poi.longitude,
                            |  poiType.id AS poiTypeId,
                            |  poiType.name AS poiTypeName,
                            |  poiType.color AS poiTypeColor,
                            |  poiType.icon AS poiTypeIcon
                            |FROM favoritePoi
                            |JOIN poi ON poi.id = favoritePoi.id
                            |JOIN poiType ON poi.poiTypeId = poiType.id""".trimMargin(), 0)
        driver.execute(null, """
            |CREATE VIEW poiTagSearchView AS
                            |SELECT
                            |  poi.id,
                            |  poi.name,
                            |  poi.description,
                            |  poi.website,
                            |  poi.phone,
                            |  poi.email,
                            |  poi.makaniAddress,
                            |  poi.latitude,
                            |  poi.longitude,
                            |  poi.workHours,
                            |  poi.priority,
                            |  poi.rating AS rating,
                            |  poiType.id AS poiTypeId,
                            |  poiType.name AS poiTypeName,
                            |  poiType.color AS poiTypeColor,
                            |  poiType.icon AS poiTypeIcon,
                            |  city.id AS cityId,
                            |  city.name AS cityName,
                            |  city.englishName AS cityEnglishName,
                            |  city.code AS cityCode,
                            |  favoritePoi.name AS favoriteName,
                            |  poi.normalizedName,
                            |  tag.tag
                            |FROM poi
                            |JOIN poiType ON poi.poiTypeId = poiType.id
                            |JOIN city ON poi.cityId = city.id
                            |JOIN tag ON poi.id = tag.poiId
                            |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id""".trimMargin(), 0)
      }
      // Builds the text rating 'average|count' from extras: averageRating 4.5 and numberOfRates 12
      // give '4.5|12'. Only rows with no rating yet and a ratingSummary present are touched. If
      // either field is missing, || yields NULL and rating stays NULL.
      if (oldVersion <= 22 && newVersion > 22) {
        driver.execute(null, """
            |UPDATE poi
                            | SET
                            |  rating = json_extract(extras, '$.ratingSummary.averageRating') || '|' || json_extract(extras, '$.ratingSummary.numberOfRates')
                            | WHERE rating IS NULL AND json_extract(extras, '$.ratingSummary') IS NOT NULL""".trimMargin(),
            0)
        // Then removes ratingSummary from extras. This has to run after the copy above; in the
        // reverse order, the summary would be gone before it was read.
        driver.execute(null, """
            |UPDATE poi
                            | SET extras = json_remove(extras, '$.ratingSummary')
                            | WHERE json_extract(extras, '$.ratingSummary') IS NOT NULL""".trimMargin(),
            0)
      }
      // Adds isReviewable with 1 for every existing POI, sets it to 0 for types 'A' and 'D', and
      // then rebuilds the three POI views one at a time to expose the column.
      if (oldVersion <= 23 && newVersion > 23) {
        driver.execute(null, "ALTER TABLE poi ADD isReviewable INTEGER NOT NULL DEFAULT 1", 0)
        // The raw string ends in four quotes: the first closes "D" inside the SQL, and the last
        // three end the Kotlin string.
        driver.execute(null, """UPDATE poi SET isReviewable = 0 WHERE
  poiTypeId = "A" OR poiTypeId = "D"""", 0)
        // Each view is dropped right before it is recreated, because CREATE VIEW fails while the
        // old one still exists.
        driver.execute(null, "DROP VIEW poiView", 0)
        driver.execute(null, """
            |CREATE VIEW poiView AS
                            |SELECT
                            |  poi.id,
                            |  poi.name,
                            |  poi.description,
                            |  poi.website,
                            |  poi.phone,
                            |  poi.email,
                            |  poi.makaniAddress,
                            |  poi.latitude,
                            |  poi.longitude,
                            |  poi.workHours,
                            |  poi.priority,
                            |  poiType.id AS poiTypeId,
                            |  poiType.name AS poiTypeName,
                            |  poiType.color AS poiTypeColor,
                            |  poiType.icon AS poiTypeIcon,
                            |  city.id AS cityId,
                            |  city.name AS cityName,
                            |  city.englishName AS cityEnglishName,
                            |  city.code AS cityCode,
                            |  poi.rating AS rating,
                            |  favoritePoi.name AS favoriteName,
                            |  poi.isReviewable
                            |FROM poi
                            |JOIN poiType ON poi.poiTypeId = poiType.id
                            |JOIN city ON poi.cityId = city.id
                            |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id""".trimMargin(), 0)
        driver.execute(null, "DROP VIEW poiSearchView", 0)
        driver.execute(null, """
            |CREATE VIEW poiSearchView AS
                            |SELECT
                            |  poi.id,
                            |  poi.name,
                            |  poi.description,
                            |  poi.website,
                            |  poi.phone,
                            |  poi.email,
                            |  poi.makaniAddress,
                            |  poi.latitude,
                            |  poi.longitude,
                            |  poi.workHours,
                            |  poi.priority,
                            |  poi.rating AS rating,
                            |  poiType.id AS poiTypeId,
                            |  poiType.name AS poiTypeName,
                            |  poiType.color AS poiTypeColor,
                            |  poiType.icon AS poiTypeIcon,
                            |  city.id AS cityId,
                            |  city.name AS cityName,
                            |  city.englishName AS cityEnglishName,
                            |  city.code AS cityCode,
                            |  favoritePoi.name AS favoriteName,
                            |  poi.normalizedName,
                            |  poi.isReviewable
                            |FROM poi
                            |JOIN poiType ON poi.poiTypeId = poiType.id
                            |JOIN city ON poi.cityId = city.id
                            |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id""".trimMargin(), 0)
        driver.execute(null, "DROP VIEW poiTagSearchView", 0)
        driver.execute(null, """
            |CREATE VIEW poiTagSearchView AS
                            |SELECT
                            |  poi.id,
                            |  poi.name,
                            |  poi.description,
                            |  poi.website,
                            |  poi.phone,
                            |  poi.email,
                            |  poi.makaniAddress,
                            |  poi.latitude,
                            |  poi.longitude,
                            |  poi.workHours,
                            |  poi.priority,
                            |  poi.rating AS rating,
                            |  poiType.id AS poiTypeId,
                            |  poiType.name AS poiTypeName,
                            |  poiType.color AS poiTypeColor,
                            |  poiType.icon AS poiTypeIcon,
                            |  city.id AS cityId,
                            |  city.name AS cityName,
                            |  city.englishName AS cityEnglishName,
                            |  city.code AS cityCode,
                            |  favoritePoi.name AS favoriteName,
                            |  poi.normalizedName,
                            |  tag.tag,
                            |  poi.isReviewable
                            |FROM poi
                            |JOIN poiType ON poi.poiTypeId = poiType.id
                            |JOIN city ON poi.cityId = city.id
                            |JOIN tag ON poi.id = tag.poiId
                            |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id""".trimMargin(), 0)
      }
      // Removes from each extras object the keys whose names match poi columns, plus data moved
      // out by earlier blocks (tags, ratingSummary). json_remove ignores paths that are absent, so
      // a POI lacking some of these keys keeps the rest of its object unchanged.
      if (oldVersion <= 24 && newVersion > 24) {
        driver.execute(null, """
            |UPDATE poi
            |  SET extras = json_remove(
            |   extras,
            |   '$.id',
            |   '$.name',
            |   '$.description',
            |   '$.coordinates',
            |   '$.website',
            |   '$.phone',
            |   '$.email',
            |   '$.makaniAddress',
            |   '$.city',
            |   '$.openingHours',
            |   '$.type',
            |   '$.priority',
            |   '$.ratingSummary',
            |   '$.tags',
            |   '$.isReviewable'
            |  )""".trimMargin(), 0)
      }
      // Adds the type filter to poiSearchView, leaving out four type ids; poiTagSearchView still
      // includes those POIs.
      if (oldVersion <= 25 && newVersion > 25) {
        driver.execute(null, "DROP VIEW poiSearchView", 0)
        driver.execute(null, """
            |CREATE VIEW poiSearchView AS
                            |SELECT
                            |  poi.id,
                            |  poi.name,
                            |  poi.description,
                            |  poi.website,
                            |  poi.phone,
                            |  poi.email,
                            |  poi.makaniAddress,
                            |  poi.latitude,
                            |  poi.longitude,
                            |  poi.workHours,
                            |  poi.priority,
                            |  poi.rating AS rating,
                            |  poiType.id AS poiTypeId,
                            |  poiType.name AS poiTypeName,
                            |  poiType.color AS poiTypeColor,
                            |  poiType.icon AS poiTypeIcon,
                            |  city.id AS cityId,
                            |  city.name AS cityName,
                            |  city.englishName AS cityEnglishName,
                            |  city.code AS cityCode,
                            |  favoritePoi.name AS favoriteName,
                            |  poi.normalizedName,
                            |  poi.isReviewable
                            |FROM poi
                            |JOIN poiType ON poi.poiTypeId = poiType.id
                            |JOIN city ON poi.cityId = city.id
                            |LEFT OUTER JOIN favoritePoi ON poi.id = favoritePoi.id
                            |WHERE poiTypeId NOT IN ('A', 'D', 'X', 'Q')""".trimMargin(), 0)
      }
      // Creates the analytics event table; this is the last step and brings the schema to version
      // 27.
      if (oldVersion <= 26 && newVersion > 26) {
        driver.execute(null, """
            |CREATE TABLE analyticsEvent(
            |  eventId TEXT NOT NULL PRIMARY KEY,
                |  name TEXT NOT NULL,
                |  time TEXT NOT NULL,
                |  params TEXT DEFAULT '{}' NOT NULL
                |)""".trimMargin(), 0)
      }
    }
  }
}
