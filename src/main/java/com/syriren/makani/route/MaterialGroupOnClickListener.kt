package com.syriren.makani.route

import android.annotation.SuppressLint
import android.view.View
import com.google.android.material.button.MaterialButton

/**
 * A click listener for a group of buttons that checks the clicked one,
 * unchecks the others and passes the clicked view's id to the action.
 */
class MaterialGroupOnClickListener(
    private val group: List<MaterialButton>,
    private val action: (Int) -> Unit
) : View.OnClickListener {

    @SuppressLint("NewApi")
    override fun onClick(v: View) {
        group.forEach {
            // Every button, including an already checked one that is clicked again, ends checked
            // only if it is the clicked view.
            it.isChecked = it == v
        }
        action(v.id)
    }

}
