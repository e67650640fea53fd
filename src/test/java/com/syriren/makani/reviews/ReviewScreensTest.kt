/*
 * Tests the all-reviews screen and the review editor through AppScreens against a StubServer,
 * finding and acting on Compose semantics nodes instead of views. One test adds ten older reviews
 * to the server's state, opens the list from a place's review section and scrolls until the second
 * page brings the oldest one. Another signs in, types into the review field and saves. The last
 * stops the server and measures the space the error's icon takes above its text.
 */
package com.syriren.makani.reviews

import android.app.Application
import android.view.View
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.syriren.makani.R
import com.syriren.makani.common.style.MakaniSizes
import com.syriren.makani.common.style.MakaniSpacing
import com.syriren.makani.details.AppScreens
import com.syriren.makani.details.DetailsScreen
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.Review
import com.syriren.stubserver.StubServer
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** All reviews and writing a review through the all-reviews and review screens, opened as a place's details open them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class ReviewScreensTest {
    private val server = StubServer.start()
    private val screens = AppScreens(server)
    private val louvre = PoiId("auh-002") // two reviews, none of the sample user's

    @After
    fun stop() {
        screens.close()
        server.stop()
    }

    @Test
    fun `all reviews open from a place's review section and load their second page at the end of the list`() {
        // Ten reviews older than the Louvre's two: the oldest comes on the second page of ten
        val other = server.state.users[1].id
        // Review timestamps are a minute apart from a fixed base, so it = 0 is the earliest and it
        // = 9 is 540 seconds later; only the earliest has the distinct text.
        repeat(10) {
            val text = if (it == 0) "The oldest review" else "An older review"
            server.state.reviews += Review("older-$it", louvre.value, other, 3, text, Instant.parse("2020-01-01T00:00:00Z").plusSeconds(60L * it))
        }
        screens.show<DetailsScreen>(PoiDetailsScreenKey(louvre))
        val title = screens.activity.getString(R.string.poi_reviews_title)
        waitUntil { title in screens.texts() }
        // The parent of the title's node is the section, whose clickable child opens all reviews.
        val section = screens.node(title).parent!!
        // The first child of the section that has an OnClick action is invoked.
        section.children.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { screens.top == AllReviewsScreenKey(louvre) }

        // On timeout the message lists the texts on screen.
        waitUntil(onTimeout = { "${screens.texts()}" }) {
            // To the end of the list: the twelfth review once the second page has brought it
            screens.nodes().forEach { node ->
                node.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.let { scroll -> (11 downTo 0).firstOrNull { runCatching { scroll(it) }.isSuccess } }
            }
            "The oldest review" in screens.texts()
        }
    }

    @Test
    fun `a review is saved with the rating it was opened with once its text is long enough, and the screen closes`() {
        // Signed in first, so the saved review belongs to the signed-in user.
        screens.signIn()
        // The history is the place's details under the review screen, so closing the review
        // returns to the details.
        screens.show<ReviewScreen>(PoiDetailsScreenKey(louvre), ReviewScreenKey(louvre, 4))
        // A lambda that finds the field again on each use, since the semantics nodes are rebuilt
        // after each change.
        val field = { screens.nodes().first { SemanticsActions.SetText in it.config } }
        waitUntil { "Louvre Abu Dhabi" in screens.texts() }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("a"))
        // A single character shows the too-short error.
        waitUntil { "Your review is too short." in screens.texts() }
        // The newline in this text is saved as a space, as the last assertion checks.
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Worth\nit"))
        // The save button shows its caption in capitals.
        val save = screens.activity.getString(R.string.SAVE_REVIEW).uppercase()
        // Walks up from the caption's node to its first clickable ancestor and waits until that
        // node is no longer marked Disabled.
        waitUntil { SemanticsProperties.Disabled !in generateSequence(screens.node(save)) { it.parent }.first { SemanticsActions.OnClick in it.config }.config }
        screens.click(save)

        waitUntil { screens.top is PoiDetailsScreenKey }
        // The signed-in user is found in the server's state by phone.
        val me = server.state.users.first { it.phone == "+971500000001" }.id
        val saved = server.state.reviews.single { it.placeId == louvre.value && it.userId == me }
        // The rating is the 4 given in the review key.
        assertEquals(4, saved.rating)
        assertEquals("Worth it", saved.text)
    }

    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun `reviews that cannot be loaded show their error with the small style's icon`() {
        // With the server stopped before the screen opens, loading the reviews fails.
        server.stop()
        screens.show<AllReviewsScreen>(AllReviewsScreenKey(louvre))
        // Either error string counts as the error shown.
        val errors = listOf(R.string.loading_reviews_error, R.string.unexpected_error_retry).map(screens.activity::getString)
        waitUntil(onTimeout = { "${screens.texts()}" }) { screens.texts().any { it in errors } }
        // Above the error's text, in its column laid out (inside its padding): the icon and the space below it
        screens.all<View>().filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        val text = screens.nodes().first { node -> screens.texts(node).any { it in errors } }
        // The bounds of the layout holding the error text, the column with its padding.
        val column = text.layoutInfo.parentInfo!!.coordinates.boundsInRoot()
        // The icon's size plus the space below it, in dp.
        val above = MakaniSizes.smallSize + MakaniSpacing.large
        // The dp sum is converted to pixels by the display density and compared with the text's
        // offset from the column's top, within 1 pixel.
        assertEquals(above.value * screens.activity.resources.displayMetrics.density, text.boundsInRoot.top - column.top, 1f)
    }
}
