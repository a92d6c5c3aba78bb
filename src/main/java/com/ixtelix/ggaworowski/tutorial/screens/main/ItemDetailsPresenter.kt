/*
 * Presenter for the item details screen; it holds the config repository and adds nothing to the
 * base attach behaviour.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.ixtelix.ggaworowski.tutorial.repository.ItemConfigFileRepository

class ItemDetailsPresenter(val itemConfigFileRepository: ItemConfigFileRepository) : MvpBasePresenter<ItemDetailsView>() {

    override fun attachView(view: ItemDetailsView) {
        super.attachView(view)
    }

}
