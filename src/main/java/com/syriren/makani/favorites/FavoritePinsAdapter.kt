/*
 * List adapter for favorite pins, diffed by pin id. Binding writes the favorite name into the
 * subtitle and the address into the title, then loads an icon. A point of interest gets its type's
 * icon, and a plain location gets the waypoint drawable loaded through Coil with the icon
 * transformations applied. The layout id doubles as the view type, so onCreateViewHolder inflates
 * whatever getItemViewType returns.
 */
package com.syriren.makani.favorites

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.Coil
import coil.request.ImageRequest
import com.syriren.makani.R
import com.syriren.makani.common.coil.applyIconTransformations
import com.syriren.makani.common.coil.loadIcon
import com.syriren.makani.domain.favorite.FavoriteLocation
import com.syriren.makani.domain.favorite.FavoritePin
import com.syriren.makani.domain.favorite.FavoritePoi

class FavoritePinsAdapter(
    val inflater: LayoutInflater,
    val callback: Callback,
) : ListAdapter<FavoritePin, FavoritePinViewHolder>(FavoritePinsItemCallback) {

    interface Callback {
        fun onPinClicked(pin: FavoritePin)
        fun onPinEdited(pin: FavoritePin)
        fun onPinRemoved(pin: FavoritePin)

    }

    override fun onBindViewHolder(holder: FavoritePinViewHolder, position: Int) {
        val item = currentList[position]
        holder.item = item
        holder.binding.subtitleText.text = item.favoriteName
        holder.binding.titleText.text = item.address
        // A pin that is neither subtype gets no new icon request here.
        when (item) {
            is FavoritePoi -> {
                holder.binding.iconImage.loadIcon(item.poiType)
            }
            is FavoriteLocation -> {
                Coil.imageLoader(holder.binding.iconImage.context).enqueue(
                    ImageRequest.Builder(holder.binding.iconImage.context)
                        .data(R.drawable.ic_waypoint)
                        .target(holder.binding.iconImage)
                        .apply {
                            applyIconTransformations(
                                holder.binding.iconImage.context,
                                -43683,
                            )
                        }
                        .build(),
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FavoritePinViewHolder(inflater.inflate(viewType, parent, false), callback)

    /**
     * There is only one view type, and returning the layout id lets onCreateViewHolder pass
     * viewType straight to inflate.
     */
    override fun getItemViewType(position: Int) = R.layout.favorite_pin_item

    @SuppressLint("DiffUtilEquals")
    object FavoritePinsItemCallback : DiffUtil.ItemCallback<FavoritePin>() {
        /**
         * Pins with the same id count as the same row, so DiffUtil treats an edit as a change
         * rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: FavoritePin, newItem: FavoritePin) =
            oldItem.getPinId() == newItem.getPinId()

        /**
         * Full equality decides whether a row is rebound, and the annotation silences the lint
         * check on this comparison.
         */
        override fun areContentsTheSame(oldItem: FavoritePin, newItem: FavoritePin) =
            oldItem == newItem
    }
}
