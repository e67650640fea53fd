/*
 * Wraps a nullable value: null becomes an HTTP failure (code 404 unless given), anything else
 * becomes Success.
 */
package com.syriren.network

import com.syriren.utils.common.SyrirenError
import com.syriren.utils.common.Response

fun <T : Any> T?.toResponse(errorCode: Int = 404, error: SyrirenError? = null): Response<T> =
    when (this) {
        null -> Response.Failure.Http(errorCode, error)
        else -> Response.Success(this)
    }
