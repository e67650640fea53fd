package com.syriren.network

import com.syriren.utils.common.SyrirenError
import com.syriren.utils.common.Response

fun Any?.toResponse(errorCode: Int = 404, error: SyrirenError?): Response<*> =
    when (this) {
        null -> Response.Failure.Http(errorCode, error)
        else -> Response.Success(this)
    }
