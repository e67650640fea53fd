/*
 * Drives the review presenters and the review form validator directly, without inflating any
 * screen, against the stub server's data for two places. Each test builds its presenters from
 * repositories on the AppScreens component and runs them through await, which sends events and
 * blocks until a model passes a predicate. Tests that depend on the sample user's own review sign
 * in first. The failure tests stop the server partway, so only the requests after that point fail.
 */
package com.syriren.makani.review.presenter

import android.app.Application
import com.syriren.makani.common.validation.Validated
import com.syriren.makani.details.AppScreens
import com.syriren.makani.domain.FailReason
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.review.presenter.internal.ReviewFormValidator
import com.syriren.presentation.Presenter
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Duration

/** The rules under all reviews and writing a review (their screens: ReviewScreensTest): who may add a review, failures, the form's rules, editing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class ReviewJobsTest {
    private val server = StubServer.start()
    private val screens = AppScreens(server)
    private val poiRepository = screens.component.poiRepositoryProvider.get()
    private val reviewRepository = screens.component.reviewRepositoryProvider.get()
    private val authorizationRepository = screens.component.authorizationRepositoryProvider.get()
    private val reasons = screens.component.invalidReviewResourceReasonsProvider.get()
    /**
     * The prompt duration handed to each EditReviewPresenter.
     */
    private val prompt = Duration.ofMillis(50)

    private val grandMosque = PoiId("auh-001") // three reviews, one of them the sample user's
    private val louvre = PoiId("auh-002") // two reviews, none of the sample user's

    @After
    fun stop() = server.stop()

    /** Sends [events] and waits for a model matching [until]; the presenter shares its models on the main looper. */
    private fun <E : Any, M : Any> Presenter<E, M>.await(vararg events: E, until: (M) -> Boolean): M {
        // One coroutine collects the first matching model while another sends the events; found
        // carries the result back to the test thread.
        val found = CompletableDeferred<M>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { found.complete(models.first(until)) }
        scope.launch { sendEvents(*events) }
        try {
            // The finally block cancels both coroutines even when the wait times out, so neither
            // keeps running after the test.
            waitUntil { found.isCompleted }
        } finally {
            scope.cancel()
        }
        // The wait above ends only once found has completed, so getCompleted returns a value here;
        // a timeout throws before this line.
        return found.getCompleted()
    }

    @Test
    fun allReviewsLoadWithThePlaceRatingAndOfferAddingOnlyWithoutOwnReview() {
        screens.signIn()
        val presenter = AllReviewsPresenter(reviewRepository, poiRepository, authorizationRepository)
        // The signed-in user already has a review of the mosque, so adding one is not offered. At
        // the Louvre the wait holds out for showAddReview to turn true.
        val mosque = presenter.await(AllReviewsEvent.Fetch(grandMosque)) { it.loadingState == LoadingState.Done }
        assertEquals(3, mosque.reviews.list.size)
        assertEquals(3L, mosque.rating?.count)
        assertFalse(mosque.showAddReview)
        val louvreModel = AllReviewsPresenter(reviewRepository, poiRepository, authorizationRepository)
            .await(AllReviewsEvent.Fetch(louvre)) { it.loadingState == LoadingState.Done && it.showAddReview }
        assertEquals(2, louvreModel.reviews.list.size)
    }

    @Test
    fun loadingFailuresTellAMissingPlaceFromNoConnection() {
        val missing = AllReviewsPresenter(reviewRepository, poiRepository, authorizationRepository)
            .await(AllReviewsEvent.Fetch(PoiId("nowhere"))) { it.loadingState is LoadingState.Fail }
        assertEquals(LoadingState.Fail(FailReason.Unidentified), missing.loadingState)
        // While the server is up, an unknown id fails as Unidentified; once it is stopped, the
        // same kind of fetch fails as NoConnection.
        server.stop()
        val offline = AllReviewsPresenter(reviewRepository, poiRepository, authorizationRepository)
            .await(AllReviewsEvent.Fetch(grandMosque)) { it.loadingState is LoadingState.Fail }
        assertEquals(LoadingState.Fail(FailReason.NoConnection), offline.loadingState)
    }

    @Test
    fun anEditedReviewMustChangeToBeSaved() {
        screens.signIn()
        val edit = EditReviewPresenter(ReviewFormValidator(reasons), reviewRepository, poiRepository, reasons, prompt)
        // Waits for previousReview, so the form has been filled from the user's existing rating of
        // 5. That unchanged form is invalid, and changing the rating to 3 makes it valid.
        val unchanged = edit.await(EditReviewEvent.Fetch(grandMosque)) { it.previousReview != null }
        assertEquals(5, unchanged.rating.value)
        assertFalse(unchanged.valid)
        assertTrue(edit.await(EditReviewEvent.UpdateRating(3)) { it.rating.value == 3 }.valid)
    }

    @Test
    fun reviewFormRules() {
        val validator = ReviewFormValidator(reasons)
        // Description rules: one character is too short, 301 is too long, and an empty text
        // passes. A rating of 0 is invalid and 1 is valid.
        assertEquals(listOf("Your review is too short."), (validator.descriptionValidator.validate("a") as Validated.Invalid).reasons.toList())
        assertEquals(listOf("Your review is too long."), (validator.descriptionValidator.validate("a".repeat(301)) as Validated.Invalid).reasons.toList())
        assertTrue(validator.descriptionValidator.validate("").isValid)
        assertTrue(validator.ratingValidator.validate(0).isInvalid)
        assertTrue(validator.ratingValidator.validate(1).isValid)
    }

    @Test
    fun savingWhenTheServerIsUnreachableFailsWithAPrompt() {
        screens.signIn()
        val editor = EditReviewPresenter(ReviewFormValidator(reasons), reviewRepository, poiRepository, reasons, prompt)
        editor.await(EditReviewEvent.Fetch(louvre), EditReviewEvent.UpdateRating(5)) { it.valid }
        // The server stops only after the form is valid, so only the submit fails. The presenter
        // then shows the prompt and returns to Idle.
        server.stop()
        val failed = editor.await(EditReviewEvent.SubmitForm) { it.promptMessage != null }
        assertEquals("Your review could not be saved.", failed.promptMessage)
        assertEquals(LoadingState.Idle, failed.loadingState)
    }

}
