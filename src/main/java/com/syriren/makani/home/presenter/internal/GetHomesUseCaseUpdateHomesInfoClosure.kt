/*
 * Merges a newly fetched list of homes into a HomeMapUiModel, keeping the homes currently selected
 * among visibleHomes over any new entry with the same id, then marks loading idle with a fresh
 * invalidation signal.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.home.HomeId
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.utils.common.Consumable

/** Folds a freshly fetched [newHomes] list into a model, keeping selected homes. */
internal class GetHomesUseCaseUpdateHomesInfoClosure(
    val newHomes: List<Home>,
) : suspend (HomeMapUiModel) -> HomeMapUiModel {
    override suspend fun invoke(model: HomeMapUiModel): HomeMapUiModel {
        val selected = model.visibleHomes
            .filter { it.isSelected }
            .map { it.home }
        val selectedIds = selected.map { it.id }
        // Example: new list [A, B2] with selected [B1] gives [A, B1], so selected homes always
        // come after the new ones.
        val homes = newHomes
            .filterNot { selectedIds.contains(it.id) }
            .plus(selected)
        return model.copy(
            homes = homes,
            invalidateHomes = Consumable(Unit),
            homesLoadingState = LoadingState.Idle,
        )
    }
}
