/*
 * Wraps a DefaultStateChanger whose persistence strategy tells each Restoreable view whether its
 * key was already in a running list of keys. View state itself still goes through Navigator's
 * persist and restore calls. The list is reset to the new keys whenever a change starts from an
 * empty history.
 */
package com.syriren.makani.common.simplestack

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.StateChanger
import com.zhuinden.simplestack.navigator.DefaultStateChanger
import com.zhuinden.simplestack.navigator.Navigator

class ReplaceAnimatedStateChanger(context: Context, container: ViewGroup) : StateChanger {

    private var currentKeys: List<Any> = emptyList()

    private val delegate: DefaultStateChanger

    init {
        val persistenceStrategy = object : DefaultStateChanger.StatePersistenceStrategy {

            override fun restoreViewFromState(newKey: Any, newView: View) {
                if (newView is Restoreable) {
                    // With the list [A], a new Restoreable view for B gets false and B is
                    // appended, so a later view for B gets true.
                    newView.setRestoring(newKey in currentKeys)
                    currentKeys += newKey
                }
                Navigator.restoreViewFromState(newView)
            }

            override fun persistViewToState(previousKey: Any, previousView: View) {
                Navigator.persistViewToState(previousView)
            }
        }
        delegate = DefaultStateChanger.configure()
            .setStatePersistenceStrategy(persistenceStrategy)
            .create(context, container)
    }

    override fun handleStateChange(stateChange: StateChange, completionCallback: StateChanger.Callback) {
        // On the first change, the initial keys seed the list, so the first views shown are told
        // they are restoring.
        if (stateChange.getPreviousKeys<Any>().isEmpty()) {
            currentKeys = stateChange.getNewKeys()
        }
        delegate.handleStateChange(stateChange, completionCallback)
    }
}
