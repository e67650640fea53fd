/*
 * Shows the details of one point of interest inside a CoordinatorLayout. After inflation it binds
 * the layout, pads the search bar and loading sheet for system bars, sets up the loading bottom
 * sheet and wires the search bar and retry clicks. On attach it requests insets, selects the point
 * in the main presenter and starts coroutines in viewScope that pass detail models and
 * DetailsInteractor flows to collector objects given this view; on detach it deselects the point.
 * binding and bottomSheetBehavior are set only in onFinishInflate, so getTopViews and
 * getBottomViews need inflation to have finished.
 */
package com.syriren.makani.details

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.TopAndBottomView
import com.syriren.makani.common.DialogClickHandler
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.view.setWindowInsetsListener
import com.syriren.makani.databinding.DetailsScreenBinding
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.main.DeselectEvent
import com.syriren.makani.main.MainPresenter
import com.syriren.makani.main.SelectPoiEvent
import com.syriren.makani.map.interactors.DetailsInteractor
import com.syriren.makani.poi.PoiDetailsEvent
import com.syriren.makani.poi.PoiDetailsPresenter
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.navigator.Navigator
import javax.inject.Provider
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
internal class DetailsScreen @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<MainPresenter>,
  detailsPresenterProvider: Provider<PoiDetailsPresenter>,
  internal val mapInteractor: DetailsInteractor
) : CoordinatorLayout(context, attrs), TopAndBottomView {


  /**
   * Supplies the poiId used for the presenter key, the select and deselect events and the retry
   * event.
   */
  private val screenKey by lazyNavigationKey<PoiDetailsScreenKey>()
  /**
   * Obtained without a key, unlike detailsPresenter below.
   */
  internal val mainPresenter by sharedPresenter(presenterProvider)
  // Each POI gets its own details presenter, keyed by its id.
  private val detailsPresenter by sharedPresenter(detailsPresenterProvider, presenterKey(screenKey.poiId))


  /**
   * Assigned in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
   */
  internal lateinit var binding: DetailsScreenBinding

  /**
   * Wraps the loading sheet; set in onFinishInflate alongside binding.
   */
  internal lateinit var bottomSheetBehavior: BottomSheetBehavior<*>


  /**
   * Built at construction and not cancelable, so back press or an outside touch cannot dismiss it;
   * the retry button goes to DialogClickHandler with this view.
   */
  internal val errorDialog = MaterialAlertDialogBuilder(context).apply {
    setCancelable(false)
    setTitle(R.string.error_message)
    setPositiveButton(R.string.retry_loading, DialogClickHandler(this@DetailsScreen))
  }.create()

  init {
    // ViewGroups skip their own drawing by default; this turns it back on.
    this.setWillNotDraw(false)
  }

  override fun getTopViews(): List<View> = listOf(binding.searchBar.root)

  /**
   * findViewById returns null when an id is absent from the layout, and listOfNotNull drops such
   * entries.
   */
  override fun getBottomViews(): List<View> = listOfNotNull(
      findViewById<View>(R.id.locationsFAB),
      binding.poiView,
      binding.loadingSheet.root,
      findViewById<View>(R.id.searchCard),
    )


  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    requestApplyInsets()
    detailsPresenter.models.collectAsync(viewScope, DetailsScreenRenderModelsClosure(this))

    val scope = viewScope
    // Each flow gets its own coroutine, so a collect that never finishes does not block the
    // others.
    scope.launch {
      mainPresenter.sendEvents(SelectPoiEvent(screenKey.poiId))
    }
    scope.launch {
      mapInteractor.handleFlow(DetailsScreenOnAttachedToWindowInvokeSuspendInlinedMapClosure1x2x1(mainPresenter.models))
    }
    scope.launch {
      mapInteractor.open().collect(DetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x3x1(this@DetailsScreen))
    }
    scope.launch {
      mapInteractor.loadDetails().collect(DetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x4x1(this@DetailsScreen))
    }
    scope.launch {
      mapInteractor.refresh().collect(DetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x5x1(this@DetailsScreen))
    }
    scope.launch {
      mapInteractor.close().collect(DetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x6x1(this@DetailsScreen))
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = DetailsScreenBinding.bind(this)

    // Top padding equals the system bar top inset, for example 24 px gives 24 px padding; the
    // insets are returned so other views still receive them.
    binding.constraintLayout.setWindowInsetsListener { view, insets ->
      view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
      insets
    }
    binding.loadingSheet.root.run {
      bottomSheetBehavior = BottomSheetBehavior.from(this)
      with(bottomSheetBehavior) {
        // The sheet starts expanded, can be hidden, and may still rest collapsed because
        // skipCollapsed is false.
        state = BottomSheetBehavior.STATE_EXPANDED
        isHideable = true
        isFitToContents = true
        skipCollapsed = false
        disableShapeAnimations()
      }
      setWindowInsetsListener { view, insets ->
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        insets
      }
    }

    // Retries loading the place (DetailsScreenClickListener's reload action)
    binding.loadingSheet.errorItem.root.setOnClickListener {
      // Resends the details request for the same poiId.
      viewScope.launch { detailsPresenter.sendEvents(PoiDetailsEvent(screenKey.poiId)) }
    }
    binding.searchBar.run {
      root.setOnClickListener(SearchBarClickListener(this@DetailsScreen, this))
      secondIconImage.setOnClickListener {
        // Back goes one screen back, while the clear icon below jumps to the root of the
        // backstack.
        Navigator.getBackstack(context).goBack()
      }
      secondIconImage.isVisible = true
      iconImage.isVisible = false
      hintText.isVisible = true
      clearIcon.isVisible = true
      clearIcon.setOnClickListener {
        Navigator.getBackstack(context).jumpToRoot()
      }
    }
  }


  override fun onDetachedFromWindow() {
    // NonCancellable keeps the deselect send running even if viewScope's job is cancelled; it is
    // launched before super is called.
    viewScope.launch(NonCancellable) {
      mainPresenter.sendEvents(DeselectEvent(screenKey.poiId))
    }
    super.onDetachedFromWindow()
  }



  companion object {
    /**
     * The key joins the class name and the poiId's string form, so a poiId printing as 42 gives
     * "com.syriren.makani.poi.PoiDetailsPresenter-42".
     */
    fun presenterKey(poiId: PoiId): String = PoiDetailsPresenter::class.java.name + "-" + poiId
  }
}
