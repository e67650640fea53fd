/*
 * Opens the search screen from a search bar on a DetailsScreen or a LocationDetailsScreen. The
 * owner is stored as Any, and the two public constructors limit it to those two types.
 */
package com.syriren.makani.details

import android.view.View
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.databinding.SearchBarBinding
import com.syriren.makani.search.SearchScreenKey

internal class SearchBarClickListener private constructor(val owner: Any, val binding: SearchBarBinding) : View.OnClickListener
{
    constructor(screen: DetailsScreen, binding: SearchBarBinding) : this(owner = screen, binding = binding)

    constructor(screen: LocationDetailsScreen, binding: SearchBarBinding) : this(owner = screen, binding = binding)

    override fun onClick(v: View)
    {
        with(owner)
        {
            // A null hint text becomes an empty query.
            val query = binding.hintText.text?.toString() ?: ""

            // Anything else must be a DetailsScreen, given the constructors.
            if (this is LocationDetailsScreen)
            {
                getViewBackstack().l(SearchScreenKey(query))
            }
            else
                (this as DetailsScreen).getViewBackstack().l(SearchScreenKey(query))
        }
    }
}
