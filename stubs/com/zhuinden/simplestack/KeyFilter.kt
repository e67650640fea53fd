// Stand-in for simple-stack's KeyFilter (library not served): given the history restored from saved
// state, returns the keys to keep (e.g. to drop screens that should not come back after process death).
package com.zhuinden.simplestack

fun interface KeyFilter {
    fun filterHistory(restoredKeys: List<Any>): List<Any>
}
