/*
 * Maps homes to HomeInfo rows for the current view mode, flagging which row is the selected home
 * and which is the user's own.
 */
package com.syriren.makani.home.presenter

import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.home.HomeId

fun HomeViewMode.toHomeInfos(homes: List<Home>): List<HomeInfo> =
    when (this) {
        HomeViewMode.Empty,
        is HomeViewMode.AddNewHome,
        is HomeViewMode.AddHome -> homes.map { HomeInfo(it, false, false) }

        is HomeViewMode.SelectedHome -> homes
            .plus(home).distinctBy { it.id }
            .map { h -> HomeInfo(h, home.id == h.id, false) }

        is HomeViewMode.MyHome -> homes
            .plus(listOfNotNull(userHome, selectedHome))
            .distinctBy { it.id }
            .map { h -> HomeInfo(h, selectedHome?.id == h.id, userHome.id == h.id) }
    }

fun HomeViewMode.messageFor(): Message? = null
