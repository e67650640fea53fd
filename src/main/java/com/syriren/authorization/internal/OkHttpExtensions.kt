package com.syriren.authorization.internal

import okhttp3.HttpUrl
import okhttp3.Request

/**
 * A null token returns the same request, and otherwise any existing Authorization header is
 * replaced.
 */
internal fun Request.addBearerAuth(token: String?): Request =
    token?.let {
        newBuilder().header("Authorization", "Bearer $token").build()
    } ?: this

/**
 * A path such as "a/b" adds two segments.
 */
internal fun HttpUrl.appendPath(path: String): HttpUrl =
    newBuilder()
        .addPathSegments(path)
        .build()
