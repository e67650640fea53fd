/*
 * Adapter that shows one layout per entry in the given list of layout resources and passes that
 * count to the stateful base. It keeps the attached recycler view so the root view at a position
 * can be given focus.
 */
package com.syriren.makani.common.view

import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.syriren.utils.android.adapter.StatefulRecyclerAdapter

class ScreensAdapter(inflater: LayoutInflater, val screenIds: List<Int>) :
  StatefulRecyclerAdapter(inflater, screenIds.size) {
  
  @LayoutRes
  override fun getLayoutRes(position: Int): Int = screenIds[position]
  
  override fun getItemCount(): Int = screenIds.size
  var recyclerView: RecyclerView? = null
  
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
  }
  
  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = null
  }
  
  fun focusViewAt(i: Int) {
    // Does nothing when the adapter is detached or no holder is laid out at that position.
    recyclerView?.findViewHolderForAdapterPosition(i)?.itemView?.requestFocus()
  }
}
