/*
 * Handles taps on a contact row of the POI details by acting on the text of the given TextView.
 * Type 0 opens that text as a web address, 1 starts an e-mail chooser addressed to it, and any
 * other value dials it as a phone number. When an action fails, a long toast shows the matching
 * error string.
 */
package com.syriren.makani.poi

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ShareCompat
import com.syriren.makani.R
import com.syriren.utils.android.canResolveIntent
import com.syriren.utils.android.dialPhoneNumber
import com.syriren.utils.android.findActivity
import com.syriren.utils.android.openUri

internal class ContactClickListener(
    private val layout: PoiContactDetailsView,
    private val view: TextView,
    private val type: Int
) : View.OnClickListener {

    /**
     * The clicked view argument is unused; the text always comes from the TextView passed to the
     * constructor.
     */
    override fun onClick(view: View) {
        when (type) {
            // Website
            0 -> if (!layout.findActivity().openUri(this.view.text.toString())) {
                Toast.makeText(
                    this.layout.context, layout.resources.getString(R.string.open_website_error),
                    Toast.LENGTH_LONG).show()
            }

            // E-mail
            1 -> {
                val activity = layout.findActivity()
                val builder = ShareCompat.IntentBuilder(activity)
                builder.setType("message/rfc822")
                builder.setEmailTo(arrayOf(this.view.text.toString()))
                // The chooser starts only if some app can resolve the intent; otherwise canEmail
                // is false and the error toast appears.
                val canEmail = if (builder.intent.canResolveIntent(activity)) {
                    builder.startChooser()
                    true
                } else {
                    false
                }

                if (!canEmail) {
                    Toast.makeText(
                        layout.context, layout.resources.getString(R.string.compose_email_error),
                        Toast.LENGTH_LONG).show()
                }
            }

            // Phone
            else -> if (!layout.findActivity().dialPhoneNumber(this.view.text.toString())) {
                Toast.makeText(
                    this.layout.context, layout.resources.getString(R.string.dial_phone_number_error),
                    Toast.LENGTH_LONG).show()
            }
        }
    }
}
