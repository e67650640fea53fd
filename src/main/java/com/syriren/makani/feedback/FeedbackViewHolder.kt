/*
 * Base for the feedback list's row holders, each keeping its bound schema input, a label, an edit
 * field supplied by subclasses and a coroutine Job.
 */
package com.syriren.makani.feedback

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.syriren.makani.common.LocaleProvider
import com.syriren.makani.domain.feedback.FeedbackSchema
import com.syriren.utils.coroutines.createCancelledJob
import kotlinx.coroutines.Job

sealed class FeedbackViewHolder(
    view: View,
    internal val localeProvider: LocaleProvider
) : RecyclerView.ViewHolder(view) {

    /**
     * Reading input before it is assigned throws; the text-change closure reads it on every edit.
     */
    internal lateinit var input: FeedbackSchema.Input
    abstract val labelView: TextView
    internal abstract val inputField: TextInputEditText
    /**
     * Starts from createCancelledJob() rather than null, so the field always holds a Job.
     */
    internal var job: Job = createCancelledJob()
}
