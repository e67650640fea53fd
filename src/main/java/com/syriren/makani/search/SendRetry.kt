/*
 * Asks the presenter to retry by sending it the Retry event.
 */
package com.syriren.makani.search

import com.syriren.makani.searchresults.Retry

private suspend fun SearchResultsScreen.sendRetry() {
    presenter.sendEvents(Retry)
}
