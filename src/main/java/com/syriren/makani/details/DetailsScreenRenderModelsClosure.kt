package com.syriren.makani.details

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syriren.makani.databinding.LoadingBottomSheetBinding
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.poi.PoiDetailsUiModel

internal class DetailsScreenRenderModelsClosure(
  private val screen: DetailsScreen
) : suspend (PoiDetailsUiModel) -> Unit {

  override suspend fun invoke(model: PoiDetailsUiModel) {

    val bottomSheetBinding: LoadingBottomSheetBinding = with(screen) {
      if (model.isEmpty) errorDialog.show()
      binding.loadingSheet
    }

    val bottomSheetBehavior = screen.loadingBehavior
    val loadingState = model.loadingState

    // The loading sheet is only shown while something is pending or failed.
    bottomSheetBehavior.state = when (loadingState) {
      LoadingState.Done, LoadingState.Idle -> BottomSheetBehavior.STATE_HIDDEN
      else -> BottomSheetBehavior.STATE_EXPANDED
    }

    bottomSheetBinding.apply {
      when (loadingState) {
        LoadingState.Idle -> Unit

        LoadingState.Pending -> {
          poiLoading.visibility = View.VISIBLE
          error.root.visibility = View.GONE
        }

        LoadingState.Done -> {
          poiLoading.visibility = View.GONE
          error.root.visibility = View.GONE
        }

        is LoadingState.Fail -> {
          poiLoading.visibility = View.GONE
          error.root.visibility = View.VISIBLE
        }

      }
    }

    val searchText: String = model.poi?.name ?: ""
    screen.binding.searchBar.searchText.setText(searchText)

    model.centerTo.consume()?.also { screen.interactor.navigateTo(it) }
  }

}
