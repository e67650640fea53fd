/*
 * Data-free singleton home-map event for deselecting a home.
 */
package com.syriren.makani.home.presenter

object DeselectHome : HomeMapEvent
