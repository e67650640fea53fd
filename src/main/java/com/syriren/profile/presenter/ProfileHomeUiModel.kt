/*
 * Holds the login flag that the profile home presenter emits per change.
 */
package com.syriren.profile.presenter

data class ProfileHomeUiModel(
    val isLoggedIn: Boolean
)
