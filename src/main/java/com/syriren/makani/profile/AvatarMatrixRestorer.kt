/*
 * A Runnable that, when run, applies the screen's avatarMatrix to the avatar through
 * setDisplayMatrix.
 */
package com.syriren.makani.profile

import android.view.View

class AvatarMatrixRestorer(
  val view: View,
  val screen: AvatarPreviewScreen
) : Runnable {
  override fun run() {
    val avatar = screen.binding.avatar
    val avatarMatrix = screen.avatarMatrix
    val attacher = avatar.D

    attacher.setDisplayMatrix(avatarMatrix)
  }
}
