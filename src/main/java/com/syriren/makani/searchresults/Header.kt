/*
 * Header is a stateless singleton search result, unlike PlaceResult entries, which carry data.
 */
package com.syriren.makani.searchresults

object Header : SearchResult
