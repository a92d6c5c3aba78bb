/*
 * Holds the config lists, and after setupMap runs, id-keyed maps of categories and items;
 * getCraftingItems filters the item list.
 */
package com.ixtelix.ggaworowski.tutorial.data.model

class ConfigFileModel(val categories: List<CategoryModel>, val receipes: List<ReceipeModel>, val items: List<ItemModel>) {
    var map: MutableMap<Int, CategoryModel> = HashMap()
    var itemsMap: MutableMap<Int, ItemModel> = HashMap()

    /**
     * Returns a new list of the items whose crafting flag is true, in list order, or an empty list
     * if there are none.
     */
    fun getCraftingItems(): List<ItemModel> {
        val itemList = mutableListOf<ItemModel>()

        items.forEach { item ->
            if(item.crafting) {
                itemList.add(item)
            }
        }

        return itemList
    }

    fun setupMap() {
        // The maps can be null when the instance was created without running the constructor
        if (map == null) {
            map = HashMap()
        }
        // Entries with the same id overwrite each other, so the last one in the list stays.
        categories.forEach { category ->
            map[category.id] = category
        }
        if (itemsMap == null) {
            itemsMap = HashMap()
        }
        items.forEach { item ->
            itemsMap[item.id] = item
        }
    }

}
