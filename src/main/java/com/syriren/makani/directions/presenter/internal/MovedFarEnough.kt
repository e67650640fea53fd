package com.syriren.makani.directions.presenter.internal

import com.syriren.makani.common.distanceTo
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.makani.domain.map.Location

/**
 * True when both locations are known and closer to each other than [DirectionsPresenter.defaultDistance].
 */
internal object MovedFarEnough : Function2<Location?, Location?, Boolean> {
  override fun invoke(from: Location?, to: Location?): Boolean = when {
    // An unknown location on either side yields false; otherwise true only when strictly below
    // defaultDistance.
    from == null || to == null -> false
    else -> from.distanceTo(to) < DirectionsPresenter.defaultDistance
  }
}
