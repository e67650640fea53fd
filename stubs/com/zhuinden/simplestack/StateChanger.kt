// Stand-in for simple-stack's StateChanger (library not served): applies a StateChange (for instance
// puts the new top key's view into a container) and calls the callback once it is done; the Backstack
// starts no other state change until then.
package com.zhuinden.simplestack

fun interface StateChanger {
    fun handleStateChange(stateChange: StateChange, completionCallback: Callback)

    fun interface Callback {
        fun stateChangeComplete()
    }
}
