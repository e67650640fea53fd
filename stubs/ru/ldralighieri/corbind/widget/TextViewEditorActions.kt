// Stand-in for corbind's TextView.editorActions() (the served corbind 1.12.0 is compiled for Java 21, which this JDK 17 cannot load): a Flow of the IME action ids
// of the view's editor actions, through TextView.setOnEditorActionListener; [handled] says which
// actions are consumed (the listener's return value). The listener is removed when the collector stops.
package ru.ldralighieri.corbind.widget

import android.widget.TextView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun TextView.editorActions(handled: (Int) -> Boolean = { true }): Flow<Int> = callbackFlow {
    setOnEditorActionListener { _, actionId, _ ->
        if (handled(actionId)) {
            trySend(actionId)
            true
        } else {
            false
        }
    }
    awaitClose { setOnEditorActionListener(null) }
}
