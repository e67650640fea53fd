/*
 * On a long press, copies the text of a contact TextView to the clipboard through the details
 * view's clipboard manager, then shows a confirmation toast.
 */
package com.syriren.makani.poi

import android.content.ClipData
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.syriren.makani.R

internal class CopyLongClickListener(
    private val textView: TextView,
    private val view: PoiContactDetailsView
) : View.OnLongClickListener {

    final override fun onLongClick(view: View): Boolean {
        val clipboardManager = this.view.clipboardManager
        val clipData = ClipData.newPlainText(null, textView.text.toString())
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(this.view.context, this.view.resources.getString(R.string.text_copied),
            Toast.LENGTH_LONG).show()
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
