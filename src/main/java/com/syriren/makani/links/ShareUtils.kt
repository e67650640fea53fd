/*
 * Shares a Shareable as plain text through the system chooser and logs a PlaceShared event for its
 * first POI link. Placeholder items become URLs built from string resources, other items are
 * inserted unchanged, and all items are joined with newlines. The encodings here mirror what
 * DeepLinkExtractor parses back.
 */
package com.syriren.makani.links

import android.app.Activity
import android.content.Intent
import android.text.BidiFormatter
import androidx.core.app.ShareCompat
import arrow.core.Either
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.Placeholder
import com.syriren.makani.common.Shareable
import java.util.Locale
import okio.ByteString.Companion.encodeUtf8

fun Activity.share(shareable: Shareable) {
    // Only the first PoiLink is logged, even when several are shared.
    shareable.items
        .filterIsInstance<Either.Left<Placeholder>>()
        .mapNotNull { placeholder ->
            when (val value = placeholder.value) {
                is Placeholder.PoiLink -> {
                    value
                }
                else -> null
            }
        }
        .firstOrNull()
        ?.let { Analytics.log(AnalyticsEvent.PlaceShared(it.id)) }

    val title = getText(R.string.share_deeplink)

    ShareCompat.IntentBuilder(this)
        .setChooserTitle(title)
        .apply {
            intent.type = "text/plain"
        }
        .run {
            // POI paths are UTF-8 Base64Url with the '=' padding trimmed, so the link stays
            // URL-safe and resolvePoiLink can decode it; a 4-byte path would otherwise end in
            // '=='. BidiFormatter may add direction marks, which the extractor strips as format
            // characters.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                BidiFormatter.getInstance()
                    .unicodeWrap(
                        shareable.items.joinToString(separator = "\n") { share ->
                            when (share) {
                                is Either.Left -> when (val value = share.value) {
                                    is Placeholder.PoiLink -> {
                                        // Unpadded Base64Url of the POI path
                                        getString(
                                            R.string.poi_path,
                                            value.id
                                        ).encodeUtf8().base64Url().trimEnd('=')
                                    }
                                    is Placeholder.CustomLocation -> {
                                        // Locale.ROOT keeps '.' as the decimal separator; in a
                                        // locale that uses comma decimals, 33.5 would render as
                                        // 33,5 and fail locationPathRegex.
                                        String.format(
                                            Locale.ROOT,
                                            getString(R.string.location_path),
                                            value.location.latitude,
                                            value.location.longitude,
                                        )
                                    }
                                }.run {
                                    // Both placeholder kinds are then wrapped in the shared URL
                                    // pattern.
                                    getString(R.string.shared_url_pattern, this)
                                }
                                is Either.Right -> share.value
                            }
                        },
                    ) as CharSequence,
            )

            val shareIntent = Intent.createChooser(intent, title)
            startActivity(shareIntent)
        }
}
