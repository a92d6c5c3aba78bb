package com.ixtelix.ggaworowski.tutorial

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.ixtelix.ggaworowski.tutorial.screens.main.item_model.CraftingItemListItem
import net.idik.lib.slimadapter.SlimAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start under Robolectric, its host here (README: mvn -B test -Dtest=Start): starts the
 * app from its manifest and prints what the main screen shows, each header, then its items.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val recyclerView = launchMain().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { recyclerView.childCount > 0 }
        val adapter = recyclerView.adapter as SlimAdapter
        for (i in 0 until recyclerView.childCount) {
            val row = recyclerView.getChildAt(i)
            if (row is TextView) println(row.text)
            else println("  " + (adapter.getItem(recyclerView.getChildAdapterPosition(row)) as CraftingItemListItem).itemModel.name)
        }
    }
}
