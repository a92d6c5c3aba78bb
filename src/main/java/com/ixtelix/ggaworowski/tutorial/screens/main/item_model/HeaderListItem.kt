/*
 * Wraps a category as a SlimAdapter header row whose nested injector shows the category name in
 * the tvText view.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main.item_model

import com.ixtelix.ggaworowski.tutorial.R
import com.ixtelix.ggaworowski.tutorial.data.model.CategoryModel
import net.idik.lib.slimadapter.SlimInjector
import net.idik.lib.slimadapter.viewinjector.IViewInjector

data class HeaderListItem(val category: CategoryModel) {
    /**
     * Declared in the body, so the data-class equals and hashCode ignore it: headers with equal
     * categories match whatever items they hold.
     */
    val listOfItems: ArrayList<CraftingItemListItem> = ArrayList()

    class Injector : SlimInjector<HeaderListItem> {

        override fun onInject(data: HeaderListItem?, injector: IViewInjector<out IViewInjector<*>>?) {
            injector?.text(R.id.tvText, data?.category?.name)
        }
    }
}
