package com.syriren.authorization.internal

import com.syriren.authorization.Client
import okhttp3.HttpUrl

internal class SimpleClient(
    private val id: String,
    override val baseUrl: HttpUrl
) : Client {

    override fun getClientId(): String = id
}
