package com.syriren.makani.network.service.offline

import com.squareup.moshi.Moshi
import org.threeten.bp.Instant

/**
 * Adds support for the threetenbp [Instant] type.
 */
fun Moshi.Builder.registerInstantAdapter() = this
        .add(Instant::class.java, JsonAdapter.nullSafe())
