package com.syriren.makani.common

import arrow.core.Either

/**
 * Defines an object of which contents should be shared.
 */
interface Shareable {
    /**
     * Items whose contents should be shared.
     */
    val items: List<Either<Placeholder, String>>
}
