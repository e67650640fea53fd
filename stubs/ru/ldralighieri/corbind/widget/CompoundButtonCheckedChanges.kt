// Stand-in for corbind's CompoundButton.checkedChanges() (the served corbind 1.12.0 is compiled for Java 21, which this JDK 17 cannot load): a Flow of the checked
// state, starting with the current state, then each change reported to
// CompoundButton.setOnCheckedChangeListener; the listener is removed when the collector stops.
package ru.ldralighieri.corbind.widget

import android.widget.CompoundButton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Plain Flow here, unlike corbind's InitialValueFlow: there is no dropInitialValue(), so
 * collectors always get the current state first.
 */
fun CompoundButton.checkedChanges(): Flow<Boolean> = callbackFlow {
    trySend(isChecked)
    setOnCheckedChangeListener { _, isChecked -> trySend(isChecked) }
    awaitClose { setOnCheckedChangeListener(null) }
}
