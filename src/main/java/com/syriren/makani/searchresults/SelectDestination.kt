package com.syriren.makani.searchresults

/**
 * Result when selecting a destination.
 */
object SelectDestination : SearchResult
