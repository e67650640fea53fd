/*
 * Data-less singleton event that SearchActionUseCase maps into model reducers.
 */
package com.syriren.makani.directionsearch

object Search : SearchResultsEvent
