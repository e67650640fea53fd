/*
 * Renders one PoiDetailsUiModel onto the details screen: it may show the error dialog, sets the
 * loading bottom sheet's state and the visibility of its progress bar and error item from the
 * model's loading state, puts the POI name into the search bar hint and moves the map when a
 * center target is pending.
 */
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
      // An empty model shows the error dialog whatever its loading state is.
      if (model.isEmpty) errorDialog.show()
      binding.loadingSheet
    }

    val bottomSheetBehavior = screen.bottomSheetBehavior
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
          progressBar.visibility = View.VISIBLE
          errorItem.root.visibility = View.GONE
        }

        LoadingState.Done -> {
          progressBar.visibility = View.GONE
          errorItem.root.visibility = View.GONE
        }

        is LoadingState.Fail -> {
          progressBar.visibility = View.GONE
          errorItem.root.visibility = View.VISIBLE
        }

      }
    }

    val searchText: String = model.poi?.name ?: ""
    screen.binding.searchBar.hintText.setText(searchText)

    // When consume() returns null, the map is not moved.
    model.centerTo.consume()?.also { screen.mapInteractor.navigateTo(it) }
  }

}
