/*
 * Forwards scroll progress to one callback as a page and an offset. A selected page is reported
 * with offset 0 only when the selection arrives while scrolling is idle.
 */
package com.syriren.makani.common.view

import androidx.viewpager2.widget.ViewPager2

class SimpleOnPageChangeCallback(val pageStateChange: (page: Int, position: Float) -> Unit) :
  ViewPager2.OnPageChangeCallback() {
  
  var pageState = ViewPager2.SCROLL_STATE_IDLE
  override fun onPageSelected(i: Int) {
    if (pageState == ViewPager2.SCROLL_STATE_IDLE) {
      pageStateChange(i, 0f)
    }
  }
  
  override fun onPageScrollStateChanged(b: Int) {
    pageState = b
  }
  
  override fun onPageScrolled(i: Int, f: Float, i1: Int) {
    pageStateChange(i, f)
  }
}
