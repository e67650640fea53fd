/*
 * Holds a retry prompt's binding and two flags, and pads its bottom edge by the system-bar inset,
 * so a 48 px navigation bar gives 48 px of bottom padding.
 */
package com.syriren.makani.profile

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.HomeRetryFetchViewBinding

class HomeRetryFetchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    internal lateinit var binding: HomeRetryFetchViewBinding
    /**
     * Both flags start false and are read by the retry-event flow at each emission rather than
     * copied when the flow is built.
     */
    internal var retryVisible = false
    internal var retryEnabled = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestApplyInsets()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = HomeRetryFetchViewBinding.bind(this)
        onApplyWindowInsetsCompat {
            updatePaddingRelative(bottom = it.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        }
    }
}
