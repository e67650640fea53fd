/*
 * Calls the screen's saveHome with the home captured at construction, once per received Unit.
 */
package com.syriren.makani.profile

import com.syriren.makani.domain.home.Home

internal class HomeScreenShowSelectedHomeClosure2(
        private val screen: HomeScreen,
        private val home: Home
) : suspend (Unit) -> Unit {
    override suspend fun invoke(it: Unit) {
        screen.saveHome(home)
    }
}
