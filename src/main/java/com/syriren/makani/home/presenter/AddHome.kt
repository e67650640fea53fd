/*
 * Home-map event asking to add a home, tagged with its mode.
 */
package com.syriren.makani.home.presenter

data class AddHome(val mode: AddExistingHomeMode) : HomeMapEvent
