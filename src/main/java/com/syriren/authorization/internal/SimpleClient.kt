/*
 * Plain holder of a client id and base URL.
 */
package com.syriren.authorization.internal

import com.syriren.authorization.Client
import okhttp3.HttpUrl

internal class SimpleClient(
    override val clientId: String,
    override val baseUrl: HttpUrl
) : Client
