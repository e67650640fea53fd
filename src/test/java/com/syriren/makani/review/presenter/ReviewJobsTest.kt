package com.syriren.makani.review.presenter

import android.app.Application
import android.os.Looper
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.common.LoadingList
import com.syriren.makani.common.validation.Validated
import com.syriren.makani.domain.FailReason
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.validation.InvalidReviewResourceReasons
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.`NetworkModule_ReviewService$networkFactory`
import com.syriren.makani.review.infrastructure.ReviewRepositoryImpl
import com.syriren.makani.review.presenter.internal.ReviewFormValidator
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.presentation.Presenter
import com.syriren.stubserver.StubServer
import com.syriren.utils.common.Response
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/** Jobs 14-17: curated, all, my and edited reviews, through the app's classes against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class ReviewJobsTest {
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
    private val poiStore = PoiStore(StoreModule_ProvideDatabaseFactory(Provider { driver }).get(), Dispatchers.Unconfined, Clock.systemUTC(), driver)
    private val poiRepository = PoiRepositoryImpl(poiStore, NetworkModule_ProvidePlacesServiceFactory { api }.get())
    private val reviewRepository = ReviewRepositoryImpl(`NetworkModule_ReviewService$networkFactory` { api }.get(), poiStore)
    private val authorizationRepository = authorization.authorizationRepository
    private val reasons = InvalidReviewResourceReasons(context)
    private val prompt = Duration.ofMillis(50)

    private val grandMosque = PoiId("auh-001") // three reviews, one of them the sample user's
    private val louvre = PoiId("auh-002") // two reviews, none of the sample user's

    @After
    fun stop() = server.stop()

    private fun signIn() = runBlocking { authorizationRepository.signIn("+971500000001", "Makani123") }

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
    fun curatedReviewsAreTheTopRatedOnesWithText() {
        runBlocking { poiRepository.fetchPoi(grandMosque) }
        val presenter = CuratedReviewsPresenter(reviewRepository, poiRepository)
        val model = presenter.await(ReviewsEvent(grandMosque)) { it.loadingState == LoadingState.Done }
        assertEquals(2, model.reviews.size)
        assertTrue(model.reviews.all { it.rating >= 4 && !it.description.isNullOrBlank() })
    }

    @Test
    fun allReviewsLoadWithThePlaceRatingAndOfferAddingOnlyWithoutOwnReview() {
        signIn()
        val presenter = AllReviewsPresenter(reviewRepository, poiRepository, authorizationRepository)
        val mosque = presenter.await(AllReviewsEvent.Fetch(grandMosque)) { it.loadingState == LoadingState.Done }
        assertEquals(3, mosque.reviews.list.size)
        assertEquals(3L, mosque.rating?.count)
        assertFalse(mosque.showAddReview)
        val louvreModel = AllReviewsPresenter(reviewRepository, poiRepository, authorizationRepository)
            .await(AllReviewsEvent.Fetch(louvre)) { it.loadingState == LoadingState.Done && it.showAddReview }
        assertEquals(2, louvreModel.reviews.list.size)
    }

    @Test
    fun reviewsArePagedUntilNoMoreAreAvailable() = runBlocking {
        var model = AllReviewsUiModel(reviews = LoadingList(emptyList(), LoadingList.State.MoreItemsAvailable))
        val loadMore = LoadMoreUseCase(2, reviewRepository) { model }
        for (page in 1..2) {
            model = loadMore.handle(flowOf(AllReviewsEvent.LoadMore(grandMosque)))
                .runningFold(model) { current, reduce -> reduce(current) }.toList().last()
        }
        assertEquals(3, model.reviews.list.size)
        assertEquals(3, model.reviews.list.map { it.id }.distinct().size)
        assertNull(model.reviews.state)
    }

    @Test
    fun loadingFailuresTellAMissingPlaceFromNoConnection() {
        val missing = AllReviewsPresenter(reviewRepository, poiRepository, authorizationRepository)
            .await(AllReviewsEvent.Fetch(PoiId("nowhere"))) { it.loadingState is LoadingState.Fail }
        assertEquals(LoadingState.Fail(FailReason.Unidentified), missing.loadingState)
        server.stop()
        val offline = AllReviewsPresenter(reviewRepository, poiRepository, authorizationRepository)
            .await(AllReviewsEvent.Fetch(grandMosque)) { it.loadingState is LoadingState.Fail }
        assertEquals(LoadingState.Fail(FailReason.NoConnection), offline.loadingState)
    }

    @Test
    fun aNewReviewIsWrittenAndAnOldOneMustChangeToBeSaved() {
        signIn()
        val editor = EditReviewPresenter(ReviewFormValidator(reasons), reviewRepository, poiRepository, reasons, prompt)
        val form = editor.await(
            EditReviewEvent.Fetch(louvre), EditReviewEvent.UpdateRating(4), EditReviewEvent.UpdateDescription("Worth\nit")
        ) { it.valid && it.description.value == "Worth it" }
        assertEquals("Louvre Abu Dhabi", form.placeName)
        editor.await(EditReviewEvent.SubmitForm) { it.loadingState == LoadingState.Done }
        val saved = runBlocking { reviewRepository.fetchLatestReview(louvre) as Response.Success }.value.orNull()!!
        assertEquals(4.0, saved.rating, 0.0)
        assertEquals("Worth it", saved.description)

        val edit = EditReviewPresenter(ReviewFormValidator(reasons), reviewRepository, poiRepository, reasons, prompt)
        val unchanged = edit.await(EditReviewEvent.Fetch(grandMosque)) { it.previousReview != null }
        assertEquals(5, unchanged.rating.value)
        assertFalse(unchanged.valid)
        assertTrue(edit.await(EditReviewEvent.UpdateRating(3)) { it.rating.value == 3 }.valid)
    }

    @Test
    fun reviewFormRules() {
        val validator = ReviewFormValidator(reasons)
        assertEquals(listOf("Your review is too short."), (validator.descriptionValidator.validate("a") as Validated.Invalid).reasons.toList())
        assertEquals(listOf("Your review is too long."), (validator.descriptionValidator.validate("a".repeat(301)) as Validated.Invalid).reasons.toList())
        assertTrue(validator.descriptionValidator.validate("").isValid)
        assertTrue(validator.ratingValidator.validate(0).isInvalid)
        assertTrue(validator.ratingValidator.validate(1).isValid)
    }

    @Test
    fun savingWhenTheServerIsUnreachableFailsWithAPrompt() {
        signIn()
        val editor = EditReviewPresenter(ReviewFormValidator(reasons), reviewRepository, poiRepository, reasons, prompt)
        editor.await(EditReviewEvent.Fetch(louvre), EditReviewEvent.UpdateRating(5)) { it.valid }
        server.stop()
        val failed = editor.await(EditReviewEvent.SubmitForm) { it.promptMessage != null }
        assertEquals("Your review could not be saved.", failed.promptMessage)
        assertEquals(LoadingState.Idle, failed.loadingState)
    }

    @Test
    fun myReviewIsShownWhenSignedInAndDeleted() {
        signIn()
        val presenter = MyReviewPresenter(reviewRepository, authorizationRepository, prompt, reasons)
        val mine = presenter.await(MyReviewEvent.Fetch(grandMosque)) { it.review != null }
        assertEquals(5.0, mine.review!!.rating, 0.0)
        presenter.await(MyReviewEvent.Delete) { it.review == null }
        assertTrue(runBlocking { reviewRepository.fetchLatestReview(grandMosque) as Response.Success }.value.isEmpty())
    }
}
