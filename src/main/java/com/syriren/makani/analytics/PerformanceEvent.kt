/*
 * Names the operations that can be timed as performance traces. Each key is the trace name passed
 * to Firebase Performance.
 */
package com.syriren.makani.analytics

enum class PerformanceEvent(val key: String) {
    DownloadOfflineMode("makani_download_offline_mode"),
    GenerateRoute("makani_generate_route"),
    GenerateOfflineSearchHints("makani_generate_offline_search_hints"),
    GenerateOfflineSearchResults("makani_generate_offline_search_results"),
    /**
     * Only some entries appear in traceEvents. The rest, such as these match-and-search entries,
     * are rejected by both FirebaseAnalyticsLogger and MakaniAnalyticsLogger.
     */
    OfflineMatchAndSearchByCategory("makani_match_and_search_by_category"),
    OfflineMatchAndSearchByZipCode("makani_match_and_search_by_zip_code"),
    OfflineMatchAndSearchByBuilding("makani_match_and_search_by_building"),
    OfflineMatchAndSearchByAddress("makani_match_and_search_by_address"),
    OfflineMatchAndSearchByNameAndDescription("makani_match_and_search_by_name_and_description"),
    OfflineSearchCategoryHints("makani_category_hints"),
    OfflineSearchZipCodeHints("makani_zip_code_hints"),
    OfflineSearchPlacesHints("makani_places_hints"),
    OfflineSearchAddressHints("makani_address_hints")
}
