/*
 * Each mode carries a key: Standard has none, so any code that reads key must handle null.
 */
package com.syriren.makani.domain.search

enum class SearchMode(val key: String?) {
    Standard(null),
    InArea("area"),
}
