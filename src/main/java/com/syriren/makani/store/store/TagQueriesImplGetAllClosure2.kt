/*
 * Builds a Tag from a PoiId and a tag string, passing both to the constructor unchanged.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.store.Tag

private class TagQueriesImplGetAllClosure2 : (PoiId, String) -> Tag {
  override fun invoke(poiId: PoiId, tag: String): Tag {
    return Tag(
        poiId,
        tag
    )
  }
}
