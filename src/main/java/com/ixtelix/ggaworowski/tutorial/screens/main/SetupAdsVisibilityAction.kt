/*
 * Stateless Mosby view action that asks the given MainView to re-evaluate ad visibility.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal object SetupAdsVisibilityAction : MvpBasePresenter.ViewAction<MainView> {
    override fun run(view: MainView) {
        view.setupAdsVisibility()
    }
}
