package com.syriren.makani.testing

import androidx.recyclerview.widget.RecyclerView

/** The row updates that the adapter notifies from now on, as "changed 2", "inserted 0" or "removed 0" (by position). */
fun RecyclerView.Adapter<*>.recordUpdates(): List<String> = mutableListOf<String>().also { updates ->
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { updates += "changed $positionStart" }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { updates += "inserted $positionStart" }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { updates += "removed $positionStart" }
    })
}
