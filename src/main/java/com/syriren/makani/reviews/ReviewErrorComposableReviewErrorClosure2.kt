/*
 * Restartable body of the review list's error screen: a full-size column on the warning-container
 * background, holding an icon, a prompt and a retry button. These sit vertically centered between
 * two weighted spacers. The caller's modifier is replaced by a plain Modifier when the defaults
 * flag marks it as omitted. When the restart group ends, it registers a new closure carrying the
 * resolved modifier, the same callback and the same defaults, so a rerun rebuilds the identical
 * screen.
 */
package com.syriren.makani.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.syriren.makani.common.style.MakaniSpacing
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.style.TextButton

internal class ReviewErrorComposableReviewErrorClosure2(
    private val modifier: Modifier,
    private val onRetryClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val restartComposer = composer.startRestartGroup(-1753068114)
        // The first default bit stands for an omitted modifier
        val layoutModifier = if (defaults and 1 != 0) Modifier else modifier
        // The caller's modifier is chained after fillMaxSize and background, so any padding it
        // adds applies inside the colored area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MakaniTheme.colors.warningContainer)
                .then(layoutModifier),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Equal-weight spacers above and below keep the content vertically centered
            Spacer(Modifier.weight(1f))

            // The icon is decorative, so its null contentDescription keeps accessibility services
            // from announcing it.
            Icon(
                painter = painterResource(R.drawable.ic_error),
                modifier = Modifier.size(64.dp),
                contentDescription = null,
                tint = Color.Red,
            )
            // The two padding calls add up: xl on both sides and on top, and md below, before the
            // button.
            Text(
                stringResource(R.string.review_list_error_prompt),
                style = MakaniTheme.typography.bodySmall,
                modifier = Modifier
                    .padding(horizontal = MakaniSpacing.xl)
                    .padding(top = MakaniSpacing.xl, bottom = MakaniSpacing.md),
                textAlign = TextAlign.Center,
            )
            // Tapping the button only invokes onRetryClick, so the caller decides what retrying
            // means.
            TextButton(
                stringResource(R.string.error_screen_action_button_label),
                modifier = Modifier.height(48.dp),
                onClick = onRetryClick,
            )

            Spacer(Modifier.weight(1f))
        }
        // The rerun receives the resolved modifier together with the unchanged defaults, so an
        // omitted modifier resolves to a plain Modifier again.
        restartComposer.endRestartGroup()?.updateScope(
            ReviewErrorComposableReviewErrorClosure2(layoutModifier, onRetryClick, changed or 1, defaults),
        )
    }
}
