/*
 * Sealed root for events such as AddHome, GetHomes and DeselectHome.
 */
package com.syriren.makani.home.presenter

sealed interface HomeMapEvent
