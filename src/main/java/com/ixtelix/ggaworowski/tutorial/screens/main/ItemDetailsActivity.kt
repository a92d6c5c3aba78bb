/*
 * Shows one item's image, crafting image and name, passed in through the launching Intent under
 * ITEM_MODEL_KEY, with a banner ad below. The presenter is built from the App's config repository,
 * but the activity fills its own views in init. initAds then loads the banner and hides it while a
 * watched video still counts as dismissing ads.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.ixtelix.ggaworowski.tutorial.GlideApp
import com.ixtelix.ggaworowski.tutorial.R
import com.ixtelix.ggaworowski.tutorial.app.App
import com.ixtelix.ggaworowski.tutorial.data.model.ItemModel
import com.ixtelix.ggaworowski.tutorial.data.repo.ScoreRepository

class ItemDetailsActivity : MvpActivity<ItemDetailsView, ItemDetailsPresenter>(),
        ItemDetailsView {

    companion object {
        val ITEM_MODEL_KEY = "itemModelKey"
    }

    override fun createPresenter(): ItemDetailsPresenter {
        // Expects App.config to be set already; otherwise !! throws.
        return ItemDetailsPresenter((application as App).config!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_details)

        init()
        initAds()


    }

    fun initAds() {
        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
        // The ad is requested either way; only its visibility depends on
        // adsDismissedByWatchingVideo.
        findViewById<AdView>(R.id.adView).visibility = if (ScoreRepository.instance.adsDismissedByWatchingVideo()) View.GONE else View.VISIBLE
    }

    private fun init() {
        // The extra must be present and be an ItemModel; if the Intent has no extras, !! throws.
        val itemModel = intent.extras!!.get(ITEM_MODEL_KEY) as ItemModel
        GlideApp.with(this).load(itemModel.getImageRes(this)).into(findViewById<ImageView>(R.id.ivItemImage))
        GlideApp.with(this).load(itemModel.getCraftingImageRes(this)).into(findViewById<ImageView>(R.id.ivCrafting))
        findViewById<TextView>(R.id.tvItemName).text = itemModel.name
    }
}
