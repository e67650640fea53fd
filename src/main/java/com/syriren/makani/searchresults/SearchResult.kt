/*
 * Sealed marker for search-result items; direct implementations must be in this module and
 * package.
 */
package com.syriren.makani.searchresults

sealed interface SearchResult
