/*
 * Exercises the SQL-backed stores on a real database, built through the app's own driver and
 * database factories on Robolectric's Application. All the stores share one database and the
 * Unconfined dispatcher, so their work starts on the calling runBlocking thread. They also share a
 * clock that advances one minute on each read. savePois seeds four restaurant-typed places, three
 * inside bounds and one outside, and most tests start from it. The last test lowers the database
 * file's version and drops a table, then reopens the file to check the driver's migration.
 */
package com.syriren.makani.store

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.squareup.moshi.Moshi
import com.syriren.makani.domain.category.CategoryId
import com.syriren.makani.domain.category.NewCategory
import com.syriren.makani.domain.city.City
import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.favorite.Favorite
import com.syriren.makani.domain.favorite.FavorLocationIntent
import com.syriren.makani.domain.favorite.FavorPoiIntent
import com.syriren.makani.domain.favorite.FavoriteAction
import com.syriren.makani.domain.favorite.FavoriteLocation
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.domain.poi.PoiType
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.search.LocationHint
import com.syriren.makani.domain.search.PlaceHint
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideUuidFactoryFactory
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

// A plain Application: the stores need only a Context, not the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is the factory the app itself uses, so the schema and the migrations under test are the
     * app's own.
     */
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val dispatcher = Dispatchers.Unconfined

    // Each reading is a minute after the previous one, so the history has an order.
    private val clock = object : Clock() {
        var now: Instant = Instant.parse("2024-01-01T10:00:00Z")
        override fun getZone(): ZoneId = ZoneOffset.UTC
        override fun withZone(zone: ZoneId): Clock = this
        // Each instant() call returns now and then moves it 60 seconds on. For example, two saves
        // in a row get timestamps one minute apart, so ordering by time is never tied.
        override fun instant(): Instant = now.also { now = now.plusSeconds(60) }
    }
    private val uuids = IntegrationModule_Companion_ProvideUuidFactoryFactory.create().get()
    private val poiStore = PoiStore(database, dispatcher, clock, driver)
    private val historyStore = SearchHistoryStore(database, dispatcher, clock)
    private val favoritesStore = FavoritesStore(database, dispatcher, clock, uuids)

    // Abu Dhabi area; Cafe Alpha is near the centre, Cafe Beta further out, the bakery in between.
    private val bounds = Bounds(Location(24.6, 54.3), Location(24.4, 54.5), Zoom(12f))

    /**
     * Every field except id, name and location is fixed. The description is the name followed by a
     * city suffix, so it also contains the name, and the tag is always "restaurant".
     */
    private fun newPoi(id: String, name: String, latitude: Double, longitude: Double) = NewPoi(
        id = PoiId(id), name = name, description = "$name, Abu Dhabi", makaniAddress = "12345 6789$id",
        location = Location(latitude, longitude), website = null, phoneNumber = "", email = "",
        workHours = null,
        type = PoiType(PoiTypeId("C"), "Restaurant", IconColor("#fff", "#000"), "https://icons.test/c.png".toHttpUrl()),
        city = City(CityId("AD"), "أبو ظبي", "Abu Dhabi", "AD"),
        priority = 0, tags = listOf("restaurant"), rating = null, extras = "{}", isReviewable = true
    )

    private fun savePois() = runBlocking {
        poiStore.save(listOf(
            newPoi("1", "Cafe Beta", 24.59, 54.49),
            newPoi("2", "Cafe Alpha", 24.5, 54.4),
            newPoi("3", "Bakery", 24.52, 54.42),
            newPoi("4", "Cafe Gamma", 25.3, 55.3),
        ))
    }

    @Test
    fun offlineSearchByNameOrdersByDistanceAndKeepsToTheArea() = runBlocking {
        savePois()
        // Standard mode also returns Cafe Gamma, although it lies outside bounds. Results are
        // ordered by distance: Alpha at (24.5, 54.4) is at the centre of bounds, Beta at (24.59,
        // 54.49) comes next, and Gamma at (25.3, 55.3) comes last. The Bakery's name and
        // description contain no "cafe".
        val standard = poiStore.searchByNameAndDescription("cafe", bounds, 10, SearchMode.Standard)
        assertEquals(listOf("Cafe Alpha", "Cafe Beta", "Cafe Gamma"), standard.map { it.name })
        // InArea drops Gamma, because its latitude of 25.3 exceeds the 24.6 edge of bounds.
        val inArea = poiStore.searchByNameAndDescription("cafe", bounds, 10, SearchMode.InArea)
        assertEquals(listOf("Cafe Alpha", "Cafe Beta"), inArea.map { it.name })
        // With a limit of 2, the two nearest restaurants are kept: Alpha at the centre and the
        // Bakery at (24.52, 54.42). Beta is cut off.
        val byCategory = poiStore.searchCategory("restaurant", bounds, 2, SearchMode.Standard)
        assertEquals(listOf("Cafe Alpha", "Bakery"), byCategory.map { it.name })
    }

    @Test
    fun offlineSearchKeepsPlacesThatShareADescriptionAndLeavesOutHouses() = runBlocking {
        val house = PoiType(PoiTypeId("A"), "House", IconColor("#fff", "#000"), "https://icons.test/a.png".toHttpUrl())
        // savePois is not called, so only these three rows exist. Two of them have an empty
        // description, and the third has the House type at Alpha's point.
        poiStore.save(listOf(
            newPoi("5", "Cafe Delta", 24.5, 54.41).copy(description = ""),
            newPoi("6", "Cafe Epsilon", 24.51, 54.4).copy(description = ""),
            newPoi("7", "Cafe House", 24.5, 54.4).copy(type = house),
        ))
        for (mode in SearchMode.values()) {
            val found = poiStore.searchByNameAndDescription("cafe", bounds, 10, mode)
            // Sorting makes the assertion independent of each mode's ordering. Every mode must
            // return both empty-description cafes and leave out the house.
            assertEquals(listOf("Cafe Delta", "Cafe Epsilon"), found.map { it.name }.sorted())
        }
    }

    @Test
    fun searchHistoryUpsertsRemovesAndKeepsTheLatestFifty() = runBlocking {
        savePois()
        val alpha = poiStore.get(PoiId("2"))!!
        val here = LocationId(Location(24.5, 54.4))
        historyStore.saveSearchHint(PlaceHint(alpha))
        historyStore.saveSearchHint(LocationHint(here))
        // Saving alpha a second time upserts its row with a later clock reading. It moves to the
        // top, and no duplicate is added.
        historyStore.saveSearchHint(PlaceHint(alpha))
        assertEquals(listOf(PlaceHint(alpha), LocationHint(here)), historyStore.historyChanges.first())

        // Removes every history entry that points at poi 2.
        historyStore.removePin(alpha.id)
        assertEquals(listOf(LocationHint(here)), historyStore.historyChanges.first())

        // Adds 55 locations at latitudes 10 to 64. The newest is 10 + 54 = 64, and only 50 rows
        // survive.
        repeat(55) { historyStore.saveSearchHint(LocationHint(LocationId(Location(10.0 + it, 20.0)))) }
        // Reading the table through a limit of 100 shows the stored cap itself rather than a cap
        // applied by the query.
        val kept = database.searchHistoryQueries.selectRecent(100).executeAsList()
        assertEquals(50, kept.size)
        assertEquals(Location(64.0, 20.0), kept.first().locationId!!.location)

        historyStore.clearHistory()
        assertEquals(emptyList<Any>(), historyStore.historyChanges.first())
    }

    @Test
    fun favouritesQueueTheirActionsAndAreReplacedBySynchronisedList() = runBlocking {
        savePois()
        val there = Location(24.55, 54.45)
        favoritesStore.addToFavorites(FavorPoiIntent(PoiId("2"), "Coffee"))
        favoritesStore.addToFavorites(FavorLocationIntent(there, "Office"))
        assertEquals(listOf("Coffee", "Office"), favoritesStore.observeFavoritePins("").first().map { it.favoriteName })
        // "offi" matches "Office" regardless of case and excludes "Coffee".
        assertEquals(listOf("Office"), favoritesStore.observeFavoritePins("offi").first().map { it.favoriteName })

        favoritesStore.removeFromFavorites(PoiId("2"))
        val actions = favoritesStore.getFavoriteActions()
        // Sorted by class name, because the order of the queued actions is not asserted: two adds,
        // then the removal.
        assertEquals(listOf("Add", "Add", "Remove"), actions.map { it::class.simpleName }.sortedBy { it })
        val removal = actions.filterIsInstance<FavoriteAction.Remove>().single()
        assertEquals(PoiId("2"), removal.pinId)
        // The removal carries poi 2's stored location along with its id.
        assertEquals(Location(24.5, 54.4), removal.location)

        // The synchronised list replaces every local favourite. The custom location "there"
        // disappears with it.
        favoritesStore.replaceFavorites(listOf(Favorite("Gym", 24.45, 54.35, null)))
        assertEquals(listOf("Gym"), favoritesStore.observeFavoritePins("").first().map { it.favoriteName })
        assertNull(favoritesStore.getCustomLocation(there))
    }

    @Test
    fun deletingOfflinePlacesKeepsFavouritesHistoryAndHome() = runBlocking {
        // Poi 1 becomes a favourite, poi 2 gets a history entry, and poi 3 becomes the profile's
        // home. Poi 4 is referenced by nothing.
        savePois()
        favoritesStore.addToFavorites(FavorPoiIntent(PoiId("1"), "Favourite"))
        historyStore.saveHistory(PoiId("2"))
        ProfileStore(database, dispatcher).update(
            Profile(1, "Amal", null, "+971500000001", null, null, PoiId("3"), "Home", null)
        )
        poiStore.deleteOffline()
        // Only poi 4, the one with no references, is deleted.
        assertEquals(listOf(true, true, true, false), listOf("1", "2", "3", "4").map { poiStore.get(PoiId(it)) != null })
        assertEquals("Bakery", poiStore.getUserHome()?.name)
    }

    @Test
    fun categoriesAreFoundByKeywordUntilTheyExpire() = runBlocking {
        val store = CategoryStore(database, dispatcher, clock)
        val icon = PoiType(PoiTypeId("C"), "", IconColor("#fff", "#000"), "https://icons.test/c.png".toHttpUrl())
        // The "old" category's expiry lies before the clock's start, so only "food" can match. A
        // hint's query is its id prefixed with #.
        store.saveCategories(listOf(
            NewCategory(CategoryId("food"), "طعام", "Food", listOf("مطعم"), listOf("restaurant", "food"), listOf("restaurant"), icon, null),
            NewCategory(CategoryId("old"), "قديم", "Old", emptyList(), listOf("restaurant"), listOf("restaurant"), icon, Instant.parse("2020-01-01T00:00:00Z")),
        ))
        assertEquals(listOf("#food"), store.searchCategories("rest").map { (it as com.syriren.makani.domain.search.CategoryHint).query })
        // This query is a prefix of the single entry in food's first keyword list.
        assertEquals(listOf("#food"), store.searchCategories("مط").map { (it as com.syriren.makani.domain.search.CategoryHint).query })
    }

    @Test
    fun olderDatabaseIsMigratedOnTheAppDriver() {
        // Touching the database first creates the file at the current schema before the driver is
        // closed.
        database.searchHistoryQueries.selectRecent(1).executeAsList()
        driver.close()
        val file = context.getDatabasePath("makani.db")
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.execSQL("DROP TABLE analyticsEvent")
            db.version = 26
        }
        // This is reopened through the app's driver factory, so its migration runs on the file.
        val reopened = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
        val store = AnalyticsStore(StoreModule_ProvideDatabaseFactory(Provider { reopened }).get(), Moshi.Builder().build(), dispatcher, clock, uuids)
        runBlocking { store.save(com.syriren.makani.analytics.AnalyticsEvent.OpenNavigationScreen("poi/2", "driving", 1)) }
        // Saving and reading back a pending event only works if the migration recreated the
        // analyticsEvent table.
        assertNotNull(runBlocking { store.getPending() }.singleOrNull())
        reopened.close()
    }
}
