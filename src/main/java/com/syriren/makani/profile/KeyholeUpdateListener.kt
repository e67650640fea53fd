/*
 * For each keyhole rectangle, sets the avatar's height constraint to the keyhole height truncated
 * to whole pixels.
 */
package com.syriren.makani.profile

import android.graphics.RectF
import androidx.constraintlayout.widget.ConstraintSet

class KeyholeUpdateListener(
  val screen: AvatarPreviewScreen
) : (RectF) -> Unit {
  override fun invoke(keyhole: RectF) {
    ConstraintSet()
        .apply {
          // Cloning first keeps every other constraint of the screen, so applyTo changes only the
          // avatar's height.
          clone(screen)
          val id = screen.binding.avatar.id
          // Matches the avatar's height to the keyhole's
          constrainHeight(id, keyhole.height().toInt())
          applyTo(screen)
        }
  }
}
