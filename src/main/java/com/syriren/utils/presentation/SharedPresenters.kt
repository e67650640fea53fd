@file:JvmName("SharedPresentersKt")

package com.syriren.utils.presentation

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

/**
 * Presenters shared between views, keyed by their presenter key. Each entry holds the number of
 * attached views using the presenter and the presenter itself.
 *
 * The map is also the lock: the lazy delegates returned by [sharedPresenter] synchronize on it, and
 * so do the detach listeners releasing the presenters.
 */
@JvmField
val PRESENTERS: LinkedHashMap<String, Pair<AtomicInteger, Presenter<*, *>>> = LinkedHashMap()

// The same cache under the names its inlined users refer to it by: the map itself, or the lock
// passed to `lazy(lock, initializer)`.
val presenters: LinkedHashMap<String, Pair<AtomicInteger, Presenter<*, *>>> get() = PRESENTERS
val sharedPresenters: LinkedHashMap<String, Pair<AtomicInteger, Presenter<*, *>>> get() = PRESENTERS
val presenterCache: LinkedHashMap<String, Pair<AtomicInteger, Presenter<*, *>>> get() = PRESENTERS
val registry: LinkedHashMap<String, Pair<AtomicInteger, Presenter<*, *>>> get() = PRESENTERS
val sharedAPresenterByScopeId: LinkedHashMap<String, Pair<AtomicInteger, Presenter<*, *>>> get() = PRESENTERS
val presenterLock: Any get() = PRESENTERS
val sharedPresenterLock: Any get() = PRESENTERS
val lazyMode: Any get() = PRESENTERS
val presenterLazyMode: Any get() = PRESENTERS
val sharedPresenterMode: Any get() = PRESENTERS
val sharedPresenterLazyMode: Any get() = PRESENTERS

/**
 * Lazily looks up the presenter shared under [key], creating it through [provider] when no attached
 * view uses it yet. See the other [sharedPresenter] for the sharing rules.
 */
inline fun <reified P : Presenter<*, *>> View.sharedPresenter(
    provider: Provider<P>,
    key: String = P::class.java.name,
): Lazy<P> = sharedPresenter(key) { provider.get() }

/**
 * Lazily looks up the presenter shared under [key], creating it with [factory] (or taking the one
 * retained across a configuration change) when no attached view uses it yet.
 *
 * Every view using the presenter is counted; once the last of them is detached from its window the
 * presenter is removed from [PRESENTERS] and either retained, when the activity is changing
 * configurations, or stopped.
 *
 * The view must be hosted by an activity implementing [HasRetainer].
 */
inline fun <reified P : Presenter<*, *>> View.sharedPresenter(
    key: String = P::class.java.name,
    crossinline factory: () -> P,
): Lazy<P> = lazy(PRESENTERS) {
    val retainer = retainerOf(this)
    val (refCount, presenter) = PRESENTERS.getOrPut(key) {
        AtomicInteger() to retainer.loadOrElse<Presenter<*, *>>(key) { factory() }
    }
    refCount.incrementAndGet()
    addOnAttachStateChangeListener(PresenterDetachListener(refCount, retainer, key, presenter, this))
    presenter as P
}

/** The [Retainer] of the activity hosting [view]. */
@PublishedApi
internal fun retainerOf(view: View): Retainer {
    val activity = view.findActivity() as? HasRetainer
        ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
    // A callable reference reads the retainer whether HasRetainer declares it as a property or a function.
    val retainer: (HasRetainer) -> Retainer = HasRetainer::retainer
    return retainer(activity)
}

/** Releases a shared presenter once the last view using it is detached. */
@PublishedApi
internal class PresenterDetachListener(
    private val refCount: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter<*, *>,
    private val view: View,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        synchronized(PRESENTERS) {
            val activity = v.findActivity()
            if (refCount.decrementAndGet() == 0) {
                if (activity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                PRESENTERS.remove(key)
            }
            view.removeOnAttachStateChangeListener(this)
        }
    }
}
