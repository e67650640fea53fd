// Stand-in for simple-stack's KeyContextWrapper (library not served): the context a screen's views are
// inflated with. It carries the screen's navigation key, and its LayoutInflater is the base one cloned
// into this context (keeping the base inflater's factories), so every inflated view can find its key.
package com.zhuinden.simplestack

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater

class KeyContextWrapper(base: Context, val key: Any) : ContextWrapper(base) {

    private var layoutInflater: LayoutInflater? = null

    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE == name) {
            return layoutInflater
                ?: LayoutInflater.from(baseContext).cloneInContext(this).also { layoutInflater = it }
        }
        return super.getSystemService(name)
    }

    companion object {
        /** The key of the nearest KeyContextWrapper around [context]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> getKey(context: Context): T {
            var current: Context? = context
            while (current != null) {
                if (current is KeyContextWrapper) return current.key as T
                current = (current as? ContextWrapper)?.baseContext
            }
            throw IllegalArgumentException("No navigation key in context $context: was the view inflated by the Navigator?")
        }
    }
}
