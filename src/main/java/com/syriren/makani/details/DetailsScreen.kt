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
import com.syriren.makani.poi.PoiDetailsPresenter
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.navigator.Navigator
import javax.inject.Provider
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class DetailsScreen @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<MainPresenter>,
  detailsPresenterProvider: Provider<PoiDetailsPresenter>,
  private val mapInteractor: DetailsInteractor
) : CoordinatorLayout(context, attrs), TopAndBottomView {


  private val screenKey by lazyNavigationKey<PoiDetailsScreenKey>()
  private val mainPresenter by sharedPresenter(presenterProvider)
  // Each POI gets its own details presenter, keyed by its id.
  private val detailsPresenter by sharedPresenter(detailsPresenterProvider, keyFor(screenKey.poiId))


  private lateinit var binding: DetailsScreenBinding

  private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>


  private val errorDialog = MaterialAlertDialogBuilder(context).apply {
    setCancelable(false)
    setTitle(R.string.error_message)
    setPositiveButton(R.string.retry_loading, DialogClickHandler(this@DetailsScreen))
  }.create()

  init {
    this.setWillNotDraw(false)
  }

  override val topViews: List<View>
    get() = listOf(binding.searchBar.root)

  override val bottomViews: List<View>
    get() = listOf(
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

    binding.constraintLayout.setWindowInsetsListener { view, insets ->
      view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
    }
    binding.loadingSheet.root.run {
      bottomSheetBehavior = BottomSheetBehavior.from(this)
      with(bottomSheetBehavior) {
        state = BottomSheetBehavior.STATE_EXPANDED
        isHideable = true
        isFitToContents = true
        skipCollapsed = false
        disableShapeAnimations()
      }
      setWindowInsetsListener { view, insets ->
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
      }
    }

    binding.loadingSheet.errorItem.root.setOnClickListener {
    }
    binding.searchBar.run {
      root.setOnClickListener(SearchBarClickListener(this@DetailsScreen, this))
      backIcon.setOnClickListener {
        Navigator.getBackstack(context).goBack()
      }
      backIcon.isVisible = true
      searchIcon.isVisible = false
      hintText.isVisible = true
      closeIcon.isVisible = true
      closeIcon.setOnClickListener {
        Navigator.getBackstack(context).jumpToRoot()
      }
    }
  }


  override fun onDetachedFromWindow() {
    viewScope.launch(NonCancellable) {
      mainPresenter.sendEvents(DeselectEvent(screenKey.poiId))
    }
    super.onDetachedFromWindow()
  }



  companion object {
    fun keyFor(poiId: PoiId): String = PoiDetailsPresenter::class.java.name + "-" + poiId
  }
}
