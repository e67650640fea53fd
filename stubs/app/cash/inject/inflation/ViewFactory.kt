// Stand-in for inflation-inject's ViewFactory (library not served): creates one view class with its
// injected dependencies from the inflater's context and attributes (the app's *_InflationFactory).
package app.cash.inject.inflation

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface ViewFactory {
    fun create(context: Context, attrs: AttributeSet?): View
}
