/*
 * Event naming one point of interest by PoiId, with value semantics: equality, hash code and
 * string form all come from poiId alone.
 */
package com.syriren.makani.poi

import com.syriren.makani.domain.pin.PoiId

public class PoiDetailsEvent(public val poiId: PoiId) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PoiDetailsEvent) return false

    if (poiId != other.poiId) return false

    return true
  }

  public override fun hashCode(): Int {
    return poiId.hashCode()
  }

  public override fun toString(): String {
    return "PoiDetailsEvent(poiId=$poiId)"
  }
}
