/*
 * Builds a non-cancelable Material dialog around the inflated loading layout, and its cancel
 * button hands taps to the supplied callback.
 */
package com.syriren.makani.addressproposal

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syriren.makani.R
import com.syriren.makani.databinding.AddressProposalLoadingDialogBinding
import com.syriren.utils.android.getLayoutInflater

class AddressProposalLoading(
    private val context: Context,
    private val onClick: () -> Unit,
) {

    lateinit var binding: AddressProposalLoadingDialogBinding

    var dialog : AlertDialog? = null

    /**
     * Call this before reading binding or dialog. binding is lateinit and throws if read earlier,
     * and dialog stays null until this runs.
     */
    fun setupDialog() {
        binding = AddressProposalLoadingDialogBinding.bind(
            context.getLayoutInflater().inflate(R.layout.address_proposal_loading_dialog, null, false)
        )

        binding.cancelButton.setOnClickListener { onClick() }

        dialog = MaterialAlertDialogBuilder(context).apply {
            setCancelable(false)
            setView(binding.root)
        }.create()
    }

}
