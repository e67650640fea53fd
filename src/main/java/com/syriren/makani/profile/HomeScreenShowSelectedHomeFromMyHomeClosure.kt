/*
 * On each Unit, passes only the captured home's id, not the whole home, to the screen's
 * confirmChange.
 */
package com.syriren.makani.profile

import com.syriren.makani.domain.home.Home

internal class HomeScreenShowSelectedHomeFromMyHomeClosure(
        private val screen: HomeScreen,
        private val home: Home
) : suspend (Unit) -> Unit {
    override suspend fun invoke(it: Unit) {
        screen.confirmChange(home.id)
    }
}
