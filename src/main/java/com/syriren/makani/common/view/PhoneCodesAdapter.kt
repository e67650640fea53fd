/*
 * Shows favorite phone codes followed by all codes in one list, and reports a tapped code through
 * onClick. Each holder keeps the code last bound to it, so its click listener, set once at
 * creation, reports the code of the row it currently shows.
 */
package com.syriren.makani.common.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syriren.makani.common.PhoneCode
import com.syriren.makani.common.R
import com.syriren.makani.common.databinding.PhoneCodeItemBinding
import com.syriren.utils.android.getLayoutInflater

class PhoneCodesAdapter(
    favoriteCodes: List<PhoneCode>,
    allCodes: List<PhoneCode>,
    private val onClick: (PhoneCode) -> Unit
) : RecyclerView.Adapter<PhoneCodesAdapter.PhoneCodeViewHolder>() {

    class PhoneCodeViewHolder(
        val binding: PhoneCodeItemBinding,
        val onClick: (PhoneCode) -> Unit
    ) : RecyclerView.ViewHolder(binding.primaryText) {

        /**
         * Null until the first bind, so clicks before then do nothing.
         */
        var phoneCode: PhoneCode? = null

        init {
            binding.secondaryText.setOnClickListener { phoneCode?.let(onClick) }
        }
    }

    /**
     * Favorites come first, so a code that is in both lists appears twice; adapter positions index
     * this combined list.
     */
    private val codes = favoriteCodes + allCodes

    override fun getItemCount(): Int = codes.size

    override fun onBindViewHolder(holder: PhoneCodeViewHolder, position: Int) {
        val code = codes[position].also {
            holder.phoneCode = it
        }

        holder.binding.run {
            // Fills the dial_code_of string with the country and the dial code as text.
            secondaryText.text =
                primaryText.resources.getString(R.string.dial_code_of, code.country, code.dialCode.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneCodeViewHolder {
        val inflater = parent.context.getLayoutInflater()
        val binding = PhoneCodeItemBinding.inflate(inflater, parent, false)
        return PhoneCodeViewHolder(binding, onClick)
    }
}
