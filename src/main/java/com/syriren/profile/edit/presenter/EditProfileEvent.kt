/*
 * Root sealed type for edit-profile events, such as name and avatar events.
 */
package com.syriren.profile.edit.presenter

sealed interface EditProfileEvent
