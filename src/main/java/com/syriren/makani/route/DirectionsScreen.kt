/*
 * Builds the directions view. After inflation it binds the layout and wires the motion-type
 * buttons and the navigate button. On attach it starts coroutines in the view's scope: a route
 * request, rendering of the presenter's models, map drawing with the current insets, and path
 * clicks. Rendering writes the summary or error, toggles the card and the navigate button, and
 * consumes one-shot events for the permission check and for opening navigation.
 */
package com.syriren.makani.route

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.LocationPermissionHandler
import com.syriren.makani.common.ruler.formatDistance
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.view.BottomSheetLinearLayout
import com.syriren.makani.databinding.DirectionsScreenBinding
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.map.interactors.directions.DirectionsInteractor
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.navigation.NavigationScreenKey
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenter
import io.mehow.threetenbp.DurationFormatter
import javax.inject.Provider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The directions to the key's stops: the stops on top ([NavigationPoints], sharing this screen's presenter),
 * the routes on the map (alternatives clickable), the selected route's duration and distance, the motion
 * types and the button starting the navigation at the bottom.
 */
@SuppressLint("ViewConstructor")
class DirectionsScreen @InflationInject internal constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<DirectionsPresenter>,
    private val mapInteractor: DirectionsInteractor,
) : FrameLayout(context, attrs) {

    /**
     * Read lazily from the navigation key this view belongs to; its first read is in the option
     * setup after inflation.
     */
    internal val key: DirectionsScreenKey by lazyNavigationKey()

    // Shared with NavigationPoints, EditRouteScreen and SearchStopScreen under the stops' hash
    internal val presenter: DirectionsPresenter by sharedPresenter(key.stops.hashCode().toString()) {
        presenterProvider.get()
    }

    /**
     * Built on first use with the hosting activity; NONE skips locking, so it must be first read
     * from one thread.
     */
    internal val locationPermissionHandler by lazy(LazyThreadSafetyMode.NONE) {
        LocationPermissionHandler(findActivity())
    }

    private val durationFormatter = DurationFormatter.Builder()
        .c(" ")
        .d(" ")
        .a()

    internal lateinit var binding: DirectionsScreenBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must come first, because the setup below reads the option buttons from it.
        binding = DirectionsScreenBinding.bind(this)
        setupNavigationOptions()
    }

    private fun setupNavigationOptions() {
        val options = binding.optionsBinding
        // A single listener serves all three motion-type buttons as one group.
        val buttons = listOf(options.drivingButton, options.walkingButton, options.cyclingButton)
        val listener = MaterialGroupOnClickListener(buttons, DirectionsScreenSetupNavigationOptionsClosure1x1(this))
        buttons.forEach { it.setOnClickListener(listener) }
        // The initial selection is the button matching the key's motion type; the when covers all
        // three types.
        val selected = when (key.motionType) {
            MotionType.Driving -> options.drivingButton
            MotionType.Walking -> options.walkingButton
            MotionType.Cycling -> options.cyclingButton
        }
        // Deferred to the selected button's first pre-draw, once it has been laid out.
        OneShotPreDrawListener.add(selected, DirectionsScreenCheckSelectedMotionTypeInlinedDoOnPreDrawClosure(selected, selected))
        // Each tap on the navigate button launches a new coroutine in the view's scope.
        options.navigateButton.setOnClickListener {
            viewScope.launch(block = DirectionsScreenSetupNavigationOptionsClosure1x3x1(this))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Taken now, while the screen left behind still holds the shared presenter
        val presenter = presenter
        // The insets are returned unchanged, so the views below still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.optionsBinding.root) { view, insets ->
            DirectionsScreenOnAttachedToWindowClosure(view as BottomSheetLinearLayout, insets)
            insets
        }
        // Requests an insets pass now, so the listener runs even if insets were dispatched before
        // it was set.
        ViewCompat.requestApplyInsets(binding.optionsBinding.root)

        viewScope.launch {
            // Asks the presenter for a route over the key's stops and motion type each time the
            // screen is attached.
            presenter.sendEvents(DirectionsEvent.Route(key.stops, key.motionType))
        }
        viewScope.launch {
            presenter.models.collect { renderUiModel(it) }
        }
        viewScope.launch {
            // Gives the map interactor the presenter's map-model flow, computed with this screen's
            // insets.
            mapInteractor.handleFlow(
                presenter.mapModels(
                    insetsExcludeEnd = false,
                    mapInsets = DirectionsScreenOnAttachedToWindowClosure4x1(this@DirectionsScreen)
                )
            )
        }
        viewScope.launch {
            // Null path clicks are dropped before they reach the collector.
            mapInteractor.onPathClicks()
                .filterNotNull()
                .collect(DirectionsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure5x1(this@DirectionsScreen))
        }
    }

    /** The room the top and bottom views leave to the map, following their layout. */
    internal fun mapInsets(): Flow<MapInsets> = callbackFlow {
        // Each layout change re-reads the insets; trySend does not suspend, which suits a
        // callback.
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> trySend(currentInsets()) }
        addOnLayoutChangeListener(listener)
        // Sends the current insets once up front, so collectors don't wait for the next layout.
        trySend(currentInsets())
        // Removes the listener when collection ends; distinctUntilChanged then drops layouts that
        // leave the insets unchanged.
        awaitClose { removeOnLayoutChangeListener(listener) }
    }.distinctUntilChanged()

    private fun currentInsets(): MapInsets {
        // The card and the options stand in one container at the bottom
        val bottomViewsTop = (binding.cardView.parent as View).top
        // Example: height 2000 and a container top at 1500 give a bottom inset of 500. Before
        // layout, height 0 gives a bottom of 0.
        return MapInsets(
            top = binding.points.bottom,
            bottom = if (height > 0) height - bottomViewsTop else 0,
        )
    }

    private fun renderUiModel(model: DirectionsUiModel) {
        // Joins whichever of duration and distance exist, giving "<duration> · <distance>" or one
        // of them; if both are missing the result is empty.
        val summary = listOfNotNull(
            model.duration?.let { durationFormatter.a(it, context) },
            model.distance?.formatDistance(),
        ).joinToString(" · ")
        binding.distanceText.text = model.errorMessage ?: summary
        // INVISIBLE keeps the card's layout space, so the bottom inset does not jump while it
        // loads or is empty.
        binding.cardView.visibility = if (model.isLoading || (model.errorMessage == null && summary.isEmpty())) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // Navigation can start only once directions are loaded and no error is shown.
        binding.optionsBinding.navigateButton.isEnabled = !model.isLoading && model.directions != null && model.errorMessage == null

        model.checkLocationPermission.consume()?.let {
            viewScope.launch(block = DirectionsScreenRenderUiModelClosure1x3x1(this))
        }
        // Opens navigation on the chosen route; the initial stop count is the number of its pin
        // ids.
        model.openNavigation.consume()?.let { route ->
            getViewBackstack().goTo(
                NavigationScreenKey(
                    stops = route.pinIds,
                    motionType = route.motionType,
                    uuid = route.directionsUuid,
                    selectedRouteIndex = route.selectedPathIndex,
                    isUserLocationSourcePoint = route.startsWithCurrentUserLocation,
                    initialStopsCount = route.pinIds.size,
                )
            )
        }
    }
}
