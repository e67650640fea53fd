/*
 * Configures a Coil ImageRequest builder. It crops the result to a circle and shows the menu
 * view's placeholder drawable both while loading and when the load fails.
 */
package com.syriren.makani.profile

import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

internal class ProfileMenuViewUpdateProfileLayoutClosure1x1(private val menuView: ProfileMenuView) :
    Function1<ImageRequest.Builder, Unit> {

    override fun invoke(builder: ImageRequest.Builder) {
        builder.a("No-Stale", "true")
        builder.transformations(CircleCropTransformation())
        val placeholder = menuView.placeholderDrawable
        builder.placeholder(placeholder)
        builder.error(placeholder)
    }
}
