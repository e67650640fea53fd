/*
 * Shows the reviews for the place named by this view's navigation key, using a presenter that
 * attached views share through sharedPresenters. The first read of presenter takes the map entry
 * or registers a new one, counts this view in and adds a detach listener that counts it back out.
 * onFinishInflate hooks the RecyclerView to the adapter. onAttachedToWindow then sends each
 * model's reviews to the adapter and sends a ReviewsEvent with the key's poiId.
 */
package com.syriren.makani.curatedreviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.databinding.ReviewsViewBinding
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.review.presenter.CuratedReviewsPresenter
import com.syriren.makani.review.presenter.ReviewsEvent
import com.syriren.makani.reviews.ReviewsAdapter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.android.getLayoutInflater
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import kotlinx.coroutines.launch

class CuratedReviewsView @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attr: AttributeSet?,
    presenterProvider: Provider<CuratedReviewsPresenter>,
) : FrameLayout(context, attr) {

    val adapter =
        ReviewsAdapter(context.getLayoutInflater())

    /**
     * The same key is used in the shared map and in the retainer, so every view of this class
     * finds the same presenter.
     */
    private val name: String = CuratedReviewsPresenter::class.java.name

    // Shared between attached views under the presenter's class name; retained
    // across configuration changes and stopped once the last view detaches.
    val presenter by
        lazy(sharedPresenters) {
            val activity = findActivity()
            // If the activity does not implement HasRetainer, the first read of presenter throws.
            val retainer =
                (activity as? HasRetainer)?.retainer()
                    ?: throw UnsupportedOperationException(
                        "Activity does not implement HasRetainer interface"
                    )
            // An existing entry is reused as it is. Only a missing name reaches register, whose
            // result is cast to the counter-and-presenter pair. loadOrElse calls the provider only
            // when the retainer holds nothing under this name.
            val (counter, service) =
                sharedPresenters[name]
                    ?: PresenterRegistry.register(
                        AtomicInteger(),
                        retainer.loadOrElse(name) { presenterProvider.get() },
                        sharedPresenters,
                        name,
                    ) as Pair<AtomicInteger, Presenter<*, *>>
            // The matching decrement happens in the detach listener below.
            counter.incrementAndGet()
            addOnAttachStateChangeListener(
                object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}

                    override fun onViewDetachedFromWindow(v: View) {
                        synchronized(sharedPresenters) {
                            val activity = v.findActivity()
                            // Only the view that brings the count to zero acts. For example, two
                            // views give a count of 2, and the first detach leaves 1 and changes
                            // nothing else.
                            if (counter.decrementAndGet() == 0) {
                                if (activity.isChangingConfigurations) {
                                    retainer.retain(name, service)
                                } else {
                                    service.stop()
                                }
                                // The entry is removed in both branches, so the next read
                                // registers again and can pick up the retained presenter through
                                // loadOrElse.
                                sharedPresenters.remove(name)
                            }
                            // The listener removes itself, so each view decrements the count at
                            // most once.
                            removeOnAttachStateChangeListener(this)
                        }
                    }
                }
            )
            service as CuratedReviewsPresenter
        }

    val screenKey by lazyNavigationKey<PoiDetailsScreenKey>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This first read of presenter on attach runs the lazy setup above.
        presenter.models.collectAsync(viewScope) { adapter.submitList(it.reviews) }
        viewScope.launch {
            presenter.sendEvents(ReviewsEvent(screenKey.poiId))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ReviewsViewBinding.bind(this).run {
            // This runs after inflation, so bind can find the RecyclerView child.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }
    }
}
