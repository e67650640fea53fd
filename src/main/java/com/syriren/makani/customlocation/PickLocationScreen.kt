/*
 * A map screen where the user positions a centered pin and confirms it as a stop on a route.
 * onFinishInflate binds the views and applies system bar insets, and it must run before the top,
 * bottom and content view getters, which read the binding. On attach, the shared presenter's
 * models are collected, map models are fed to the pick-location interactor, and the confirm button
 * is wired to selectStop. selectStop reads the picked location, sends an AddStop event to the
 * presenter, then navigates back to directions or on to route editing, depending on the key's
 * source.
 */
package com.syriren.makani.customlocation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.FloatingContentView
import com.syriren.makani.R
import com.syriren.makani.TopAndBottomView
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.replaceItem
import com.syriren.makani.common.simplestack.getHistory
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.PickLocationScreenBinding
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.makani.domain.map.toCoordinateString
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.map.interactors.PickLocationInteractor
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.route.DirectionsScreenKey
import com.syriren.makani.route.EditRouteScreenKey
import com.syriren.makani.route.SearchStopScreenKey
import com.syriren.utils.android.getLayoutInflater
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.StateChange
import javax.inject.Provider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import arrow.core.right
import ru.ldralighieri.corbind.view.clicks

@SuppressLint("ViewConstructor")
class PickLocationScreen @InflationInject internal constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<DirectionsPresenter>,
    private val mapInteractor: PickLocationInteractor
) : ConstraintLayout(context, attrs),
    TopAndBottomView,
    FloatingContentView {

    /**
     * Read lazily from the navigation key, which supplies presenterKey, stopIndex and source.
     */
    private val screenKey by lazyNavigationKey<PickLocationScreenKey>()
    // Shared with the directions, route editing and stop search screens under the key's presenterKey
    private val presenter: DirectionsPresenter by sharedPresenter(screenKey.presenterKey) {
        presenterProvider.get()
    }

    /**
     * Assigned in onFinishInflate; every getter and attach step below depends on it.
     */
    private lateinit var binding: PickLocationScreenBinding

    override fun getTopViews(): List<View> = listOf(binding.addressCard)

    /**
     * The map modes view exists only after the stub is inflated, so listOfNotNull drops it until
     * then.
     */
    override fun getBottomViews(): List<View> =
        listOfNotNull(binding.bottomSheet, binding.centerButton, findViewById<View>(R.id.map_modes))

    override val contentViews: List<Pair<View, Int>>
        get() = listOf(binding.pinImage to Gravity.CENTER)

    // Inflates the map modes layout from the stub.
    private fun inflateMapModes(): View {
        val stub = binding.stub
        stub.layoutInflater = stub.context.getLayoutInflater()
        return stub.inflate()
    }

    private suspend fun selectStop() {
        // Suspends until the interactor reports the picked location; the stop's label is its
        // coordinate string.
        val location = mapInteractor.pickLocation()
        val customLocation = CustomLocation(location, false)
        val stop = Stop(customLocation, location.toCoordinateString())

        (presenter as DirectionsPresenter).sendEvents(
            DirectionsEvent.AddStop(
                stop.right(),
                screenKey.stopIndex,
            )
        )

        // The next screen depends on where the stop search started.
        when (screenKey.source) {
            SearchStopScreenKey.Source.Directions -> {
                // Put the stop into the directions key and go back to the keys before this screen
                val history = getHistory(getViewBackstack())
                    .map {
                        when (it) {
                            is DirectionsScreenKey -> it.copy(
                                stops = it.stops.replaceItem(
                                    screenKey.stopIndex,
                                    stop.pinId
                                )
                            )

                            else -> it
                        }
                    }
                    .takeWhile { it !is PickLocationScreenKey && it !is SearchStopScreenKey }
                // The takeWhile keeps keys up to the first pick or search key, so a history of
                // map, directions, search, pick becomes map and the updated directions key, shown
                // as a backward move.
                getViewBackstack().setHistory(history, StateChange.BACKWARD)
            }
            SearchStopScreenKey.Source.EditRoute -> {
                // Passing the same presenterKey lets the edit route screen share this presenter,
                // which already holds the new stop.
                getViewBackstack().goTo(EditRouteScreenKey(screenKey.presenterKey))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestApplyInsets()
        // Collecting keeps the presenter's model flow active while attached; the values themselves
        // are discarded.
        viewScope.launch { (presenter as DirectionsPresenter).models.collect() }
        viewScope.launch {
            // The map models use default MapInsets and are handed to the interactor, which renders
            // them for as long as the view scope lives.
            val models = (presenter as DirectionsPresenter)
                .mapModels(true) { flowOf(MapInsets()) }
            mapInteractor.handleFlow(models)
        }
        // Each click runs selectStop inside the view scope, so it stops when the view detaches.
        binding.selectDestination
            .clicks()
            .collectAsync(viewScope) {
                selectStop()
            }
        // Toggles visibility once the map modes view exists, and inflates the stub only the first
        // time the feature turns on.
        Feature.MapModes.enabledFlow().collectAsync(viewScope) { enabled ->
            val mapModes = findViewById<View>(R.id.map_modes)
            if (mapModes != null) {
                mapModes.visibility = if (enabled) VISIBLE else GONE
            } else if (enabled) {
                inflateMapModes()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PickLocationScreenBinding.bind(this)
        // Inflates up front when the feature is already enabled, so the attach flow later finds
        // the view and only toggles it.
        if (Feature.MapModes.isEnabled()) {
            inflateMapModes()
        }
        // Tapping the marker image leaves the screen without adding a stop.
        binding.markerImage.setOnClickListener {
            viewBackstack.goBack()
        }
        // Only the top padding follows the system bar inset; the other paddings keep their current
        // values.
        binding.mapLayout.onApplyWindowInsetsCompat {
            setPaddingRelative(
                paddingStart,
                it.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                paddingEnd,
                paddingBottom
            )
        }
        // The bottom sheet pads its bottom by the system bar inset so its content sits above the
        // navigation bar.
        binding.bottomSheet.onApplyWindowInsetsCompat {
            setPaddingRelative(
                paddingStart,
                paddingTop,
                paddingEnd,
                it.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
        }
    }
}
