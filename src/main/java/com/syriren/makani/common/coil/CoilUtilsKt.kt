/*
 * Builds Coil image requests for icons and for general images. For icons, resolveIconColor picks a
 * color, createTintedIconDrawable builds the placeholder, and applyIconTransformations chains
 * tint, resize, colored background and circle crop. loadIcon sends that request to an ImageView,
 * and iconPainter builds the same request for a Compose painter. loadImage sends a URL, a file or
 * nothing to an ImageView through the given loader, with the caller's builder applied last.
 */
package com.syriren.makani.common.coil

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import arrow.core.Either
import coil.Coil
import coil.ImageLoader
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.syriren.makani.R
import com.syriren.makani.common.context.resolveColor
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.icon.MakaniIcon
import com.syriren.utils.android.isNightMode
import java.io.File
import okhttp3.HttpUrl

/**
 * Takes the icon's color string for the current day or night mode and parses it. It falls back to
 * the theme's colorSurface when the icon, its color or the picked value is null.
 */
@ColorInt
fun resolveIconColor(color: IconColor?, context: Context): Int =
    color?.pick(context.isNightMode())?.let { Color.parseColor(it) }
        ?: context.resolveColor(R.attr.colorSurface)

fun createTintedIconDrawable(context: Context, @ColorInt color: Int): Drawable {
    val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.ic_circle)!!
    val pointerDrawable = ContextCompat.getDrawable(context, R.drawable.ic_triangle)!!
    pointerDrawable.setTint(color)
    // LayerDrawable draws layers in array order, so the untinted circle is drawn over the tinted
    // pointer.
    return LayerDrawable(arrayOf(pointerDrawable, backgroundDrawable))
}

fun ImageView.loadIcon(icon: MakaniIcon?): Disposable {
    val iconUrl = icon?.url
    val imageLoader = Coil.imageLoader(context)

    // icons with default style (circle background and triangle pointer)
    val request = ImageRequest.Builder(context).apply {
        data(iconUrl)
        target(this@loadIcon)
        // The color is resolved once, so the placeholder and the background transformation use the
        // same value.
        val iconColor = resolveIconColor(icon?.color, context)
        error(R.drawable.ic_car_top_view)
        placeholder(createTintedIconDrawable(context, iconColor))
        applyIconTransformations(context, iconColor)
    }.build()
    return imageLoader.enqueue(request)
}

fun ImageView.loadImage(
    image: Either<HttpUrl, File>?,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    requestBuilder: ImageRequest.Builder.() -> Unit = {}
) = (
    image?.fold({ url ->
        // url
        val request = ImageRequest.Builder(context).apply {
            data(url)
            target(this@loadImage)
            // This runs after data and target, so the caller's builder can override either one.
            requestBuilder()
        }.build()
        imageLoader.enqueue(request)
    }, { file ->
        // file
        val request = ImageRequest.Builder(context).apply {
            data(file)
            target(this@loadImage)
            requestBuilder()
        }.build()
        imageLoader.enqueue(request)
    }) ?: run {
        // null
        val request = ImageRequest.Builder(context).apply {
            // With no image, a request is still enqueued, so every branch returns a Disposable.
            data(data = null)
            target(this@loadImage)
            requestBuilder()
        }.build()
        imageLoader.enqueue(request)
    }
    )

fun ImageRequest.Builder.applyIconTransformations(
    context: Context,
    @ColorInt color: Int
) {
    val iconSize = context.resources.getDimensionPixelSize(R.dimen.icon_size)
    val iconIntrinsicSize = context.resources.getDimensionPixelSize(R.dimen.icon_size_intrinsic)
    // The order matters. The icon is tinted, then scaled so its longer side is icon_size. It is
    // then centred on a colored square of icon_size_intrinsic, and only that square is cropped to
    // a circle.
    transformations(
        // to recolor the icon to white
        TintTransformation(-1),
        // prepare icon to be cropped to a circle
        ConstraintDimensionTransformation(iconSize),
        // add a solid background
        AddRectangleBackgroundTransformation(
            color,
            iconIntrinsicSize,
            iconIntrinsicSize
        ),
        // finally, crop into a circle
        CircleCropTransformation()
    )
}

@Composable
fun iconPainter(icon: MakaniIcon?): ImagePainter {
    val context = LocalContext.current
    val iconUrl = icon?.url
    val imageLoader = LocalImageLoader.current
    val request = ImageRequest.Builder(LocalContext.current).apply {
        data(iconUrl)
        val iconColor = resolveIconColor(icon?.color, context)
        error(R.drawable.ic_car_top_view)
        placeholder(createTintedIconDrawable(context, iconColor))
        applyIconTransformations(context, iconColor)
    }.build()
    // rememberImagePainter keeps the painter across recompositions and loads through the
    // composition's image loader.
    return rememberImagePainter(request, imageLoader)
}
