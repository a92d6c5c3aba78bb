/*
 * Adapts a Kotlin lambda to Play Billing's SkuDetailsResponseListener. The response code and the
 * details list are passed straight through, so callers can handle the query result inline.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

internal class SkuDetailsListener(private val function: (Int, MutableList<SkuDetails>) -> Unit) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: MutableList<SkuDetails>) {
        function.invoke(responseCode, skuDetailsList)
    }

}
