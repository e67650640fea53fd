/*
 * Adapts an after-text-change event into a call with the holder's input and the edited text.
 */
package com.syriren.makani.feedback

import com.syriren.makani.domain.feedback.FeedbackSchema
import ru.ldralighieri.corbind.widget.TextViewAfterTextChangeEvent

internal class FeedbackViewHolderDoAfterTextChangesClosure(
    private val function: suspend (FeedbackSchema.Input, String) -> Unit,
    private val holder: FeedbackViewHolder
) : suspend (TextViewAfterTextChangeEvent) -> Unit {

    override suspend fun invoke(event: TextViewAfterTextChangeEvent) {
        // Read at event time, so a recycled holder reports the input it is bound to now.
        val input = holder.input
        // A null editable is passed on as an empty string.
        val text = event.editable?.toString().orEmpty()
        function(input, text)
    }
}
