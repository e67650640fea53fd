/*
 * On each emitted value, shows the clear-offline-data dialog and suspends until its deferred
 * answer completes. Only a true answer sends SignOut to the menu's presenter.
 */
package com.syriren.makani.profile

import com.syriren.makani.offlinemode.ClearOfflineDataDialogFactory
import com.syriren.profile.presenter.SignOut
import kotlinx.coroutines.flow.FlowCollector

class ProfileMenuViewMenuItemsCollector(private val menuView: ProfileMenuView) :
    FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val dialog = ClearOfflineDataDialogFactory.createDialog(menuView.context)
        if (dialog.deferred.await()) {
            menuView.getPresenter().sendEvents(SignOut)
        }
    }
}
