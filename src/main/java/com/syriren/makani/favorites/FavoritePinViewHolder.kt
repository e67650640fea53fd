/*
 * Holds one favorite pin row and sends its clicks to the adapter callback. A tap on the row body
 * reports the pin as clicked. The action image opens a popup menu whose share item calls
 * onPinEdited and whose remove item calls onPinRemoved.
 */
package com.syriren.makani.favorites

import android.view.View
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.syriren.makani.R
import com.syriren.makani.databinding.FavoritePinItemBinding
import com.syriren.makani.domain.favorite.FavoritePin

class FavoritePinViewHolder(
    itemView: View,
    val callback: FavoritePinsAdapter.Callback,
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * The adapter assigns this in onBindViewHolder before any click reads it, and reading it
     * earlier throws.
     */
    lateinit var item: FavoritePin

    val binding: FavoritePinItemBinding = FavoritePinItemBinding.bind(itemView)

    init {
        binding.root.setOnClickListener(this)
        binding.actionImage.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.root -> callback.onPinClicked(item)
            binding.actionImage -> {
                PopupMenu(itemView.context, binding.actionImage).apply {
                    SupportMenuInflater(itemView.context).inflate(R.menu.favorite_list_item_menu, menu)
                    setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            R.id.share -> callback.onPinEdited(item)
                            R.id.remove -> callback.onPinRemoved(item)
                        }
                        // Returns true for every menu click, including ids that neither branch
                        // matches.
                        true
                    }
                    show()
                }
            }
        }
    }
}
