/*
 * Gives an icon as an image URL and a theme-dependent colour.
 */
package com.syriren.makani.domain.icon

import okhttp3.HttpUrl

interface MakaniIcon {
    val url: HttpUrl
    val color: IconColor
}
