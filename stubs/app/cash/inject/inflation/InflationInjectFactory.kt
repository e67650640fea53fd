// Stand-in for inflation-inject's InflationInjectFactory (library not served): a LayoutInflater.Factory2
// that creates the views a layout names through their ViewFactory (keyed by fully qualified class name).
// Other names go to the delegate factory if there is one, else return null so the inflater (or the
// factory that asked this one) creates them the usual way.
package app.cash.inject.inflation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

class InflationInjectFactory @JvmOverloads constructor(
    private val factories: Map<String, ViewFactory>,
    private val delegate: LayoutInflater.Factory2? = null,
) : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        factories[name]?.let { return it.create(context, attrs) }
        return delegate?.onCreateView(parent, name, context, attrs)
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)
}
