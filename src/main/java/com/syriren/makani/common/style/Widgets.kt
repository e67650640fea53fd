/*
 * Material buttons and a text field restyled with MakaniTheme colors and typography and
 * MakaniShapes' small shape, with flat elevation and hidden indicator lines. The buttons default
 * to a 48dp-high, full-width modifier. The text field holds its own saveable TextFieldValue,
 * pushes each edit to the caller and takes in new text from the caller, and shows its hint through
 * Hint as the placeholder.
 */
package com.syriren.makani.common.style

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.syriren.makani.common.compose.clipToBorder

@Composable
fun FilledButton(
    text: String,
    modifier: Modifier = Modifier
        .height(48.dp)
        .fillMaxWidth(),
    containerColor: Color = MakaniTheme.currentColors().primary,
    contentColor: Color = Color.White,
    shape: Shape = MakaniShapes.smallShape,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Zero default and pressed elevation keeps the button flat in every state.
    val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
    // A disabled button keeps its hue at 30% alpha rather than switching to a grey.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = containerColor,
        disabledBackgroundColor = containerColor.copy(alpha = 0.3f)
    )
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = colors
    ) {
        // The label is uppercased and colored with contentColor directly, so it keeps that color
        // even when the button is disabled.
        Text(
            text = text.uppercase(),
            style = MakaniTheme.typography.button(),
            color = contentColor
        )
    }
}

@Composable
fun Hint(text: String) {
    Text(text = text, style = MakaniTheme.typography.hint())
}

@Composable
fun TextBox(
    modifier: Modifier = Modifier,
    text: String = "",
    hint: String = "",
    onValueChange: (String) -> Unit = {},
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    state: MutableState<TextFieldValue> = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(text))
    },
    singleLine: Boolean = false,
) {

    // Re-runs whenever text changes and writes it in only if it differs, so the caller echoing
    // back what was just typed (for example "ab" after typing "ab") is a no-op; copy keeps the
    // other TextFieldValue fields.
    LaunchedEffect(text) {
        if (text != state.value.text) {
            state.value.copy(text = text).let {
                state.value = it
            }
        }
    }
    val currentText = state.value

    val textStyle = MakaniTheme.typography.body()

    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = if (isSystemInDarkTheme()) {
            MakaniTheme.currentColors().outline
        } else {
            MakaniTheme.currentColors().surface
        },
        cursorColor = MakaniTheme.currentColors().primary,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    )


    val shape3Dp = MakaniShapes.smallShape
    TextField(
        value = currentText,
        onValueChange = { state.value = it; onValueChange(it.text) },
        modifier = Modifier
            .clipToBorder(
                width = (if (isSystemInDarkTheme()) 0 else 1).dp,
                color = MakaniTheme.currentColors().outline,
                shape = shape3Dp
            )
            .then(modifier),
        enabled = enabled,
        textStyle = textStyle,
        placeholder = { Hint(hint) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        shape = shape3Dp,
        colors = colors,
    )
}


@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier
        .height(48.dp)
        .fillMaxWidth(),
    shape: Shape = MakaniShapes.smallShape,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // This resolves to Material's TextButton, since this function requires text.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
    ) {
        Text(text = text, style = MakaniTheme.typography.textButton())
    }
}
