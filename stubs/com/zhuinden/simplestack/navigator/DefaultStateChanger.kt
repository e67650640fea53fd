// Stand-in for simple-stack's DefaultStateChanger (library not served): performs a StateChange in a
// container: keeps the state of the view being left, inflates the new top key's layout
// (DefaultViewKey.layout()) through a context carrying the key (StateChange.createContext), restores
// the state saved for that key, and swaps the views with the key's ViewChangeHandler (the left key's one
// when going backward). The first view in an empty container is added without animation; a change
// whose top key stays the same leaves the view alone.
package com.zhuinden.simplestack.navigator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.StateChanger

class DefaultStateChanger private constructor(
    private val baseContext: Context,
    private val container: ViewGroup,
    private val statePersistenceStrategy: StatePersistenceStrategy,
) : StateChanger {

    /** How the view state of a key is kept and given back; by default through the Navigator. */
    interface StatePersistenceStrategy {
        fun persistViewToState(previousKey: Any, previousView: View)

        fun restoreViewFromState(newKey: Any, newView: View)
    }

    class Configurer internal constructor() {
        private var statePersistenceStrategy: StatePersistenceStrategy = NavigatorStatePersistenceStrategy

        fun setStatePersistenceStrategy(strategy: StatePersistenceStrategy): Configurer = apply {
            statePersistenceStrategy = strategy
        }

        fun create(baseContext: Context, container: ViewGroup): DefaultStateChanger =
            DefaultStateChanger(baseContext, container, statePersistenceStrategy)
    }

    override fun handleStateChange(stateChange: StateChange, completionCallback: StateChanger.Callback) {
        val newKey = stateChange.topNewKey<Any>()
        val previousKey = stateChange.topPreviousKey<Any>()
        val previousView: View? = if (container.childCount > 0) container.getChildAt(0) else null
        if (previousView != null && previousKey != null && previousKey == newKey) {
            completionCallback.stateChangeComplete()
            return
        }
        val newViewKey = newKey as? DefaultViewKey
            ?: throw IllegalArgumentException("Key $newKey is not a DefaultViewKey")
        if (previousView != null && previousKey != null) {
            statePersistenceStrategy.persistViewToState(previousKey, previousView)
        }
        val newContext = stateChange.createContext(baseContext, newKey)
        val newView = LayoutInflater.from(newContext).inflate(newViewKey.layout(), container, false)
        statePersistenceStrategy.restoreViewFromState(newKey, newView)
        if (previousView == null) {
            container.addView(newView)
            completionCallback.stateChangeComplete()
            return
        }
        val handlerKey = if (stateChange.direction == StateChange.BACKWARD) previousKey as? DefaultViewKey ?: newViewKey else newViewKey
        handlerKey.viewChangeHandler().performViewChange(container, previousView, newView, stateChange.direction) {
            completionCallback.stateChangeComplete()
        }
    }

    private object NavigatorStatePersistenceStrategy : StatePersistenceStrategy {
        override fun persistViewToState(previousKey: Any, previousView: View) = Navigator.persistViewToState(previousView)

        override fun restoreViewFromState(newKey: Any, newView: View) = Navigator.restoreViewFromState(newView)
    }

    companion object {
        @JvmStatic
        fun configure(): Configurer = Configurer()
    }
}
