/*
 * Filters editor action ids and accepts only the search action.
 */
package com.syriren.makani.search

internal object SearchScreenSetUpSearchClosure4 : (Int) -> Boolean {

    // 3 is EditorInfo.IME_ACTION_SEARCH
    override fun invoke(actionId: Int): Boolean = actionId == 3
}
