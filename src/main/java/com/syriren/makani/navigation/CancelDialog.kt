/*
 * Shows a modal dialog with a centred title and two right-aligned text buttons, one to skip a stop
 * and one to quit. The dialog holds no state: each button hands its click straight to the matching
 * callback, and a dismiss request from the Dialog goes to onDismissRequest. Nothing here closes
 * the dialog, so it stays on screen while the caller keeps composing it; every callback must
 * remove it from composition if it should go away.
 */
package com.syriren.makani.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.syriren.makani.common.style.MakaniShapes
import com.syriren.makani.common.style.MakaniSpacing
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.style.TextButton

@Composable
fun CancelDialog(
    onDismissRequest: () -> Unit,
    onQuitAction: () -> Unit,
    onSkipStopAction: () -> Unit
) {

    Dialog(
        onDismissRequest = onDismissRequest
    ) {

        // The background comes before the padding, so the surface colour and rounded shape also
        // fill the padded margin around the content.
        Column(
            modifier = Modifier
                .background(MakaniTheme.currentColors().surface, MakaniShapes.smallShape)
                .padding(MakaniSpacing.contentPadding)
        ) {

            Text(
                text = stringResource(id = R.string.navigation_cancel_dialog_title),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = MakaniSpacing.titleSpacing),
                style = MakaniTheme.typography.title()
            )

            // With Arrangement.End both buttons sit flush right, and the confirm button is
            // declared last, so it is the rightmost.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {

                TextButton(
                    text = stringResource(id = R.string.navigation_cancel_dialog_skip_stop),
                    modifier = Modifier.wrapContentWidth(),
                    onClick = onSkipStopAction
                )

                TextButton(
                    text = stringResource(id = R.string.navigation_cancel_dialog_confirm),
                    modifier = Modifier.wrapContentWidth(),
                    onClick = onQuitAction
                )

            }

        }

    }

}
