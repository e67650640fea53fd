package com.syriren.makani.common.simplestack

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.firebase.b_2
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.StateChanger
import com.zhuinden.simplestack.navigator.DefaultStateChanger
import com.zhuinden.simplestack.navigator.Navigator

class ReplaceAnimatedStateChanger(context: Context, container: ViewGroup) : StateChanger {

    private var currentKeys: List<Any> = emptyList()

    private val delegate: DefaultStateChanger

    init {
        val configurer = DefaultStateChanger.Configurer(null)
        configurer.b = b_2.o
        val persistenceStrategy = object : DefaultStateChanger.StatePersistenceStrategy {

            override fun a(newKey: Any, newView: View) {
                if (newView is Restoreable) {
                    newView.setRestoring(newKey in currentKeys)
                    currentKeys += newKey
                }
                Navigator.e(newView)
            }

            override fun b(key: Any, view: View) {
                Navigator.d(view)
            }
        }
        configurer.a = persistenceStrategy
        delegate = DefaultStateChanger(context, container, null, null, null, null, persistenceStrategy, null, null, b_2.o)
    }

    override fun a(stateChange: StateChange, completionCallback: StateChanger.Callback) {
        if (stateChange.a(stateChange.a).isEmpty()) {
            currentKeys = stateChange.b()
        }
        delegate.a(stateChange, completionCallback)
    }
}
