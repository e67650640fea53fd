/*
 * Maps network credentials to domain credentials, using the idToken field as the access token.
 */
package com.syriren.authorization.internal

import com.syriren.authorization.Credentials
import com.syriren.authorization.Token
import com.syriren.authorization.network.Credentials as RawCredentials

internal fun RawCredentials.toCredentials() = Credentials(
    accessToken = Token(idToken),
    refreshToken = Token(refreshToken)
)
