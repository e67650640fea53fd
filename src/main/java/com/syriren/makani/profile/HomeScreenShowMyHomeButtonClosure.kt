/*
 * For each Unit it receives, sends a SelectHome event carrying the captured home to the screen's
 * presenter.
 */
package com.syriren.makani.profile

import com.syriren.makani.domain.home.Home
import com.syriren.makani.home.presenter.SelectHome

internal class HomeScreenShowMyHomeButtonClosure(
        private val screen: HomeScreen,
        private val home: Home
) : suspend (Unit) -> Unit {
    override suspend fun invoke(it: Unit) {
        screen.presenter.sendEvents(SelectHome(home))
    }
}
