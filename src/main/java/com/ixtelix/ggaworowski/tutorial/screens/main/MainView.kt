/*
 * Calls the presenter makes on the main screen: supply grid rows and refresh ad visibility.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import com.hannesdorfmann.mosby3.mvp.MvpView

interface MainView : MvpView {

    fun setData(list: List<Any>)
    fun setupAdsVisibility()

}
