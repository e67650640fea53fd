/*
 * Works out which part of the source avatar image sits under the keyhole, and asks the avatar
 * factory to write a file of that part. It first expresses the shown image as fractions of its own
 * size. It then expresses the keyhole as fractions of the image view. Finally it nests the second
 * inside the first, giving keyhole bounds as fractions of the source image. All view state is read
 * from the screen passed in at construction.
 */
package com.syriren.makani.profile

import android.graphics.RectF
import java.io.File
import kotlin.math.abs

class AvatarFileCreator(screen: AvatarPreviewScreen) {
  val imageView = screen.binding.avatar
  val keyholeView = screen.binding.keyholeView
  val imageFactory = screen.avatarFactory
  val originalUri = screen.avatarUri

  fun create(): File? {
    val imageRect = imageView.D.c()
    val imageWidth = imageRect.width()
    val imageHeight = imageRect.height()

    // At a factor of 1 the bounds span the whole image
    val boundsFactory: RelativeBounds = when {
      imageView.a() == 1f -> {
        RelativeBounds(0f, 0f, 1f, 1f, imageWidth, imageHeight)
      }

      else -> {
        // This is the distance of the image rectangle's top edge from the origin, as a fraction of
        // its height; an image shifted up by 200 of 1000 pixels gives 0.2.
        val top = abs(imageRect.top / imageHeight)
        val left = abs(imageRect.left / imageWidth)

        val (heightSlope, heightIntercept) = ScalingEquation(imageHeight, imageView.a())
        val bottom = imageRect.bottom * heightSlope + heightIntercept

        val (widthSlope, widthIntercept) = ScalingEquation(imageWidth, imageView.a())
        val right = imageRect.right * widthSlope + widthIntercept

        RelativeBounds(top, left, bottom, right, imageWidth, imageHeight)
      }
    }

    val drawableRect = RectF(
        imageView.left.toFloat(),
        imageView.top.toFloat(),
        imageView.right.toFloat(),
        imageView.bottom.toFloat()
    )
    // The keyhole is shifted by the view's left and top so it is measured from the view's own
    // origin; this must happen before offsetTo below zeroes drawableRect's origin.
    val keyholePosition = RectF(keyholeView.bounds).apply {
      offset(-drawableRect.left, -drawableRect.top)
    }
    drawableRect.offsetTo(0f, 0f)

    val keyholeFactory = RelativeBounds(
        top = keyholePosition.top / drawableRect.height(),
        left = keyholePosition.left / drawableRect.width(),
        bottom = keyholePosition.bottom / drawableRect.height(),
        right = keyholePosition.right / drawableRect.width(),
        sourceWidth = drawableRect.width(),
        sourceHeight = drawableRect.height()
    )

    // Bounds of the image in source pixels
    val absoluteTop = boundsFactory.top * boundsFactory.sourceHeight
    val absoluteHeight = boundsFactory.height * boundsFactory.sourceHeight
    val absoluteLeft = boundsFactory.left * boundsFactory.sourceWidth
    val absoluteWidth = boundsFactory.width * boundsFactory.sourceWidth

    // This nests the keyhole fractions inside the visible image bounds: with a visible top of 0.2,
    // a height of 0.5 and a keyhole top of 0.1, the top becomes 0.1 × 0.5 + 0.2 = 0.25 of the
    // source.
    val combinedRelativeBounds = RelativeBounds(
        top = (keyholeFactory.top * absoluteHeight + absoluteTop) / boundsFactory.sourceHeight,
        left = (keyholeFactory.left * absoluteWidth + absoluteLeft) / boundsFactory.sourceWidth,
        bottom = (absoluteHeight * keyholeFactory.bottom + absoluteTop) / boundsFactory.sourceHeight,
        right = (absoluteWidth * keyholeFactory.right + absoluteLeft) / boundsFactory.sourceWidth,
        sourceHeight = boundsFactory.sourceHeight,
        sourceWidth = boundsFactory.sourceWidth
    )

    val inputData = AvatarFactory.InputData(originalUri, combinedRelativeBounds)

    return imageFactory.createAvatar(inputData)
  }
}
