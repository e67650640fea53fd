/*
 * Shows the details of one location, the one in its navigation key. When attached it launches
 * coroutines in the view scope that tell the main and details presenters which location is
 * selected, hand the main presenter's models to the interactor, and collect the interactor's open,
 * loadDetails, refresh and close flows. The details presenter's models update the search bar hint
 * and can move the map. The binding has to be created in onFinishInflate before the view is
 * attached, because the attach code and getTopViews read it. On detach a deselect event is sent
 * for the same location.
 */
package com.syriren.makani.details

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.TopAndBottomView
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.view.setWindowInsetsListener
import com.syriren.makani.customlocation.LocationDetailsEvent
import com.syriren.makani.customlocation.LocationDetailsPresenter
import com.syriren.makani.databinding.LocationDetailsScreenBinding
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.main.DeselectEvent
import com.syriren.makani.main.MainPresenter
import com.syriren.makani.main.SelectLocationEvent
import com.syriren.makani.map.interactors.DetailsInteractor
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * The view has no standard constructors; it is built through the InflationInject factory, which
 * supplies the two Inflated arguments.
 */
@SuppressLint("ViewConstructor")
internal class LocationDetailsScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<MainPresenter>,
    detailsPresenterProvider: Provider<LocationDetailsPresenter>,
    private val mapInteractor: DetailsInteractor,
) : FrameLayout(context, attrs), TopAndBottomView {

    /**
     * Lazy, so the key is first read in onAttachedToWindow.
     */
    private val screenKey by lazyNavigationKey<LocationDetailsScreenKey>()

    internal val mainPresenter by sharedPresenter(presenterProvider)
    private val detailsPresenter by sharedPresenter(detailsPresenterProvider)

    /**
     * Set in onFinishInflate; any read before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: LocationDetailsScreenBinding

    init {
        // A FrameLayout skips its own drawing by default, so this flag has to be cleared for draw
        // calls to reach it.
        setWillNotDraw(false)
    }

    override fun getTopViews() = listOf(binding.searchBar.root)

    /**
     * findViewById returns null when a button id is not in the hierarchy, so listOfNotNull drops
     * it instead of passing a null entry.
     */
    override fun getBottomViews() = listOfNotNull(findViewById<View>(R.id.center_location_button), binding.composeView, findViewById<View>(R.id.map_mode_button))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Asks for a fresh inset pass so the listener from setupInsets runs for the newly attached
        // view.
        requestApplyInsets()

        // Each job is launched separately so a flow that suspends for a long time does not hold up
        // the others.
        val scope = viewScope
        scope.launch {
            mainPresenter.sendEvents(SelectLocationEvent(screenKey.location))
        }
        scope.launch {
            detailsPresenter.sendEvents(LocationDetailsEvent(screenKey.location))
        }
        scope.launch {
            mapInteractor.handleFlow(LocationDetailsScreenOnAttachedToWindowInvokeSuspendInlinedMapClosure1x3x1(mainPresenter.models))
        }

        scope.launch {
            mapInteractor.open().collect(LocationDetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x4x1(this@LocationDetailsScreen))
        }
        scope.launch {
            mapInteractor.loadDetails().collect(LocationDetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x5x1(this@LocationDetailsScreen))
        }
        scope.launch {
            mapInteractor.refresh().collect(LocationDetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x6x1(this@LocationDetailsScreen))
        }

        scope.launch {
            mapInteractor.close().collect(LocationDetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x7x1(this@LocationDetailsScreen))
        }

        detailsPresenter.models.collectAsync(scope) { model ->
            val customLocation = model.customLocation ?: return@collectAsync
            binding.searchBar.hintText.setText(customLocation.locationKey)
            // The map moves only when consume() returns a non-null target.
            model.centerTo.consume()?.let { mapInteractor.navigateTo(it) }
        }
    }

    override fun onDetachedFromWindow() {
        // NonCancellable keeps the deselect send running even if the scope's job is cancelled
        // during detach.
        viewScope.launch(NonCancellable) {
            mainPresenter.sendEvents(DeselectEvent(LocationId(screenKey.location)))
        }

        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Child views only exist once inflation has finished, so the binding is created here
        // rather than in init.
        binding = LocationDetailsScreenBinding.bind(this)

        setupInsets()

        binding.searchBar.run {
            root.setOnClickListener(SearchBarClickListener(this@LocationDetailsScreen, this))
            secondIconImage.setOnClickListener(
                LocationDetailsClickListener(
                    this@LocationDetailsScreen,
                    0
                )
            )
            // The second icon and the clear icon replace the main icon, and the hint stays
            // visible.
            secondIconImage.isVisible = true
            iconImage.isVisible = false
            hintText.isVisible = true
            clearIcon.isVisible = true
            clearIcon.setOnClickListener(
                LocationDetailsClickListener(
                    this@LocationDetailsScreen,
                    1
                )
            )
        }
    }

    // Applies the window insets to the layout as padding
    private fun setupInsets() {
        // Only the top inset is used, as padding on the image carousel; the insets are returned
        // unchanged.
        binding.imageCarouselView.setWindowInsetsListener { view, insets ->
            view.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }
    }
}
