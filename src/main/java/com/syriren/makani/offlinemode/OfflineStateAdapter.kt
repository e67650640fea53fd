/*
 * Shows one row per offline component with its current offline state. Callers submit a list of
 * (component, state) pairs, and DiffCallback matches rows by component and rebinds them when the
 * state changes. The state's type picks a layout resource, which doubles as the view type, and
 * onCreateViewHolder turns it into the matching holder subclass whose bind fills that layout. The
 * two public flows are the outward channel for download and retry requests; the adapter passes
 * itself to OfflineComponentClickListener rather than emitting anywhere itself.
 */
package com.syriren.makani.offlinemode

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syriren.makani.R
import com.syriren.makani.databinding.OfflineComponentDownloadedBinding
import com.syriren.makani.databinding.OfflineComponentDownloadingBinding
import com.syriren.makani.databinding.OfflineComponentErrorBinding
import com.syriren.makani.databinding.OfflineComponentSynchronizingBinding
import com.syriren.makani.databinding.OfflineComponentWaitingBinding
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.utils.android.getLayoutInflater
import com.syriren.utils.android.setTextOrHide
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class OfflineStateAdapter : ListAdapter<Pair<OfflineComponent, OfflineState>, OfflineStateAdapter.OfflineStateViewHolder>(DiffCallback) {

    /**
     * With no replay and one buffer slot, a value emitted while no collector is subscribed is
     * lost. If one value is already waiting for a busy collector, a second one is discarded
     * instead of suspending the emitter.
     */
    val downloadRequests = MutableSharedFlow<OfflineComponent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    val retryRequests = MutableSharedFlow<OfflineComponent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * The layout id is the view type, so onCreateViewHolder can inflate it directly. Adding a new
     * OfflineState subtype needs a branch here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (currentList[position].second) {
        is OfflineState.Downloaded -> R.layout.offline_component_downloaded
        is OfflineState.Downloading -> R.layout.offline_component_downloading
        // Error has no `is` check because it is a single object compared by equality.
        OfflineState.Error -> R.layout.offline_component_error
        is OfflineState.Synchronizing -> R.layout.offline_component_synchronizing
        is OfflineState.WaitingForSynchronization -> R.layout.offline_component_waiting
    }

    override fun onBindViewHolder(holder: OfflineStateViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item.first, item.second)
    }

    /**
     * Any id not produced by getItemViewType throws instead of returning a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineStateViewHolder {
        val inflater = parent.context.getLayoutInflater()
        return when (viewType) {
            R.layout.offline_component_downloaded ->
                DownloadedViewHolder(inflater.inflate(viewType, parent, false))
            R.layout.offline_component_downloading ->
                DownloadingViewHolder(inflater.inflate(viewType, parent, false))
            R.layout.offline_component_error ->
                ErrorViewHolder(inflater.inflate(viewType, parent, false))
            R.layout.offline_component_synchronizing ->
                SynchronizingViewHolder(inflater.inflate(viewType, parent, false))
            R.layout.offline_component_waiting ->
                WaitingViewHolder(inflater.inflate(viewType, parent, false))
            else -> error("Not supported view type: $viewType")
        }
    }

    inner class DownloadingViewHolder(view: View) : OfflineStateViewHolder(view) {

        private val binding = OfflineComponentDownloadingBinding.bind(view)

        override fun bind(component: OfflineComponent, state: OfflineState) {
            // The state type always matches the holder here because it selected the view type, so
            // this guard only skips binding on an unexpected pairing.
            if (state !is OfflineState.Downloading) return
            binding.statusText.text = getComponentTitle(component)
            // The same progress value drives both the bar and the formatted label.
            binding.progressIndicator.progress = state.progress
            binding.titleText.text = itemView.context.getString(R.string.offline_download_progress, state.progress)
        }
    }

    inner class WaitingViewHolder(view: View) : OfflineStateViewHolder(view) {

        private val binding = OfflineComponentWaitingBinding.bind(view)

        override fun bind(component: OfflineComponent, state: OfflineState) {
            if (state !is OfflineState.WaitingForSynchronization) return
            binding.subtitleText.text = getComponentTitle(component)
            binding.titleText.text = formatDate(state.synchronizationDate)
        }
    }

    inner class SynchronizingViewHolder(view: View) : OfflineStateViewHolder(view) {

        private val binding = OfflineComponentSynchronizingBinding.bind(view)

        override fun bind(component: OfflineComponent, state: OfflineState) {
            if (state !is OfflineState.Synchronizing) return
            binding.subtitleText.text = getComponentTitle(component)
            binding.titleText.text = formatDate(state.synchronizationDate)
        }
    }

    inner class DownloadedViewHolder(view: View) : OfflineStateViewHolder(view) {

        private val binding = OfflineComponentDownloadedBinding.bind(view)

        override fun bind(component: OfflineComponent, state: OfflineState) {
            // A state without a synchronization date gives a null from formatDate, and orEmpty
            // turns that into an empty string.
            if (state !is OfflineState.Downloaded) return
            binding.statusText.text = getComponentTitle(component)
            binding.lastUpdate.setTextOrHide(formatDate(state.synchronizationDate).orEmpty())
            with(binding.subtitleText) {
                // Holders are recycled, so the subtitle is hidden first. Otherwise a row reused
                // from a dated item would stay visible for an undated one.
                isVisible = false
                if (state.synchronizationDate == null) return
                setOnClickListener(OfflineComponentClickListener(this@OfflineStateAdapter, component, 0))
                isVisible = true
            }
        }
    }

    inner class ErrorViewHolder(view: View) : OfflineStateViewHolder(view) {

        private val binding = OfflineComponentErrorBinding.bind(view)

        override fun bind(component: OfflineComponent, state: OfflineState) {
            if (state !is OfflineState.Error) return
            binding.messageText.text = getComponentTitle(component)
            // Each bind sets a new listener, replacing the one left by the row this holder showed
            // before.
            binding.titleText.setOnClickListener(OfflineComponentClickListener(this@OfflineStateAdapter, component, 1))
        }
    }

    abstract inner class OfflineStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each holder builds its own formatter, which zero-pads day and month and uses a
         * four-digit year, for example day 5 of month 3 becomes "05.03." followed by the year.
         */
        private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

        abstract fun bind(component: OfflineComponent, state: OfflineState)

        /**
         * A null time short-circuits to null. Otherwise the formatted date is placed into the
         * offline_status_date string.
         */
        protected fun formatDate(time: LocalDateTime?) = time
            ?.format(dateFormatter)
            ?.let { itemView.context.getString(R.string.offline_status_date, it) }

        /**
         * The when has no else branch, so a new OfflineComponent value will not compile until it
         * gets a title string here.
         */
        protected fun getComponentTitle(component: OfflineComponent) = itemView.context.getString(
            when (component) {
                OfflineComponent.Map -> R.string.offline_component_map
                OfflineComponent.Places -> R.string.offline_component_places
                OfflineComponent.Routing -> R.string.offline_component_routing
            }
        )
    }

    object DiffCallback : DiffUtil.ItemCallback<Pair<OfflineComponent, OfflineState>>() {

        override fun areItemsTheSame(
            oldItem: Pair<OfflineComponent, OfflineState>,
            newItem: Pair<OfflineComponent, OfflineState>
        ): Boolean {
            // The component is the row's identity, so each component should appear at most once in
            // a submitted list.
            return oldItem.first == newItem.first
        }

        override fun areContentsTheSame(
            oldItem: Pair<OfflineComponent, OfflineState>,
            newItem: Pair<OfflineComponent, OfflineState>
        ): Boolean {
            // Only the state is compared, so a state that is equal to the old one causes no rebind
            // even if the list was resubmitted.
            return oldItem.second == newItem.second
        }
    }
}
