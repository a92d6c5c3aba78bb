/*
 * Builds the flat list for the main grid each time a view attaches. Crafting items are grouped
 * under one header per category, with categories kept in the order they first appear. Each header
 * is followed by its items. For example, items A(cat1), B(cat2) and C(cat1) become H1, A, C, H2,
 * B.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.ixtelix.ggaworowski.tutorial.repository.ItemConfigFileRepository
import com.ixtelix.ggaworowski.tutorial.screens.main.item_model.CraftingItemListItem
import com.ixtelix.ggaworowski.tutorial.screens.main.item_model.HeaderListItem

class MainPresenter(val itemConfigFileRepository: ItemConfigFileRepository) : MvpBasePresenter<MainView>() {

    override fun attachView(view: MainView) {
        super.attachView(view)
        setupList()
    }


    fun setupList() {

        val list = ArrayList<Any>()

        val tempListOfCraftingHeaders = ArrayList<HeaderListItem>()
        itemConfigFileRepository.configFileModel.getCraftingItems().forEach { item ->
            val headerListItem = HeaderListItem(itemConfigFileRepository.configFileModel.map[item.categoryID]!!)
            // A fresh header is built for every item, so this test depends on HeaderListItem
            // equality. The filter below then adds the item to the stored header matched by
            // category id.
            if (tempListOfCraftingHeaders.contains(headerListItem)) {
                tempListOfCraftingHeaders.filter { it.category.id == headerListItem.category.id }.forEach { headerListItem ->
                    headerListItem.listOfItems.add(CraftingItemListItem(item))
                }
            } else {
                headerListItem.listOfItems.add(CraftingItemListItem(item))
                tempListOfCraftingHeaders.add(headerListItem)
            }

        }

        tempListOfCraftingHeaders.forEach {
            list.add(it)
            it.listOfItems.forEach {
                list.add(it)
            }
        }

        // The list is delivered only if a view is still attached. Otherwise it is dropped.
        ifViewAttached { it.setData(list) }
    }
}
