/*
 * Hosts the review editor as a Compose view: it gets an EditReviewPresenter shared under the
 * presenter class name, renders its model stream and turns each user action into an event sent
 * from viewScope. On attach it checks saved state to decide whether to seed the rating from the
 * navigation key, then requests a fetch for the key's poiId. When loading reaches Done the screen
 * pops itself; on detach the keyboard is hidden.
 */
package com.syriren.makani.reviews

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import com.syriren.utils.presentation.sharedPresenter
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.review.presenter.EditReviewEvent
import com.syriren.makani.review.presenter.EditReviewPresenter
import com.syriren.makani.review.presenter.EditReviewUiModel
import javax.inject.Provider
import kotlinx.coroutines.launch

internal class ReviewScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<EditReviewPresenter>,
) : AbstractComposeView(context, attrs) {

    /**
     * An empty provider is registered under this key, so finding it after a restore shows the
     * screen was recreated rather than newly opened.
     */
    private val savedStateKey = "review_saved_state"

    /**
     * The provider is only a factory here; sharedPresenter decides whether an existing instance is
     * reused for this key.
     */
    private val presenterLazy: Lazy<EditReviewPresenter> =
        sharedPresenter(EditReviewPresenter::class.java.name) { presenterProvider.get() }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun presenter() = presenterLazy.value

    private val screenKeyLazy = lazyNavigationKey<ReviewScreenKey>()
    private val screenKey get() = screenKeyLazy.value

    private val snackbarController = SnackbarController(this)

    @Composable
    override fun Content() {
        // Renders an empty EditReviewUiModel until the presenter emits its first model.
        val viewModel = presenter().models.collectAsState(EditReviewUiModel()).value

        // show snack bar
        snackbarController.show(viewModel.promptMessage)
        // hide page when done
        LaunchedEffect(viewModel.loadingState) {
            if (viewModel.loadingState == LoadingState.Done) {
                backstack.goBack()
            }
        }

        showContent(
            model = viewModel,
            onRatingChange = {
                viewScope.launch {
                    presenter().sendEvents(
                        EditReviewEvent.UpdateRating(it)
                    )
                }
            },
            onDescriptionChange = { description ->
                viewScope.launch {
                    presenter().sendEvents(
                        EditReviewEvent.UpdateDescription(description)
                    )
                }
            },
            onSubmit = {
                viewScope.launch {
                    presenter().sendEvents(EditReviewEvent.SubmitForm)
                }
            },
            onBackClick = {
                backstack.goBack()
            },
            onRetry = {
                viewScope.launch {
                    // Retry repeats the same fetch that onAttachedToWindow issues, for the same
                    // poiId.
                    presenter().sendEvents(EditReviewEvent.Fetch(screenKey.poiId))
                }
            },
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Yields null on a fresh open, or when nothing was saved under the key; consuming it also
        // clears the entry.
        val lastState =
            findSavedStateRegistry()?.takeIf { it.isRestored }?.consumeRestoredStateForKey(savedStateKey)

        // Only a fresh open applies the key's rating, converted with toInt, so a restored screen
        // keeps the rating the presenter already holds.
        if (lastState == null) {
            viewScope.launch {
                screenKey.rating?.let {
                    presenter().sendEvents(EditReviewEvent.UpdateRating(it.toInt()))
                }
            }
        }

        // registerSavedStateProvider throws if the key is already registered, as after a detach
        // and reattach, so the old provider is removed first.
        findSavedStateRegistry()?.unregisterSavedStateProvider(savedStateKey)
        findSavedStateRegistry()?.registerSavedStateProvider(savedStateKey, EmptySavedStateProvider.INSTANCE)

        // A fetch is requested on every attach, restored or not.
        viewScope.launch { presenter().sendEvents(EditReviewEvent.Fetch(screenKey.poiId)) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideKeyboard()
    }

    /**
     * Null when no SavedStateRegistryOwner is set on the view tree, in which case saved-state
     * handling is skipped.
     */
    private fun findSavedStateRegistry(): SavedStateRegistry? {
        val owner = findViewTreeSavedStateRegistryOwner() ?: return null
        return owner.savedStateRegistry
    }
}
