/*
 * Lists the offline components, each mapped to a fixed lowercase string key.
 */
package com.syriren.makani.domain.offline

/**
 * The different offline components.
 */
enum class OfflineComponent {
    Map,
    Places,
    Routing,
    ;

    val key: String get() = when (this) {
        Map -> "map"
        Places -> "places"
        Routing -> "routing"
    }
}
