/*
 * Main screen that shows a grid of headers and crafting items, supplied by the presenter through
 * setData. Tapping an item opens the details screen, and a menu entry opens the quiz. The screen
 * also shows a banner ad and offers a rewarded video. When a reward arrives it is recorded in
 * ScoreRepository, and setupAdsVisibility then hides both the banner and the remove-ads entry for
 * as long as that repository reports ads dismissed.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.ixtelix.ggaworowski.tutorial.R
import com.ixtelix.ggaworowski.tutorial.app.App
import com.ixtelix.ggaworowski.tutorial.data.model.ItemModel
import com.ixtelix.ggaworowski.tutorial.data.repo.ScoreRepository
import com.ixtelix.ggaworowski.tutorial.screens.main.item_model.CraftingItemListItem
import com.ixtelix.ggaworowski.tutorial.screens.main.item_model.HeaderListItem
import kotlinx.android.synthetic.main.activity_main.*
import net.idik.lib.slimadapter.SlimAdapter

/**
 * Serves as the MVP view for MainPresenter and also listens to its own rewarded-video events.
 */
class MainActivity : MvpActivity<MainView, MainPresenter>(), MainView, RewardedVideoAdListener {

    /**
     * Rows are bound by their class, so HeaderListItem and CraftingItemListItem each get their own
     * layout and injector; crafting rows send taps on to itemSelected.
     */
    var adapter: SlimAdapter = SlimAdapter.create()
            .register<HeaderListItem>(R.layout.header_list_item, HeaderListItem.Injector())
            .register<CraftingItemListItem>(R.layout.crafting_item_model, CraftingItemListItem.Injector {
                itemSelected(it)
            })
    /**
     * Assigned in init, and onDestroy calls destroy on it, so init must have run before the
     * activity is destroyed.
     */
    private lateinit var mRewardedVideoAd: RewardedVideoAd

    /**
     * Five items to a row; the lookup below gives a header the whole span count, so it fills a row.
     */
    val gridLayoutManager = GridLayoutManager(this, 5)

    private fun itemSelected(itemModel: ItemModel) {
        // The item goes in as an extra under ITEM_MODEL_KEY, and ItemDetailsActivity reads it back
        // with that key.
        val intent = Intent(this, ItemDetailsActivity::class.java)
        intent.putExtra(ItemDetailsActivity.ITEM_MODEL_KEY, itemModel)

        startActivity(intent)
    }

    /**
     * Mosby calls this to build the presenter; the !! throws if App's config is still null at that
     * point.
     */
    override fun createPresenter() = MainPresenter((application as App).config!!)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to be set before initAds and init, because both use views from the
        // synthetic layout import.
        setContentView(R.layout.activity_main)


        initAds()
        init()

    }


    fun initAds() {
        // Initializes the mobile ads SDK with the app id from resources, then loads a single
        // banner into adView.
        MobileAds.initialize(this, getString(R.string.admob_id))
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun init() {

        menu_item_quiz.setOnClickListener {
            val intent = Intent(this@MainActivity, QuizActivity::class.java)
            startActivity(intent)
        }
        adapter.attachTo(recyclerView)
        // Headers take the whole row, items one cell each
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, a header at position 0 returns 5, the span count, and each crafting
            // item returns 1, so up to five items share a row under each header.
            override fun getSpanSize(position: Int): Int {
                val item: Any? = adapter.getItem(position)
                if (item is HeaderListItem)
                    return gridLayoutManager.spanCount
                else return 1
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        menu_item_remove_ads_today.setOnClickListener {
            showRewardAd()
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        mRewardedVideoAd.rewardedVideoAdListener = this
        loadRewardedVideoAd()

        // Applies the stored dismissal state at startup, before any reward callback.
        setupAdsVisibility()


    }

    override fun onDestroy() {
        mRewardedVideoAd.destroy(this)
        super.onDestroy()
    }

    override fun setupAdsVisibility() {

        // Both views read the same repository flag, so they are always shown or hidden together.
        menu_item_remove_ads_today.visibility = if (ScoreRepository.instance.adsDismissedByWatchingVideo())
            View.GONE else View.VISIBLE
        adView.visibility = if (ScoreRepository.instance.adsDismissedByWatchingVideo()) View.GONE else View.VISIBLE
    }

    override fun setData(list: List<Any>) {
        adapter.updateData(list)
    }

    private fun loadRewardedVideoAd() {
        // A rewarded video can be shown only once per load, so this runs at startup and again
        // after each close.
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                AdRequest.Builder().build())
    }

    fun showRewardAd() {
        mRewardedVideoAd.show()
    }

    override fun onRewardedVideoAdClosed() {
        loadRewardedVideoAd()
    }

    override fun onRewardedVideoAdLoaded() {
        Log.e("MainActivity", "onRewardedVideoAdLoaded")
    }

    override fun onRewardedVideoCompleted() {

    }


    override fun onRewardedVideoAdLeftApplication() {
    }

    override fun onRewardedVideoAdOpened() {
    }

    override fun onRewarded(rewardItem: RewardItem?) {
        // Records the reward first, so setupAdsVisibility reads the updated flag and hides the
        // banner and the menu entry.
        ScoreRepository.instance.adsVideoWatched()
        setupAdsVisibility()
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        Log.e("MainActivity", "onRewardedVideoAdFailedToLoad:" + errorCode)
    }

    override fun onRewardedVideoStarted() {

    }
}
