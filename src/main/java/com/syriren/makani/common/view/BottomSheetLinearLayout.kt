/*
 * LinearLayout for bottom sheets that, at construction, swaps a plain color background for a
 * MaterialShapeDrawable of the same color with rounded top corners sized by a dimension resource.
 * setElevation keeps that drawable's elevation in step with the view. Once attached, the drawable
 * also gets its parent's absolute elevation, either at once or through a listener that fires on
 * the first attach.
 */
package com.syriren.makani.common.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.syriren.makani.R

open class BottomSheetLinearLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
	override fun setElevation(elevation: Float) {
		super.setElevation(elevation)
		// Forwards the value to a MaterialShapeDrawable background; other backgrounds are left
		// unchanged.
		MaterialShapeUtils.setElevation(this, elevation)
	}

	init {
		// Checks background variable to see if it is a ColorDrawable or not. If it is
		// a color drawable, then it turns it into a MaterialShapeDrawable, so that it can be
		// modified.
		val bg = background
		// Backgrounds that are not plain colors, including none, are left as they are.
		if (bg is ColorDrawable) {
			val backgroundColor = bg.color
			val cornerSize = resources.getDimension(R.dimen.bottomsheet_rounded_corner_radius)
			val materialShapeDrawable =
				MaterialShapeDrawable.createWithElevationOverlay(context, elevation)

			// The tint carries the original color onto the new shape drawable.
			materialShapeDrawable.setTint(backgroundColor)
			materialShapeDrawable.setShapeAppearanceModel(
				ShapeAppearanceModel.Builder()
					.setTopLeftCornerSize(cornerSize)
					.setTopRightCornerSize(cornerSize)
					.build()
			)
			background = materialShapeDrawable
			if (ViewCompat.isAttachedToWindow(this)) {
				val drawable = background
				if (drawable is MaterialShapeDrawable) {
					MaterialShapeUtils.setParentAbsoluteElevation(this, drawable)
				}
			} else {
				addOnAttachStateChangeListener(
				object : OnAttachStateChangeListener {
					override fun onViewAttachedToWindow(v: View) {
						// Removed first so the parent elevation is applied only on the first
						// attach.
						removeOnAttachStateChangeListener(this)
						MaterialShapeUtils.setParentAbsoluteElevation(
							this@BottomSheetLinearLayout
						)
					}

					override fun onViewDetachedFromWindow(v: View) { // Do nothing here.
					}
				})
			}
		}
	}
}
