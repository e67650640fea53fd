// Stand-in for corbind's TextView.afterTextChangeEvents() and TextViewAfterTextChangeEvent (library not
// served): a Flow of (view, editable) events, starting with the current text, then one for each
// TextWatcher.afterTextChanged; the watcher is removed when the collector stops.
package ru.ldralighieri.corbind.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

data class TextViewAfterTextChangeEvent(
    val view: TextView,
    val editable: Editable?,
)

/**
 * Plain Flow here, unlike corbind's InitialValueFlow: there is no dropInitialValue(), so
 * collectors always get the current-text event first.
 */
fun TextView.afterTextChangeEvents(): Flow<TextViewAfterTextChangeEvent> = callbackFlow {
    trySend(TextViewAfterTextChangeEvent(this@afterTextChangeEvents, editableText))
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            trySend(TextViewAfterTextChangeEvent(this@afterTextChangeEvents, s))
        }
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}
