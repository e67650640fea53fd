package com.syriren.makani.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Shows one dot per page of a [ViewPager2], highlighting the dot of the current page.
 */
class DotPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), PageIndicator {

    private val dotRadius = dp(4f)
    private val dotSpacing = dp(8f)

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = themeColor(android.R.attr.colorAccent)
    }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorUtils.setAlphaComponent(selectedPaint.color, 0x4D)
    }

    private var viewPager: ViewPager2? = null
    private var excludedLastPages = 0
    private var dotCount = 0
    private var selected = 0

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            update()
        }
    }

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = update()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
    }

    /**
     * Follows the pages of [viewPager]. The last [excludedLastPages] pages get no dot of their own:
     * while one of them is shown, the last dot stays highlighted.
     */
    fun attachViewPager(viewPager: ViewPager2, excludedLastPages: Int) {
        detachViewPager()
        this.viewPager = viewPager
        this.excludedLastPages = excludedLastPages
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        viewPager.adapter?.registerAdapterDataObserver(adapterObserver)
        update()
    }

    private fun detachViewPager() {
        viewPager?.let {
            it.unregisterOnPageChangeCallback(pageChangeCallback)
            it.adapter?.unregisterAdapterDataObserver(adapterObserver)
        }
        viewPager = null
    }

    private fun update() {
        val pager = viewPager ?: return
        val count = max(0, (pager.adapter?.itemCount ?: 0) - excludedLastPages)
        val current = pager.currentItem.coerceIn(0, max(0, count - 1))
        if (count != dotCount) {
            dotCount = count
            selected = current
            requestLayout()
            invalidate()
        } else if (current != selected) {
            selected = current
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val diameter = dotRadius * 2
        val contentWidth = if (dotCount == 0) 0f else dotCount * diameter + (dotCount - 1) * dotSpacing
        val width = resolveSize((contentWidth + paddingLeft + paddingRight).roundToInt(), widthMeasureSpec)
        val height = resolveSize((diameter + paddingTop + paddingBottom).roundToInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dotCount == 0) return
        val diameter = dotRadius * 2
        val contentWidth = dotCount * diameter + (dotCount - 1) * dotSpacing
        val availableWidth = width - paddingLeft - paddingRight
        val startX = paddingLeft + (availableWidth - contentWidth) / 2f + dotRadius
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        for (index in 0 until dotCount) {
            val slot = if (isRtl) dotCount - 1 - index else index
            val centerX = startX + slot * (diameter + dotSpacing)
            canvas.drawCircle(centerX, centerY, dotRadius, if (index == selected) selectedPaint else unselectedPaint)
        }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun themeColor(attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }
}
