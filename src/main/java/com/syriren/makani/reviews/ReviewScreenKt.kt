/*
 * Draws the screen for editing a review of a place, showing a spinner, an error view with retry,
 * or the review form depending on the model's loading state, and passes every user action to the
 * caller's callbacks. The form keeps no state of its own: place name, rating, description and the
 * valid flag all come from EditReviewUiModel, so an edit appears only after the caller supplies an
 * updated model. The rating bar is a classic View inflated through view binding, with a listener
 * that reports changes and an update step that copies the model's rating back into it. Description
 * errors appear in a fixed-height slot under the text box.
 */
package com.syriren.makani.reviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.google.accompanist.insets.statusBarsPadding
import com.syriren.makani.R
import com.syriren.makani.common.style.FilledButton
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.style.TextBox
import com.syriren.makani.common.validation.Validated
import com.syriren.makani.databinding.ReviewRatingBarBinding
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.review.presenter.EditReviewUiModel

/**
 * Every callback defaults to a no-op and darkTheme follows the system setting, so a caller can
 * pass only a model to get a static screen.
 */
@Composable
fun showContent(
    model: EditReviewUiModel,
    onRatingChange: (Int) -> Unit = {},
    onDescriptionChange: (String) -> Unit = {},
    onSubmit: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    darkTheme: Boolean = isSystemInDarkTheme()
) {
    MakaniTheme(darkTheme = darkTheme) {
        // Status bar and navigation-bar-with-IME padding keep the content clear of the system bars
        // and of the on-screen keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MakaniTheme.colors.background)
                .padding(horizontal = MakaniTheme.spacing.medium)
                .statusBarsPadding()
                .navigationBarsWithImePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            showTopBar(onBackClick)
            // Pending shows the spinner and Fail shows its reason with a retry action; every other
            // state, loaded included, falls through to the form.
            when (val state = model.loadingState) {
                LoadingState.Pending -> showLoading()
                is LoadingState.Fail -> {
                    ReviewError(ErrorStyles.smallErrorStyle(), state.reason, onRetry)
                }
                else -> showForm(model, onRatingChange, onDescriptionChange, onSubmit)
            }
        }
    }
}

@Composable
fun showDescription(model: EditReviewUiModel, onDescriptionChange: (String) -> Unit) {
    // The controller can be absent, hence the safe call below; pressing Done only hides the
    // keyboard and does not submit.
    val keyboardController = LocalSoftwareKeyboardController.current

    TextBox(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 120.dp),
        text = model.description.value,
        hint = stringResource(R.string.ENTER_YOUR_REVIEW),
        onValueChange = onDescriptionChange,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
    )
    // Errors are laid out directly beneath the text box, so a message sits next to the field it
    // refers to.
    showErrors(model)
}

@Composable
fun showErrorLabel(reason: String) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = null,
            modifier = Modifier
                .padding(end = MakaniTheme.spacing.small)
        )
        Text(
            modifier = Modifier.fillMaxWidth(),
            style = MakaniTheme.typography.overline(),
            text = reason
        )
    }
}

@Composable
fun showErrors(model: EditReviewUiModel) {
    // Fixed-height area so the form does not shift when an error appears
    Column(
        modifier = Modifier
            .padding(vertical = MakaniTheme.spacing.small)
            .height(MakaniTheme.spacing.large),
        verticalArrangement = Arrangement.Center
    ) {
        // Only the first reason of an Invalid description is shown even when several exist; any
        // other result fills the slot with an empty spacer so its height is unchanged.
        when (val validated = model.description) {
            is Validated.Invalid -> {
                showErrorLabel(validated.reasons.head)
            }
            else -> {
                Spacer(
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }

}

@Composable
fun showRateThisPlace(model: EditReviewUiModel, onRatingChange: (Int) -> Unit) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = MakaniTheme.spacing.small),
        textAlign = TextAlign.Center,
        style = MakaniTheme.typography.bodyLarge(),
        text = stringResource(R.string.RATE_THIS_PLACE)
    )
    // The stars line is formatted from the template with the model's rating, so it changes only
    // when the caller sends back a new rating.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = MakaniTheme.spacing.medium),
        textAlign = TextAlign.Center,
        style = MakaniTheme.typography.bodyMediumSecondary(),
        text = stringResource(R.string. NUMERIC_STARS_TEMPLATE, model.rating.value)
    )

    // The factory runs once when the view is created and attaches a listener wrapping
    // onRatingChange; update runs on recomposition and sets the bar from the model, so a rating of
    // 4 becomes 4.0f.
    AndroidViewBinding(
        factory = { inflater, parent, attachToParent ->
            val binding = ReviewRatingBarBinding.inflate(inflater, parent, attachToParent)
            binding.secondRatingBar.onRatingBarChangeListener = RatingChangeListener(onRatingChange)
            binding
        },
        update = {
            secondRatingBar.rating = model.rating.value.toFloat()
        }
    )
}

@Composable
fun showTitle(placeName: String) {
    Text(
        modifier = Modifier
            .padding(bottom = MakaniTheme.spacing.small),
        style = MakaniTheme.typography.headline(),
        text = placeName
    )
}

@Composable
fun showForm(
    model: EditReviewUiModel,
    onRatingChange: (Int) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // Vertical scrolling keeps the save button reachable when the content is taller than the space
    // left inside the padded parent.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        showTitle(model.placeName)
        showRateThisPlace(model, onRatingChange)
        Spacer(modifier = Modifier.height(20.dp))
        showDescription(model, onDescriptionChange)

        // The button is enabled only while model.valid is true; validity is decided by the model,
        // not by this screen.
        FilledButton(
            text = stringResource(R.string.SAVE_REVIEW),
            enabled = model.valid,
            onClick = onSubmit
        )
        Spacer(
            modifier = Modifier
                .height(MakaniTheme.spacing.medium)
        )
    }
}

/**
 * Two spacers of equal weight split the leftover height, centring the spinner vertically; weight
 * needs the ColumnScope receiver, so this must be called inside a Column.
 */
@Composable
fun ColumnScope.showLoading() {
    Spacer(modifier = Modifier.weight(1.0f))
    CircularProgressIndicator(color = MakaniTheme.colors.primary)
    Spacer(modifier = Modifier.weight(1.0f))
}

@Composable
fun showTopBar(onBackClick: () -> Unit) {
    // The back button sits alone in a full-width row, so it stays at the start edge above
    // whichever content state follows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = MakaniTheme.spacing.small)
    ) {
        IconButton(
            onClick = onBackClick,
            content = {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = null,
                )
            }
        )
    }
}
