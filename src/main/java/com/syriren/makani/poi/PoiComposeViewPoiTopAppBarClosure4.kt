/*
 * Composable title that shows the current POI's name on one line, read from state so it recomposes
 * when the model changes.
 */
package com.syriren.makani.poi

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow

internal class PoiComposeViewPoiTopAppBarClosure4(
    private val uiModelState: State<PoiDetailsUiModel>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = uiModelState.value.poi?.name ?: "",
            style = LocalTextStyle.current
                .copy(
                    textDirection = TextDirection.Content
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
