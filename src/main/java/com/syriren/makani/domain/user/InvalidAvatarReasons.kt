/*
 * Supplies the message texts for a missing or an invalid avatar.
 */
package com.syriren.makani.domain.user

interface InvalidAvatarReasons {
    fun avatarMissingReason(): String
    fun avatarInvalidReason(): String
}
