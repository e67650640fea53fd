package com.syriren.makani.poi

import android.view.View

/**
 * type does not change behaviour; every value runs callback once per click.
 */
internal class CallbackClickListener(
    private val callback: () -> Unit,
    private val type: Int
) : View.OnClickListener {

    // Rating and section clicks both just run the callback.
    override fun onClick(view: View) {
        when (type) {
            0 -> callback()
            else -> callback()
        }
    }
}
