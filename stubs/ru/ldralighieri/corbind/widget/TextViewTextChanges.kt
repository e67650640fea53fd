// Stand-in for corbind's TextView.textChanges() (the served corbind 1.12.0 is compiled for Java 21, which this JDK 17 cannot load): a Flow of the view's text,
// starting with the current text, then each change reported to a TextWatcher; the watcher is
// removed when the collector stops.
package ru.ldralighieri.corbind.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Plain Flow here, unlike corbind's InitialValueFlow: there is no dropInitialValue(), so
 * collectors always get the current text first.
 */
fun TextView.textChanges(): Flow<CharSequence> = callbackFlow {
    trySend(text)
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            trySend(s.toString())
        }

        override fun afterTextChanged(s: Editable) = Unit
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}
