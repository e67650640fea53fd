package com.syriren.makani.testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Touches the view as a user does: a press and a release at its centre, dispatched to the window that shows it (an
 * activity's or a dialog's: its decor view hands them to the window's callback), once that centre lies inside the window.
 */
fun View.touch() {
    // Until the view is laid out its size is 0, and its centre would be the window's corner.
    waitUntil(onTimeout = { "$this is not shown" }) { isShown && isLaidOut && width > 0 }
    touchAt(width / 2f, height / 2f)
}

/** Touches the view at ([viewX], [viewY]) (its own pixels, such as a map's point of a place) as [touch] does at its centre. */
fun View.touchAt(viewX: Float, viewY: Float) {
    // Window coordinates, since the events go to the root view.
    val at = IntArray(2).also(::getLocationInWindow)
    val x = at[0] + viewX
    val y = at[1] + viewY
    val window = rootView
    assertTrue("$this at ($x, $y) lies outside its window ${window.width}x${window.height}", x in 0f..window.width.toFloat() && y in 0f..window.height.toFloat())
    // Both events share the press's down time, as one gesture's events do.
    val down = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { window.dispatchTouchEvent(it) }.recycle()
    }
    // Runs the click handlers posted to the main looper before returning.
    shadowOf(Looper.getMainLooper()).idle()
}
