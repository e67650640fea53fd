package com.syriren.makani.infrastructure

import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.domain.feedback.FeedbackField
import com.syriren.makani.domain.map.SatelliteMapSource
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.infrastructure.feedback.FeedbackRepositoryImpl
import com.syriren.makani.infrastructure.map.MapSourceRepositoryImpl
import com.syriren.makani.infrastructure.mappers.toPoi
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideFeedbackServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.stubserver.StubServer
import com.syriren.utils.common.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.inject.Provider

/** The repositories against the stand-in server, through the Retrofit/Moshi setup that NetworkModule builds. */
class RepositoriesOverHttpTest {
    private val server = StubServer.start()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    private val retrofit = run {
        val url = Provider { server.url.toHttpUrl() }
        val base = NetworkModule_ProvideBaseRetrofitFactory({ moshi }, url)
        NetworkModule_ProvideApiRetrofitFactory(base, { OkHttpClient() }, url).get()
    }
    private val placesService = NetworkModule_ProvidePlacesServiceFactory { retrofit }.get()
    private val feedbackService = NetworkModule_ProvideFeedbackServiceFactory { retrofit }.get()

    private fun remoteConfig(feedbackSchema: String = "", satelliteMap: String = "") = object : RemoteConfig {
        override suspend fun getFeedbackSchema() = feedbackSchema
        override suspend fun getSatelliteMapConfig() = satelliteMap
        override suspend fun getAnalyticsBackendUrl(): HttpUrl? = null
        override val updates: Flow<Unit> = emptyFlow()
        override fun getFeatureFlags(): List<Pair<String, Boolean>> = emptyList()
    }

    @After fun stop() = server.stop()

    @Test fun `places are searched and fetched by id and mapped to pois, unknown ids answer 404 with the error body`() = runBlocking {
        val search = placesService.searchPlaces("Louvre", 24.6, 54.3, 24.4, 54.5, 10, null)
        val found = (search as Response.Success).value.places.first()
        assertEquals("Louvre Abu Dhabi", found.name)

        val place = (placesService.fetchPlace(found.id) as Response.Success).value.place
        val poi = NewPoi.toPoi(place)!!
        assertEquals(found.id, poi.id.value)
        assertEquals(place.makaniAddress, poi.makaniAddress)
        assertEquals("museum", poi.type.id.value)
        assertEquals("{}", poi.extras)

        val missing = placesService.fetchPlace("nowhere") as Response.Failure.Http
        assertEquals(404, missing.code)
        assertEquals("not-found", missing.error?.type)
    }

    @Test fun `houses near a location are fetched`() = runBlocking {
        val houses = (placesService.fetchHouses(24.4701, 54.3432) as Response.Success).value.houses
        assertTrue(houses.isNotEmpty())
    }

    @Test fun `feedback schema comes from the remote config and the form is posted to its url`() = runBlocking {
        val schemaJson = """{"url":"${server.url}feedback/app","inputs":[
            {"id":"entry.1","englishTitle":"Message","arabicTitle":"رسالة","englishHint":"","arabicHint":"","type":"longText"},
            {"id":"entry.2","englishTitle":"X","arabicTitle":"X","englishHint":"","arabicHint":"","type":"video"}],
            "systemInfo":[{"id":"entry.9","type":"platform"}]}"""
        val repository = FeedbackRepositoryImpl(remoteConfig(feedbackSchema = schemaJson), Dispatchers.IO, feedbackService, moshi)
        val schema = repository.fetchSchema()!!
        assertEquals(listOf("entry.1"), schema.inputs.map { it.id })
        val fields = schema.inputs.map { FeedbackField(it, "Great app") }
        val info = schema.systemInfo.associateWith { "android" }

        assertEquals(Response.Success(Unit), repository.submit(schema.url, fields, info))
        val empty = repository.submit(schema.url, fields.map { it.copy(value = "") }, emptyMap())
        assertEquals(400, (empty as Response.Failure.Http).code)
        val closed = repository.submit("http://127.0.0.1:9/feedback/app".toHttpUrl(), fields, info)
        assertTrue(closed is Response.Failure.Network)
        assertEquals(null, FeedbackRepositoryImpl(remoteConfig(feedbackSchema = "{"), Dispatchers.IO, feedbackService, moshi).fetchSchema())
    }

    @Test fun `satellite source comes from the remote config, else the world imagery`() = runBlocking {
        val json = """{"tileUrl":"https://tiles/{z}/{x}/{y}","tileSize":256,"minZoom":1,"maxZoom":18,"attribution":"Tiles"}"""
        assertEquals(SatelliteMapSource("https://tiles/{z}/{x}/{y}", 256, 1f, 18f, "Tiles"),
            MapSourceRepositoryImpl(remoteConfig(satelliteMap = json), moshi).fetchSource())
        assertEquals(SatelliteMapSource.WORLD_IMAGERY, MapSourceRepositoryImpl(remoteConfig(satelliteMap = ""), moshi).fetchSource())
    }
}
