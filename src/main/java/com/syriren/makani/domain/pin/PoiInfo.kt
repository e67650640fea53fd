/*
 * Pin for a point of interest, with every Pin property supplied directly through the constructor.
 */
package com.syriren.makani.domain.pin

import arrow.core.Either
import com.syriren.makani.domain.map.Location

data class PoiInfo(
    override val id: PoiId,
    override val location: Location,
    override val icon: Either<*, *>,
    override val priority: Long,
    override val isSelected: Boolean,
): Pin
