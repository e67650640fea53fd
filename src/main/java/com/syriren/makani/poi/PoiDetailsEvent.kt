package com.syriren.makani.poi

import com.syriren.makani.domain.pin.PoiId

public class PoiDetailsEvent(public val id: PoiId) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PoiDetailsEvent) return false

    if (id != other.id) return false

    return true
  }

  public override fun hashCode(): Int {
    return id.hashCode()
  }

  public override fun toString(): String {
    return "PoiDetailsEvent(id=$id)"
  }
}
