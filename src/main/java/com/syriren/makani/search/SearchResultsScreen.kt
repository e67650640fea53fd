/*
 * Shows a query's search results as a MotionLayout screen: a results list sits in a bottom sheet,
 * and a search interactor mirrors the same models on the map. onFinishInflate binds views, insets,
 * the list and the transition. onAttachedToWindow then wires the search bar, retry, search-in-area
 * and the map to the presenter, and collects its models to drive the snackbar, render and list.
 * Every load request carries map bounds read from the interactor. collapseJob is shared between
 * the attach callback and the search-in-area button.
 */
package com.syriren.makani.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.TopAndBottomView
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.common.simplestack.doOnViewTransitionEnd
import com.syriren.makani.common.simplestack.historyKeys
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.awaitLayout
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.SearchResultsScreenBinding
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.map.interactors.SearchInteractor
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.searchresults.LoadEvent
import com.syriren.makani.searchresults.MappedModelsFlow
import com.syriren.makani.searchresults.PlaceResult
import com.syriren.makani.searchresults.Retry
import com.syriren.makani.searchresults.SearchResultsEvent
import com.syriren.makani.searchresults.SearchResultsPresenter
import com.syriren.utils.android.getLayoutInflater
import com.syriren.utils.common.Consumable
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.coroutines.createCancelledJob
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.StateChange
import javax.inject.Provider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

/**
 * Built through inflation injection: context and attrs come from the inflater, and the presenter
 * provider and interactor come from injection.
 */
