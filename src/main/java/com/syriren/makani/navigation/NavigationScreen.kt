/*
 * A Compose-backed view that runs turn-by-turn navigation over the stops in its
 * NavigationScreenKey. On attach it keeps the screen on, sends a NavigateEvent to the presenter
 * and streams the presenter's route-bearing models to the map interactor. Content collects the
 * presenter models, and through ContentEffect the interactor flows, into state that drives the UI.
 * Progress updates are compared with a distance threshold for the motion type to detect arrival or
 * an approaching stop. User actions rewrite the backstack: continue drops the first stop, pause
 * and exit switch to a directions key, and finish goes back.
 */
package com.syriren.makani.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.BackPressInterceptor
import com.syriren.makani.R
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.style.MakaniSpacing
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.map.interactors.navigation.ManeuverType
import com.syriren.makani.map.interactors.navigation.NavigationInteractor
import com.syriren.makani.map.interactors.navigation.NavigationMapModel
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.navigation.presenter.ContinueEvent
import com.syriren.makani.navigation.presenter.NavigateEvent
import com.syriren.makani.navigation.presenter.NavigationPresenter
import com.syriren.makani.navigation.presenter.NavigationUiModel
import com.syriren.makani.navigation.presenter.StopProximityEvent
import com.syriren.makani.route.DirectionsScreenKey
import com.syriren.retainer.scopedPresenter
import com.syriren.utils.android.dialPhoneNumber
import com.syriren.utils.android.findActivity
import io.mehow.ruler.Distance
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The only constructor takes injected arguments besides context and attrs, which the suppressed
 * lint check would flag.
 */
