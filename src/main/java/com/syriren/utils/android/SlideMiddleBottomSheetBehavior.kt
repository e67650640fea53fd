/*
 * A BottomSheetBehavior for a sheet of three stacked views that moves the bottom view up by the
 * middle view's height as the sheet collapses. TranslationCalculator turns the middle height and
 * slide offset into translationY: the slide callback applies it while the sheet moves, and
 * onLayoutChild reapplies it for the settled state. Layout also sets the peek height to the top
 * plus bottom view heights, so collapsing shows those two. touchEnabled decides whether the
 * behavior gets to intercept touches.
 */
package com.syriren.utils.android

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SlideMiddleBottomSheetBehavior(
    private val topView: View,
    private val middleView: View,
    private val bottomView: View
) : BottomSheetBehavior<View>() {

    private val translationCalculator = TranslationCalculator()

    /**
     * When false, onInterceptTouchEvent returns false without consulting the base behavior.
     */
    var touchEnabled = true

    init {
        addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            // Offset 0 is collapsed and 1 expanded; negative offsets clamp to 0. With a middle
            // height of 200, offset 0.5 gives translationY -100 and offset 1 gives 0.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bottomView.translationY = translationCalculator.calculateTranslation(middleView.height, slideOffset)
            }
        })
        isHideable = true
        state = STATE_HIDDEN
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
        return if (touchEnabled) super.onInterceptTouchEvent(parent, child, event) else false
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        // Update the bottom view's translation for the current state unless the sheet is being dragged.
        if (state != STATE_DRAGGING) {
            // The bottom view is only treated as ready when it has been laid out and has no layout
            // pending; otherwise the translation waits for its next layout.
            if (ViewCompat.isLaidOut(bottomView) && !bottomView.isLayoutRequested) {
                // Every settled state except expanded, hidden included, uses offset 0, the full
                // negative middle height.
                val slideOffset = if (state == STATE_EXPANDED) 1f else 0f
                bottomView.translationY = translationCalculator.calculateTranslation(middleView.measuredHeight, slideOffset)
            } else {
                // The view hasn't been laid out yet. Delay it until the next laying out.
                bottomView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removed first so this listener runs only once; the state is read again
                        // when it fires.
                        view.removeOnLayoutChangeListener(this)
                        val slideOffset = if (state == STATE_EXPANDED) 1f else 0f
                        bottomView.translationY = translationCalculator.calculateTranslation(middleView.measuredHeight, slideOffset)
                    }
                })
            }
        }
        // E.g. top 80 plus bottom 120 gives a peek height of 200 px.
        peekHeight = topView.measuredHeight + bottomView.measuredHeight
        super.onLayoutChild(parent, child, layoutDirection)
        // True tells CoordinatorLayout that this behavior has laid out the child.
        return true
    }
}
