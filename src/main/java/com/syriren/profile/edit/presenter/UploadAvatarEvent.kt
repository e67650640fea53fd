/*
 * Edit-profile event that carries the file picked as the new avatar.
 */
package com.syriren.profile.edit.presenter

import java.io.File

data class UploadAvatarEvent(val avatar: File) : EditProfileEvent
