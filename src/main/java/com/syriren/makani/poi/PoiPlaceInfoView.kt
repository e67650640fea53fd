/*
 * Place info section of a POI that builds its view binding from its own children.
 */
package com.syriren.makani.poi

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.syriren.makani.databinding.PoiPlaceInfoBinding

class PoiPlaceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Reading this before onFinishInflate throws, because the lateinit field is still unset.
     */
    lateinit var binding: PoiPlaceInfoBinding

    public final override fun onFinishInflate() = super.onFinishInflate().also {
        binding = PoiPlaceInfoBinding.bind(this)
    }
}
