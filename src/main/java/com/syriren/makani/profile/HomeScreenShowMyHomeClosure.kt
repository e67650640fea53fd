/*
 * On each Unit, starts a coroutine in the screen's view scope that calls confirmRemoval, and
 * returns without waiting for it.
 */
package com.syriren.makani.profile

import com.syriren.kotlinx.view.viewScope
import kotlinx.coroutines.launch

internal class HomeScreenShowMyHomeClosure(
        private val screen: HomeScreen
) : suspend (Unit) -> Unit {
    override suspend fun invoke(it: Unit) {
        screen.viewScope.launch { screen.confirmRemoval() }
    }
}
