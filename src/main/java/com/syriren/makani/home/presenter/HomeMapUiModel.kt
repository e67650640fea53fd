/*
 * Immutable UI state for the home map screen, combining homes, user location, loading states,
 * profile and view mode. The view mode decides which homes are shown and carries the prompt
 * message that is read and replaced through the Promptable contract.
 */
package com.syriren.makani.home.presenter

import com.syriren.makani.common.Promptable
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.user.ProfileWithProposals
import com.syriren.makani.home.presenter.HomeViewMode.AddNewHome
import com.syriren.makani.home.presenter.HomeViewMode.Empty
import com.syriren.makani.home.presenter.HomeViewMode.MyHome
import com.syriren.utils.common.Consumable

data class HomeMapUiModel(
    val homes: List<Home>,
    val userLocation: Location?,
    val invalidateHomes: Consumable<*>,
    val invalidateCamera: Consumable<*>,
    val profileLoadingState: LoadingState,
    val homesLoadingState: LoadingState,
    val isSavingHomeLoading: Boolean,
    val profileWithProposals: ProfileWithProposals?,
    val addressProposalState: AddressProposalState,
    val viewMode: HomeViewMode
) : Promptable<HomeMapUiModel, Message> {

    /**
     * Computed once at construction, so any copy() with new homes or a new viewMode recomputes it.
     */
    val visibleHomes = viewMode.process(homes)
    val isLoading
        get() = profileLoadingState == LoadingState.Pending || homesLoadingState == LoadingState.Pending

    /**
     * True when either load ended in a Fail state, whatever the other state is.
     */
    val hasFailed get() = (profileLoadingState as? LoadingState.Fail) != null || (homesLoadingState as? LoadingState.Fail) != null
    /**
     * False if the profile, its home or that home's addressProposalId is null.
     */
    val hasHomeAddress get() = this.profileWithProposals?.profile?.home?.addressProposalId != null

    override val value get() = viewMode.message
    /**
     * Only AddNewHome, MyHome and AddHome store the new message; SelectedHome and Empty come back
     * unchanged, so the value is dropped for them.
     */
    override fun withValue(value: Message?): HomeMapUiModel {
        return copy(
            viewMode = when (val vm = viewMode) {
                is HomeViewMode.SelectedHome -> vm
                is AddNewHome -> vm.copy(message = value)
                Empty -> vm
                is MyHome -> vm.copy(message = value)
                is HomeViewMode.AddHome -> vm.copy(message = value)
            }
        )
    }
}
