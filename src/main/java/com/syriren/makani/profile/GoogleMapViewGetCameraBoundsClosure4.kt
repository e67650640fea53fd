package com.syriren.makani.profile

import com.syriren.makani.map.home.BoundsWithRawZoom
import io.mehow.ruler.Distance

// Treats two bounds as the same when they differ by less than a small distance.
internal object GoogleMapViewGetCameraBoundsClosure4 : (BoundsWithRawZoom, BoundsWithRawZoom) -> Boolean {

  /**
   * Only bounds are compared, so a change of rawZoom alone counts as equal.
   */
  override fun invoke(old: BoundsWithRawZoom, new: BoundsWithRawZoom): Boolean {
    return old.bounds.isWithinTolerance(new.bounds, Distance.e(0.1))
  }
}
