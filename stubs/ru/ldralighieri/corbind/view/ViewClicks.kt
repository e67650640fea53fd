// Stand-in for corbind's View.clicks() (the served corbind 1.12.0 is compiled for Java 21, which this JDK 17 cannot load): a Flow of the view's clicks, through
// View.setOnClickListener, with the listener removed when the collector stops.
package ru.ldralighieri.corbind.view

import android.view.View
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/** Emits Unit on each click. No parameters, as the library's own signature: the served corbind (compiled for
 * Java 21, which this JDK can't load) is on the compile classpath, and callers may be compiled against it. */
fun View.clicks(): Flow<Unit> = callbackFlow {
    // Unlike corbind, this stub skips the main-thread check.
    setOnClickListener { trySend(Unit) }
    awaitClose { setOnClickListener(null) }
}.buffer(Channel.RENDEZVOUS)
