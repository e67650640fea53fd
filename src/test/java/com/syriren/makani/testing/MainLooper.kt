package com.syriren.makani.testing

import android.os.Looper
import kotlinx.coroutines.sync.Mutex
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, its clock moving on by [step] milliseconds a turn (0: only what is due now), while
 * the app's background work goes on, until [condition] holds; fails after [timeoutMillis] with [onTimeout]'s text.
 */
fun waitUntil(
    timeoutMillis: Long = 15_000,
    step: Long = 10,
    onTimeout: () -> String = { "" },
    condition: () -> Boolean,
) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out ${onTimeout()}" }
        if (step > 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step))
        else shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Runs the main looper until no map interactor holds the drawing lock that they all share (process-wide): a screen left
 * lets it go once its drawing has wound down, which a test's end would otherwise cut off, keeping the next test's maps from drawing.
 */
fun waitUntilMapDrawingReleased() {
    val lock = Class.forName("com.syriren.makani.map.interactors.BaseDrawingInteractor").getDeclaredField("drawMutex")
        .apply { isAccessible = true }.get(null) as Mutex
    waitUntil(onTimeout = { "the map's drawing lock is still held" }) { !lock.isLocked }
}
