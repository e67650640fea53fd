/*
 * Wraps one TokenState in an immutable data class with value equality.
 */
package com.syriren.facebook.authorization

import com.syriren.authorization.TokenState

data class SocialSignInEvent(
    val tokenState : TokenState
)
