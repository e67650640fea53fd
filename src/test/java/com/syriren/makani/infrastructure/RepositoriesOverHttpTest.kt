/*
 * Holds two test classes that call the app's repositories against a StubServer. Both use Retrofit
 * built from NetworkModule's generated factories. RepositoriesOverHttpTest runs without
 * Robolectric and checks the places service, the satellite map source and feedback schema parsing.
 * StoredRepositoriesOverHttpTest runs under Robolectric so it can open the app's SQL database and
 * stores. It adds an OkHttp interceptor that sends a bearer token once signIn has set one, and
 * checks caching, offline fallback, profile, favourites sync and reviews. In both classes each
 * test gets its own server, and stop shuts it down.
 */
package com.syriren.makani.infrastructure

import android.app.Application
import com.syriren.makani.common.pagination.PageRequest
import com.syriren.makani.domain.favorite.FavorLocationIntent
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.review.ReviewForm
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.domain.user.FullName
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideRemoteConfigFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideUuidFactoryFactory
import com.syriren.makani.network.NetworkModule_ProvideFavoritesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideProfileServiceFactory
import com.syriren.makani.network.`NetworkModule_ReviewService$networkFactory`
import com.syriren.makani.review.infrastructure.ReviewRepositoryImpl
import com.syriren.makani.store.CategoryStore
import com.syriren.makani.store.FavoritesStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.ProfileStore
import com.syriren.makani.store.SearchHistoryStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAppConfigurationStore$android_store_releaseFactory`
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import com.syriren.makani.domain.map.SatelliteMapSource
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.infrastructure.map.MapSourceRepositoryImpl
import com.syriren.makani.infrastructure.mappers.toPoi
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.stubserver.StubServer
import com.syriren.utils.common.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.infrastructure.feedback.FeedbackRepositoryImpl
import com.syriren.makani.network.NetworkModule_ProvideFeedbackServiceFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.HttpUrl
import javax.inject.Provider

/** The repositories against the stand-in server, through the Retrofit/Moshi setup that NetworkModule builds. */
class RepositoriesOverHttpTest {
    private val server = StubServer.start()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    private val retrofit = run {
        // The URL is wrapped in a Provider, so it is read from the running server whenever a
        // factory asks for it.
        val url = Provider { server.url.toHttpUrl() }
        val base = NetworkModule_ProvideBaseRetrofitFactory({ moshi }, url)
        // A plain OkHttpClient adds no Authorization header, so only calls that need no sign-in
        // can succeed in this class.
        NetworkModule_ProvideApiRetrofitFactory(base, { OkHttpClient() }, url).get()
    }
    private val placesService = NetworkModule_ProvidePlacesServiceFactory { retrofit }.get()

    @After fun stop() = server.stop()

    @Test fun `places are searched and fetched by id and mapped to pois, unknown ids answer 404 with the error body`() = runBlocking {
        val search = placesService.searchPlaces("Louvre", 24.6, 54.3, 24.4, 54.5, 10, null)
        // Each cast to Response.Success throws ClassCastException if the call failed, which fails
        // the test.
        val found = (search as Response.Success).value.places.first()
        assertEquals("Louvre Abu Dhabi", found.name)

        val place = (placesService.fetchPlace(found.id) as Response.Success).value.place
        // toPoi returns null when a place cannot be mapped; the non-null assertion fails the test
        // in that case.
        val poi = NewPoi.toPoi(place)!!
        assertEquals(found.id, poi.id.value)
        assertEquals(place.makaniAddress, poi.makaniAddress)
        assertEquals("museum", poi.type.id.value)
        assertEquals("{}", poi.extras)

        // An unknown id gives Response.Failure.Http with code 404, and its error holds the type
        // parsed from the response body.
        val missing = placesService.fetchPlace("nowhere") as Response.Failure.Http
        assertEquals(404, missing.code)
        assertEquals("not-found", missing.error?.type)
    }

    // Remote values that Firebase may hand out but the stand-in does not: a schema with a type the form lacks, bad JSON, none
    private fun remoteConfig(feedbackSchema: String = "", satelliteMap: String = "") = object : RemoteConfig {
        override suspend fun getFeedbackSchema() = feedbackSchema
        override suspend fun getSatelliteMapConfig() = satelliteMap
        override suspend fun getAnalyticsBackendUrl(): HttpUrl? = null
        override val updates: Flow<Unit> = emptyFlow()
        override fun getFeatureFlags(): List<Pair<String, Boolean>> = emptyList()
    }

    @Test fun `satellite source comes from the remote config, else the world imagery`() = runBlocking {
        // The app's own remote config yields a source built on the server's satellite tile
        // template. An empty satellite string falls back to WORLD_IMAGERY.
        assertEquals(SatelliteMapSource("${StubServer.baseUrl()}satellite/{z}/{y}/{x}", 256, 0f, 19f, "Makani stand-in imagery"),
            MapSourceRepositoryImpl(IntegrationModule_Companion_ProvideRemoteConfigFactory.create().get(), moshi).fetchSource())
        assertEquals(SatelliteMapSource.WORLD_IMAGERY, MapSourceRepositoryImpl(remoteConfig(satelliteMap = ""), moshi).fetchSource())
    }

    @Test fun `a feedback schema drops the input types the form lacks, and bad JSON gives no form`() = runBlocking {
        // The schema has two inputs, longText and video. Only entry.1 survives parsing, which
        // shows that an input type the form cannot show is dropped instead of failing the whole
        // schema.
        val schemaJson = """{"url":"${server.url}feedback/app","inputs":[
            {"id":"entry.1","englishTitle":"Message","arabicTitle":"رسالة","englishHint":"","arabicHint":"","type":"longText"},
            {"id":"entry.2","englishTitle":"X","arabicTitle":"X","englishHint":"","arabicHint":"","type":"video"}],
            "systemInfo":[{"id":"entry.9","type":"platform"}]}"""
        val feedbackService = NetworkModule_ProvideFeedbackServiceFactory { retrofit }.get()
        assertEquals(listOf("entry.1"),
            FeedbackRepositoryImpl(remoteConfig(feedbackSchema = schemaJson), Dispatchers.IO, feedbackService, moshi).fetchSchema()!!.inputs.map { it.id })
        // The malformed JSON "{" makes fetchSchema return null rather than throw.
        assertEquals(null, FeedbackRepositoryImpl(remoteConfig(feedbackSchema = "{"), Dispatchers.IO, feedbackService, moshi).fetchSchema())
    }
}

/** The repositories that keep what they fetch in the app's database (Robolectric), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoredRepositoriesOverHttpTest {
    private val server = StubServer.start()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    /**
     * The interceptor reads token on every request, so setting it in signIn, or clearing it,
     * changes authentication for all later calls through the same client.
     */
    private var token: String? = null
    private val retrofit = run {
        val url = Provider { server.url.toHttpUrl() }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // The header is added only while a token is set; otherwise requests go out
            // unauthenticated.
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        NetworkModule_ProvideApiRetrofitFactory(NetworkModule_ProvideBaseRetrofitFactory({ moshi }, url), { client }, url).get()
    }
    private val placesService = NetworkModule_ProvidePlacesServiceFactory { retrofit }.get()
    private val profileService = NetworkModule_ProvideProfileServiceFactory { retrofit }.get()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The driver and database come from the same IntegrationModule and StoreModule factories the
     * app uses, opened on the Robolectric application.
     */
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    /**
     * With Unconfined, store work starts in the calling coroutine inside runBlocking instead of on
     * another thread.
     */
    private val dispatcher = Dispatchers.Unconfined
    private val clock = Clock.systemUTC()
    private val poiStore = PoiStore(database, dispatcher, clock, driver)
    private val profileStore = ProfileStore(database, dispatcher)
    private val favoritesStore = FavoritesStore(database, dispatcher, clock, IntegrationModule_Companion_ProvideUuidFactoryFactory.create().get())
    private val poiRepository = PoiRepositoryImpl(poiStore, placesService)
    /**
     * UserRepositoryImpl is given poiRepository as well as the profile service and store.
     */
    private val userRepository = UserRepositoryImpl(profileService, profileStore, poiRepository)
    /**
     * Corners at 24.6,54.3 and 24.4,54.6 with zoom 12 cover the POIs that the nearby and search
     * tests look up.
     */
    private val bounds = Bounds(Location(24.6, 54.3), Location(24.4, 54.6), Zoom(12f))

    /**
     * Signs in with a separate client that has no interceptor. It pulls idToken out of the JSON
     * answer with a regex, and the non-null assertion fails if no token is present.
     */
    private fun signIn(phone: String) {
        val body = """{"phoneNumber":"$phone","password":"Makani123"}""".toRequestBody("application/json".toMediaType())
        val answer = OkHttpClient().newCall(Request.Builder().url("${server.url}authentication/api/signIn").post(body).build())
            .execute().body!!.string()
        token = Regex("\"idToken\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
    }

    @After fun stop() = server.stop()

    @Test fun `places nearby and by id are fetched and stored, then read from the database when the server is gone`() = runBlocking {
        // Fetching nearby and by id writes the places to the database, which the offline half
        // reads back.
        val nearby = poiRepository.findNearbyPois(bounds, 20)
        assertTrue(nearby.any { it.id == PoiId("auh-002") })
        assertEquals("Louvre Abu Dhabi", (poiRepository.fetchPoi(PoiId("auh-002")) as Response.Success).value.name)
        assertEquals(404, (poiRepository.fetchPoi(PoiId("nowhere")) as Response.Failure.Http).code)

        server.stop()
        // Once the server is gone, findNearbyPois returns the same ids from storage. fetchPoi
        // still reports a Network failure, and getPoi reads the stored place.
        assertEquals(nearby.map { it.id }.toSet(), poiRepository.findNearbyPois(bounds, 20).map { it.id }.toSet())
        assertTrue(poiRepository.fetchPoi(PoiId("auh-002")) is Response.Failure.Network)
        assertEquals("Louvre Abu Dhabi", poiRepository.getPoi(PoiId("auh-002"))?.name)
    }

    @Test fun `search goes online, then falls back to the stored places`() = runBlocking {
        val repository = InfrastructureModule_ProvideSearchRepositoryFactory({ poiStore }, { placesService },
            { SearchHistoryStore(database, dispatcher, clock) }, { CategoryStore(database, dispatcher, clock) }).get()
        // Online results come back with isOfflineMode false. After the stop, searchInArea still
        // succeeds from stored places with isOfflineMode true, while searchPlaces reports a
        // Network failure.
        val online = (repository.searchInArea("Louvre", bounds, 10, SearchMode.Standard) as Response.Success).value
        assertEquals(listOf("Louvre Abu Dhabi"), online.results?.map { it.name })
        assertFalse(online.isOfflineMode)
        assertTrue((repository.searchPlaces("Louvre", bounds) as Response.Success).value.isNotEmpty())

        server.stop()
        val offline = (repository.searchInArea("Louvre", bounds, 10, SearchMode.Standard) as Response.Success).value
        assertEquals(listOf("Louvre Abu Dhabi"), offline.results?.map { it.name })
        assertTrue(offline.isOfflineMode)
        assertTrue(repository.searchPlaces("Louvre", bounds) is Response.Failure.Network)
    }

    @Test fun `profile is fetched and stored, a house is saved as home and deselected, signed out it answers 401`() = runBlocking {
        // With no token yet, fetchSettings answers 401.
        assertEquals(401, (userRepository.fetchSettings() as Response.Failure.Http).code)
        signIn("+971500000001")
        assertEquals("Sara Haddad", (userRepository.fetchSettings() as Response.Success).value.displayName)
        // fetchSettings stores the profile, which is why observeUser then emits the same display
        // name.
        assertEquals("Sara Haddad", userRepository.observeUser().first()?.displayName)
        assertEquals(Response.Success(Unit), userRepository.updateFullName(FullName("Sara", "Nasser")))

        val homes = HomeRepositoryImpl(placesService, profileService, profileStore)
        // The first home found near this location is selected by passing its id value to
        // verifyCode, after which the profile names it as home.
        val house = (homes.fetchHomeNear(Location(24.4701, 54.3432)) as Response.Success).value.first()
        assertEquals(Response.Success(Unit), userRepository.verifyCode(house.id.value))
        val profile = (userRepository.fetchSettings() as Response.Success).value
        assertEquals("Sara Nasser", profile.displayName)
        assertEquals(house.id, profile.home?.id)
        // clearSession returns a user whose home carries the house's address. After fetchHomes
        // succeeds, the second clearSession reports no home.
        assertEquals(house.makaniAddress, userRepository.clearSession()?.home?.makaniAddress)

        assertEquals(Response.Success(Unit), homes.fetchHomes())
        assertEquals(null, userRepository.clearSession()?.home)
    }

    @Test fun `favourites are queued, sent and replaced by the server's list`() = runBlocking<Unit> {
        signIn("+971500000002")
        val configuration = `AndroidStoreModule_Bindings_ProvidesAppConfigurationStore$android_store_releaseFactory`(
            `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory` { context }
        ).get()
        // Reset so this repository acts as on a fresh install.
        configuration.setLastUpdated(Instant.EPOCH) // the stores are process-wide: no sync yet
        val favoritesService = NetworkModule_ProvideFavoritesServiceFactory { retrofit }.get()
        val repository = FavoritesRepositoryImpl(favoritesStore, favoritesService, configuration, clock)
        val gym = Location(24.45, 54.35)
        assertTrue(repository.applyIntent(FavorLocationIntent(gym, "Gym")))
        // observeAll counts unsent changes: 1 after one intent. syncFavorites returns true when it
        // sent something.
        assertEquals(1L, repository.observeAll().first())
        assertTrue(repository.syncFavorites())

        // Refreshing replaces local favourites with the server's list, leaving 0 pending. A second
        // sync returns false, and Gym is read back at its location from the server's copy.
        repository.refreshFavorites()
        assertEquals(0L, repository.observeAll().first())
        assertFalse(repository.syncFavorites())
        assertEquals("Gym", repository.observeFavoritesAt(gym).first()?.favoriteName)

        // Without a token, refreshFavorites throws IllegalStateException rather than returning a
        // failure. runBlocking is needed because assertThrows takes a non-suspending block.
        token = null
        assertThrows(IllegalStateException::class.java) { runBlocking { repository.refreshFavorites() } }
    }

    @Test fun `reviews are paged, written and read back, and the stored rating follows`() = runBlocking {
        val reviewService = `NetworkModule_ReviewService$networkFactory` { retrofit }.get()
        val repository = ReviewRepositoryImpl(reviewService, poiStore)
        // Paged reviews load without sign-in, while the latest review for a POI answers 401 until
        // a token is set.
        assertTrue((repository.fetchReviews(PageRequest(PoiId("auh-001"))) as Response.Success).value.items.isNotEmpty())
        assertEquals(401, (repository.fetchLatestReview(PoiId("auh-002")) as Response.Failure.Http).code)

        signIn("+971500000003")
        assertTrue((repository.fetchLatestReview(PoiId("auh-002")) as Response.Success).value.isSome())
        // A missing rating or count counts as 0, so after one review the stored count is one
        // higher, read through getPoi from the database.
        val before = (poiRepository.fetchPoi(PoiId("auh-003")) as Response.Success).value.rating
        assertEquals(Response.Success(Unit), repository.submitReview(ReviewForm(PoiId("auh-003"), 4, "Good")))
        assertEquals((before?.count ?: 0L) + 1, poiRepository.getPoi(PoiId("auh-003"))?.rating?.count)
        // A second review of the same POI by the same user is refused with 409.
        assertEquals(409, (repository.submitReview(ReviewForm(PoiId("auh-003"), 4, "Again")) as Response.Failure.Http).code)
    }
}
