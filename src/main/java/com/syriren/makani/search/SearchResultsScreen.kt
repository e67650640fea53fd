package com.syriren.makani.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionTransitionListener
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.TopAndBottomView
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.simplestack.historyKeys
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.awaitLayout
import com.syriren.makani.common.view.setWindowInsetsListener
import com.syriren.makani.databinding.SearchResultsScreenBinding
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.map.interactors.SearchInteractor
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.searchresults.PlaceResult
import com.syriren.makani.searchresults.SearchResultsPresenter
import com.syriren.utils.android.getLayoutInflater
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.coroutines.createCancelledJob
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.StateChange
import javax.inject.Provider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.h
import kotlinx.coroutines.flow.merge
import ru.ldralighieri.corbind.view.clicks

@SuppressLint("ViewConstructor")
class SearchResultsScreen @InflationInject constructor (
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<SearchResultsPresenter>,
    mapInteractor: SearchInteractor
) : MotionLayout(context, attrs), TopAndBottomView {

    private val screenKey: SearchResultsScreenKey by lazyNavigationKey()

    lateinit var binding: SearchResultsScreenBinding

    private val presenter: SearchResultsPresenter by sharedPresenter(presenterProvider)

    private val resultsAdapter = SearchResultsAdapter(getLayoutInflater(context), { result ->
        showPoiDetails(result.poiDetails)
    })
    private var resultsVisible = true

    private var collapseJob = createCancelledJob()

    private val searchInteractor = mapInteractor

    private val snackbarController = SnackbarController(this@SearchResultsScreen)

    override fun getTopViews(): List<View> {
        return listOf(binding.searchBarContainer)
    }

    override fun getBottomViews(): List<View> = listOf(
        binding.bottomSheet,
        binding.searchInArea,
        binding.searchInAreaLoading
    )

    private fun showPoiDetails(poi: Poi) {
        Analytics.instance.log(
            AnalyticsEvent.SearchPinClick(screenKey.query.source, poi.name)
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

        requestApplyInsets()

        setUpSearch()
        setUpRetry()
        setUpSearchInArea()
        setUpMapInteractor()

        presenter.models.collectAsync(viewScope()) { model ->
            snackbarController.show(model.promptMessage)
            resultsAdapter.updateResults(model.results) {
                if (model.results.items.isNotEmpty()) {
                    binding.resultsList.scrollToPosition(0)
                }
            }
        }

    }

    private fun setUpSearch() {
        binding.searchBar.searchIcon.isVisible = false
        binding.searchBar.closeIcon.isVisible = true
        binding.searchBar.hintText.isVisible = true
        binding.searchBar.hintText.text = screenKey.query.text

        binding.searchBar.closeIcon.setOnClickListener { viewBackstack.jumpToRoot() }

        binding.searchBar.root.setOnClickListener { viewBackstack.goBack() }

        viewScope().launch {
            searchInteractor.replacePlaceResults(screenKey.query)
        }
    }

    private fun setUpRetry() {
        listOf(
            resultsAdapter.retryRequests,
            binding.retry.clicks()
        )
            .merge()
            .collectAsync(viewScope()) { searchInteractor.searchCurrentQuery() }
    }

    private fun setUpSearchInArea() {
        binding.searchInArea.clicks().collectAsync(viewScope()) { searchInteractor.searchMapContent() }

        binding.showList.clicks().h().collectAsync(viewScope()) {
            searchInteractor.showPlaceResultsForCurrentQuery()
        }
    }

    private fun setUpMapInteractor() {
        viewScope().launch {
            searchInteractor.setMapInsets(mapInsets())
        }

        viewScope().launch {
            searchInteractor.poiClicks.collect { showDetails(it) }
        }

        viewScope().launch {
            searchInteractor.displayAllPins.collect { collapseJob.start() }
        }
    }

    // Created lazily; it only runs once something starts the job.
    private fun getCollapseAnimation(): Job = viewScope().launch(start = CoroutineStart.LAZY) {
        awaitLayout()
        transitionToEnd()
    }

    private fun setUpInsetListeners() {
        binding.backgroundFrame.setWindowInsetsListener { view, insets ->
            view.updatePadding(top = insets.systemWindowInsetTop, bottom = insets.systemWindowInsetBottom)
        }

        binding.resultsList.setWindowInsetsListener { view, insets ->
            view.updatePadding(bottom = insets.systemWindowInsetBottom)
        }

        binding.secondFrame.setWindowInsetsListener { view, insets ->
            view.updatePadding(top = insets.systemWindowInsetTop)
        }

        binding.firstFrame.setWindowInsetsListener { view, insets ->
            view.updatePadding(top = insets.systemWindowInsetTop)
        }
    }

    private fun setTransitionListener() {
        setTransitionListener(MotionTransitionListener(onTransitionCompleted = { _, currentId ->
            resultsVisible = currentId == startState
        }))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = SearchResultsScreenBinding.bind(this)

        setUpInsetListeners()

        binding.resultsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = resultsAdapter
        }

        setTransition(2131362221, 2131361973)

        doOnAttach { collapseJob = getCollapseAnimation() }

        setTransitionListener()
    }

    // Only touches inside the bottom sheet drive the motion layout.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchable = Rect()
        binding.bottomSheet.getHitRect(touchable)
        return touchable.contains(event.x.toInt(), event.y.toInt()) && super.onTouchEvent(event)
    }

    private suspend fun mapInsets(): MapInsets {
        awaitLayout()
        return MapInsets(top = binding.searchBarContainer.bottom, bottom = height - binding.backgroundFrame.top)
    }

    private suspend fun showDetails(id: PoiId) {
        presenter.models.first().results.items.filterIsInstance<PlaceResult>()
            .firstOrNull { it.poiDetails.id == id }
            ?.let { showPoiDetails(it.poiDetails) }
    }

}
