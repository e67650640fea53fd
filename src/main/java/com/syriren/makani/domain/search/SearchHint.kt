/*
 * Sealed, so every hint type must sit in this package; the empty companion allows
 * SearchHint.Companion extensions.
 */
package com.syriren.makani.domain.search

sealed interface SearchHint {
    companion object
}
