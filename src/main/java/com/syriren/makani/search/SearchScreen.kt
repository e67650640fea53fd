/*
 * A search view that fills a hint list from a presenter and turns picks into backstack changes. In
 * onFinishInflate it binds the views, seeds the text from the screen key and sets inset padding.
 * It then wires the listeners, the adapter and the collectors in onAttachedToWindow. Each
 * presenter model sets the end icon, the offline header and the hint list, and may carry a pending
 * action that navigates. A hint click saves history and then opens either details or results by
 * rewriting the backstack history.
 */
package com.syriren.makani.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import arrow.core.Either
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.insets.getImeAndSystemBarsInsets
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.common.simplestack.getHistory
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.SearchScreenBinding
import com.syriren.makani.details.LocationDetailsScreenKey
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.main.MainScreenKey
import com.syriren.makani.map.interactors.MapBoundsInteractor
import com.syriren.utils.android.getLayoutInflater
import com.syriren.utils.android.hideKeyboard
import com.syriren.utils.android.setTextWithCursorAtEnd
import com.syriren.utils.coroutines.collectAsync
import com.zhuinden.simplestack.KeyContextWrapper
import com.zhuinden.simplestack.StateChange
import javax.inject.Provider
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.widget.editorActions

@SuppressLint("ViewConstructor")
class SearchScreen @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<SearchPresenter>,
  internal val mapBoundsInteractor: MapBoundsInteractor
) : ConstraintLayout(context, attrs) {
  internal lateinit var binding: SearchScreenBinding

  /**
   * Built on first access. NONE mode does no locking, so this relies on being read from one
   * thread.
   */
  internal val presenter: SearchPresenter by lazy(
    LazyThreadSafetyMode.NONE,
    SearchScreenSpecialInlinedScopedPresenterDefaultClosure(this, javaClass.name, presenterProvider)
  )

  private val hintAdapter = SearchHintAdapter(context.getLayoutInflater(), ::onItemClick)

  private val idleIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_close)

  private val loadingIcon: AnimatedVectorDrawableCompat? =
    AnimatedVectorDrawableCompat.create(context, R.drawable.progress_search)

  /**
   * Reads binding, so it is only valid after onFinishInflate. It yields an empty string when the
   * field text is null.
   */
  internal val query: String
    get() = binding.search.text?.toString() ?: ""

  private fun onItemClick(item: SearchItem) {
    // NonCancellable so leaving the screen does not cancel saving the history
    viewScope.launch(NonCancellable) {
      presenter.sendEvents(SearchEvent.SaveHistory(item))
    }
    // A LocationHint has no separate name, so its id value serves as the analytics source.
    when (item) {
      is PoiHint -> openPinDetails(item.poiDetails.id, item.poiDetails.name)
      is QueryHint -> openQuery(item)
      is LocationHint -> openPinDetails(item.locationId, item.locationId.value)
    }
  }

  /**
   * The source string only labels the analytics event. Navigation depends on pinId alone.
   */
  private fun openPinDetails(pinId: PinId, source: String) {
    Analytics.log(AnalyticsEvent.SearchPinClick(query, source))
    binding.search.hideKeyboard()
    val detailsScreen: MakaniViewKey = when (pinId) {
      is PoiId -> PoiDetailsScreenKey(pinId)
      is LocationId -> LocationDetailsScreenKey(pinId.location)
    }
    // Existing details keys are dropped before the new one is appended, so at most one details
    // screen is on the stack. For example, [Main, Search, PoiDetails(a)] plus LocationDetails(b)
    // gives [Main, Search, LocationDetails(b)].
    val updateHistory = getViewBackstack().getHistory<MakaniViewKey>().filterNot {
      it is PoiDetailsScreenKey || it is LocationDetailsScreenKey
    } + detailsScreen
    getViewBackstack().setHistory(updateHistory, StateChange.FORWARD)
  }

  private fun openQuery(hint: QueryHint) {
    Analytics.log(AnalyticsEvent.SearchClick(hint.key))
    // A custom hint passes its key in both positions. Other hints pass their name first and their
    // key second.
    val query = when (hint) {
      is CustomQueryHint -> Query(hint.key, hint.key)
      else -> Query(hint.name, hint.key)
    }

    // The whole history is replaced, so the search screen is not kept beneath the results.
    val updateHistory: List<MakaniViewKey> = listOf(
      MainScreenKey,
      SearchResultsScreenKey(query)
    )
    getViewBackstack().setHistory(updateHistory, StateChange.FORWARD)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // The keyboard is hidden before going back.
    binding.iconImage.setOnClickListener {
      binding.search.hideKeyboard()
      getViewBackstack().goBack()
    }

    // Asks for insets again so the inset listeners set in onFinishInflate run now that the view is
    // attached.
    requestApplyInsets()

    binding.resultsList.apply {
      adapter = hintAdapter
      layoutManager = LinearLayoutManager(context)
    }

    viewScope.launch(block = SearchScreenSetUpSearchClosure(this))
    viewScope.launch(block = SearchScreenSetUpSearchClosure2(this))
    viewScope.launch(block = SearchScreenSetUpSearchClosure3(this))

    // Only search and done actions are consumed. Other IME actions keep their default handling.
    binding.search.editorActions(handled = { actionId: Int ->
      actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
    })
      .mapNotNull {
        // Blank or whitespace-only queries emit nothing, so pressing search on them does nothing.
        query.takeIf { it.isNotBlank() }
      }
      .collectAsync(viewScope, SearchScreenSetUpSearchClosure6(this))

    presenter.models.collectAsync(viewScope) { model ->
      binding.queryLayout.endIconDrawable =
        if (model.isLoading) {
          // The animated icon runs only while loading and is stopped when it is swapped out. If
          // either drawable failed to load, the end icon is set to null.
          loadingIcon?.start()
          loadingIcon
        } else {
          loadingIcon?.stop()
          idleIcon
        }
      binding.offlineModeHeader.isVisible = model.isOfflineMode

      // The runnable is passed as the commit callback, which ListAdapter runs after the new list
      // is applied.
      hintAdapter.submitList(model.items, ScrollToTopRunnable(model, this))
      // consume() gives the pending action or null. Null means this model navigates nowhere.
      model.searchAction.consume()?.let { action ->
        when (action) {
          is Either.Left -> openQuery(action.value)
          is Either.Right -> {
            val pinId = action.value.locationId
            openPinDetails(pinId, pinId.value)
          }
        }
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Hides the keyboard so it does not stay open after the screen leaves.
    binding.search.hideKeyboard()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Must run before anything reads binding or query.
    binding = SearchScreenBinding.bind(this)

    val searchKey = KeyContextWrapper.getKey<SearchScreenKey>(context)
    // The field starts with the key's query, and the cursor is placed at its end.
    binding.search.setTextWithCursorAtEnd(searchKey.query)

    onApplyWindowInsetsCompat {
      // Only the top of the system bars pads the whole screen. The bottom is handled by the list
      // below.
      val statusBarInset = it.getInsets(WindowInsetsCompat.Type.systemBars()).top
      updatePaddingRelative(top = statusBarInset)
    }

    binding.resultsList.onApplyWindowInsetsCompat {
      // The bottom padding includes the IME, so the last hints can scroll above the keyboard.
      val paddingBottom = it.getImeAndSystemBarsInsets().bottom
      updatePaddingRelative(bottom = paddingBottom)
    }
  }
}
