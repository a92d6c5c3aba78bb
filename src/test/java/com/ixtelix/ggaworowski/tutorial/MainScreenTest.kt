/*
 * Checks how the app starts and what the main screen shows: the config App loads at start, and the
 * rows MainActivity lists, with header rows spanning the full grid width. It also checks the
 * grouping MainPresenter does, driven by a hand-built config and a fake MainView. names turns a
 * row list into header category names and item names, so each expected order reads as a plain list
 * of strings.
 */
package com.ixtelix.ggaworowski.tutorial

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.ixtelix.ggaworowski.tutorial.app.App
import com.ixtelix.ggaworowski.tutorial.data.model.CategoryModel
import com.ixtelix.ggaworowski.tutorial.data.model.ConfigFileModel
import com.ixtelix.ggaworowski.tutorial.data.model.ItemModel
import com.ixtelix.ggaworowski.tutorial.data.repo.ScoreRepository
import com.ixtelix.ggaworowski.tutorial.repository.ItemConfigFileRepository
import com.ixtelix.ggaworowski.tutorial.screens.main.MainPresenter
import com.ixtelix.ggaworowski.tutorial.screens.main.MainView
import com.ixtelix.ggaworowski.tutorial.screens.main.item_model.CraftingItemListItem
import com.ixtelix.ggaworowski.tutorial.screens.main.item_model.HeaderListItem
import net.idik.lib.slimadapter.SlimAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Any row that is not a HeaderListItem is cast to CraftingItemListItem, so any other row type
     * throws ClassCastException.
     */
    private fun names(rows: List<Any>) =
            rows.map { if (it is HeaderListItem) it.category.name else (it as CraftingItemListItem).itemModel.name }

    @Test
    fun startLoadsTheConfigAndOpensTheLauncher() {
        val model = (RuntimeEnvironment.getApplication() as App).config!!.configFileModel
        // itemsMap is looked up by item id and map by category id.
        assertEquals("Planks", model.itemsMap[5]!!.name)
        assertEquals("Tools", model.map[3]!!.name)
        // Equal sizes mean that no two items in the list share an id.
        assertEquals(model.items.size, model.itemsMap.size)
        // No game has been played yet, so the last score reads 0.
        assertEquals(0, ScoreRepository.instance.getLastScore().score)
        assertFalse(launchMain().isFinishing)
    }

    @Test
    fun mainScreenListsTheCraftingItemsUnderTheirHeaders() {
        val recyclerView = launchMain().findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for the first item's image means the rows are bound and Glide has delivered.
        idleUntil { recyclerView.childCount > 1 && (recyclerView.getChildAt(1) as ImageView).drawable != null }
        val adapter = recyclerView.adapter as SlimAdapter
        assertEquals(listOf("Materials", "Planks", "Stick", "Utility", "Crafting Table", "Furnace", "Torch", "Chest",
                "Tools", "Wooden Pickaxe", "Stone Pickaxe", "Iron Pickaxe", "Iron Sword", "Bow"),
                names((0 until adapter.itemCount).map { adapter.getItem(it) }))
        // Row 0 is bound as a TextView showing its category's name.
        assertEquals("Materials", (recyclerView.getChildAt(0) as TextView).text.toString())
        val lookup = (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup
        // Headers take all 5 spans of a grid row and items one each: positions 0 (Materials) and 3
        // (Utility) are headers, 1 and 2 (Planks, Stick) are items.
        assertEquals(listOf(5, 1, 1, 5), (0..3).map { lookup.getSpanSize(it) })
    }

    @Test
    fun presenterGroupsCraftingItemsByCategoryInFirstSeenOrder() {
        // Builds an item named "i" plus its id; the last argument marks it as a crafting item.
        fun item(id: Int, category: Int, crafting: Boolean = true) = ItemModel(id, "i$id", "", "", category, crafting)
        val repository = ItemConfigFileRepository(RuntimeEnvironment.getApplication())
        // setupMap builds the id maps from the lists, as the loaded config has them.
        repository.configFileModel = ConfigFileModel(listOf(CategoryModel(1, "A"), CategoryModel(2, "B")), emptyList(),
                listOf(item(0, 2), item(1, 1), item(2, 1, crafting = false), item(3, 2))).apply { setupMap() }
        var shown: List<Any> = emptyList()
        // attachView hands the rows to setData at once, since shown is read right after with no
        // looper run.
        MainPresenter(repository).attachView(object : MainView {
            override fun setData(list: List<Any>) {
                shown = list
            }

            override fun setupAdsVisibility() {}
        })
        // Worked: items 0 (category 2), 1 (category 1), 2 (category 1, not crafting) and 3
        // (category 2) give B first, since it is seen first, with i0 and i3, then A with i1. Item
        // i2 is dropped, and the category list's own A, B order is not used.
        assertEquals(listOf("B", "i0", "i3", "A", "i1"), names(shown))
    }
}
