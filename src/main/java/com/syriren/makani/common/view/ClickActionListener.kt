package com.syriren.makani.common.view

import android.view.View

/**
 * A [View.OnClickListener] implementation that will invoke the given [onClick]
 * action when its [onClick] method is invoked.
 */
class ClickActionListener(private val onClick: () -> Unit, private val kind: Int) : View.OnClickListener {
    /**
     * onClick takes no arguments, so the clicked view v is not passed on.
     */
    override fun onClick(v: View) = when (kind) {
        0 -> onClick.invoke()
        1 -> onClick.invoke()
        else -> onClick.invoke()
    }
}
