package com.syriren.makani.search

import com.syriren.makani.common.simplestack.doOnViewTransitionEnd
import com.syriren.utils.android.showKeyboard
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the keyboard on the search field once the screen transition has ended.
 */
internal class SearchScreenSetUpSearchClosure(
    private val screen: SearchScreen
) : suspend (CoroutineScope) -> Unit {

    /**
     * The keyboard is raised inside the callback, after the transition ends, not when this is
     * invoked.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        screen.doOnViewTransitionEnd {
            screen.binding.search.showKeyboard()
        }
    }
}
