/*
 * Draws one row summing up a rating: the average in semibold warning color, then " / ", the rating
 * count and a label, anchored to the row's start. A small star bar is anchored to the end of the
 * same full-width Box. The star bar is a classic Android view inflated through AndroidViewBinding,
 * and its stars come from the same average converted to Float. The average text comes from
 * formatRating, so it always shows one decimal digit.
 */
package com.syriren.makani.reviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.syriren.makani.common.databinding.SmallRatingIndicatorBinding
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.domain.poi.Rating

@Composable
fun RatingSummary(modifier: Modifier = Modifier, rating: Rating) {
    // The Box lets the text and the star bar share one row, pinned to opposite ends by their own
    // align modifiers.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize(),
    ) {
        val style = MakaniTheme.typography.bodyMediumSecondary()
        Text(
            buildAnnotatedString {

                // Only the average gets the emphasis span, so an average of 3.51 appears as a bold
                // "3.5", followed by plain text.
                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold, color = MakaniTheme.colors.warning)) {
                    append(formatRating(rating))
                }
                append(" / ")
                append(rating.count.toString())
                append(" ")
                append(stringResource(R.string.rating_summary_ratings_label))
            },
            modifier = Modifier
                .align(Alignment.CenterStart)
                .wrapContentSize(),
            style = style,
        )
        // The same Rating feeds both the text and the stars, so the two always describe one value.
        SmallStarIndicator(rating, Modifier.align(Alignment.CenterEnd))
    }
}

@Composable
fun SmallStarIndicator(rating: Rating, modifier: Modifier) {
    AndroidViewBinding(SmallRatingIndicatorBinding::inflate, modifier) {
        // The update block reruns on recomposition, so a new rating refreshes the existing bar
        // without inflating it again.
        ratingBar.rating = rating.average.toFloat()
    }
}
