/*
 * Shows a constraint layout as a search bar on a Material shape background whose corner size comes
 * from a theme attribute. The border is toggled by setting the background stroke to a fixed width
 * or to zero, both in the surface color. Elevation changes and window attachment are passed to the
 * Material shape helpers so the elevation overlay stays current.
 */
package com.syriren.makani.main

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.syriren.makani.R
import com.syriren.makani.common.context.resolveColor

class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val borderWidth = resources.getDimension(R.dimen.searchbar_border_width)
    private val borderColor = context.resolveColor(R.attr.colorSurface)

    init {
        // The overlay starts from the view's elevation as set when the constructor runs, and later
        // changes go through setElevation.
        val backgroundDrawable = MaterialShapeDrawable.createWithElevationOverlay(context, elevation)
        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.searchBarCornerSize, value, true)
        backgroundDrawable.setShapeAppearanceModel(
            ShapeAppearanceModel.builder(context, value.data, 0).build()
        )
        background = backgroundDrawable
    }

    @Keep
    fun showBorder() {
        (background as MaterialShapeDrawable).setStroke(borderWidth, borderColor)
    }

    @Keep
    fun hideBorder() {
        (background as MaterialShapeDrawable).setStroke(0f, borderColor)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (background as? MaterialShapeDrawable)?.let { backgroundDrawable ->
            MaterialShapeUtils.setParentAbsoluteElevation(this, backgroundDrawable)
        }
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        MaterialShapeUtils.setElevation(this, elevation)
    }
}
