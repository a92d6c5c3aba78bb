/*
 * Mosby view action that delivers a fixed list to the setData of whichever MainView runs it.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal class SetDataAction(private val list: ArrayList<Any>) : MvpBasePresenter.ViewAction<MainView> {
    override fun run(view: MainView) {
        view.setData(list)
    }

}
