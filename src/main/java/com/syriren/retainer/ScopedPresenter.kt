package com.syriren.retainer

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider

/**
 * Lazily creates the presenter of this view (or takes the one retained across a configuration change),
 * stopping or retaining it once the view is detached; see [sharedPresenter].
 */
inline fun <reified P : Presenter<*, *>> View.scopedPresenter(
    key: String = P::class.java.name,
    crossinline factory: () -> P,
): Lazy<P> = sharedPresenter(key, factory)

inline fun <reified P : Presenter<*, *>> View.scopedPresenter(
    key: String,
    provider: Provider<P>,
): Lazy<P> = sharedPresenter(key) { provider.get() }
