/*
 * A LayoutInflater.Factory2 that asks delegate factories in array order and returns the first view
 * one creates, or null so the inflater falls back to its own view creation.
 */
package com.syriren.utils.android

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

class InflationChainedFactory : LayoutInflater.Factory2 {

    private val factories = emptyArray<LayoutInflater.Factory2>()

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // The lazy sequence stops at the first non-null view, so later factories are not called.
        return factories.asSequence()
            .map { factory ->
                factory.onCreateView(parent, name, context, attrs)
            }
            .firstOrNull { inflatedView ->
                inflatedView != null
            }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return factories.asSequence()
            .map { factory ->
                factory.onCreateView(name, context, attrs)
            }
            .firstOrNull { inflatedView ->
                inflatedView != null
            }
    }
}
