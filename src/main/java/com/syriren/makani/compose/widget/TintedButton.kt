/*
 * Draws a 48dp clickable surface holding a text label followed by an 18dp icon. When a duration is
 * given, a progress bar fills across the surface over that duration and then calls the same
 * onClick a tap would. The highlighted flag only changes the label style.
 */
package com.syriren.makani.compose.widget

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.syriren.makani.common.style.MakaniShapes
import com.syriren.makani.common.style.MakaniTheme
import org.threeten.bp.Duration

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TintedButton(
  modifier: Modifier = Modifier,
  text: String,
  @DrawableRes icon: Int,
  duration: Duration? = null,
  onClick: () -> Unit,
  highlighted: Boolean = false
) {
  Surface(
    onClick = onClick,
    modifier = modifier.height(48.dp),
    shape = MakaniShapes.smallShape,
    color = MakaniTheme.currentColors().surface
  ) {
    // Surface places its content in a box, so the bar is drawn first and the row sits on top of
    // it.
    if (duration != null) ProgressBackground(duration = duration, onComplete = onClick)
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Highlighted labels use buttonBold recoloured to onSurface with an explicit bold weight;
      // others use the plain button style.
      Text(text = text, style = if (highlighted)
        MakaniTheme.typography.buttonBold().copy(
          color = MakaniTheme.currentColors().onSurface,
          fontWeight = FontWeight.Bold
        ) else MakaniTheme.typography.button()
      )
      // With no content description, accessibility services announce only the label.
      Image(painterResource(icon), null, modifier = Modifier.size(18.dp))
    }
  }
}

// Fills up over [duration], then invokes [onComplete].
@Composable
fun ProgressBackground(
  modifier: Modifier = Modifier,
  duration: Duration,
  onComplete: () -> Unit
) {
  // Remembered so recompositions keep the same animation instead of restarting from zero.
  val progress = remember {
    Animatable(0f)
  }
  // The key never changes, so the effect runs once per entry into composition; a new duration does
  // not restart it. If the composable leaves first, the animation is cancelled and onComplete is
  // not called.
  LaunchedEffect(progress) {
    // Linear easing makes progress proportional to time: a 3 s duration gives 3000 ms, so the bar
    // is half full at 1500 ms.
    progress.animateTo(1f, TweenSpec(durationMillis = duration.toMillis().toInt(), easing = LinearEasing))
    onComplete()
  }
  // Reading progress.value here redraws the bar on each animation frame.
  LinearProgressIndicator(
    progress = progress.value,
    modifier = modifier.fillMaxWidth(),
    color = MakaniTheme.currentColors().primary
  )
}
