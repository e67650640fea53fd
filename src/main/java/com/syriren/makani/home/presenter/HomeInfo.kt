/*
 * Pairs a home with flags for being selected and being the user's home.
 */
package com.syriren.makani.home.presenter

import com.syriren.makani.domain.home.Home

data class HomeInfo(
    val home: Home,
    val isSelected: Boolean,
    val isUserHome: Boolean,
)
