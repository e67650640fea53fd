/*
 * Shows a prompt whose button asks for location access, and pads its bottom edge clear of the
 * system bars. Inflation binds the children and sets the insets listener, then attaching asks for
 * insets again and wires the button, so the view must be inflated from XML before it is attached.
 */
package com.syriren.makani.profile

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.LocationPermissionHandler
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.HomeRequestLocationViewBinding
import com.syriren.utils.android.findActivity
import kotlinx.coroutines.launch

class HomeRequestLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned in onFinishInflate, so reading it before inflation throws.
     */
    private lateinit var binding: HomeRequestLocationViewBinding
    /**
     * Built during construction from the activity found through this view's context.
     */
    private val locationPermissionHandler = LocationPermissionHandler(
        findActivity()
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestApplyInsets()
        binding.button.setOnClickListener {
            viewScope.launch {
                locationPermissionHandler.requestLocation()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = HomeRequestLocationViewBinding.bind(this)
        onApplyWindowInsetsCompat {
            updatePaddingRelative(bottom = it.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        }
    }
}
