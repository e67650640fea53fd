/*
 * Shows the user's favorite pins in a searchable, refreshable list and routes item actions to
 * details screens, sharing or removal. The layout binding is created in onFinishInflate and used
 * on attach, so inflation must finish before the view is attached. On attach, the view collects
 * presenter models into the list and the empty and refresh states. Search text, the sync button
 * and pull-to-refresh become presenter events or coroutine work in viewScope.
 */
package com.syriren.makani.favorites

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.insets.getImeAndSystemBarsInsets
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.view.distinctTextChanges
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.FavoritesScreenBinding
import com.syriren.makani.details.LocationDetailsScreenKey
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.domain.favorite.FavoriteLocation
import com.syriren.makani.domain.favorite.FavoritePin
import com.syriren.makani.domain.favorite.FavoritePoi
import com.syriren.makani.links.share
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.retainer.scopedPresenter
import com.syriren.makani.simplestack.SignInInterceptor
import com.syriren.utils.android.findActivity
import com.syriren.utils.android.layoutInflater
import com.syriren.utils.coroutines.collectAsync
import javax.inject.Provider
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

/**
 * The constructor takes injected parameters beyond the standard view constructor pair, so lint's
 * view constructor check is silenced.
 */
@SuppressLint("ViewConstructor")
class FavoritesScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<FavoritePinsPresenter>,
    private val signInInterceptor: SignInInterceptor,
) : ConstraintLayout(context, attrs) {

    /**
     * The presenter is keyed by this class's fully qualified name, so every instance of this
     * screen asks scopedPresenter for the same key.
     */
    internal val presenter: FavoritePinsPresenter by scopedPresenter(FavoritesScreen::class.java.name, presenterProvider)

    private lateinit var binding: FavoritesScreenBinding
    /**
     * A click picks the details key from the pin's subtype: a FavoritePoi passes its id and a
     * FavoriteLocation passes its location, then the key goes to viewBackstack.q with -1.
     */
    private val adapter = FavoritePinsAdapter(
        inflater = context.layoutInflater,
        callback =
            AdapterCallback(
                showOnMap = {
                    viewBackstack.q(
                        when (it) {
                            is FavoritePoi -> PoiDetailsScreenKey(it.id)
                            is FavoriteLocation -> LocationDetailsScreenKey(it.location)
                        },
                        -1,
                    )
                },
                remove = { removeFromFavorites(it) },
                share = { favoritePin -> findActivity().share(favoritePin) },
            ),
    )

    /**
     * Forwards each adapter callback to one lambda; note that an edited pin is passed to the share
     * lambda.
     */
    class AdapterCallback(
        private val showOnMap: (FavoritePin) -> Unit,
        private val remove: (FavoritePin) -> Unit,
        private val share: (FavoritePin) -> Unit,
    ) : FavoritePinsAdapter.Callback {
        override fun onPinClicked(favoritePin: FavoritePin) = this.showOnMap(favoritePin)
        override fun onPinRemoved(favoritePin: FavoritePin) = this.remove(favoritePin)
        override fun onPinEdited(favoritePin: FavoritePin) = this.share(favoritePin)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Asks for a fresh insets pass so the inset listeners set in onFinishInflate run again
        // after attach.
        requestApplyInsets()

        // Each model sets all list-related UI together: the empty state shows only for an empty
        // list, and pull-to-refresh is usable only for a logged-in user.
        presenter.models.collectAsync(viewScope) { model ->
            binding.emptyState.isVisible =
                model.favoritePins.isEmpty()
            binding.refreshLayout.isRefreshing = model.isLoading
            binding.refreshLayout.isEnabled = model.isUserLoggedIn
            adapter.submitList(model.favoritePins)
        }

        with(binding.recyclerView) {
            adapter = this@FavoritesScreen.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL,
                ),
            )
        }

        binding.emptyImage.setOnClickListener { viewBackstack.goBack() }
        binding.searchBar
            .distinctTextChanges()
            .collectAsync(viewScope) { keyword ->
                presenter.sendEvents(FavoritePinsEvent.Search(keyword.trim()))
            }
        // Sends the current search text once at attach; a null text becomes an empty keyword.
        viewScope.launch {
            val keyword = binding.searchBar.text?.toString().orEmpty()
            presenter.sendEvents(FavoritePinsEvent.Search(keyword))
        }

        binding.synchronizeFavorites.clicks().collectAsync(viewScope) {
            val backstack = viewBackstack
            // A signed-in user gets a Synchronize event and the handler returns, so the sign-up
            // branch below runs only when isSignedIn is false.
            if (signInInterceptor.isSignedIn()) {
                presenter.sendEvents(FavoritePinsEvent.Synchronize)
                return@collectAsync
            }

            // Users who are not signed in are sent to sign up first
            backstack.l(SignUpScreenKey(redirectionMessageRes = R.string.add_favorite_sign_up_message))
        }
    }

    private fun removeFromFavorites(favoritePin: FavoritePin) {
        // Removal runs as a coroutine in viewScope, which ties it to this view's scope rather than
        // to the adapter.
        viewScope.launch(block = FavoritesScreenRemoveFromFavoritesClosure(this, favoritePin))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The binding must exist before onAttachedToWindow, which reads it without a check.
        binding = FavoritesScreenBinding.bind(this)

        // Only the top padding changes, taken from the system bars' top inset; start, end and
        // bottom keep their current values.
        onApplyWindowInsetsCompat { windowInsets ->
            setPaddingRelative(
                paddingStart,
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                paddingEnd,
                paddingBottom,
            )
        }

        binding.refreshLayout.onApplyWindowInsetsCompat { windowInsets ->
            val insets =
                windowInsets.getImeAndSystemBarsInsets()
            // Only the bottom padding changes here, set from the bottom of the combined IME and
            // system bar insets.
            setPaddingRelative(
                paddingStart,
                paddingTop,
                paddingEnd,
                insets.bottom,
            )
        }

        binding.refreshLayout.setOnRefreshListener {
            // Each refresh gesture launches a new coroutine in viewScope with this screen as the
            // closure's argument.
            viewScope.launch(block = FavoritesScreenOnFinishInflateClosure3x1(this))
        }
    }
}
