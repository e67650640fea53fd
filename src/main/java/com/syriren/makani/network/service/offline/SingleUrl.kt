package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A qualifier for json moshi single url adapter.
 *
 * See [SingleUrlJsonAdapter]
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SingleUrl
