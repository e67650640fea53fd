package com.syriren.makani

import android.view.View

/**
 * Optional interface allowing to decorate icon view with additional views.
 */
interface FloatingContentView {
    val contentViews: List<Pair<View, Int>>
}
