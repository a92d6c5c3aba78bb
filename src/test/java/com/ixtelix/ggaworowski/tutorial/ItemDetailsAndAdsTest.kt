/*
 * Tests, under Robolectric, the item details screen, the banners on the main and details screens,
 * and how a rewarded video removes ads, both through the screens and directly through
 * ScoreRepository. Screens are started with launchMain and startNext, and the ads state is an
 * AdsStatus kept in the default Realm store. storeLastVideoTime overwrites that status to move the
 * last video into the past. The banner and video are the stub ones, so a banner shows "Ad" and a
 * shown video plays through at once.
 */
package com.ixtelix.ggaworowski.tutorial

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.ixtelix.ggaworowski.tutorial.data.model.AdsStatus
import com.ixtelix.ggaworowski.tutorial.data.repo.ScoreRepository
import com.ixtelix.ggaworowski.tutorial.screens.main.ItemDetailsActivity
import com.ixtelix.ggaworowski.tutorial.screens.main.MainActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemDetailsAndAdsTest {

    /**
     * One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000.
     */
    private val day = 1000L * 60 * 60 * 24

    /** Taps the first crafting item of the main grid (Planks) and opens the details it asks for. */
    private fun openFirstItem(main: MainActivity): ItemDetailsActivity {
        val recyclerView = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 is the Materials header, so the grid needs at least two children before row 1, the
        // first item, can be tapped.
        idleUntil { recyclerView.childCount > 1 }
        recyclerView.getChildAt(1).performClick()
        // startNext fails unless the tap asked for ItemDetailsActivity, and builds it with the
        // intent the tap sent.
        return startNext(main, ItemDetailsActivity::class.java)
    }

    /**
     * Stores a fresh AdsStatus with only lastVideoTime set; in the stub store it replaces any kept
     * AdsStatus with an equal primary key.
     */
    private fun storeLastVideoTime(time: Long) =
            Realm.getDefaultInstance().executeTransaction { it.insertOrUpdate(AdsStatus(lastVideoTime = time)) }

    @Test
    fun tapOnAnItemShowsItsDetails() {
        val details = openFirstItem(launchMain())
        assertEquals("Planks", details.findViewById<TextView>(R.id.tvItemName).text.toString())
        val image = details.findViewById<ImageView>(R.id.ivItemImage)
        val crafting = details.findViewById<ImageView>(R.id.ivCrafting)
        // Glide loads both images in real time, so the test waits until each view has a drawable
        // and fails after the default 10 seconds.
        idleUntil { image.drawable != null && crafting.drawable != null }
    }

    @Test
    fun mainAndDetailsScreensShowTheirBanners() {
        val main = launchMain()
        // The same checks run on the main screen's banner and on that of the details screen opened
        // from it.
        for (adView in listOf(main.findViewById<AdView>(R.id.adView), openFirstItem(main).findViewById(R.id.adView))) {
            assertEquals(View.VISIBLE, adView.visibility)
            // The stub AdView sets the text "Ad" only in loadAd, so this shows that each screen
            // asked for an ad.
            assertEquals("Ad", adView.text.toString())
        }
    }

    @Test
    fun rewardedVideoRemovesAdsForToday() {
        val main = launchMain()
        val removeAds = main.findViewById<View>(R.id.menu_item_remove_ads_today)
        val adView = main.findViewById<View>(R.id.adView)
        // The stub video loads at once and plays through on show, so the banner and the button are
        // already gone when performClick returns.
        removeAds.performClick()
        assertEquals(View.GONE, adView.visibility)
        assertEquals(View.GONE, removeAds.visibility)
        // A details screen opened after the video starts with its banner gone too.
        assertEquals(View.GONE, openFirstItem(main).findViewById<View>(R.id.adView).visibility)

        // the closed video loaded the next one, which a later tap shows
        storeLastVideoTime(0)
        // A last video at time 0 is over a day old, so the banner comes back.
        main.setupAdsVisibility()
        assertEquals(View.VISIBLE, adView.visibility)
        // This second tap hides the banner only because the first video's close loaded another.
        removeAds.performClick()
        assertEquals(View.GONE, adView.visibility)
    }

    @Test
    fun adsStayDismissedForOneDayAfterAVideo() {
        val repository = ScoreRepository.instance
        // Before any video time is stored, ads are not dismissed.
        assertFalse(repository.adsDismissedByWatchingVideo())
        // Worked: a video 23 h 59 min ago still dismisses ads, and one 24 h 1 min ago no longer
        // does, so the window ends at one day, within a minute either way.
        storeLastVideoTime(System.currentTimeMillis() - day + 60_000)
        assertTrue(repository.adsDismissedByWatchingVideo())
        storeLastVideoTime(System.currentTimeMillis() - day - 60_000)
        assertFalse(repository.adsDismissedByWatchingVideo())
    }

    @Test
    fun adsStatusIsCreatedThenUpdatedInPlace() {
        val repository = ScoreRepository.instance
        // The first call creates the status; removeAds must then update it, keeping the
        // lastVideoTime it recorded.
        repository.adsVideoWatched()
        val watched = repository.getAdsStatus().lastVideoTime
        assertTrue(watched > 0)
        repository.removeAds()
        val status = repository.getAdsStatus()
        assertTrue(status.adsRemoved)
        assertEquals(watched, status.lastVideoTime)
    }
}
