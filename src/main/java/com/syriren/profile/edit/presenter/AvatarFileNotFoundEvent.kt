/*
 * Event for when the avatar file cannot be found.
 */
package com.syriren.profile.edit.presenter

object AvatarFileNotFoundEvent : EditProfileEvent
