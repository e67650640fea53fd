package com.syriren.makani.favorites

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import com.syriren.makani.R
import com.syriren.makani.domain.favorite.FavoriteLocation
import com.syriren.makani.domain.favorite.FavoritePin
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Job 32 through the list: a pin opens on a tap, and its menu shares or removes that pin. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class FavoritesListTest {
    @Test
    fun `a pin opens on a tap and its menu shares or removes it`() {
        val activity = Robolectric.buildActivity(Activity::class.java)
            .also { it.get().setTheme(R.style.Theme_Makani) }.setup().get()
        val calls = mutableListOf<String>()
        fun record(what: String) = { pin: FavoritePin -> calls += "$what ${pin.favoriteName}" }
        val callback = FavoritesScreen.AdapterCallback(record("open"), record("remove"), record("share"))
        val adapter = FavoritePinsAdapter(activity.layoutInflater, callback)
        val pin = FavoriteLocation("Gym", LocationId(Location(24.45, 54.35)))
        adapter.submitList(listOf(pin))
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        parent.addView(holder.itemView)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Gym", holder.binding.subtitleText.text.toString())

        holder.binding.root.performClick()
        for (position in 0..1) { // share, remove
            holder.binding.actionImage.performClick()
            val list = shadowOf(activity.application).latestPopupWindow.contentView.let {
                it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView
            }
            list.performItemClick(null, position, list.adapter.getItemId(position))
        }
        assertEquals(listOf("open Gym", "share Gym", "remove Gym"), calls)
    }
}
