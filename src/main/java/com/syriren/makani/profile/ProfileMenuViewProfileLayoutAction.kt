/*
 * Suspend helper that sends the OpenProfileMenu event to this view's presenter.
 */
package com.syriren.makani.profile

import com.syriren.profile.presenter.OpenProfileMenu

internal suspend fun ProfileMenuView.openProfileMenuFromLayout() {
    getPresenter().sendEvents(OpenProfileMenu)
}
