/*
 * Supplies a single message text for search results through one getter.
 */
package com.syriren.makani.domain.search

interface SearchResultsMessages {
    fun getMessage(): String
}
