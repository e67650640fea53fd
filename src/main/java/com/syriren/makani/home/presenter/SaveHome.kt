/*
 * Event naming the home to save by its HomeId only.
 */
package com.syriren.makani.home.presenter

import com.syriren.makani.domain.home.HomeId

data class SaveHome(val id: HomeId) : HomeMapEvent
