// Stand-in for the Mapbox Maps SDK's style sources (9.2.1 is served, but each source is a native peer): a
// source's id and attribution, as plain state.
package com.mapbox.mapboxsdk.style.sources

abstract class Source(val id: String) {
    open val attribution: String = ""
}
