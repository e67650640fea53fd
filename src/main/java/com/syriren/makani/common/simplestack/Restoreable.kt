/*
 * A Bundleable view that can be told whether its key was seen before.
 */
package com.syriren.makani.common.simplestack

import com.zhuinden.simplestack.Bundleable

interface Restoreable : Bundleable {
    fun setRestoring(restoring: Boolean)
}
