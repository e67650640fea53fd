/*
 * Compose screens for failures while loading reviews, each showing an icon, a centered message and
 * a retry button. The FailReason overload picks a preset for Unidentified or NoConnection and
 * centers it inside a full-size Box. Both presets delegate to the general ReviewError with a fixed
 * icon and string. The shared ErrorStyle supplies the icon size and text style. onRetry passes
 * unchanged down to the button's click handler.
 */
package com.syriren.makani.reviews

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.domain.FailReason

@Composable
fun ReviewError(
    modifier: Modifier = Modifier,
    style: ErrorStyle = ErrorStyles.smallErrorStyle(),
    @DrawableRes iconRes: Int,
    text: String,
    onRetry: () -> Unit
) {
    // Alignment.Start is the default, but each child overrides it with its own CenterHorizontally
    // align, so all three end up centered.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = MakaniTheme.spacing.extraLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(style.iconSize)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(MakaniTheme.spacing.large))
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = style.textStyle,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(MakaniTheme.spacing.medium))
        // The label comes from R.string.try_again, and a click calls onRetry directly.
        Button(
            onClick = onRetry,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) { Text(text = stringResource(id = R.string.try_again)) }
    }
}

@Composable
fun ReviewError(
    style: ErrorStyle = ErrorStyles.smallErrorStyle(),
    reason: FailReason,
    onRetry: () -> Unit
) {
    // The Box fills the available space so the error block sits in its middle.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Only Unidentified and NoConnection draw anything, and for any other reason the Box stays
        // empty.
        when (reason) {
            FailReason.Unidentified -> UnexpectedError(
                style = style,
                onRetry = onRetry
            )

            FailReason.NoConnection -> ReviewsUnavailableError(
                style = style,
                onRetry = onRetry,
            )

            else -> {}
        }
    }
}

@Composable
fun ReviewsUnavailableError(
    style: ErrorStyle = ErrorStyles.smallErrorStyle(),
    onRetry: () -> Unit
) {
    // No modifier is passed, so the default Modifier applies here.
    ReviewError(
        style = style,
        iconRes = R.drawable.ic_list,
        text = stringResource(id = R.string.loading_reviews_error),
        onRetry = onRetry
    )

}

@Composable
fun UnexpectedError(
    modifier: Modifier = Modifier,
    style: ErrorStyle = ErrorStyles.smallErrorStyle(),
    onRetry: () -> Unit,
) {
    // The caller's modifier is forwarded, unlike in ReviewsUnavailableError.
    ReviewError(
        modifier = modifier,
        style = style,
        iconRes = R.drawable.ic_error,
        text = stringResource(id = R.string.unexpected_error_retry),
        onRetry = onRetry
    )
}
