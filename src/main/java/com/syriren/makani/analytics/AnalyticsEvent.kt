/*
 * Defines the closed set of analytics events. Each event is a fixed name plus a parameter map that
 * Analytics.log hands to every registered logger. Events with no parameters are singletons. The
 * others build their map from constructor arguments: some numbers become strings and others stay
 * numeric, so loggers see a mix of value types.
 */
package com.syriren.makani.analytics

import java.util.Locale

sealed class AnalyticsEvent(
    val name: String, val params: Map<String, Any> = emptyMap()
) {
    /**
     * Compares name and params only, not the runtime class. Two different subclasses that share a
     * name and an equal map would count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEvent) return false
        if (name != other.name) return false
        if (params != other.params) return false

        return true
    }

    /**
     * Combines the same two fields that equals uses, so equal events hash alike. For example, two
     * OpenAddStopScreen(2) instances collapse into one entry in a set.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }


    /**
     * stops is stored as a string. A count of 3 is sent as "3", not as the number 3.
     */
    class OpenNavigationScreen(pinId: String, motionType: String, stops: Int) : AnalyticsEvent(
        "makani_open_navigation_screen", mapOf(
            "pinId" to pinId,
            "motionType" to motionType,
            "stops" to stops.toString(),
        )
    )

    class OpenAddStopScreen(stops: Int) : AnalyticsEvent(
        "makani_add_stop_screen", mapOf(
            "stops" to stops.toString(),
        )
    )

    class OpenRouteScreen(stops: Int) : AnalyticsEvent(
        "makani_route_screen", mapOf(
            "stops" to stops.toString(),
        )
    )

    object InitializeMapboxNavigation : AnalyticsEvent("makani_initialize_mapbox_navigation")

    object SignIn : AnalyticsEvent("makani_sign_in")

    object SignUp : AnalyticsEvent("makani_sign_up")

    object EnableOfflineMode : AnalyticsEvent("makani_offline_mode_on")

    object DisableOfflineMode : AnalyticsEvent("makani_offline_mode_off")

    /**
     * downloadTime is put in the map as a Long, unlike the stringified stop counts. The parameter
     * name says callers pass seconds.
     */
    class OfflineModePartDownloaded(offlineComponent: String, downloadTimeSeconds : Long) : AnalyticsEvent(
        "makani_offline_mode_part_downloaded", mapOf(
            "offlineComponent" to offlineComponent,
            "downloadTime" to downloadTimeSeconds,
        )
    )

    class OfflineModePartFailed(offlineComponent: String) : AnalyticsEvent(
        "makani_offline_mode_part_fail", mapOf(
            "offlineComponent" to offlineComponent,
        )
    )

    class OfflineModePartRetry(offlineComponent: String) : AnalyticsEvent(
        "makani_offline_mode_part_retry", mapOf(
            "offlineComponent" to offlineComponent,
        )
    )

    object OpenFeedbackScreen : AnalyticsEvent("makani_open_feedback_form_screen")

    object FeedbackSent : AnalyticsEvent("makani_feedback_sent")

    object SendingFeedbackError : AnalyticsEvent("makani_sending_feedback_error")

    object SynchronizedSuccessfully : AnalyticsEvent("makani_synchronized_successfully")

    object AddContactNumber : AnalyticsEvent("makani_add_contact_number")

    /**
     * batchSize stays an Int in the map and is not converted to text.
     */
    class BatchSynchronized(batchSize: Int) : AnalyticsEvent(
        "makani_batch_synchronized", mapOf(
            "batchSize" to batchSize,
        )
    )

    object FacebookSignUp : AnalyticsEvent("makani_facebook_sign_up")

    object FacebookSignIn: AnalyticsEvent("makani_facebook_sign_in")

    object OpenAddReviewScreen : AnalyticsEvent("makani_review_open")

    object AddReviewClick : AnalyticsEvent("makani_review_add_click")

    object AddReviewFail : AnalyticsEvent("makani_add_review_fail")

    /**
     * rating is sent twice, once as an Int and once as text, and hasDescription becomes 1 or 0.
     * For example, rating 4 with a description gives rating=4, starRating="4", hasDescription=1.
     */
    class AddReviewSuccess(rating: Int, hasDescription: Boolean) : AnalyticsEvent(
        "makani_add_review_success", mapOf(
            "rating" to rating,
            "starRating" to rating.toString(),
            "hasDescription" to if (hasDescription) 1 else 0,
        )
    )

    object OpenEditReviewScreen : AnalyticsEvent("makani_modified_review_open")

    object EditReviewClick : AnalyticsEvent("makani_modified_review_add_click")

    object EditReviewFail : AnalyticsEvent("makani_modified_add_review_fail")

    /**
     * Unlike AddReviewSuccess, both ratings stay Ints here and there is no string copy.
     */
    class EditReviewSuccess(fromRating: Int, toRating: Int, hasDescription: Boolean) : AnalyticsEvent(
        "makani_modified_add_review_success", mapOf(
            "fromRating" to fromRating,
            "toRating" to toRating,
            "hasDescription" to if (hasDescription) 1 else 0,
        )
    )

    object OpenReviewScreenFailed: AnalyticsEvent("makani_review_open_fail")

    class ScreenView(screen: AnalyticsScreen) : AnalyticsEvent(
        "screen_view", mapOf(
            "screen_name" to screen.name,
        )
    )

    /**
     * Upper-cases with Locale.ROOT so the value does not depend on the device locale. For example,
     * "istanbul" becomes "ISTANBUL" even where the default locale would turn i into a dotted
     * capital.
     */
    class SearchClick(searchTerm: String) : AnalyticsEvent(
        "makani_search", mapOf(
            "search_term" to searchTerm.uppercase(Locale.ROOT),
        )
    )

    /**
     * Only the search term is upper-cased; placeName is sent as given.
     */
    class SearchPinClick(searchTerm: String, placeName : String) : AnalyticsEvent(
        "makani_search_pin", mapOf(
            "search_term" to searchTerm.uppercase(Locale.ROOT),
            "placeName" to placeName
        )
    )

    class ExitNavigation(stopsCount: Int) : AnalyticsEvent(
        "makani_navigation_exit", mapOf(
            "stops" to stopsCount.toString(),
        )
    )

    class PauseNavigation(stopsCount: Int) : AnalyticsEvent(
        "makani_navigation_pause", mapOf(
            "stops" to stopsCount.toString(),
        )
    )

    class ContinueNavigation(stopsCount: Int) : AnalyticsEvent(
        "makani_navigation_continue", mapOf(
            "stops" to stopsCount.toString(),
        )
    )

    class FinishNavigation(stopsCount: Int) : AnalyticsEvent(
        "makani_navigation_finished", mapOf(
            "stops" to stopsCount.toString(),
        )
    )

    /**
     * These three names have no makani_ prefix and match AnalyticsLogger.placeEventNames exactly,
     * so renaming one also needs that list changed.
     */
    class PlaceShared(placeId: String) : AnalyticsEvent(
        "PlaceShared", mapOf(
            "placeId" to placeId,
        )
    )

    class PlaceNavigatedTo(placeId: String) : AnalyticsEvent(
        "PlaceNavigatedTo", mapOf(
            "placeId" to placeId,
        )
    )

    class PlaceDetailsOpened(placeId: String) : AnalyticsEvent(
        "PlaceDetailsOpened", mapOf(
            "placeId" to placeId,
        )
    )
}
