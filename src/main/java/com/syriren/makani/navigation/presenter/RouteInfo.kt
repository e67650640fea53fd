/*
 * Pairs a route index with an error flag in one immutable value.
 */
package com.syriren.makani.navigation.presenter

internal data class RouteInfo(
    val index: Int,
    val error: Boolean
)
