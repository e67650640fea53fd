/*
 * A MotionLayout main screen that ties a search bar, a profile button, favorites and offline-map
 * panels to a shared MainPresenter and a NearbyInteractor. Once inflation finishes it binds the
 * views and sets their inset padding. On attach it sets click handlers and starts coroutines in
 * viewScope that pass presenter models to the map interactor and collect map clicks and bounds.
 * renderUiModel turns the offline hint state into a constraint set id. It first waits on
 * transitionActive, which the listener added in init keeps current, so it does not start a
 * transition while another is still running.
 */
package com.syriren.makani.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionTransitionListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.TopAndBottomView
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.simplestack.doOnViewTransitionEnd
import com.syriren.makani.common.view.setWindowInsetsListener
import com.syriren.makani.databinding.MainScreenBinding
import com.syriren.makani.map.MapPresenter
import com.syriren.makani.map.interactors.NearbyInteractor
import com.syriren.makani.simplestack.SignInInterceptor
import com.syriren.utils.android.layoutInflater
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

/**
 * Built by inflation injection: context and attrs come from the inflater, and the other arguments
 * come from the injector.
 */
class MainScreen @InflationInject internal constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<MainPresenter>,
    mapPresenterProvider: Provider<MapPresenter>,
    private val mapInteractor: NearbyInteractor,
    internal val signInInterceptor: SignInInterceptor
) : MotionLayout(context, attrs), TopAndBottomView {

    /**
     * Assigned in onFinishInflate, and onAttachedToWindow relies on that. Reading it before
     * inflation finishes throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainScreenBinding

    /**
     * Supplied by the sharedPresenter delegate from presenterProvider. Its models flow into
     * mapInteractor.handleFlow once the view is attached.
     */
    internal val presenter: MainPresenter by sharedPresenter(presenterProvider)

    private val mapPresenter: MapPresenter by sharedPresenter(mapPresenterProvider)

    /**
     * Reused on every touch so onTouchEvent does not allocate a Rect for each event.
     */
    private val hitRect = Rect()

    // true while a MotionLayout transition is running
    internal val transitionActive = MutableStateFlow(false)

    init {
        // ViewGroups skip onDraw by default, so this turns drawing back on.
        setWillNotDraw(false)
        // Sets transitionActive at transition start and clears it at completion, which is what
        // awaitMotionTransitionCompleted waits for.
        addTransitionListener(
            MotionTransitionListener(
                onTransitionStarted = { _, _, _ ->
                    transitionActive.value = true
                },
                onTransitionCompleted = { _, _ ->
                    transitionActive.value = false
                }
            )
        )
        // Starts with the hidden to profile transition, so progress changes move between those two
        // states.
        setTransition(R.id.hidden, R.id.profile)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Asks for insets again now that the view is attached, so the listeners set in
        // onFinishInflate receive them.
        requestApplyInsets()

        binding.searchBar.apply {
            hintText.isVisible = true
            hintText.setTextAppearance(R.style.TextAppearance_Makani_SearchHint)
            hintText.setText(R.string.discover)
            // The search bar, scrim and favorites share one listener class, and the integer passed
            // with this screen tells them apart.
            root.setOnClickListener(MainScreenClickListener(this@MainScreen, 1))
        }

        binding.profileMenuScrim.setOnClickListener(MainScreenClickListener(this, 2))

        // Every collector here runs in viewScope, so clicks are handled only while that scope is
        // active.
        binding.profile.clicks()
            .map(MainScreenSetUpProfileClosure2(this))
            .collectAsync(viewScope, MainScreenSetUpProfileClosure3(this))

        binding.offlineHintLayout.let { hint ->
            hint.skip.clicks()
                .collectAsync(viewScope, MainScreenSetUpOfflineHintClosure1x1(this))

            hint.download.clicks()
                .collectAsync(viewScope, MainScreenSetUpOfflineHintClosure1x2(this))
        }

        binding.offlineErrorLayout.let { error ->
            error.dismiss.clicks()
                .collectAsync(viewScope, MainScreenSetUpOfflineErrorClosure1x1(this))

            error.settings.clicks()
                .collectAsync(viewScope, MainScreenSetUpOfflineErrorClosure1x2(this))
        }

        binding.offlineProgressLayout.let { progress ->
            progress.hide.clicks()
                .collectAsync(viewScope, MainScreenSetUpOfflineProgressClosure1x1(this))
        }

        Feature.MapModes.enabledFlow().collectAsync(viewScope, MainScreenInvalidateMapModesClosure(this))

        binding.favorites.setOnClickListener(MainScreenClickListener(this, 0))

        // Each collector gets its own launch, because collect suspends until cancelled and would
        // otherwise block the collectors after it.
        with(viewScope) {
            launch {
                logMapMode()
            }

            launch {
                mapInteractor.handleFlow(
                    MainScreenOnAttachedToWindowInvokeSuspendInlinedMapClosure2x2x1(presenter.models)
                )
            }

            launch {
                mapInteractor.onPoiClicks()
                    .collect(MainScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure2x3x1(this@MainScreen))
            }

            launch {
                mapInteractor.onMapLongClicks()
                    .collect(MainScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure2x4x1(this@MainScreen))
            }

            launch {
                mapInteractor.mapBounds()
                    .collect(MainScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure2x5x1(this@MainScreen))
            }

            launch {
                doOnViewTransitionEnd(block = MainScreenOnAttachedToWindowClosure2x6x1(this@MainScreen))
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MainScreenBinding.bind(this)

        // The stub is inflated only when MapModes is enabled. getBottomViews then finds mapModes
        // by id, and listOfNotNull drops it when it is absent.
        if (Feature.MapModes.isEnabled()) inflateOfflineStub()
        // INVISIBLE hides the scrim but keeps its layout space.
        binding.profileMenuScrim.isInvisible = true

        // Top system-bar inset pads the overlay, bottom inset pads the content. The insets are
        // returned unconsumed so other views still receive them.
        binding.overlayFrame.setWindowInsetsListener { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
        binding.contentFrame.setWindowInsetsListener { view, insets ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        binding.profileBottomSheet.root.getHitRect(hitRect)
        // Touches outside the profile bottom sheet return false without calling super, so
        // MotionLayout gets no drag and the event falls through to views underneath. The hit rect
        // is in this view's coordinates, the same space as event.x and event.y.
        return (hitRect.contains(event.x.toInt(), event.y.toInt()) && super.onTouchEvent(event))
    }

    internal suspend fun renderUiModel(model: MainUiModel) {
        binding.offlineProgressLayout.progressIndicator
            .setProgressCompat(model.offlineHintMode.progressPercent, true)

        binding.offlineProgressLayout.messageText.text = context.getString(
            R.string.send_notification_description,
            model.offlineHintMode.progressPercent
        )

        // For example, Progress with hidden false maps to offlineProgressLayout, and Error with
        // visible false maps to hidden.
        val offlineLayout = model.offlineHintMode.mapHintModeToViewId()

        awaitMotionTransitionCompleted()
        // While the profile is shown, the transition is rebound to run from the offline layout to
        // profile, and progress 1 keeps the profile state on screen instead of animating away.
        if (currentState == R.id.profile) {
            setTransition(offlineLayout, R.id.profile)
            progress = 1F
        } else {
            transitionToState(offlineLayout)
        }

        if (offlineLayout == R.id.offlineDownloaded) {
            viewScope.launch(block = MainScreenRenderUiModelClosure2(this))
        }
    }

    // suspends until no MotionLayout transition is running
    private suspend fun awaitMotionTransitionCompleted() {
        // first returns at once if no transition is running, and otherwise resumes at the next
        // false value.
        transitionActive.first { !it }
    }

    private suspend fun logMapMode() {
        // distinctUntilChanged passes on only changes, so repeated equal values reach the
        // collector once.
        MainScreenLogMapModeInlinedMapClosure(mapPresenter.models)
            .distinctUntilChanged()
            .collect(MainScreenLogMapModeInlinedCollectClosure())
    }

    /**
     * Picks the constraint set id for each hint state. Skipped and hidden or dismissed variants
     * all map to R.id.hidden.
     */
    internal fun OfflineHintMode.mapHintModeToViewId() = when (this) {
        OfflineHintMode.Skipped -> R.id.hidden
        OfflineHintMode.Ask -> R.id.offlineHintLayout
        is OfflineHintMode.Progress -> if (hidden) R.id.hidden else R.id.offlineProgressLayout
        is OfflineHintMode.Finished -> if (showHint) R.id.offlineDownloaded else R.id.hidden
        is OfflineHintMode.Error -> if (visible) R.id.offlineErrorLayout else R.id.hidden
    }

    /**
     * A ViewStub can be inflated only once, after which it leaves its parent. The inflated view is
     * returned.
     */
    internal fun inflateOfflineStub(): View = with(binding.stub) {
        layoutInflater = context.layoutInflater
        inflate()
    }

    override fun getTopViews(): List<View> = listOf(
        binding.searchBar.root,
        binding.profile,
        binding.favorites
    )

    /**
     * Unlike getTopViews, this list can omit mapModes when the stub was never inflated.
     */
    override fun getBottomViews(): List<View> = listOfNotNull(
        binding.centerLocationButton,
        binding.offlineHintLayout.root,
        binding.offlineProgressLayout.root,
        findViewById<View>(R.id.mapModes)
    )

    /**
     * Its signature matches DialogInterface.OnClickListener, so it can serve as a dialog button
     * callback. The work runs in viewScope.
     */
    fun onSignInOrOfflineClick(dialog: DialogInterface, which: Int) {
        viewScope.launch(block = MainScreenSignInOrEnableOfflineModeClosure2x1x1(this))
    }
}
