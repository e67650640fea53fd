/*
 * Shows a place's details as a Compose bottom sheet over a map, inside a classic Android view so
 * it can be inflated and injected. Three presenters keyed by the place id supply the place, the
 * user's own review and curated reviews: onAttachedToWindow sends each its fetch event, and the
 * composables collect their model flows. The sheet's anchors come from the measured heights of the
 * place info, contact info and action row, which child composables report upward through
 * callbacks. The app bar, map mode button and location button follow the sheet's offset. The sheet
 * value is mirrored into a plain field for saving, and a restored value waits in a Consumable
 * until the sheet is revealed.
 */
package com.syriren.makani.poi

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.isVisible
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.android.material.composethemeadapter.MdcTheme
import com.syriren.kotlinx.view.viewScope
import com.syriren.logger.Logger
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.LocationPermissionHandler
import com.syriren.makani.common.compose.offsetWithPrevious
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.common.simplestack.lazyKey
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.view.ComposeTransitionView
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.compose.BottomSheet
import com.syriren.makani.compose.BottomSheetState
import com.syriren.makani.compose.BottomSheetValue
import com.syriren.makani.compose.rememberBottomSheetState
import com.syriren.makani.details.DetailsScreen
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.R
import com.syriren.makani.common.view.ComposeTransitions
import com.syriren.makani.databinding.CenterLocationButtonBinding
import com.syriren.makani.databinding.ComposeMapModeButtonBinding
import com.syriren.makani.databinding.PinDetailsBottomViewBinding
import com.syriren.makani.databinding.PoiContactDetailsBinding
import com.syriren.makani.databinding.PoiPlaceInfoBinding
import com.syriren.makani.databinding.PoiRateThisPlaceBinding
import com.syriren.makani.databinding.ReviewsViewBinding
import com.syriren.makani.myreview.MyReview
import com.syriren.makani.review.presenter.CuratedReviewsPresenter
import com.syriren.makani.review.presenter.MyReviewEvent
import com.syriren.makani.review.presenter.MyReviewPresenter
import com.syriren.makani.review.presenter.MyReviewUiModel
import com.syriren.makani.review.presenter.ReviewsEvent
import com.syriren.makani.review.presenter.ReviewsUiModel
import com.syriren.makani.reviews.AllReviewsScreenKey
import com.syriren.makani.reviews.ReviewScreenKey
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.makani.simplestack.SignInInterceptor
import com.syriren.utils.android.activity
import com.syriren.utils.android.setTextOrHide
import com.syriren.utils.common.Consumable
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.Backstack
import javax.inject.Provider
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Compose content hosted in a View: context and attrs come from layout inflation, and the
 * presenter providers and sign-in interceptor come from injection. As a ComposeTransitionView it
 * receives startTransition and endTransition from screen transitions.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class PoiComposeView @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<PoiDetailsPresenter>,
    myReviewPresenterProvider: Provider<MyReviewPresenter>,
    curatedReviewsProvider: Provider<CuratedReviewsPresenter>,
    private val signInInterceptor: SignInInterceptor,
) : AbstractComposeView(context, attrs), ComposeTransitionView {

    /**
     * Read lazily from the view's navigation key, so it is first read when a presenter or
     * lifecycle method needs it; every presenter key below is built from its poiId.
     */
    private val poiDetailsScreenKey: PoiDetailsScreenKey by lazyKey()
    private val poiDetailsPresenter: PoiDetailsPresenter by sharedPresenter(
        DetailsScreen.presenterKey(poiDetailsScreenKey.poiId)
    ) { presenterProvider.get() }
    /**
     * The key is the class name, a dash and the place id, so two places never share a key.
     */
    internal val myReviewPresenter: MyReviewPresenter by sharedPresenter(
        MyReviewPresenter::class.java.name + "-" + poiDetailsScreenKey.poiId
    ) { myReviewPresenterProvider.get() }
    private val curatedReviewsPresenter: CuratedReviewsPresenter by sharedPresenter(
        CuratedReviewsPresenter::class.java.name + "-" + poiDetailsScreenKey.poiId
    ) { curatedReviewsProvider.get() }

    /**
     * Compose state, so the button offsets that read it re-run when startTransition sets it. The
     * buttons keep their previous offset only while both backstack.n() and this flag are true.
     */
    private var closeRequested by mutableStateOf(false)
    private var reviewPromptShown by mutableStateOf(false)
    internal val locationPermissionHandler = LocationPermissionHandler(activity)
    /**
     * Plain field, not Compose state: Content's effect writes it each time the sheet settles, and
     * only onSaveInstanceState reads it. It starts as Hidden, which is never saved.
     */
    private var bottomSheetValue: BottomSheetValue = BottomSheetValue.Hidden
    /**
     * Set by onRestoreInstanceState and taken through consume() by the reveal effect in
     * BottomSheetContent; when it holds null, that effect falls back to Collapsed.
     */
    private var pendingBottomSheetValue: Consumable<BottomSheetValue?> = Consumable(null)
    private val snackbarController = SnackbarController(this)

    /**
     * MdcTheme carries the view theme's text colors and font family into the Material composables
     * below.
     */
    @Composable
    override fun Content() {
        MdcTheme(setTextColors = true, setDefaultFontFamily = true) {
            // Starts Hidden; the sheet appears only when the reveal effect in BottomSheetContent
            // animates it.
            val bottomSheetState = rememberBottomSheetState(BottomSheetValue.Hidden)
            PoiComposeView(bottomSheetState)
            // Keeps the saved sheet value in sync (the sheet's reveal applies a restored one).
            LaunchedEffect(bottomSheetState.currentValue) {
                bottomSheetValue = bottomSheetState.currentValue
            }
        }
    }

    /**
     * Owns the measured pixel heights that set the sheet's anchors. Children report sizes through
     * callbacks, and each report recomposes this scope with new anchors.
     */
    @Composable
    private fun PoiComposeView(bottomSheetState: BottomSheetState) {
        // With consumeWindowInsets false, the insets are still dispatched to other views as well.
        ProvideWindowInsets(consumeWindowInsets = false) {
            // Seeded with an empty model, so poi is null until the presenter emits, and the place
            // and contact views stay hidden until then.
            val state = poiDetailsPresenter.models.collectAsState(PoiDetailsUiModel())
            // Shared by the sheet content and the app bar, so both the back arrow and the jump to
            // reviews can scroll it.
            val scrollState = rememberScrollState()
            // All three start at 0; peekHeight becomes positive once either info row reports a
            // height, which the reveal effect waits for.
            var placeInfoHeight by remember { mutableStateOf(0) }
            var contactInfoHeight by remember { mutableStateOf(0) }
            var tabBarHeight by remember { mutableStateOf(0) }
            BoxWithConstraints(Modifier.fillMaxSize()) {
                // In pixels. For example, place info at 300 px plus contact info at 120 px gives
                // 420; with a 150 px action row, the collapsed anchor is 570 px, converted to dp
                // at the current density.
                val peekHeight = placeInfoHeight + contactInfoHeight
                // Collapsed shows the place, its contacts and the Directions / Share row, as the buttons above it assume
                // (of anchors at one offset the later stays: the whole sheet at its collapsed height is Collapsed)
                val collapsedHeight = with(LocalDensity.current) { (peekHeight + tabBarHeight).toDp() }
                // Anchors map sheet heights in dp to values: unbounded for Expanded, the measured
                // height for Collapsed and zero for Hidden.
                BottomSheet(
                    state = bottomSheetState,
                    anchors = mapOf(Dp.Infinity to BottomSheetValue.Expanded, collapsedHeight to BottomSheetValue.Collapsed, 0.dp to BottomSheetValue.Hidden),
                ) {
                    BottomSheetContent(
                        state = state,
                        bottomSheetState = bottomSheetState,
                        scrollState = scrollState,
                        onPlaceInfoHeightChanged = { placeInfoHeight = it },
                        onContactInfoHeightChanged = { contactInfoHeight = it },
                        onTabBarHeightChanged = { tabBarHeight = it },
                        peekHeight = peekHeight,
                        containerHeight = constraints.maxHeight,
                        tabBarHeight = tabBarHeight,
                    )
                }
                // These are placed after the sheet in the Box, so the buttons and the app bar draw
                // above it.
                MapModeButton(backstack, state, bottomSheetState, constraints.maxHeight)
                UserLocationButton(backstack, state, bottomSheetState, constraints.maxHeight)
                PoiTopAppBar(state, scrollState, bottomSheetState)
            }
        }
    }

    /**
     * Slides up by its own height while the sheet is Hidden and sits in place otherwise. The back
     * arrow scrolls the content to the top, then hides the sheet.
     */
    @Composable
    private fun PoiTopAppBar(
        state: State<PoiDetailsUiModel>,
        scrollState: ScrollState,
        bottomSheetState: BottomSheetState,
    ) {
        val scope = rememberCoroutineScope()
        // Because onSizeChanged comes before statusBarsPadding in the chain, the measured height
        // includes the status bar padding, and the background also fills that area.
        val (appBarHeight, setAppBarHeight) = remember { mutableStateOf(0) }
        val backgroundColor = MaterialTheme.colors.surface
        TopAppBar(
            title = { Text(state.value.poi?.name.orEmpty()) },
            modifier = Modifier
                .offset {
                    // Applied in the placement phase. For example, a 200 px bar gives y = -200
                    // while the sheet is Hidden, moving the whole bar past the top edge.
                    IntOffset(
                        0,
                        if (bottomSheetState.currentValue == BottomSheetValue.Hidden) -appBarHeight else 0
                    )
                }
                .shadow(if (isSystemInDarkTheme()) 0.dp else 2.dp)
                .background(MaterialTheme.colors.surface)
                .onSizeChanged { setAppBarHeight(it.height) }
                .statusBarsPadding()
                .wrapContentHeight()
                .fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = {
                    scope.launch {
                        // Both calls suspend in one coroutine, so the hide animation starts only
                        // after the scroll returns.
                        scrollState.animateScrollTo(0)
                        bottomSheetState.animateTo(BottomSheetValue.Hidden)
                    }
                }) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = backgroundColor,
            elevation = 0.dp,
        )
    }

    /**
     * Lays out the scrolling column of place info, contact info, reviews and the action row,
     * reporting each measured height upward. It also runs the effect that reveals the sheet and
     * the one that pads the content so it can fill the container.
     */
    @Composable
    private fun BottomSheetContent(
        state: State<PoiDetailsUiModel>,
        bottomSheetState: BottomSheetState,
        scrollState: ScrollState,
        onPlaceInfoHeightChanged: (Int) -> Unit,
        onContactInfoHeightChanged: (Int) -> Unit,
        onTabBarHeightChanged: (Int) -> Unit,
        peekHeight: Int,
        containerHeight: Int,
        tabBarHeight: Int,
    ) {
        var contentHeight by remember { mutableStateOf(0) }
        var bottomSpacerHeight by remember { mutableStateOf(0) }
        val scope = rememberCoroutineScope()
        // The review section's y within the column, set by its onGloballyPositioned; it stays 0
        // while no review section is shown, so the jump then scrolls to the top.
        var reviewSectionOffset by remember { mutableStateOf(0f) }

        // Reveal the sheet again when a place is loaded (its info laid out) while it is hidden (ReviewPromptCollector);
        // here, as the sheet's anchors are set before its content's effects run
        LaunchedEffect(peekHeight > 0) {
            // The key is the boolean itself, so this runs again only when it flips, not on every
            // height change. A value restored from saved state is used once; otherwise Collapsed.
            if (peekHeight > 0 && bottomSheetState.currentValue == BottomSheetValue.Hidden) {
                showPoi(bottomSheetState, pendingBottomSheetValue.consume() ?: BottomSheetValue.Collapsed)
            }
        }

        // Lets the content scroll far enough to fill the container.
        LaunchedEffect(contentHeight, containerHeight) {
            // contentHeight includes the current spacer, which is why it is added back. For
            // example, a 2000 px container and a 1500 px column with no spacer give 500. The
            // column then measures 2000 and the result stays 500. If the content later grows to
            // 2400, the spacer shrinks to 100.
            bottomSpacerHeight = (containerHeight - contentHeight + bottomSpacerHeight).coerceAtLeast(0)
        }

        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .onSizeChanged { contentHeight = it.height }
        ) {
            // The place row's height plus the contact row's height forms peekHeight.
            Row(Modifier.onSizeChanged { onPlaceInfoHeightChanged(it.height) }) {
                PlaceInfo(state) {
                    // Both run in sequence in one coroutine, so the scroll to the review section
                    // starts once animateToAllowed returns.
                    scope.launch {
                        bottomSheetState.animateToAllowed(BottomSheetValue.Expanded)
                        scrollState.animateScrollTo(reviewSectionOffset.roundToInt())
                    }
                }
            }
            Row(Modifier.onSizeChanged { onContactInfoHeightChanged(it.height) }) {
                ContactInfo(state)
            }
            // A null poi counts as not reviewable; reviews also need the ShowReviews feature.
            if ((state.value.poi?.isReviewable ?: false) && Feature.ShowReviews.isEnabled()) {
                ReviewSection(
                    model = state.value,
                    onPositioned = { reviewSectionOffset = it },
                    onRateClick = { openReviewScreen(null) },
                    onSeeAllClick = { backstack.goTo(AllReviewsScreenKey(poiDetailsScreenKey.poiId)) },
                )
                // The filler spacer appears only when the place has a rating, the same case in
                // which Reviews lists the curated reviews.
                if (hasOptionalInfo(state.value)) {
                    Spacer(Modifier.height(with(LocalDensity.current) { bottomSpacerHeight.toDp() }))
                }
            }
            Row(
                modifier = Modifier
                    .onSizeChanged { onTabBarHeightChanged(it.height) }
                    .offset {
                        // This pulls the row up to tabBarTop when that lies above the row's own
                        // place at the column's end, and never pushes it down. For example,
                        // container 2000, sheet offset 570, scroll 0 and content 2400 give
                        // tabBarTop 1280 and y = min(0, 1430 - 2400) = -970.
                        val tabBarTop = containerHeight - bottomSheetState.offset.value.roundToInt() - tabBarHeight + scrollState.value
                        IntOffset(0, (tabBarTop + tabBarHeight - contentHeight).coerceAtMost(0))
                    }
                    .background(MaterialTheme.colors.surface)
                    .navigationBarsPadding()
            ) {
                // The update block runs again when the state it reads changes, replacing both
                // listeners each time.
                AndroidViewBinding(
                    PinDetailsBottomViewBinding::inflate,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    firstButton.setOnClickListener(PoiComposeClickListener(this@PoiComposeView, state, 0))
                    secondButton.setOnClickListener(PoiComposeClickListener(this@PoiComposeView, state, 1))
                }
            }
        }
    }

    /**
     * Composed only while Feature.MapModes is enabled, recomposing when its flow emits. It sits
     * one button plus 16 dp above the location button and rises with the sheet.
     */
    @Composable
    private fun BoxScope.MapModeButton(
        backstack: Backstack,
        state: State<PoiDetailsUiModel>,
        bottomSheetState: BottomSheetState,
        containerHeight: Int,
    ) {
        val navigationBars = LocalWindowInsets.current.navigationBars
        val density = LocalDensity.current
        val buttonSize = with(density) { 48.dp.roundToPx() }
        // Stacked above the user location button.
        val buttonOffset = with(density) { 16.dp.roundToPx() } + buttonSize
        val feature = Feature.MapModes
        // Seeded with isEnabled(), so the first frame already matches the flag.
        if (feature.enabledFlow().collectAsState(feature.isEnabled()).value) {
            AndroidViewBinding(
                ComposeMapModeButtonBinding::inflate,
                modifier = Modifier
                    .padding(MakaniTheme.spacing.medium)
                    .wrapContentSize()
                    .align(Alignment.BottomEnd)
                    .offsetWithPrevious { previous ->
                        // Follows the sheet's top, never below the navigation bar; kept while the screen leaves
                        if (!backstack.n() || !closeRequested) {
                            // At density 2, buttonOffset is 96 + 32 = 128 px. An offset of 1430 in
                            // a 2000 px container gives -570 - 128 = -698; with a 48 px navigation
                            // bar, the cap is -176, so -698 is kept.
                            val y = bottomSheetState.offset.value.roundToInt() - containerHeight - buttonOffset
                            IntOffset(0, y.coerceAtMost(-navigationBars.bottom - buttonOffset))
                        } else {
                            previous
                        }
                    }
            ) {
                root.isVisible = true
            }
        }
    }

    /**
     * Follows the same placement rule as MapModeButton without the stacking offset: offset minus
     * container height, kept at least the navigation bar's height above the bottom.
     */
    @Composable
    private fun BoxScope.UserLocationButton(
        backstack: Backstack,
        state: State<PoiDetailsUiModel>,
        bottomSheetState: BottomSheetState,
        containerHeight: Int,
    ) {
        val navigationBars = LocalWindowInsets.current.navigationBars
        AndroidViewBinding(
            CenterLocationButtonBinding::inflate,
            modifier = Modifier
                .padding(8.dp)
                .wrapContentSize()
                .align(Alignment.BottomEnd)
                .offsetWithPrevious { previous ->
                    if (!backstack.n() || !closeRequested) {
                        val y = bottomSheetState.offset.value.roundToInt() - containerHeight
                        IntOffset(0, y.coerceAtMost(-navigationBars.bottom))
                    } else {
                        previous
                    }
                }
        ) {
            root.isVisible = true
        }
    }

    /**
     * Tapping the card opens the review screen with no rating; changing the stars passes the
     * rounded rating, so 3.5 becomes 4.
     */
    @Composable
    private fun RateThisPlace(onRatingSelected: (rating: Int) -> Unit, onClick: () -> Unit) {
        AndroidViewBinding(
            PoiRateThisPlaceBinding::inflate,
            modifier = Modifier
                .padding(horizontal = MakaniTheme.spacing.medium)
                .padding(top = MakaniTheme.spacing.large)
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            root.setOnClickListener { onClick() }
            // The fromUser check ignores changes made in code, so only the user's input opens the
            // review screen.
            ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser) onRatingSelected(rating.roundToInt())
            }
        }
    }

    /**
     * The user's own review comes first when there is one; the section title and curated list
     * appear only when the place has a rating.
     */
    @Composable
    private fun Reviews(
        hasMyReview: Boolean,
        myReviewModel: MyReviewUiModel,
        poiDetailsModel: PoiDetailsUiModel,
        onSeeAllClick: () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth()) {
            if (hasMyReview) {
                MyReview(myReviewModel)
            }
            if (hasOptionalInfo(poiDetailsModel)) {
                ReviewSectionTitle(onSeeAllClick)
                CuratedReviews()
            }
        }
    }

    @Composable
    private fun ReviewSectionTitle(onClick: () -> Unit) {
        Box(
            modifier = Modifier
                .padding(MakaniTheme.spacing.medium)
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.poi_reviews_title),
                modifier = Modifier.align(Alignment.CenterStart),
                style = MakaniTheme.typography.title(),
            )
            TextButton(
                onClick = onClick,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(vertical = 0.dp),
            ) {
                Icon(Icons.Default.ArrowForward, contentDescription = null)
            }
        }
    }

    /**
     * Hidden until the place loads. The website's host, or an empty string when there is no
     * website or host, goes to setTextOrHide like the phone and email.
     */
    @Composable
    private fun ContactInfo(state: State<PoiDetailsUiModel>) {
        AndroidViewBinding(
            PoiContactDetailsBinding::inflate,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            root.isVisible = state.value.poi != null
            state.value.poi?.let { poi ->
                phoneText.setTextOrHide(poi.phoneNumber)
                emailText.setTextOrHide(poi.email)
                domainText.setTextOrHide(poi.website?.host.orEmpty())
            }
        }
    }

    /**
     * No update block is passed, so nothing here binds the curated reviews model to the inflated
     * view.
     */
    @Composable
    private fun CuratedReviews() {
        AndroidViewBinding(
            ReviewsViewBinding::inflate,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        )
    }

    /**
     * Draws nothing while the model has no review; the card's callback launches on viewScope
     * rather than a composition scope.
     */
    @Composable
    private fun MyReview(myReviewModel: MyReviewUiModel) {
        myReviewModel.review?.let {
            MyReview(it) {
                viewScope.launch(block = PoiComposeViewMyReviewClosure1x1x1(this@PoiComposeView))
            }
        }
    }

    /**
     * Tapping the whole card runs onClick, which expands the sheet and scrolls to the reviews. On
     * each update, the favorite mode is rebuilt from the place's id, name and hasFavorite.
     */
    @Composable
    private fun PlaceInfo(state: State<PoiDetailsUiModel>, onClick: () -> Unit) {
        AndroidViewBinding(
            PoiPlaceInfoBinding::inflate,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            root.isVisible = state.value.poi != null
            root.setOnClickListener { onClick() }
            state.value.poi?.let { poi ->
                nameText.text = poi.name
                addressText.text = poi.makaniAddress
                favoriteButton.setFavoriteMode(FavoriteButtonMode.FavoritePoi(poi.id, poi.name, poi.hasFavorite))
            }
        }
    }

    /**
     * Shows the rate prompt only while the user has no review, and reports the section's y so the
     * place card can scroll to it.
     */
    @Composable
    private fun ReviewSection(
        model: PoiDetailsUiModel,
        onPositioned: (Float) -> Unit,
        onRateClick: () -> Unit,
        onSeeAllClick: () -> Unit,
    ) {
        val myReviewState = myReviewPresenter.models.collectAsState(MyReviewUiModel())
        val curatedReviewsState = curatedReviewsPresenter.models.collectAsState(ReviewsUiModel())
        val hasMyReview = myReviewState.value.review != null
        MakaniTheme(false) {
            // positionInParent is relative to the scrolling column, the same coordinates
            // animateScrollTo uses.
            Column(Modifier.onGloballyPositioned { onPositioned(it.positionInParent().y) }) {
                if (!hasMyReview) {
                    RateThisPlace({ openReviewScreen(it) }, onRateClick)
                }
                Reviews(hasMyReview, myReviewState.value, model, onSeeAllClick)
            }
        }
    }

    /**
     * Only the rating is checked: a place with a rating and no other data still counts.
     */
    private fun hasOptionalInfo(model: PoiDetailsUiModel): Boolean = model.poi?.rating != null

    /**
     * Animates the sheet to value; if that animation is cancelled before the sheet gets there, it
     * calls itself again while its own coroutine is still active. The CancellationException is
     * swallowed either way.
     */
    private suspend fun showPoi(state: BottomSheetState, value: BottomSheetValue) {
        try {
            state.animateTo(value)
        } catch (e: CancellationException) {
            if (Logger.isLoggable(Log.DEBUG, null)) {
                Logger.log(Log.DEBUG, null, e, "Compose cancels coroutine instead of completing normally *clap* *clap*")
            }
            // Retry until the sheet has really reached the requested value (not once the caller is cancelled).
            if (state.currentValue != value && currentCoroutineContext().isActive) {
                showPoi(state, value)
            }
        }
    }

    /**
     * Signed-in users go to the review screen for this place, with the chosen rating or null for
     * none; everyone else goes to sign-up with the review login prompt.
     */
    private fun openReviewScreen(rating: Int?) {
        val backstack = backstack
        if (signInInterceptor.isSignedIn()) {
            this.backstack.goTo(ReviewScreenKey(poiDetailsScreenKey.poiId, rating))
        } else {
            backstack.goTo(SignUpScreenKey(redirectionMessageRes = R.string.review_login_prompt))
        }
    }

    /**
     * Flips Compose state, which makes the two floating buttons keep their previous offsets.
     */
    override fun startTransition() {
        closeRequested = true
    }

    override fun endTransition() {
        ComposeTransitions.prepare(this)
    }

    /**
     * Each attach logs the analytics event and sends all three fetch events again. Each send runs
     * in its own viewScope coroutine, so a suspending send does not delay the others.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Analytics.log(AnalyticsEvent.PlaceDetailsOpened(poiDetailsScreenKey.poiId.value))
        // Requests a fresh inset dispatch for the newly attached view; the app bar and buttons
        // read those insets.
        requestApplyInsets()
        viewScope.launch {
            myReviewPresenter.sendEvents(MyReviewEvent.Fetch(poiDetailsScreenKey.poiId))
        }
        viewScope.launch {
            curatedReviewsPresenter.sendEvents(ReviewsEvent(poiDetailsScreenKey.poiId))
        }
        viewScope.launch {
            poiDetailsPresenter.sendEvents(PoiDetailsEvent(poiDetailsScreenKey.poiId))
        }
    }

    /**
     * Only a Bundle built by onSaveInstanceState carries the sheet value; any other state goes
     * straight to super.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }
        // The key is absent when the sheet was Hidden. A value of another type becomes null, so
        // the reveal falls back to Collapsed.
        if (state.containsKey("bottom_sheet_state_key")) {
            pendingBottomSheetValue = Consumable(state.get("bottom_sheet_state_key") as? BottomSheetValue)
        }
        // The view's own state was nested under this key, so it is unwrapped before super sees it.
        super.onRestoreInstanceState(state.getParcelable("super_state_key"))
    }

    /**
     * Wraps super's state in a Bundle with the sheet value beside it. For example, a settled
     * Expanded sheet is saved as Expanded, while Hidden leaves the key out.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        val value = bottomSheetValue
        if (value != BottomSheetValue.Hidden) {
            bundle.putSerializable("bottom_sheet_state_key", value)
        }
        bundle.putParcelable("super_state_key", super.onSaveInstanceState())
        return bundle
    }
}
