/*
 * An icon for search hints, made of an image URL and a color; these two properties satisfy the
 * MakaniIcon contract.
 */
package com.syriren.makani.domain.search

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.icon.MakaniIcon
import okhttp3.HttpUrl

data class HintIcon(
    override val url: HttpUrl,
    override val color: IconColor,
) : MakaniIcon
