/*
 * Each received Unit triggers share with the captured home on the activity that findActivity
 * locates from the screen.
 */
package com.syriren.makani.profile

import com.syriren.makani.domain.home.Home
import com.syriren.makani.links.share
import com.syriren.utils.android.findActivity

internal class HomeScreenShowSelectedHomeFromMyHomeClosure2(
        private val screen: HomeScreen,
        private val home: Home
) : suspend (Unit) -> Unit {
    override suspend fun invoke(it: Unit) {
        screen.findActivity().share(home)
    }
}
