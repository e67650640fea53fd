/*
 * Renders the stop editor in Compose over the map and drives it through a directions presenter
 * shared by the key's presenter key. Attaching starts three coroutines: one follows models to
 * record the stops and log, one feeds map models with insets from the measured top and bottom
 * views, and one turns path clicks into route selection. Stop edits leave as presenter events. The
 * stops are saved in the state bundle and, when no shared presenter survives, restored through an
 * attach-state listener.
 */
package com.syriren.makani.route

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.style.FilledButton
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.compose.reorderable.DragState
import com.syriren.makani.compose.reorderable.dragAndDrop
import com.syriren.makani.compose.reorderable.reorderable
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.integration.parcelable.NullablePinIdParceler
import com.syriren.makani.map.DestinationIcon
import com.syriren.makani.map.interactors.directions.DirectionsInteractor
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.utils.presentation.PRESENTERS
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.Bundleable
import com.zhuinden.statebundle.StateBundle
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * Edits the stops of a route (the start and up to four destinations) on the directions presenter shared
 * under the key's presenter key: a stop is picked on [SearchStopScreen], dragged to another place in the
 * list, removed while more than two are left, or added while the route has few stops; "done" writes the
 * stops into the directions key below and goes back to it. The map shows the route meanwhile, with the
 * map mode and center location buttons.
 */
