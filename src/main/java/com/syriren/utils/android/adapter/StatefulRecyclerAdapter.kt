package com.syriren.utils.android.adapter

import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of a fixed number of pages, each inflated from its own layout, that keeps the view state
 * of every page while its view is recycled and gives it back when the page is bound again.
 */
abstract class StatefulRecyclerAdapter(
    private val inflater: LayoutInflater,
    pageCount: Int,
) : RecyclerView.Adapter<StatefulRecyclerAdapter.PageViewHolder>() {

    private val states = arrayOfNulls<SparseArray<Parcelable>>(pageCount)

    @LayoutRes
    abstract fun getLayoutRes(position: Int): Int

    override fun getItemViewType(position: Int): Int = getLayoutRes(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(inflater.inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.page = position
        states[position]?.let { holder.itemView.restoreHierarchyState(it) }
    }

    override fun onViewRecycled(holder: PageViewHolder) {
        val page = holder.page
        if (page != RecyclerView.NO_POSITION) {
            states[page] = SparseArray<Parcelable>().also { holder.itemView.saveHierarchyState(it) }
        }
        holder.page = RecyclerView.NO_POSITION
    }

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var page: Int = RecyclerView.NO_POSITION
    }
}
