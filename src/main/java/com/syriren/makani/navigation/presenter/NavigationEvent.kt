/*
 * Sealed root for navigation events, which NavigateEvent implements, so that a when over it can be
 * exhaustive.
 */
package com.syriren.makani.navigation.presenter

sealed interface NavigationEvent
