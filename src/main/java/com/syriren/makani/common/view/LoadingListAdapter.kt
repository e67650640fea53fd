/*
 * Shows a list whose entries are either real items (Right) or loading-state rows (Left), and wraps
 * the subclass's own view holders. Every row's view type is a layout resource id. State rows map
 * to the error, empty or loading layouts, and items map to getItemLayoutRes. onCreateViewHolder
 * dispatches on that id, so item layouts must not reuse those three ids. Binding a load-more row
 * and the error row's callback surface as Unit signals on the two shared flows.
 */
package com.syriren.makani.common.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import arrow.core.Either

import com.syriren.makani.R
import com.syriren.makani.common.LoadingList

import kotlinx.coroutines.flow.MutableSharedFlow

abstract class LoadingListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    val inflater: LayoutInflater,
    diffCallback: DiffUtil.ItemCallback<T>,
) :
    ListAdapter<Either<LoadingList.State, T>, LoadingViewHolder<VH>>(
        LoadingItemCallback(
            diffCallback
        )
    ) {

    /**
     * The one slot of extra buffer lets tryEmit succeed without suspending. With no collector the
     * signal is dropped, and while one signal is still unconsumed a further tryEmit returns false
     * and is lost.
     */
    val loadMoreRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val retryRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Returns the Right value, and a Left throws IllegalStateException, so call it only where the
     * holder type already fixes the side.
     */
    fun <B> Either<*, B>.unwrap(): B {
        return when (this) {
            is Either.Right -> value
            is Either.Left -> error("Invalid item type")
        }
    }

    @LayoutRes
    abstract fun getItemLayoutRes(item: T): Int

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any Left other than Error or Empty, such as MoreItemsAvailable, gets the loading layout.
        return when {
            item is Either.Right -> getItemLayoutRes(item.value)
            // error state layout
            item is Either.Left && item.value == LoadingList.State.Error -> R.layout.error_item
            // empty state layout
            item is Either.Left && item.value == LoadingList.State.Empty -> R.layout.empty_item
            // load-more layout
            item is Either.Left -> R.layout.loading_item
            else -> error("Not supported item")
        }
    }

    override fun onBindViewHolder(holder: LoadingViewHolder<VH>, position: Int) {
        when (holder) {
            is LoadingViewHolder.Item -> bindItem(holder.itemViewHolder, getItem(position).unwrap())
            is LoadingViewHolder.Loading -> {
                // swap moves the state to the Right side so unwrap can read it.
                val state = getItem(position).swap().unwrap()
                // Only MoreItemsAvailable asks for more; other states sent to this holder just
                // show the loading layout.
                if (state == LoadingList.State.MoreItemsAvailable) {
                    with(holder.itemView) {
                        // An attached view requests at once; otherwise an attach-state listener
                        // built from the view and the holder is added.
                        if (ViewCompat.isAttachedToWindow(this)) {
                            holder.onLoadMore(Unit)
                        } else {
                            addOnAttachStateChangeListener(
                                LoadingViewHolderLoadingBindToInlinedDoOnAttachClosure(
                                    this,
                                    holder
                                )
                            )
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    abstract fun bindItem(holder: VH, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingViewHolder<VH> {
        return when (viewType) {
            // empty state layout
            R.layout.empty_item -> LoadingViewHolder.Empty(
                inflater.inflate(
                    viewType,
                    parent,
                    false
                )
            )

            // load-more layout
            R.layout.loading_item -> LoadingViewHolder.Loading(
                inflater.inflate(viewType, parent, false)
            ) {
                loadMoreRequests.tryEmit(it)
            }

            // error state layout
            R.layout.error_item -> LoadingViewHolder.Error(inflater.inflate(viewType, parent, false)) {
                retryRequests.tryEmit(it)
            }

            else -> LoadingViewHolder.Item(createItemViewHolder(parent, viewType))
        }
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * Diffs Either entries. Two items delegate to the subclass callback, and any pair that
     * involves a state row compares by equality. So an item never matches a state row, and a
     * change to a state row has a null payload.
     */
    class LoadingItemCallback<T : Any>(val diffCallback: DiffUtil.ItemCallback<T>) :
        DiffUtil.ItemCallback<Either<LoadingList.State, T>>() {
        override fun areItemsTheSame(
            oldItem: Either<LoadingList.State, T>,
            newItem: Either<LoadingList.State, T>
        ): Boolean {
            return if (oldItem is Either.Right && newItem is Either.Right) diffCallback.areItemsTheSame(
                oldItem.value,
                newItem.value
            )
            else oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: Either<LoadingList.State, T>,
            newItem: Either<LoadingList.State, T>
        ): Boolean {
            return if (oldItem is Either.Right && newItem is Either.Right) diffCallback.areContentsTheSame(
                oldItem.value,
                newItem.value
            )
            else oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: Either<LoadingList.State, T>,
            newItem: Either<LoadingList.State, T>
        ): Any? {
            return if (oldItem is Either.Right && newItem is Either.Right) diffCallback.getChangePayload(
                oldItem.value,
                newItem.value
            )
            else null
        }
    }
}