@SuppressLint("ViewConstructor")
class SearchResultsScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<SearchResultsPresenter>,
    internal val searchInteractor: SearchInteractor
) : MotionLayout(context, attrs), TopAndBottomView {

    /**
     * query.value is used for requests and analytics, and query.displayName for the bar's hint and
     * the search screen key.
     */
    internal val screenKey: SearchResultsScreenKey by lazyNavigationKey()

    /**
     * Set in onFinishInflate, so any use before inflation finishes throws.
     */
    lateinit var binding: SearchResultsScreenBinding

    /**
     * Its models are read in three places: the render loop, the map feed and a one-shot lookup in
     * showDetails.
     */
    internal val presenter: SearchResultsPresenter by sharedPresenter(presenterProvider)

    /**
     * Tapping a list row leads to the same details navigation as a map pin click.
     */
    private val resultsAdapter = SearchResultsAdapter(context.getLayoutInflater(), { result ->
        showPoiDetails(result.poiDetails)
    })

    internal var resultsVisible = true

    /**
     * Reassigned when the view attaches, and in setUpSearchInArea only after the current job
     * reports isCompleted, so repeated clicks do not pile up jobs.
     */
    internal var collapseJob = createCancelledJob()

    private val snackbarController = SnackbarController(this@SearchResultsScreen)

    override fun getTopViews(): List<View> {
        return listOf(binding.searchBarContainer)
    }

    override fun getBottomViews(): List<View> = listOf(
        binding.bottomSheet,
        binding.searchInArea,
        binding.searchInAreaLoading
    )

    /**
     * Drops any details or search keys from history and appends the new details key. For example,
     * [root, SearchScreenKey, results, PoiDetailsScreenKey(a)] becomes [root, results,
     * PoiDetailsScreenKey(b)], entered forward.
     */
    private fun showPoiDetails(poi: Poi) {
        Analytics.instance.log(
            AnalyticsEvent.SearchPinClick(screenKey.query.value, poi.name)
        )
        viewBackstack.setHistory(
            viewBackstack.historyKeys<MakaniViewKey>()
                .filterNot { it is PoiDetailsScreenKey || it is SearchScreenKey }
                .plus(PoiDetailsScreenKey(poi.id)),
            StateChange.FORWARD
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Asks for insets again so the listeners set in onFinishInflate run once attached.
        requestApplyInsets()

        setUpSearch()
        setUpRetry()
        setUpSearchInArea()
        setUpMapInteractor()

        // Each model updates the prompt, the layout state and the list, in that order.
        presenter.models.collectAsync(viewScope) { model ->
            snackbarController.show(model.promptMessage)
            render(model)
            resultsAdapter.submitList(model.results.toEitherList())
        }
    }

    private fun setUpSearch() {
        binding.searchBar.iconImage.isVisible = false
        binding.searchBar.clearIcon.isVisible = true
        binding.searchBar.hintText.isVisible = true
        // The hint text shows the query's display name in place of the search icon.
        binding.searchBar.hintText.text = screenKey.query.displayName

        // The close icon leads to the main screen; the bar itself back to the search screen with the query.
        binding.searchBar.clearIcon.setOnClickListener { viewBackstack.jumpToRoot() }

        binding.searchBar.root.setOnClickListener {
            // Replacing this screen with the search screen uses BACKWARD, so it animates like
            // going back.
            viewBackstack.replaceTop(SearchScreenKey(screenKey.query.displayName), StateChange.BACKWARD)
        }

        viewScope.launch {
            doOnViewTransitionEnd {
                // Bounds are read once after the transition ends, and every later load-more
                // request reuses them. Search-in-area reads fresh bounds on each click.
                val bounds = searchInteractor.mapBounds().first()
                // Each load-more request asks for all results; the initial results are requested first
                resultsAdapter.loadMoreRequests
                    .map<Unit, SearchResultsEvent> { LoadEvent.AllResults(screenKey.query.value, bounds) }
                    .onStart { emit(LoadEvent.InitialResults(screenKey.query.value, bounds, SearchMode.Standard)) }
                    .collect { presenter.sendEvents(it) }
            }
        }
    }

    private fun setUpRetry() {
        // The adapter's retry row and the retry button both send the same Retry event.
        listOf(
            resultsAdapter.retryRequests,
            binding.retry.clicks()
        )
            .merge()
            .collectAsync(viewScope) { presenter.sendEvents(Retry) }
    }

    private fun setUpSearchInArea() {
        binding.searchInArea.clicks().collectAsync(viewScope) {
            if (collapseJob.isCompleted) {
                collapseJob = launchCollapseAnimation()
            }
            presenter.sendEvents(
                LoadEvent.InitialResults(screenKey.query.value, searchInteractor.mapBounds().first(), SearchMode.InArea)
            )
        }

        // Returns the motion layout to its start state, bringing the list back.
        binding.showList.clicks().collectAsync(viewScope) { transitionToStart() }
    }

    private fun setUpMapInteractor() {
        viewScope.launch {
            // Feeds the presenter's models, with the current map insets, to the map.
            val insets = Ref.ObjectRef<Consumable<MapInsets>>().apply { element = Consumable(null) }
            // The insets holder starts empty (Consumable(null)), and mapInsets is passed as the
            // way to compute them.
            searchInteractor.handleFlow(MappedModelsFlow(presenter.models, insets) { mapInsets() })
        }

        viewScope.launch {
            // Map pin clicks arrive as ids and are resolved against the current results.
            searchInteractor.onPoiClicks().collect { showDetails(it) }
        }
    }

    // Created lazily; it only runs once something starts the job.
    internal fun launchCollapseAnimation(): Job = viewScope.launch(start = CoroutineStart.LAZY) {
        // Waits for layout before running the transition to its end state.
        awaitLayout()
        transitionToEnd()
    }

    private fun setUpInsetListeners() {
        // These only fire once insets are dispatched, which onAttachedToWindow requests.
        binding.backgroundFrame.onApplyWindowInsetsCompat { topInsetListener(binding.backgroundFrame, it) }
        binding.resultsList.onApplyWindowInsetsCompat { listInsetListener(binding.resultsList, it) }
        binding.firstFrame.onApplyWindowInsetsCompat { frameInsetListener(binding.firstFrame, it) }
        binding.secondFrame.onApplyWindowInsetsCompat { secondFrameInsetListener(binding.secondFrame, it) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Must come first, because every later step in this method reads the binding.
        binding = SearchResultsScreenBinding.bind(this)

        setUpInsetListeners()

        binding.resultsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = resultsAdapter
        }

        setTransition(R.id.results_transition_start, R.id.results_transition_end)

        // doOnAttach runs right away if the view is already attached, otherwise on the next
        // attach.
        doOnAttach { collapseJob = launchCollapseAnimation() }
    }

    // Only touches inside the bottom sheet drive the motion layout.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchable = Rect()
        // The frame's hit rect is in this layout's coordinates, the same as the event's. A touch
        // at y 100 above a frame top of 600 returns false without reaching MotionLayout.
        binding.backgroundFrame.getHitRect(touchable)
        return touchable.contains(event.x.toInt(), event.y.toInt()) && super.onTouchEvent(event)
    }

    internal suspend fun mapInsets(): MapInsets {
        awaitLayout()
        // The bottom inset is the space the sheet covers. For example, a height of 2000 and a
        // frame top of 1400 give 600.
        return MapInsets(top = binding.searchBarContainer.bottom, bottom = height - binding.backgroundFrame.top)
    }

    private suspend fun showDetails(id: PoiId) {
        // Uses a single snapshot of the models. An id with no matching PlaceResult is ignored.
        presenter.models.first().results.items.filterIsInstance<PlaceResult>()
            .firstOrNull { it.poiDetails.id == id }
            ?.let { showPoiDetails(it.poiDetails) }
    }
}
