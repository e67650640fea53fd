package com.syriren.makani.navigation

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import app.ui.click.DispatchingClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syriren.makani.common.view.BottomSheetLinearLayout
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.NavigationBottomSheetBinding
import com.syriren.utils.android.SlideMiddleBottomSheetBehavior

class NavigationBottomSheet
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) :
  BottomSheetLinearLayout(context, attrs, 0) {
  lateinit var binding: NavigationBottomSheetBinding
  lateinit var sheetBehavior: BottomSheetBehavior<*>

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = NavigationBottomSheetBinding.bind(this)
    sheetBehavior =
      SlideMiddleBottomSheetBehavior(
        binding.distanceInfo.root,
        binding.destinationInfo.root,
        binding.navBarInset
      )
    // keep the inset view clear of the bottom system bars
    binding.navBarInset.onApplyWindowInsetsCompat {
      setPaddingRelative(
        paddingStart,
        paddingTop,
        paddingEnd,
        it.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
      )
    }
    sheetBehavior.C(false)
    sheetBehavior.l = true

    layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
      behavior = sheetBehavior
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // request window insets listener to be called
    requestApplyInsets()

    binding.distanceInfo.actionText.setOnClickListener(DispatchingClickListener(this))

    binding.destinationInfo.actionText.setOnClickListener(
      ItemClickListener(this, binding)
    )
  }
}
