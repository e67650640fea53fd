package com.syriren.makani.common.view

import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.syriren.utils.android.adapter.StatefulRecyclerAdapter

class ScreensAdapter(inflater: LayoutInflater, val screenIds: List<Int>) :
  StatefulRecyclerAdapter(inflater, screenIds.size) {
  
  @LayoutRes
  override fun h(i: Int): Int = screenIds[i]
  
  override fun f(): Int = screenIds.size
  var recyclerView: RecyclerView? = null
  
  override fun m(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
  }
  
  override fun q(view: RecyclerView) {
    recyclerView = null
  }
  
  fun focusViewAt(i: Int) {
    recyclerView?.G(i)?.B?.requestFocus()
  }
}
