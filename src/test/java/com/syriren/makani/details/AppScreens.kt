/*
 * A Robolectric fixture that opens the app's place, location, review and favourite screens without
 * MainActivity. Building it sets up a RetainerActivity, makes a DaggerMakaniComponent whose URLs
 * all point at the stub server, and installs a LayoutInflater factory that maps view class names
 * to inflation factories built from that component's providers. show then installs simple-stack's
 * Navigator, which inflates the top key's layout through that factory. The helpers below walk both
 * the view tree and the Compose semantics tree to find, wait for and click what is shown. close
 * detaches everything so shared presenters are let go.
 */
package com.syriren.makani.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkInfo
import app.cash.inject.inflation.InflationInjectFactory
import app.cash.inject.inflation.ViewFactory
import com.syriren.makani.curatedreviews.CuratedReviewsView
import com.syriren.makani.curatedreviews.CuratedReviewsView_InflationFactory
import com.syriren.makani.customlocation.LocationDetailsPresenter_Factory
import com.syriren.makani.di.DaggerMakaniComponent
import com.syriren.makani.favorites.FavoritePinsPresenter_Factory
import com.syriren.makani.favorites.FavoritesScreen
import com.syriren.makani.favorites.FavoritesScreen_InflationFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideDebounceDurationFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePromptDisplayDurationFactory
import com.syriren.makani.main.MainPresenter_Factory
import com.syriren.makani.map.CenterLocationButton
import com.syriren.makani.map.CenterLocationButton_InflationFactory
import com.syriren.makani.map.MapModeButton
import com.syriren.makani.map.MapModeButton_InflationFactory
import com.syriren.makani.map.interactors.CenterUserLocationMapInteractor
import com.syriren.makani.map.interactors.DetailsMapInteractor
import com.syriren.makani.map.interactors.MapEngineProvider
import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.map.mode.MapModePresenter_Factory
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.offlinemode.keepingWorkScheduler
import com.syriren.makani.poi.FavoriteButton
import com.syriren.makani.poi.FavoriteButton_InflationFactory
import com.syriren.makani.poi.FavoritesPresenter_Factory
import com.syriren.makani.poi.PoiComposeView
import com.syriren.makani.poi.PoiComposeView_InflationFactory
import com.syriren.makani.poi.PoiDetailsPresenter_Factory
import com.syriren.makani.review.presenter.AllReviewsPresenter_Factory
import com.syriren.makani.review.presenter.CuratedReviewsPresenter_Factory
import com.syriren.makani.review.presenter.EditReviewPresenter_Factory
import com.syriren.makani.review.presenter.MyReviewPresenter_Factory
import com.syriren.makani.review.presenter.internal.ReviewFormValidator_Factory
import com.syriren.makani.reviews.AllReviewsScreen
import com.syriren.makani.reviews.AllReviewsScreen_InflationFactory
import com.syriren.makani.reviews.ReviewScreen
import com.syriren.makani.reviews.ReviewScreen_InflationFactory
import com.syriren.makani.simplestack.SignInInterceptor_Factory
import com.syriren.makani.testing.waitUntil
import com.syriren.makani.workscheduler.AndroidWorkScheduler
import com.syriren.stubserver.StubServer
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.navigator.Navigator
import javax.inject.Provider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The place, location, review and favourite screens inflated as MainActivity inflates them: its injector's view
 * factories over the presenters' Dagger factories, on the app's [DaggerMakaniComponent] pointed at [server].
 * No map is attached: the map interactors get no engine (one waiting for it would keep the draw lock that all map interactors share).
 * [more] adds the view factories of other screens, over this [component].
 */
internal class AppScreens(server: StubServer, more: AppScreens.() -> Map<String, ViewFactory> = { emptyMap() }) {
    // Declared first because Kotlin runs initializers in declaration order, and the component and
    // the init block both read this activity.
    val activity: RetainerActivity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
    private val url = server.url.toHttpUrl()
    // Every URL the factory takes is the stub server's. The cast exposes the generated provider
    // fields that the factories below are built from.
    val component = DaggerMakaniComponent.Factory().create(url, url, url, url, url, "token", activity.application) as DaggerMakaniComponent
    val favorites get() = component.favoritesRepositoryProvider.get()
    // Looked up on each read, so it has a backstack to return only once show has installed the
    // Navigator.
    val backstack: Backstack get() = Navigator.getBackstack(activity)

