// Stand-in for simple-stack's Bundleable (library not served): a view that keeps state beyond its view
// hierarchy state. The Navigator asks it for a StateBundle when it leaves the screen and gives the
// bundle back (or null when there is none) when a view for the same key is shown again.
package com.zhuinden.simplestack

import com.zhuinden.statebundle.StateBundle

interface Bundleable {
    fun toBundle(): StateBundle

    fun fromBundle(bundle: StateBundle?)
}
