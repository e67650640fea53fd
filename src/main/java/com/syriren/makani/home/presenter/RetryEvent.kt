/*
 * Retry event that flags the profile error and the homes error separately.
 */
package com.syriren.makani.home.presenter

data class RetryEvent(
    val isProfileError: Boolean,
    val isHomesError: Boolean,
) : HomeMapEvent
