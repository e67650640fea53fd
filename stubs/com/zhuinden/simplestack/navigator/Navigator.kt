// Stand-in for simple-stack's Navigator (library not served): installs a Backstack into an activity and
// a container. configure() sets the StateChanger (by default a DefaultStateChanger on the container),
// the KeyFilter applied to a restored history, and whether the container's current view is saved with
// the activity's state. The Backstack outlives configuration changes (kept in a ViewModel of a
// ComponentActivity) and its history (Parcelable keys) and saved view states go into the activity's
// saved state, so it comes back after process death. persistViewToState / restoreViewFromState keep a
// view's hierarchy state (and a Bundleable view's StateBundle) under the view's navigation key.
//
// b(context) is the name that the app's decompiled callers use for getBackstack(context).
package com.zhuinden.simplestack.navigator

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.Bundleable
import com.zhuinden.simplestack.KeyContextWrapper
import com.zhuinden.simplestack.KeyFilter
import com.zhuinden.simplestack.StateChanger
import java.util.WeakHashMap

object Navigator {

    private const val SAVED_STATE_KEY = "com.zhuinden.simplestack.navigator.Navigator"

    private val backstacks = WeakHashMap<Activity, Backstack>()

    /** Keeps the Backstack of an activity across configuration changes. */
    class BackstackHolder : ViewModel() {
        internal var backstack: Backstack? = null
    }

    class Installer internal constructor() {
        private var stateChanger: StateChanger? = null
        private var keyFilter: KeyFilter = KeyFilter { it }
        private var shouldPersistContainerChild = false

        fun setStateChanger(stateChanger: StateChanger): Installer = apply { this.stateChanger = stateChanger }

        fun setKeyFilter(keyFilter: KeyFilter): Installer = apply { this.keyFilter = keyFilter }

        fun setShouldPersistContainerChild(shouldPersistContainerChild: Boolean): Installer = apply {
            this.shouldPersistContainerChild = shouldPersistContainerChild
        }

        fun install(activity: Activity, container: ViewGroup, initialHistory: List<*>): Backstack {
            val changer = stateChanger ?: DefaultStateChanger.configure().create(activity, container)
            val backstack = if (activity is ComponentActivity) {
                val holder = ViewModelProvider(activity)[BackstackHolder::class.java]
                val registry = activity.savedStateRegistry
                val restored = registry.consumeRestoredStateForKey(SAVED_STATE_KEY)
                val backstack = holder.backstack ?: Backstack().also {
                    it.setup(initialHistory)
                    if (restored != null) it.restoreFrom(restored, activity.classLoader, keyFilter)
                    holder.backstack = it
                }
                registry.unregisterSavedStateProvider(SAVED_STATE_KEY)
                registry.registerSavedStateProvider(SAVED_STATE_KEY) {
                    if (shouldPersistContainerChild && container.childCount > 0) {
                        persistViewToState(backstack, container.getChildAt(0))
                    }
                    backstack.toBundle()
                }
                backstack
            } else {
                Backstack().also { it.setup(initialHistory) }
            }
            backstacks[activity] = backstack
            if (activity is ComponentActivity) {
                activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        if (backstacks[activity] === backstack) backstacks.remove(activity)
                        backstack.removeStateChanger()
                    }
                })
            }
            backstack.setStateChanger(changer)
            return backstack
        }
    }

    @JvmStatic
    fun configure(): Installer = Installer()

    /** The Backstack installed into the activity of [context]. */
    @JvmStatic
    fun getBackstack(context: Context): Backstack {
        val activity = findActivity(context)
        return backstacks[activity]
            ?: throw IllegalStateException("No Backstack installed into $activity: call Navigator.install() first")
    }

    @JvmStatic
    fun b(context: Context): Backstack = getBackstack(context)

    /** Goes back in the activity's Backstack; false at the root (the activity should handle it then). */
    @JvmStatic
    fun onBackPressed(context: Context): Boolean = getBackstack(context).goBack()

    /** Saves [view]'s state under the navigation key of its context. */
    @JvmStatic
    fun persistViewToState(view: View?) {
        if (view == null) return
        persistViewToState(getBackstack(view.context), view)
    }

    /** Gives [view] the state saved under the navigation key of its context, if any. */
    @JvmStatic
    fun restoreViewFromState(view: View) {
        val key = KeyContextWrapper.getKey<Any>(view.context)
        val state = getBackstack(view.context).getSavedViewState(key)
        if (state != null) view.restoreHierarchyState(state.hierarchyState)
        if (view is Bundleable) view.fromBundle(state?.bundle)
    }

    private fun persistViewToState(backstack: Backstack, view: View) {
        val key = KeyContextWrapper.getKey<Any>(view.context)
        val hierarchyState = SparseArray<Parcelable>()
        view.saveHierarchyState(hierarchyState)
        val bundle = (view as? Bundleable)?.toBundle()
        backstack.saveViewState(key, Backstack.SavedViewState(hierarchyState, bundle))
    }

    private fun findActivity(context: Context): Activity {
        var current: Context? = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        throw IllegalArgumentException("No activity around context $context")
    }
}
