/*
 * Wraps a submitted query in a Search event and sends it to the presenter.
 */
package com.syriren.makani.search

internal class SearchScreenSetUpSearchClosure6(
    private val screen: SearchScreen
) : suspend (String) -> Unit {

    override suspend fun invoke(query: String) {
        screen.presenter.sendEvents(SearchEvent.Search(query))
    }
}
