package com.syriren.makani.network.service.offline

import com.squareup.moshi.Moshi
import org.threeten.bp.Instant

/**
 * Adds support for the threetenbp [Instant] type.
 */
fun registerInstantAdapter(builder: Moshi.Builder) = builder
        .add(Instant::class.java, JsonAdapter.nullSafe())
