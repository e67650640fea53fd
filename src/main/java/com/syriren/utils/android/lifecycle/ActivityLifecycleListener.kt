package com.syriren.utils.android.lifecycle

import android.os.Bundle

/**
 * Receives the lifecycle callbacks of the activity it is registered with through an
 * [ActivityLifecycleRegistry]. The methods match those of views that need them forwarded, like
 * map views, so such views implement the interface with their own methods.
 */
interface ActivityLifecycleListener {
    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onLowMemory()

    fun onSaveInstanceState(outState: Bundle)
}
