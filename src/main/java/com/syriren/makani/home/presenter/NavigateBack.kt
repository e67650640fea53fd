/*
 * Singleton HomeMapEvent with no data, so every occurrence compares equal.
 */
package com.syriren.makani.home.presenter

object NavigateBack : HomeMapEvent
