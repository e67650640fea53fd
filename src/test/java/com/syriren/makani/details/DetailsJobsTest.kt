package com.syriren.makani.details

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.customlocation.LocationDetailsEvent
import com.syriren.makani.customlocation.LocationDetailsPresenter
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.configuration.AppVersion
import com.syriren.makani.domain.configuration.MapMode
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.favorites.FavoritePinsEvent
import com.syriren.makani.favorites.FavoritePinsPresenter
import com.syriren.makani.infrastructure.FavoritesRepositoryImpl
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.links.share
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideFavoritesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.poi.FavoriteButtonMode
import com.syriren.makani.poi.FavoritesPresenter
import com.syriren.makani.poi.PoiDetailsEvent
import com.syriren.makani.poi.PoiDetailsPresenter
import com.syriren.makani.store.FavoritesStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.store.offline.AppConfigurationStore
import com.syriren.makani.store.util.UuidFactory
import com.syriren.presentation.Presenter
import com.syriren.stubserver.StubServer
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/** Jobs 11-13, 18, 32 and 33: place and location details, sharing and favourites, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class DetailsJobsTest {
    private val server = StubServer.start()
    private val context = RuntimeEnvironment.getApplication()
    private val url = server.url.toHttpUrl()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    private val base = NetworkModule_ProvideBaseRetrofitFactory({ moshi }, { url }).get()
    private val authorization = createAuthorizationClient(
        IntegrationModule_Companion_ProvideSharedPrefsFactory(Provider { context }).get(),
        NetworkModule_ProvideApiRetrofitFactory({ base }, { OkHttpClient() }, { url }).get(),
        SimpleClient("makani-api", url),
    )
    private val api = NetworkModule_ProvideApiRetrofitFactory({ base }, {
        OkHttpClient.Builder().authenticator(authorization.authenticator)
            .addNetworkInterceptor(authorization.interceptor).build()
    }, { url }).get()
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val clock = Clock.systemUTC()
    private val poiRepository = PoiRepositoryImpl(
        PoiStore(database, Dispatchers.Unconfined, clock, driver), NetworkModule_ProvidePlacesServiceFactory { api }.get()
    )
    private val configuration = object : AppConfigurationStore {
        var last = Instant.EPOCH
        override suspend fun setMapMode(mode: MapMode) = Unit
        override fun observeAppVersion(): Flow<AppVersion?> = emptyFlow()
        override fun observeMapMode(): Flow<MapMode?> = emptyFlow()
        override suspend fun getLastUpdated(): Instant = last
        override suspend fun setLastUpdated(lastUpdated: Instant) { last = lastUpdated }
        override suspend fun getDeviceId() = "device-1"
        override suspend fun setAppVersion(newVersion: AppVersion) = Unit
    }
    private val favoritesRepository = FavoritesRepositoryImpl(
        FavoritesStore(database, Dispatchers.Unconfined, clock, object : UuidFactory {
            override fun nextUuid(): UUID = UUID.randomUUID()
        }),
        NetworkModule_ProvideFavoritesServiceFactory { api }.get(), configuration, clock
    )
    private val mapEvents = MapEvents()
    private val favorites = FavoritesPresenter(favoritesRepository)

    private val louvre = PoiId("auh-002")
    private val gym = Location(24.45, 54.35)

    @After
    fun stop() = server.stop()

    /** Sends [events] and waits for a model matching [until]; the presenter shares its models on the main looper. */
    private fun <E : Any, M : Any> Presenter<E, M>.await(vararg events: E, until: (M) -> Boolean): M {
        val found = CompletableDeferred<M>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { found.complete(models.first(until)) }
        scope.launch { sendEvents(*events) }
        val deadline = System.currentTimeMillis() + 15_000
        while (!found.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        scope.cancel()
        return found.getCompleted()
    }

    @Test
    fun placeDetailsAreFetchedCentredAndTheirDistanceFollowsTheUser() {
        mapEvents.state.value = Location(24.45, 54.35)
        val model = PoiDetailsPresenter(poiRepository, mapEvents)
            .await(PoiDetailsEvent(louvre)) { it.loadingState == LoadingState.Done && it.distance != null }
        val poi = model.poi!!
        assertEquals("Louvre Abu Dhabi", poi.name)
        assertEquals("info@louvreabudhabi.ae", poi.email)
        assertEquals("www.louvreabudhabi.ae", poi.website?.host)
        assertEquals(poi.location, model.centerTo.consume())
    }

    @Test
    fun aMissingPlaceIsEmptyAndAnUnreachableServerFailsSoItCanBeRetried() {
        val missing = PoiDetailsPresenter(poiRepository, mapEvents)
            .await(PoiDetailsEvent(PoiId("nowhere"))) { it.loadingState == LoadingState.Done }
        assertTrue(missing.isEmpty)
        server.stop()
        val offline = PoiDetailsPresenter(poiRepository, mapEvents)
            .await(PoiDetailsEvent(louvre)) { it.loadingState is LoadingState.Fail }
        assertNull(offline.poi)
    }

    @Test
    fun aPlaceOrALocationIsSharedAsTextWithItsDeepLink() {
        val poi = runBlocking { poiRepository.fetchPoi(louvre); poiRepository.getPoi(louvre)!! }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun sharedText(): String {
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        }
        activity.share(poi)
        val link = "poi/auh-002".encodeUtf8().base64Url().trimEnd('=')
        assertTrue(sharedText().contains("Louvre Abu Dhabi\n13201 87654\nhttps://www.makani.jo/app/$link"))
        activity.share(CustomLocation(gym))
        assertTrue(sharedText().contains("https://www.makani.jo/app/location/24.450000,54.350000"))
    }

    @Test
    fun aPlaceIsFavouredUnderAGivenNameAndUnfavoured() = runBlocking {
        runBlocking { poiRepository.fetchPoi(louvre) }
        val mode = FavoriteButtonMode.FavoritePoi(louvre, "Louvre Abu Dhabi", isFavorite = false)
        assertTrue(favorites.sendEvent(mode.toSaveEvent("Museum")).success)
        assertEquals("Museum", favoritesRepository.observeByName("").first().single().favoriteName)
        assertTrue(favorites.sendEvent(mode.removeEvent).success)
        assertTrue(favoritesRepository.observeByName("").first().isEmpty())
    }

    @Test
    fun aCustomLocationShowsItsDistanceAndBecomesANamedFavourite() {
        mapEvents.state.value = Location(24.46, 54.36)
        val presenter = LocationDetailsPresenter(mapEvents, favoritesRepository)
        val plain = presenter.await(LocationDetailsEvent(gym)) { it.customLocation != null && it.distance != null }
        assertFalse(plain.customLocation!!.isFavorite)
        assertEquals(gym, plain.centerTo.consume())
        runBlocking { favorites.sendEvent(FavoriteButtonMode.FavoriteLocation(plain.customLocation!!).toSaveEvent("Gym")) }
        val favoured = presenter.await { it.name == "Gym" }
        assertTrue(favoured.customLocation!!.isFavorite)
    }

    @Test
    fun favouritesAreSearchedByNameRemovedAndSynchronisedWhenSignedIn() {
        runBlocking {
            poiRepository.fetchPoi(louvre)
            favorites.sendEvent(FavoriteButtonMode.FavoritePoi(louvre, "Louvre Abu Dhabi", false).toSaveEvent("Museum"))
            favorites.sendEvent(FavoriteButtonMode.FavoriteLocation(gym, false).toSaveEvent("Gym"))
        }
        val presenter = FavoritePinsPresenter(favoritesRepository, authorization.authorizationRepository, Duration.ZERO)
        assertEquals(2, presenter.await(FavoritePinsEvent.Search("")) { it.favoritePins.size == 2 }.favoritePins.size)
        val found = presenter.await(FavoritePinsEvent.Search("gy")) { it.favoritePins.size == 1 }
        assertEquals("Gym", found.favoritePins.single().favoriteName)
        presenter.await(FavoritePinsEvent.Remove(LocationId(gym))) { it.favoritePins.isEmpty() }

        runBlocking { authorization.authorizationRepository.signIn("+971500000001", "Makani123") }
        val synchronised = presenter.await(FavoritePinsEvent.Synchronize, FavoritePinsEvent.Search("")) {
            it.isUserLoggedIn && !it.isLoading && it.favoritePins.size == 1
        }
        assertEquals("Museum", synchronised.favoritePins.single().favoriteName)
        assertEquals(0L, runBlocking { favoritesRepository.observeAll().first() })
    }
}
