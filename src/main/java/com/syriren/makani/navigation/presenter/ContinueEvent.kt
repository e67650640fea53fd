/*
 * Declares a data-free singleton event, matched by identity wherever NavigationEvent values are
 * handled.
 */
package com.syriren.makani.navigation.presenter

object ContinueEvent : NavigationEvent
