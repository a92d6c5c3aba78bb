/*
 * View contract for the item details screen; it declares no methods.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import com.hannesdorfmann.mosby3.mvp.MvpView

interface ItemDetailsView : MvpView {
}