@SuppressLint("ViewConstructor")
class EditRouteScreen @InflationInject internal constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<DirectionsPresenter>,
    private val mapInteractor: DirectionsInteractor,
) : AbstractComposeView(context, attrs), Bundleable {

    /**
     * Read lazily from the navigation key this view belongs to.
     */
    internal val screenKey: EditRouteScreenKey by lazyNavigationKey()

    /**
     * Keyed by the screen key's presenter key; the stop search opened below gets the same key, so
     * both see one presenter.
     */
    internal val presenter: DirectionsPresenter by sharedPresenter(screenKey.presenterKey) {
        presenterProvider.get()
    }

    // The heights of the top and bottom views: the map keeps the route clear of them
    private val topHeight = MutableStateFlow(0)
    private val bottomHeight = MutableStateFlow(0)

    /**
     * Recomputed when either height changes. For example, top 300 and bottom 180 give
     * MapInsets(300, 180), and a repeat of equal values is dropped.
     */
    internal val mapInsets: Flow<MapInsets> = combine(topHeight, bottomHeight) { top, bottom ->
        MapInsets(top = top, bottom = bottom)
    }.distinctUntilChanged()

    // The stops as last shown, saved with the screen and restored into the presenter
    private var stopIds: List<PinId?> = emptyList()

    /**
     * Parcelable holder for the stop ids; each id may be null, so it is written through
     * NullablePinIdParceler.
     */
    @Parcelize
    data class StopsState(
        val stopIds: List<@WriteWith<NullablePinIdParceler> PinId?>,
    ) : Parcelable

    /**
     * Saves the stops as last seen from the presenter; before any model has arrived this is an
     * empty list.
     */
    override fun toBundle(): StateBundle = StateBundle().apply {
        putParcelable(KEY_STOPS, StopsState(stopIds))
    }

    /**
     * A missing bundle or a missing entry leaves the screen untouched.
     */
    override fun fromBundle(bundle: StateBundle?) {
        val state = bundle?.getParcelable<StopsState>(KEY_STOPS) ?: return
        // A presenter still shared (coming back from the stop search) has the stops; only a new one needs them
        if (screenKey.presenterKey in PRESENTERS) return
        // Restoration waits for an attach-state callback instead of touching the presenter here.
        addOnAttachStateChangeListener(EditRouteScreenClosure(this, this, state))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Taken now, while the screen left behind still holds the shared presenter
        val presenter = presenter
        viewScope.launch {
            // Each stop is recorded as its pin id, or null when it has no value, for the saved
            // state.
            presenter.models.collect { model ->
                stopIds = model.stops.map { it.getOrNull()?.pinId }
                // Logs the add-stop screen event with the stop count only when the consumed flag
                // is non-null.
                model.logStops.consume()?.let {
                    Analytics.log(AnalyticsEvent.OpenAddStopScreen(stops = model.stops.size))
                }
            }
        }
        viewScope.launch {
            // Map models are computed with this screen's insets, with insetsExcludeEnd false as on
            // the directions screen.
            mapInteractor.handleFlow(presenter.mapModels(insetsExcludeEnd = false, mapInsets = EditRouteScreenOnAttachedToWindowClosure2x1(this@EditRouteScreen)))
        }
        viewScope.launch {
            // Each clicked path id is sent to the presenter as the selected route; null clicks are
            // dropped.
            mapInteractor.onPathClicks()
                .filterNotNull()
                .collect { routeId -> presenter.sendEvents(DirectionsEvent.SelectRoute(routeId)) }
        }
    }

    @Composable
    override fun Content() {
        MakaniTheme {
            // Collected as Compose state, starting from an empty model until the presenter emits
            // one.
            val model = presenter.models.collectAsState(initial = DirectionsUiModel())
            Box(Modifier.fillMaxSize()) {
                // Both views report their measured heights, which feed mapInsets and keep the
                // route clear of them.
                TopViews(
                    model,
                    Modifier
                        .align(Alignment.TopCenter)
                        .onSizeChanged { topHeight.value = it.height }
                )
                BottomViews(
                    model,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .onSizeChanged { bottomHeight.value = it.height }
                )
            }
        }
    }

    /**
     * Top card: the back icon, the stops that can be reordered and, when allowed, an add-stop row.
     */
    @Composable
    internal fun TopViews(model: State<DirectionsUiModel>, modifier: Modifier) {
        val stops = model.value.stops
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(MakaniTheme.colors.cardAccent, MakaniTheme.shapes.mediumShape)
                .statusBarsPadding()
                .padding(bottom = MakaniTheme.spacing.small)
        ) {
            // The padding inside the clip is within the clickable circle, so the tap target is the
            // 30 dp icon plus two small spacings.
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(MakaniTheme.spacing.small)
                    .clip(RoundedCornerShape(100))
                    .clickable(onClick = EditRouteScreenTopAppBarClosure1x1(this@EditRouteScreen))
                    .padding(MakaniTheme.spacing.small)
                    .size(30.dp),
                tint = MakaniTheme.colors.primary
            )
            // A stop is dragged to its new place; the drag ends once the stops change
            val dragState = remember { mutableStateOf<DragState>(DragState.Idle) }
            // A new stop list resets the drag, so a finished move leaves no row marked as dragged.
            LaunchedEffect(stops) { dragState.value = DragState.Idle }
            val listState = rememberLazyListState()
            LazyColumn(
                state = listState,
                userScrollEnabled = false, // the few stops fit; a scroll would take the drag
                modifier = Modifier.dragAndDrop(
                    listState, EditRouteScreenTopViewsClosure2x2x1(dragState), EditRouteScreenTopViewsClosure2x3x1(dragState)
                ),
            ) {
                // The rows have no key, so the state each row remembers follows its position in
                // the list.
                itemsIndexed(stops) { index, stop ->
                    val name = stop.getOrNull()?.name
                    // The number shown while dragging: the place the stop would take
                    val number = remember { mutableStateOf(index) }
                    // Removal is active only when there are more than two stops. With two stops
                    // the icon is invisible but still holds its space, so the rows stay aligned.
                    RouteItem(
                        icon = DestinationIcon.Stop.resIdForStopNumber(number.value, false),
                        label = name ?: stringResource(R.string.current_location),
                        visibility = if (stops.size > 2) RemovalVisibility.Visible else RemovalVisibility.Invisible,
                        onRemove = {
                            viewScope.launch { presenter.sendEvents(DirectionsEvent.RemoveStop(index)) }
                        },
                        onClick = { openSearch(index, name.orEmpty()) },
                        modifier = Modifier.reorderable(index, dragState.value, { number.value = it }) { from, to ->
                            viewScope.launch { presenter.sendEvents(DirectionsEvent.MoveStop(from, to)) }
                        },
                    )
                }
            }
            // An extra faded row, numbered after the last stop, opens the search at index
            // stops.size to append a stop.
            if (model.value.hasFewStops) {
                RouteItem(
                    icon = DestinationIcon.Stop.resIdForStopNumber(stops.size, false),
                    label = stringResource(R.string.edit_route_add_stop),
                    visibility = RemovalVisibility.Gone,
                    onRemove = {},
                    onClick = { openSearch(stops.size, "") },
                    modifier = Modifier.alpha(0.6f),
                )
            }
        }
    }

    /**
     * Opens the stop search for this index, marked as coming from route editing, with this
     * screen's presenter key and the current name.
     */
    private fun openSearch(index: Int, initialName: String) {
        getViewBackstack().goTo(
            SearchStopScreenKey(index, SearchStopScreenKey.Source.EditRoute, screenKey.presenterKey, initialName)
        )
    }

    /** One stop: its numbered icon, its name (opening the stop search) and the remove action. */
    @Composable
    internal fun RouteItem(
        @DrawableRes icon: Int,
        label: String,
        visibility: RemovalVisibility,
        onRemove: () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = MakaniTheme.spacing.medium, vertical = MakaniTheme.spacing.extraSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified)
            Spacer(Modifier.width(MakaniTheme.spacing.small))
            // Only the label is clickable; its weight takes the free width, which keeps the remove
            // icon at the end.
            Text(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onClick)
                    .padding(vertical = MakaniTheme.spacing.small),
                maxLines = 1,
                style = MakaniTheme.typography.body(),
            )
            // Invisible draws the icon at alpha 0 with clicks disabled, so it keeps its space;
            // Gone leaves it out of the row.
            if (visibility != RemovalVisibility.Gone) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.delete),
                    modifier = Modifier
                        .alpha(if (visibility == RemovalVisibility.Visible) 1f else 0f)
                        .clip(RoundedCornerShape(100))
                        .clickable(enabled = visibility == RemovalVisibility.Visible, onClick = onRemove)
                        .padding(MakaniTheme.spacing.small),
                    tint = Color.Unspecified
                )
            }
        }
    }

    @Composable
    internal fun BottomViews(model: State<DirectionsUiModel>, modifier: Modifier) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(MakaniTheme.spacing.medium)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The two bound views sit at the row's ends, pushed apart by the weighted spacer.
                AndroidViewBinding(EditRouteScreenBottomViewsClosure3x1, update = EditRouteScreenBottomViewsClosure3x2)
                Spacer(Modifier.weight(1f))
                AndroidViewBinding(EditRouteScreenBottomViewsClosure3x3, update = EditRouteScreenBottomViewsClosure3x4)
            }
            Spacer(Modifier.size(MakaniTheme.spacing.small))
            // The button is enabled only with at least two stops; a lone start leaves it disabled.
            FilledButton(
                text = stringResource(R.string.crd_driver_text),
                enabled = model.value.stops.size >= 2,
                onClick = EditRouteScreenBottomViewsClosure3x6(this@EditRouteScreen, model),
            )
        }
    }

    private companion object {
        /**
         * Bundle key under which StopsState is saved and restored.
         */
        const val KEY_STOPS = "stops"
    }
}