    /** The component's work scheduler, on a WorkManager that keeps the work it is given without running it. */
    val workScheduler by lazy {
        (component.`bindWorkScheduler$android_releaseProvider`.get() as AndroidWorkScheduler).apply { workManager = keepingWorkScheduler(activity.application).workManager }
    }
    // Blocks on the WorkManager future and is true if any work under that unique name is ENQUEUED.
    // An unknown name gives an empty list, so false. Its first use also triggers the lazy swap of
    // the WorkManager.
    fun waiting(work: String) = workScheduler.workManager.getWorkInfosForUniqueWork(work).get().any { it.state == WorkInfo.State.ENQUEUED }

    val noMap = object : MapEngineProvider {
        // A CancellationException ends the awaiting coroutine as cancelled rather than failed, so
        // an interactor asking for the engine just stops.
        override suspend fun getEngine(): MapEngine = throw CancellationException("no map")
        // Completes without emitting, so collectors of engine updates see none.
        override fun engineFlow(): Flow<MapEngine> = emptyFlow()
    }

    // The screens of other jobs that these lead to (sign-up, directions) stand as plain views
    private val elsewhere = object : ViewFactory {
        // Any class name mapped here inflates as an empty FrameLayout that keeps the XML's
        // attributes, so layouts that contain those screens still inflate.
        override fun create(context: Context, attrs: AttributeSet?): View = FrameLayout(context, attrs)
    }

    // This block must run after noMap and elsewhere are initialized (they are declared above it),
    // and before show inflates any layout.
    init {
        val c = component
        // The prompt duration is shared by the main, review and edit-review presenter factories.
        val prompt = IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create()
        val debounce = IntegrationModule_Companion_ProvideDebounceDurationFactory.create()
        // One factory serves both DetailsScreen and LocationDetailsScreen.
        val main = MainPresenter_Factory(c.poiRepositoryProvider, c.favoritesRepositoryProvider, c.offlineModeHintRepositoryProvider,
            c.offlineModeRepositoryProvider, prompt)
        // Builds a fresh DetailsMapInteractor over noMap on each get.
        val details = Provider { DetailsMapInteractor(noMap) }
        // The same factory object is handed to DetailsScreen and PoiComposeView.
        val poiDetails = PoiDetailsPresenter_Factory(c.poiRepositoryProvider, c.mapEventsProvider)
        // Shared by PoiComposeView and CuratedReviewsView.
        val curated = CuratedReviewsPresenter_Factory(c.reviewRepositoryProvider, c.poiRepositoryProvider)
        // The sign-in interceptor goes to the place's Compose view, all reviews and favourites.
        val signIn = SignInInterceptor_Factory(c.authorizationRepositoryProvider)
        val location = LocationDetailsPresenter_Factory(c.mapEventsProvider, c.favoritesRepositoryProvider)
        // The reasons provider feeds the form validator and both review presenters.
        val reasons = c.invalidReviewResourceReasonsProvider
        // Keys are fully qualified class names, as the inflater sees XML tags. With map plus,
        // entries from more() replace equal keys, so an extra screen can override one of these.
        LayoutInflater.from(activity).factory2 = InflationInjectFactory(
            mapOf(
                DetailsScreen::class.java.name to DetailsScreen_InflationFactory(main, poiDetails, details),
                PoiComposeView::class.java.name to PoiComposeView_InflationFactory(poiDetails,
                    MyReviewPresenter_Factory(c.reviewRepositoryProvider, c.authorizationRepositoryProvider, prompt, reasons), curated, signIn),
                LocationDetailsScreen::class.java.name to LocationDetailsScreen_InflationFactory(main, location, details),
                LocationComposeView::class.java.name to LocationComposeView_InflationFactory(location),
                FavoriteButton::class.java.name to FavoriteButton_InflationFactory(FavoritesPresenter_Factory(c.favoritesRepositoryProvider)),
                CuratedReviewsView::class.java.name to CuratedReviewsView_InflationFactory(curated),
                CenterLocationButton::class.java.name to CenterLocationButton_InflationFactory(Provider { CenterUserLocationMapInteractor(noMap) }),
                MapModeButton::class.java.name to MapModeButton_InflationFactory(MapModePresenter_Factory(c.appConfigurationRepositoryProvider, debounce)),
                ReviewScreen::class.java.name to ReviewScreen_InflationFactory(
                    EditReviewPresenter_Factory(ReviewFormValidator_Factory(reasons), c.reviewRepositoryProvider, c.poiRepositoryProvider, reasons, prompt)
                ),
                AllReviewsScreen::class.java.name to AllReviewsScreen_InflationFactory(
                    AllReviewsPresenter_Factory(c.reviewRepositoryProvider, c.poiRepositoryProvider, c.authorizationRepositoryProvider), signIn
                ),
                FavoritesScreen::class.java.name to FavoritesScreen_InflationFactory(
                    FavoritePinsPresenter_Factory(c.favoritesRepositoryProvider, c.authorizationRepositoryProvider, debounce), signIn
                ),
                "com.syriren.makani.signup.SignUpScreen" to elsewhere,
                "com.syriren.makani.route.DirectionsScreen" to elsewhere,
                "com.syriren.makani.route.NavigationPoints" to elsewhere,
            ) + more()
        )
    }

