/*
 * Wraps an item model as a SlimAdapter list row. Its Injector loads the row's image with Glide and
 * passes taps to a callback the caller supplies, along with the wrapped model.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main.item_model

import android.widget.ImageView
import com.ixtelix.ggaworowski.tutorial.GlideApp
import com.ixtelix.ggaworowski.tutorial.R
import com.ixtelix.ggaworowski.tutorial.data.model.ItemModel
import net.idik.lib.slimadapter.SlimInjector
import net.idik.lib.slimadapter.viewinjector.IViewInjector

class CraftingItemListItem(val itemModel: ItemModel) {

    class Injector(val clickCallback: (itemModel: ItemModel) -> Unit) : SlimInjector<CraftingItemListItem> {

        override fun onInject(data: CraftingItemListItem?, injector: IViewInjector<out IViewInjector<*>>?) {
            injector?.with(R.id.imageView, { view ->
                view as ImageView;
                // The data!! assertion assumes the adapter never binds a null row. The resulting
                // smart cast then lets the click lambda below read data directly.
                GlideApp.with(view.context).load(data!!.itemModel.getImageRes(view.context))
                        .into(view)
                view.setOnClickListener {clickCallback.invoke(data.itemModel)  }
            })
        }
    }
}
