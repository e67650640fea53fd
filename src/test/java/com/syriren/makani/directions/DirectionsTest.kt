/*
 * Builds MapRepositoryImpl by hand from the app's generated factories, points it at a StubServer,
 * and runs the directions use cases on it. The directions helper feeds Route events into
 * DirectionsUseCase and folds each emitted update over an empty DirectionsUiModel, keeping every
 * step, so tests read the last model. The stop-editing use cases apply one event at a time to a
 * model held in a local var. MapEvents.state holds the user's location, which the routing tests
 * set to home before they ask for a route.
 */
package com.syriren.makani.directions

import android.app.Application
import android.content.Context
import arrow.core.Either
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideOfflineModeRepositoryFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideOfflineRouterFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSystemClockFactory
import com.syriren.makani.integration.SystemLocaleProvider_Factory
import com.syriren.makani.integration.validation.InvalidDirectionsResourceReasons_Factory
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesOfflineModeStore$android_store_releaseFactory`
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.directions.presenter.internal.AddDestinationUseCase
import com.syriren.makani.directions.presenter.internal.DirectionsErrorHandler
import com.syriren.makani.directions.presenter.internal.DirectionsUseCase
import com.syriren.makani.directions.presenter.internal.MoveDestinationUseCase
import com.syriren.makani.directions.presenter.internal.OpenNavigationUseCase
import com.syriren.makani.directions.presenter.internal.RemoveDestinationUseCase
import com.syriren.makani.directions.presenter.internal.SelectRouteUseCase
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.map.Path
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.infrastructure.MapRepositoryImpl
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMapboxRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMapboxServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvideNavigationApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideNavigationServiceFactory
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.network.service.mapbox.MapboxClient
import com.syriren.stubserver.StubServer
import com.syriren.utils.common.Response
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Directions and the stop rules of route editing, on MapRepositoryImpl against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DirectionsTest {
    /**
     * Each test gets its own server, stopped in the After method; the offline test stops it early.
     */
    private val server = StubServer.start()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    /**
     * The Provider reads the server URL only when a factory asks for it, so every Retrofit builder
     * below targets this server.
     */
    private val url = Provider { server.url.toHttpUrl() }
    /**
     * The navigation and Mapbox builders share this base Retrofit factory, and each gets its own
     * OkHttpClient.
     */
    private val base = NetworkModule_ProvideBaseRetrofitFactory({ moshi }, url)
    private val navigationService = NetworkModule_ProvideNavigationServiceFactory(
        NetworkModule_ProvideNavigationApiRetrofitFactory(base, { OkHttpClient() }, url)
    ).get()
    private val mapboxService = NetworkModule_ProvideMapboxServiceFactory(
        NetworkModule_ProvideMapboxRetrofitFactory(base, { OkHttpClient() }, url)
    ).get()
    private val context = Provider<Context> { RuntimeEnvironment.getApplication() }
    /**
     * The offline router is built from the context, an offline-mode repository backed by the
     * Android store and the system clock, and Moshi. The offline test shows it answers 521 when no
     * data has been downloaded.
     */
    private val offlineRouter = IntegrationModule_Companion_ProvideOfflineRouterFactory(context, InfrastructureModule_ProvideOfflineModeRepositoryFactory(
        `AndroidStoreModule_Bindings_ProvidesOfflineModeStore$android_store_releaseFactory`(`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`(context)),
        IntegrationModule_Companion_ProvideSystemClockFactory.create(),
    ), { moshi }).get()
    /**
     * The Mapbox client gets the server URL and a literal "token", and repository work runs on
     * Dispatchers.IO.
     */
    private val repository = MapRepositoryImpl(
        MapboxClient(server.url.toHttpUrl(), "token", mapboxService), SystemLocaleProvider_Factory(context).get(), Dispatchers.IO,
        offlineRouter, navigationService, moshi,
    )
    /**
     * These are the message sources that DirectionsErrorHandler picks from; the tests compare its
     * output against their fields.
     */
    private val reasons = InvalidDirectionsResourceReasons_Factory(context).get()
    private val mapEvents = MapEvents()
    private val home = Location(24.4539, 54.3773)
    private val louvre = Location(24.5337, 54.3983)

    /**
     * Resolves a pin id into a stop at its coordinates, named by the id's value. The cast throws
     * for any PinId that is not a LocationId, so only location ids may reach it.
     */
    private fun stopAt(id: PinId) = Stop(CustomLocation((id as LocationId).location), id.value)

    private fun directions(vararg events: DirectionsEvent.Route): List<DirectionsUiModel> = runBlocking {
        // A new use case is built on every call, so no state carries over between calls that share
        // the repository.
        val useCase = DirectionsUseCase(repository, DirectionsErrorHandler(reasons), mapEvents) { stopAt(it) }
        useCase.transform(flowOf(*events)).toList()
            .runningFold(DirectionsUiModel()) { model, update -> update(model) }
    }

    @After fun stop() = server.stop()

    @Test fun `directions from my location to a place come from the routing server, with alternatives, for each motion type`() {
        mapEvents.state.value = home
        // A route runs for every MotionType value; each must give two detailed paths of that type,
        // no error, and a finished load.
        for (motionType in MotionType.values()) {
            val model = directions(DirectionsEvent.Route(listOf(null, LocationId(louvre)), motionType)).last()
            val paths = model.directions!!.paths
            assertEquals(motionType, model.motionType)
            assertEquals(2, paths.size)
            assertTrue(paths.all { it is Path.Detailed && it.motionType == motionType })
            assertEquals(null, model.errorMessage)
            assertEquals(false, model.isLoading)
            // The directions uuid must be found again through repository.search, which shows the
            // response was kept after it was returned.
            assertTrue(repository.search(model.directions!!.mapboxResponse!!.uuid) is Response.Success)
        }
    }

    @Test fun `the same route asked for again, as on coming back to directions, keeps its destination and directions`() = runBlocking {
        mapEvents.state.value = home
        val route = DirectionsEvent.Route(listOf(null, LocationId(louvre)), MotionType.Driving)
        val useCase = DirectionsUseCase(repository, DirectionsErrorHandler(reasons), mapEvents) { stopAt(it) }
        // The same route is sent twice, 500 ms apart, and the fold keeps only the final model.
        // That model must still hold one destination and its directions, so a repeated request may
        // not clear them.
        val model = useCase.transform(flow { emit(route); delay(500); emit(route) }).toList()
            .fold(DirectionsUiModel()) { model, update -> update(model) }
        assertEquals(listOf(louvre), model.destinations.map { it.pin.location })
        assertNotEquals(null, model.directions)
    }

    @Test fun `an unreachable destination leaves a straight preview and the error for its code`() {
        mapEvents.state.value = home
        // A destination far from home gets no routed path: the model keeps one Preview path and
        // reasons.tooFar as its error.
        val model = directions(DirectionsEvent.Route(listOf(null, LocationId(Location(48.85, 2.35))), MotionType.Walking)).last()
        assertTrue(model.directions!!.paths.single() is Path.Preview)
        assertEquals(reasons.tooFar, model.errorMessage)
        val handler = DirectionsErrorHandler(reasons)
        // How the handler maps HTTP codes here: 520 gives noRoute, 406 gives unknownFailure, and
        // 500 falls to generalReason().
        assertEquals(reasons.noRoute, handler.errorMessageFor(Response.Failure.Http(520)))
        assertEquals(reasons.unknownFailure, handler.errorMessageFor(Response.Failure.Http(406)))
        assertEquals(reasons.generalReason(), handler.errorMessageFor(Response.Failure.Http(500)))
    }

    @Test fun `with the routing server unreachable the offline router answers, 521 without downloaded data`() = runBlocking {
        // With the server stopped, fetchDirections cannot reach the routing server and the offline
        // router answers; the cast fails if the result is not an HTTP failure.
        server.stop()
        val response = repository.fetchDirections(home, emptyList(), louvre, MotionType.Driving, null)
        assertEquals(521, (response as Response.Failure.Http).code)
    }

    @Test fun `stops are added, moved, removed, a route is selected and navigation is opened with the stops`() = runBlocking {
        mapEvents.state.value = home
        // The starting stops are [my location, louvre]; the model is a var so each apply below can
        // replace it.
        var model = directions(DirectionsEvent.Route(listOf(null, LocationId(louvre)), MotionType.Driving)).last()
        suspend fun <E : Any> apply(useCase: com.syriren.makani.common.usecase.UseCase<E, DirectionsUiModel>, event: E) {
            // Each emitted update is applied in order to the current model, as the directions
            // helper does in its fold.
            useCase.transform(flowOf(event)).toList().forEach { model = it(model) }
        }
        val mall = stopAt(LocationId(Location(24.4955, 54.3830)))
        // The stops become [user, louvre, mall], and the next event appends an empty Left slot to
        // give [user, louvre, mall, empty]. That is why isLeft reads true, false, false, true.
        apply(AddDestinationUseCase, DirectionsEvent.AddStop(mall, 2))
        apply(AddDestinationUseCase, DirectionsEvent.AddStop(Either.Left(Unit), 3))
        assertEquals(listOf(true, false, false, true), model.stops.map { it.isLeft() })
        // Moving index 2 to 1 gives [user, mall, louvre, empty]; removing index 3 then leaves
        // three stops.
        apply(MoveDestinationUseCase, DirectionsEvent.MoveStop(2, 1))
        assertEquals(mall, model.stops[1].getOrNull())
        apply(RemoveDestinationUseCase, DirectionsEvent.RemoveStop(3))
        assertEquals(3, model.stops.size)

        // A route is selected by its encoded path string, and the second path selects index 1.
        val second = (model.directions!!.paths[1] as Path.Detailed).encodedPath
        apply(SelectRouteUseCase, DirectionsEvent.SelectRoute(second))
        assertEquals(1, model.selectedPathIndex)
        // An encoded path that matches no route leaves the selection at 1.
        apply(SelectRouteUseCase, DirectionsEvent.SelectRoute("unknown"))
        assertEquals(1, model.selectedPathIndex)

        apply(OpenNavigationUseCase(mapEvents), DirectionsEvent.Navigate)
        // The open-navigation event is read through consume(). It lists only the place stops after
        // the leading user location, flags that the route starts from the user, and carries the
        // selected index and the directions uuid.
        val route = model.openNavigation.consume()!!
        assertEquals(listOf(mall.pinId, LocationId(louvre)), route.pinIds)
        assertTrue(route.startsWithCurrentUserLocation)
        assertEquals(1, route.selectedPathIndex)
        assertNotEquals(null, route.directionsUuid)
    }
}
