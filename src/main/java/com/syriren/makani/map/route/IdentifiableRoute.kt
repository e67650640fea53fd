/*
 * Pairs a Route with an optional identifier; equality compares both fields.
 */
package com.syriren.makani.map.route

data class IdentifiableRoute(val route: Route, val routeIdentifier: String?)
