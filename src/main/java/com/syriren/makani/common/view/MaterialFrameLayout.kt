/*
 * Converts a color background at construction and keeps the shape drawable's elevation in step
 * with the view's. If the view is not yet attached, a listener is registered instead of setting
 * the parent's absolute elevation right away. Later elevation changes go through setElevation.
 */
package com.syriren.makani.common.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils

/**
 * A replacement for [FrameLayout] that set the background to [MaterialShapeDrawable] instead of the [ColorDrawable] that
 * was set originally. This is really important if we need [FrameLayout] elevation for example.
 */
open class MaterialFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    init {
        // Only a ColorDrawable background is converted; any other background, or none, is left as
        // it is.
        val colorDrawable = background as? ColorDrawable
        if (colorDrawable != null) {
            val colorDrawableColor = colorDrawable.color
            // The new drawable starts at the view's current elevation, and the tint carries over
            // the original color.
            val materialShapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(getContext(), elevation).apply {
                setTint(colorDrawableColor)
            }

            background = materialShapeDrawable

            // Parent absolute elevation is read from the view hierarchy, so it is set now only
            // when the view is already attached.
            if (ViewCompat.isAttachedToWindow(this)) {
                (background as? MaterialShapeDrawable)?.let { MaterialShapeUtils.setParentAbsoluteElevation(this, it) }
            } else {
                addOnAttachStateChangeListener(ViewUtilsSetMaterialShapeDrawableFromIntInlinedDoOnAttachClosure(this, this))
            }
        }
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        // Also updates a MaterialShapeDrawable background, so the elevation overlay follows the
        // new value.
        MaterialShapeUtils.setElevation(this, elevation)
    }
}
