/*
 * A suspend function that builds the cropped avatar file and reports to the shared presenter. A
 * null or missing file sends AvatarFileNotFoundEvent; otherwise UploadAvatarEvent carries the
 * file.
 */
package com.syriren.makani.profile

import com.syriren.profile.edit.presenter.AvatarFileNotFoundEvent
import com.syriren.profile.edit.presenter.UploadAvatarEvent
import kotlinx.coroutines.CoroutineScope

class AvatarPreviewScreenSetUpUploadsClosure1x1(
  val screen: AvatarPreviewScreen
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val avatarFile = AvatarUploadAction(screen).upload()

    if (avatarFile == null || !avatarFile.exists()) {
      screen.presenterLazy.value.sendEvents(AvatarFileNotFoundEvent)
    } else {
      screen.presenterLazy.value.sendEvents(UploadAvatarEvent(avatarFile))
    }
  }
}
