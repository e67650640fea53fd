/*
 * Rating bar that rebuilds its progress drawable so each vector layer is drawn once into a bitmap
 * one star plus spacing wide, then tiled sideways as a shader. Spacing and star size are read from
 * styled attributes before the drawables are built, and measuring uses the same two values, so the
 * tiles and the measured width line up. Every layer except the background is wrapped in a
 * left-gravity clip drawable, so the progress level shows only part of the row.
 */
package com.syriren.makani.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRatingBar
import com.syriren.makani.common.R
import kotlin.math.roundToInt

class RatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  AppCompatRatingBar(context, attrs, 0) {
  /**
   * Construction fails when the supplied progress drawable is not a layer list.
   */
  val layers: LayerDrawable = progressDrawable as? LayerDrawable ?: throw
  IllegalArgumentException("Progress drawable must be a list of layers")
  
  var spacing: Int
  var starSize: Int
  
  companion object {
  }
  
  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.styleableSecondaryAttrs, 0, 0)
    spacing = typedArray.getDimension(1, 0f).roundToInt()
    // Index 0 is the star size, defaulting to 30 px, and index 1 is the spacing, defaulting to 0.
    starSize = typedArray.getDimension(0, 30f).roundToInt()
    typedArray.recycle()
    
    val drawables = (0 until layers.numberOfLayers).map {
      layers.getDrawable(it)
    }.mapIndexed { index, drawable ->
      val vector = (drawable as? VectorDrawable)
        ?: throw IllegalArgumentException("Layer must be a vector")
      val shouldClip = layers.getId(index) != android.R.id.background
      
      ShapeDrawable().let { shapeDrawable ->
        shapeDrawable.paint.apply {
          val width = (spacing + starSize)
          val height = starSize
          val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
          val canvas = Canvas(bitmap)
          
          // Half the spacing goes on each side, so a 30 px star with 10 px spacing is drawn from x
          // 5 to 35 in a 40 px tile.
          vector.setBounds(spacing / 2, 0, canvas.width - (spacing / 2), canvas.height)
          vector.draw(canvas)
          
          shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
        }
        shapeDrawable
      }.let {
        if (shouldClip) ClipDrawable(it, Gravity.LEFT, ClipDrawable.HORIZONTAL) else it
      }
    }.toTypedArray().let {
      LayerDrawable(it).apply {
        // Copies each layer id so the background and progress layers can still be found by id.
        repeat(layers.numberOfLayers) {
          setId(it, layers.getId(it))
        }
      }
    }
    progressDrawable = drawables
  }
  
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Width is one tile per star, so 5 stars of 30 px with 10 px spacing ask for 200 px; height is
    // forced to the star size.
    setMeasuredDimension(resolveSizeAndState((starSize + spacing) * numStars, widthMeasureSpec, 0), starSize)
  }
}
