/*
 * Sealed marker for search-results events; direct implementations must be in this module and
 * package.
 */
package com.syriren.makani.searchresults

sealed interface SearchResultsEvent