@SuppressLint("ViewConstructor")
class NavigationScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<NavigationPresenter>,
    val mapInteractor: NavigationInteractor,
) : AbstractComposeView(context, attrs), BackPressInterceptor,
    OnBackPressedDispatcherOwner {
    /**
     * The presenter is keyed by this class's name and created from presenterProvider.
     */
    val presenter by scopedPresenter<NavigationPresenter>(
        javaClass.name,
        presenterProvider
    )
    /**
     * Read lazily from the navigation key; stops, motionType and initialStopsCount from it drive
     * events, thresholds and analytics throughout.
     */
    val screenKey by lazyNavigationKey<NavigationScreenKey>()

    /**
     * Written by ContentEffect from mapInteractor.start(). It is separate from the user's
     * isVoiceInstructionsOn toggle, and both are passed to Content.
     */
    internal val voiceInstructionEnabled = mutableStateOf(false)

    /**
     * Borrows the view tree's owner; the !! throws if it is read while no owner is set on the
     * tree.
     */
    override val lifecycle: Lifecycle get() = findViewTreeLifecycleOwner()!!.lifecycle

    /**
     * A dispatcher owned by this view, so back handlers composed inside Content register here and
     * only run through interceptBackPress.
     */
    private val backPressedDispatcher = OnBackPressedDispatcher()

    override val onBackPressedDispatcher get() = backPressedDispatcher

    /**
     * The dispatch runs the enabled callbacks first. The result then reports whether any callback
     * is still enabled, so a callback that disables itself while handling the press makes this
     * return false.
     */
    override fun interceptBackPress(): Boolean {
        backPressedDispatcher.onBackPressed()
        return backPressedDispatcher.hasEnabledCallbacks()
    }

    @Composable
    override fun Content() {
        MakaniTheme {
            // NavigationUiModel() stands in until the presenter's first emission.
            val model by presenter.models.collectAsState(NavigationUiModel())
            // navigationUpdate and isCancelDialogShown use plain remember and reset when state is
            // restored. isNavigationFinished and isVoiceInstructionsOn use rememberSaveable and
            // survive it.
            val navigationUpdate = remember { mutableStateOf<NavigationUpdate?>(null) }
            val isNavigationFinished = rememberSaveable { mutableStateOf(false) }
            val isVoiceInstructionsOn = rememberSaveable { mutableStateOf(true) }
            val isCancelDialogShown = remember { mutableStateOf(false) }
            // Keyed on Unit, so the collectors start once while Content stays composed and are
            // cancelled when it leaves.
            LaunchedEffect(Unit) {
                ContentEffect(this@NavigationScreen, navigationUpdate, voiceInstructionEnabled)(this)
            }
            // The finished route is shown from above
            LaunchedEffect(isNavigationFinished.value) {
                // The effect also runs for the initial false value, but refresh is only called
                // once the flag turns true.
                if (isNavigationFinished.value) mapInteractor.refresh()
            }
            // Route events are only checked after the first update has arrived.
            navigationUpdate.value?.let { update ->
                DetectRouteEvents(update) { isNavigationFinished.value = true }
            }

            // Shows the current location accuracy
            if (Feature.ShowLocationAccuracy.isEnabled()) {
                // Shows the second element of each pair, or an empty string before the first
                // emission.
                val locationUpdate by mapInteractor.observeUpdates().collectAsState(null)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MakaniSpacing.contentPadding),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = locationUpdate?.second?.toString().orEmpty(),
                        color = MakaniTheme.currentColors().textColor,
                    )
                }
            }

            // Points back handlers in the tree at this view's own dispatcher.
            CompositionLocalProvider(LocalOnBackPressedDispatcherOwner provides this) {
                Content(
                    model = model,
                    navigationUpdate = navigationUpdate.value ?: NavigationUpdate.Loading,
                    isVoiceInstructionsEnabled = voiceInstructionEnabled.value,
                    isNavigationFinished = isNavigationFinished.value,
                    isVoiceInstructionsOn = isVoiceInstructionsOn.value,
                    onVoiceInstructionsChange = { isOn ->
                        isVoiceInstructionsOn.value = isOn
                        viewScope.launch { mapInteractor.setActive(isOn) }
                    },
                    onTrackingClick = { viewScope.launch { mapInteractor.resume() } },
                    onCancelNavigationClick = {
                        // With a single stop left there is nothing to skip, so leave navigation directly
                        if (screenKey.stops.size == 1) {
                            exitNavigation()
                        } else {
                            isCancelDialogShown.value = true
                        }
                    },
                    onPhoneClick = { dialPhoneNumber(model.destinationPhoneNumber) },
                    onPause = { pauseNavigation() },
                    onContinue = { onContinue(model.uuid) },
                    onFinish = {
                        getViewBackstack().goBack()
                        Analytics.log(AnalyticsEvent.FinishNavigation(screenKey.initialStopsCount))
                    },
                    onMapInsetsChange = { insets -> viewScope.launch { mapInteractor.setInsets(insets) } },
                )
                // Skipping a stop closes the dialog first and then continues exactly as the
                // continue action does.
                if (isCancelDialogShown.value) {
                    CancelDialog(
                        onDismissRequest = { isCancelDialogShown.value = false },
                        onQuitAction = { exitNavigation() },
                        onSkipStopAction = {
                            isCancelDialogShown.value = false
                            onContinue(model.uuid)
                        },
                    )
                }
            }
        }
    }

    @Composable
    private fun DetectRouteEvents(
        update: NavigationUpdate,
        onRouteEnd: () -> Unit,
    ) {
        // Keyed on the update, so each new update value restarts the check; an equal value does
        // not.
        LaunchedEffect(update) {
            if (update !is NavigationUpdate.Progress) return@LaunchedEffect
            // The arrival check runs before the proximity check and returns early. For example,
            // when driving, an Arrive step with remainingDistance Distance.f(25L) is at most
            // Distance.f(30L), so the route counts as finished.
            if (update.nextStep.type in arrayOf(ManeuverType.Arrive, ManeuverType.Unknown) &&
                isWithinThreshold(update.remainingDistance)
            ) {
                return@LaunchedEffect onRouteEnd()
            }
            // Notify the presenter when the next stop is near
            if (update.remainingWaypoints != 1 &&
                update.remainingWaypoints <= screenKey.stops.size &&
                isWithinThreshold(update.remainingLegDistance)
            ) {
                // The first stop is the one being approached, because continuing drops reached
                // stops from the key. Updates with one remaining waypoint, or with more waypoints
                // than stops, never send this.
                presenter.sendEvents(StopProximityEvent(screenKey.stops.first(), update.stepBearing))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The screen stays on while attached and is released in onDetachedFromWindow.
        keepScreenOn = true

        viewScope.launch {
            // Unlike the off-route event, this one carries every routing field from the key.
            presenter.sendEvents(
                NavigateEvent(
                    stops = screenKey.stops,
                    motionType = screenKey.motionType,
                    uuid = screenKey.uuid,
                    selectedRouteIndex = screenKey.selectedRouteIndex,
                    isUserLocationSourcePoint = screenKey.isUserLocationSourcePoint,
                )
            )
        }

        // Runs on every attach, so each reattachment starts another collection in viewScope.
        renderModels()
    }

    // The map follows the route of each model that has one (a model with the same route does not start it again at its first leg)
    private fun renderModels() {
        viewScope.launch {
            mapInteractor.handleFlow(
                presenter.models.mapNotNull {
                    // Models without pins or a mapboxResponse are dropped. Because distinctness
                    // uses only the response and route index, a change to pins alone does not emit
                    // again.
                    if (it.pins.isNotEmpty() && it.mapboxResponse != null) {
                        NavigationMapModel(
                            pins = it.pins,
                            motionType = screenKey.motionType,
                            mapboxResponse = it.mapboxResponse,
                            selectedRouteIndex = it.selectedRouteIndex,
                        )
                    } else null
                }.distinctUntilChangedBy { it.mapboxResponse to it.selectedRouteIndex }
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        keepScreenOn = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Logged only for keys with a uuid. stops.first() throws if the list is empty.
        if (screenKey.uuid != null) {
            Analytics.log(
                AnalyticsEvent.OpenNavigationScreen(
                    pinId = screenKey.stops.first().value,
                    motionType = screenKey.motionType.name,
                    stops = screenKey.initialStopsCount,
                )
            )

            // Each stop that is a PoiId logs its own event; other stop kinds are skipped.
            screenKey.stops.filterIsInstance<PoiId>().forEach {
                Analytics.log(AnalyticsEvent.PlaceNavigatedTo(placeId = it.value))
            }
        }
    }

    /**
     * An exhaustive when over MotionType. For example, Walking with Distance.f(12L) is false,
     * because only Distance.f(10L) or less passes.
     */
    fun isWithinThreshold(distance: Distance): Boolean = when (screenKey.motionType) {
        MotionType.Driving -> distance <= Distance.f(30L)
        MotionType.Walking -> distance <= Distance.f(10L)
        MotionType.Cycling -> distance <= Distance.f(20L)
    }

    internal fun exitNavigation() {
        // All stops are kept behind a leading null, so [A, B] becomes [null, A, B]. This uses
        // replaceTop with -1, while onContinue passes 0.
        getViewBackstack().replaceTop(
            DirectionsScreenKey(
                stops = listOf(null) + screenKey.stops,
                motionType = screenKey.motionType,
            ),
            -1,
        )
        Analytics.log(AnalyticsEvent.ExitNavigation(screenKey.initialStopsCount))
    }

    // The first stop is left empty and the remaining stops are kept
    private fun pauseNavigation() {
        // With stops [A, B] the directions key gets [null, B]. goUp is used here, while
        // exitNavigation replaces the top key.
        getViewBackstack().goUp(
            DirectionsScreenKey(
                stops = listOf(null) + screenKey.stops.drop(1),
                motionType = screenKey.motionType,
            )
        )
        Analytics.log(AnalyticsEvent.PauseNavigation(screenKey.initialStopsCount))
    }

    private fun dialPhoneNumber(number: String) {
        // Shows a long toast when the activity's dial call reports failure by returning false.
        if (!findActivity().dialPhoneNumber(number)) {
            Toast.makeText(
                context,
                resources.getString(R.string.dial_phone_number_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    internal fun observeNavigationUpdates(
        scope: CoroutineScope,
        onUpdate: (NavigationUpdate) -> Unit,
    ) {
        // Each observer launches its own coroutine in the caller's scope and lives as long as that
        // scope.
        scope.launch {
            mapInteractor.selectNextRoute().collect { onUpdate(it) }
        }
    }

    internal fun observeVoiceInstructionEnabled(
        scope: CoroutineScope,
        onChange: (Boolean) -> Unit,
    ) {
        scope.launch {
            // The Booleans from mapInteractor.start() are forwarded as they arrive.
            mapInteractor.start().collect { onChange(it) }
        }
    }

    internal fun observeOffRouteEvents(
        scope: CoroutineScope,
        onOffRoute: suspend (Pair<Location, Bearing>) -> Unit,
    ) {
        scope.launch {
            // onOffRoute suspends, so the collection waits for each callback before taking the
            // next pair.
            mapInteractor.pause().collect { onOffRoute(it) }
        }
    }

    // Goes on to the next stop: the key without the stop reached replaces this one
    private fun onContinue(uuid: String?) {
        // The steps run in order: log, send ContinueEvent, then replace the key. Stops [A, B, C]
        // become [B, C]. isUserLocationSourcePoint is forced to false, and initialStopsCount is
        // kept so later analytics still report the starting count.
        viewScope.launch {
            Analytics.log(AnalyticsEvent.ContinueNavigation(screenKey.initialStopsCount))
            presenter.sendEvents(ContinueEvent)
            getViewBackstack().replaceTop(
                NavigationScreenKey(
                    stops = screenKey.stops.drop(1),
                    motionType = screenKey.motionType,
                    uuid = uuid,
                    selectedRouteIndex = screenKey.selectedRouteIndex,
                    isUserLocationSourcePoint = false,
                    initialStopsCount = screenKey.initialStopsCount,
                ),
                0,
            )
        }
    }
}
