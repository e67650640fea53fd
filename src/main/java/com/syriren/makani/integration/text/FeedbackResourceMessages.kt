/*
 * Supplies the feedback error text by resolving a string resource through the injected Context
 * each time message is read.
 */
package com.syriren.makani.integration.text

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.domain.feedback.FeedbackMessages
import javax.inject.Inject

class FeedbackResourceMessages @Inject constructor(
    private val context: Context,
) : FeedbackMessages {

    override val message: String
        get() = context.getString(
            R.string.feedback_error,
        )
}
