/*
 * Supplies the base URL and client identifier that the authorization layer is configured with.
 */
package com.syriren.authorization

import okhttp3.HttpUrl

interface Client {
    val baseUrl: HttpUrl
    val clientId: String

    companion object
}