    // Signs in the fixed stub account, blocking the caller until the repository returns.
    fun signIn() = runBlocking { component.authorizationRepositoryProvider.get().signIn("+971500000001", "Makani123") }

    /** Opens [keys] the way MainActivity does: simple-stack's Navigator inflates the top key's layout into the container. */
    fun <T : View> show(vararg keys: Any): T {
        // A fresh container each call replaces the activity's content.
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // The keys become the initial history, so the last key is the one inflated and shown.
        Navigator.configure().install(activity, container, keys.toList())
        // Waits until the Navigator has inflated the top key's layout into the container.
        waitUntil { container.childCount > 0 }
        // The cast to T is unchecked, so a wrong T fails where the caller uses the result, not
        // here.
        @Suppress("UNCHECKED_CAST")
        return container.getChildAt(0) as T
    }

    /** Detaching the screens releases the presenters they share (kept process-wide by key). */
    fun close() {
        // Swapping in a bare View detaches the container and its screens.
        activity.setContentView(View(activity))
        // Runs the work posted by detaching, so presenters are released before the next test
        // starts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    // The last history entry is the top key.
    val top: Any get() = backstack.getHistory<Any>().last()

    /** The views of type [V] on screen, Compose's embedded views included. */
    inline fun <reified V : View> all(): List<V> = views(activity.window.decorView).filterIsInstance<V>()

    // Depth-first, each parent before its children, starting with view itself.
    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    inline fun <reified V : View> waitFor(crossinline until: (V) -> Boolean = { true }): V {
        var found: V? = null
        // found is set inside the check, so it holds the match from the last check run. On
        // timeout, the message lists every text on screen.
        waitUntil(onTimeout = { "on screen: ${texts()}" }) { found = all<V>().firstOrNull { until(it) }; found != null }
        return found!!
    }

    /** The semantics nodes of the Compose screens. */
    fun nodes(): List<SemanticsNode> = all<View>().filterIsInstance<ViewRootForTest>()
        .flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }

    // Pre-order over the unmerged tree, so nested nodes are kept separate rather than merged into
    // their parents.
    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::tree)

    // Lists a node's Text entries, then its EditableText if there is one. A node with neither
    // gives an empty list.
    fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.EditableText)?.text.let(::listOfNotNull)

    /** Every text shown, in Compose and in views. */
    fun texts(): List<String> = nodes().flatMap(::texts) + all<TextView>().map { it.text.toString() }

    // Matches a whole text, not a substring, and returns the first such node in tree order. It
    // throws NoSuchElementException when nothing matches.
    fun node(text: String): SemanticsNode = nodes().first { text in texts(it) }

    /** Clicks the Compose element that shows [text] (or holds what shows it). */
    fun click(text: String) {
        // Climbs from the text's node, the node itself included, up to the nearest one that has
        // OnClick. It throws if none does.
        val clickable = generateSequence(node(text)) { it.parent }.first { SemanticsActions.OnClick in it.config }
        // Invokes the click action directly, so no touch events are sent and the element's
        // position or overlap does not matter.
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
