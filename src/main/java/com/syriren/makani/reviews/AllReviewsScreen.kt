/*
 * Shows all reviews for one place as Compose UI inside a regular Android view that is inflated
 * with injected dependencies. The navigation key supplies the place id, and the presenter's model
 * stream drives Content. Clicks and each attach to the window become AllReviewsEvent values sent
 * from viewScope, so the presenter handles the fetching and paging.
 */
package com.syriren.makani.reviews

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.review.presenter.AllReviewsEvent
import com.syriren.makani.review.presenter.AllReviewsPresenter
import com.syriren.makani.review.presenter.AllReviewsUiModel
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.makani.simplestack.SignInInterceptor
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.launch

class AllReviewsScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<AllReviewsPresenter>,
    private val signInInterceptor: SignInInterceptor
) : AbstractComposeView(context, attrs) {

    /**
     * Read through key on each access, so the place id is not looked up until first use, such as
     * the Fetch sent on attach.
     */
    private val keyLazy: Lazy<AllReviewsScreenKey> = lazyNavigationKey()

    private val key get() = keyLazy.value

    // Presenter shared between views under the class name key and kept by the activity's retainer
    private val presenterLazy: Lazy<AllReviewsPresenter> = sharedPresenter(presenterProvider)

    val presenter get() = presenterLazy.value

    @Composable
    override fun Content() {
        // Collected as Compose state so each new model recomposes the screen; the default
        // AllReviewsUiModel is shown until the presenter emits.
        val uiModel by presenter.models.collectAsState(AllReviewsUiModel())

        Content(
            model = uiModel,
            onBackClick = { viewBackstack.k() },
            onAddClick = {
                if(signInInterceptor.isSignedIn())
                    viewBackstack.l(ReviewScreenKey(key.poiId, null))
                else {
                    viewBackstack.l(SignUpScreenKey(redirectionMessageRes = R.string.sign_in_save_trips))
                }
            },
            onLoadMore = {
                viewScope.launch {
                    // LoadMore and Fetch both carry the key's place id, so paging and retry target
                    // the same place as the initial load.
                    presenter.sendEvents(AllReviewsEvent.LoadMore(placeId = key.poiId))
                }
            },
            onRetry = {
                viewScope.launch {
                    presenter.sendEvents(AllReviewsEvent.Fetch(placeId = key.poiId))
                }
            }
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sends a Fetch each time the view attaches, not only the first time; retry from the UI
        // sends the same event.
        viewScope.launch {
            presenter.sendEvents(AllReviewsEvent.Fetch(placeId = key.poiId))
        }
    }
}
