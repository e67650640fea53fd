/*
 * A clickable text span that, when tapped, launches SignInScreenOpenRegistrationScreenClosure on
 * the sign-in screen's view scope, and draws in the link color, underlined only when asked.
 */
package com.syriren.makani.signin

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.syriren.kotlinx.view.viewScope
import kotlinx.coroutines.launch

class RegisterAccountSpan(
  private val underlineText: Boolean,
  private val screen: SignInScreen
) : ClickableSpan() {

  override fun onClick(widget: View) {
    screen.viewScope.launch(block = SignInScreenOpenRegistrationScreenClosure(screen))
  }

  override fun updateDrawState(ds: TextPaint) {
    ds.color = ds.linkColor
    ds.isUnderlineText = underlineText
  }
}
