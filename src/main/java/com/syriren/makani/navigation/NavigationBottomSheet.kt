/*
 * Bottom sheet layout that binds its child views once inflated, installs a
 * SlideMiddleBottomSheetBehavior built from the distance info, destination info and nav bar inset
 * views as its CoordinatorLayout behavior, and wires the action buttons once attached. binding and
 * sheetBehavior are assigned in onFinishInflate, so onAttachedToWindow depends on inflation having
 * finished first.
 */
package com.syriren.makani.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.view.BottomSheetLinearLayout
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.NavigationBottomSheetBinding
import com.syriren.utils.android.SlideMiddleBottomSheetBehavior
import com.syriren.utils.android.dialPhoneNumber
import com.syriren.utils.android.findActivity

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
      // Only the bottom padding changes, set to the system bar inset, so a 48px navigation bar
      // yields 48px bottom padding.
      setPaddingRelative(
        paddingStart,
        paddingTop,
        paddingEnd,
        it.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
      )
    }
    // The user cannot drag the sheet into a hidden state.
    sheetBehavior.isHideable = false

    // The cast throws ClassCastException unless the parent is a CoordinatorLayout.
    layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
      behavior = sheetBehavior
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // request window insets listener to be called
    requestApplyInsets()

    // The distance action steps back in the view backstack.
    binding.distanceInfo.actionText.setOnClickListener { viewBackstack.goBack() }

    binding.destinationInfo.actionText.setOnClickListener {
      // A false result from dialPhoneNumber counts as a failed dial and is reported with a long
      // toast.
      if (!findActivity().dialPhoneNumber(binding.destinationInfo.phoneNumber.text.toString())) {
        Toast.makeText(context, resources.getString(R.string.dial_phone_number_error), Toast.LENGTH_LONG).show()
      }
    }
  }
}
