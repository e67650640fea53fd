/*
 * Lists the feature flags, each with a storage key and a default. Every enabled check goes to
 * whatever strategy FeatureFlags currently holds, so the answers depend on which strategy is set.
 */
package com.syriren.makani.common.feature

import com.syriren.logger.Logger
import kotlinx.coroutines.flow.Flow

/**
 * The key, not the constant name, identifies the flag to strategies, and the default is used when
 * nothing else decides.
 */
enum class Feature(internal val key: String, internal val defaultValue: Boolean) {
    UseGlobalMaps("useGlobalMap", false),
    MapboxToken("mapboxToken", false),
    DebugMap("debugMap", false),

    MoreNearbyPois("moreNearbyPois", false),
    SmsLimitEnabled("smsLimitEnabled", true),
    OnlyOfflineRouting("onlyOfflineRouting", false),
    ShowInAppUpdate("showInAppUpdate", false),
    MockReviews("mockReviews", false),
    MockReviewsError("mockReviewsError", false),
    MockReviewsEmpty("mockReviewsEmpty", false),
    ShowLocationAccuracy("showLocationAccuracy", false),
    /**
     * The key here differs from the constant name, so key-based lookups must use the string.
     */
    FasterAnalyticsReporting("10mAnalyticsReporting", false),
    Test("test", false),
    NavigationConfigForMotionType("navigationConfigForMotionType", false),
    MapModes("mapModesEnabled", true),
    NewHomeMapSource("newHomeMapSource", false),
    UseMapboxDirections("useMapboxDirections", false),
    ShowReviews("showReviews", true),
    Discovery("discoveryEnabled", false),
    ;

    /** Returns true if the feature is enabled. */
    fun isEnabled(): Boolean = FeatureFlags.strategy.isEnabled(this).also {
        // Logs each check at info level; `also` returns the strategy's answer unchanged.
        Logger.i { "Feature $key is enabled: $it" }
    }

    /** Returns current feature enabled state as a [Flow]. */
    fun enabledFlow(): Flow<Boolean> = FeatureFlags.strategy.enabledFlow(this)
}
