package com.syriren.makani.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.BackPressInterceptor
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.map.interactors.navigation.NavigationInteractor
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.navigation.presenter.NavigateEvent
import com.syriren.makani.navigation.presenter.NavigationPresenter
import com.syriren.makani.route.DirectionsScreenKey
import io.mehow.ruler.Distance
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@SuppressLint("ViewConstructor")
class NavigationScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<NavigationPresenter>,
    val mapInteractor: NavigationInteractor,
) : AbstractComposeView(context, attrs), BackPressInterceptor,
    OnBackPressedDispatcherOwner {
    val presenter by scopedPresenter<NavigationPresenter>(
        javaClass.name,
        presenterProvider
    )
    val screenKey by lazyNavigationKey<NavigationScreenKey>()

    private val voiceInstructionEnabled = mutableStateOf(false)

    override fun getLifecycle(): Lifecycle = findViewTreeLifecycleOwner()!!.lifecycle

    private val backPressedDispatcher = OnBackPressedDispatcher()

    override fun getOnBackPressedDispatcher() = backPressedDispatcher

    override fun interceptBackPress(): Boolean {
        backPressedDispatcher.onBackPressed()
        return backPressedDispatcher.hasEnabledCallbacks()
    }

    @Composable
    override fun Content() {
        MakaniTheme {
            val navigationUpdate = remember { mutableStateOf<NavigationUpdate?>(null) }
            val offRouteState = remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                ContentEffect(this@NavigationScreen, navigationUpdate, voiceInstructionEnabled, offRouteState)(this)
            }
            navigationUpdate.value?.let { update ->
                DetectRouteEvents(update) { exitNavigation() }
            }
        }
    }

    @Composable
    private fun DetectRouteEvents(
        update: NavigationUpdate,
        onRouteEnd: () -> Unit,
    ) {
        LaunchedEffect(update) {
            if (update is NavigationUpdate.Completed.Success) {
                delay(2.seconds)
                onRouteEnd()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        keepScreenOn = true

        viewScope.launch {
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

        renderModels()
    }

    private fun renderModels() {
        viewScope.launch {
            presenter.models.collect()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        keepScreenOn = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (screenKey.uuid != null) {
            Analytics.log(
                AnalyticsEvent.OpenNavigationScreen(
                    routeOriginId = screenKey.stops.first().value,
                    motionType = screenKey.motionType.name,
                    waypoints = screenKey.initialStopsCount,
                )
            )

            screenKey.stops.filterIsInstance<PoiId>().forEach {
                Analytics.log(AnalyticsEvent.PlaceNavigatedTo(placeId = it.value))
            }
        }
    }

    fun isWithinThreshold(distance: Distance): Boolean = when (screenKey.motionType) {
        MotionType.Driving -> distance <= Distance.f(30L)
        MotionType.Walking -> distance <= Distance.f(10L)
        MotionType.Cycling -> distance <= Distance.f(20L)
    }

    internal fun exitNavigation() {
        getViewBackstack().q(
            DirectionsScreenKey(
                stops = listOf(null) + screenKey.stops,
                motionType = screenKey.motionType,
            ),
            -1,
        )
        Analytics.log(AnalyticsEvent.ExitNavigation(screenKey.initialStopsCount))
    }

    internal fun observeNavigationUpdates(
        scope: CoroutineScope,
        onUpdate: (NavigationUpdate) -> Unit,
    ) {
        scope.launch {
            mapInteractor.navigationUpdates.collect { onUpdate(it) }
        }
    }

    internal fun observeVoiceInstructionEnabled(
        scope: CoroutineScope,
        onChange: (Boolean) -> Unit,
    ) {
        scope.launch {
            mapInteractor.voiceInstructionEnabled.collect { onChange(it) }
        }
    }

    internal fun observeOffRouteEvents(
        scope: CoroutineScope,
        onOffRoute: suspend (Pair<Location, Bearing>) -> Unit,
    ) {
        scope.launch {
            mapInteractor.offRouteEvents.collect { onOffRoute(it) }
        }
    }

    private fun onContinue(string: String) {
        viewScope.launch {
            mapInteractor.resume()
        }
    }
}
