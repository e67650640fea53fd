/*
 * Runs AvatarFileCreator on Dispatchers.IO, suspending the caller until the file or null is
 * returned.
 */
package com.syriren.makani.profile

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AvatarUploadAction(
  private val screen: AvatarPreviewScreen
) {
  suspend fun upload(): File? {
    return withContext(Dispatchers.IO) {
      AvatarFileCreator(screen).create()
    }
  }
}
