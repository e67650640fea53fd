/*
 * Event carrying the full Home to select, not just its id.
 */
package com.syriren.makani.home.presenter

import com.syriren.makani.domain.home.Home

data class SelectHome(val home: Home) : HomeMapEvent
