/*
 * Keeps the player's high score and ad state in Realm, each as a single row found with findFirst.
 * Writers open the default Realm, read or create the row inside executeTransaction, save it with
 * insertOrUpdate and then close that instance. Readers return the stored row, or a new default
 * object when none exists. adsDismissedByWatchingVideo builds on getAdsStatus to decide whether
 * the last recorded video was watched less than a day ago.
 */
package com.ixtelix.ggaworowski.tutorial.data.repo

import com.ixtelix.ggaworowski.tutorial.data.model.AdsStatus
import com.ixtelix.ggaworowski.tutorial.data.model.UserScore
import io.realm.Realm

class ScoreRepository private constructor(){
    companion object {
        /**
         * Lazy singleton: the constructor is private, so callers reach the repository only through
         * instance.
         */
        val instance by lazy {
            Holder.INSTANCE
        }
    }

    private object Holder {
        val INSTANCE = ScoreRepository()
    }

    /**
     * Stores the score when it beats the stored one, and creates the single UserScore row if none
     * exists yet.
     */
    fun updateHighScoreIfNeeded(score: Int) {
        val defaultInstance = Realm.getDefaultInstance()
        defaultInstance.executeTransaction { realm ->
            var userScore: UserScore? = defaultInstance.where(UserScore::class.java).findFirst()
            if (userScore == null) {
                // The first score ever stored becomes the high score whatever its value, even 0.
                userScore = UserScore(score = score)
            } else if (score > userScore.score) {
                userScore.score = score
            }
            // Runs in both branches, so the row is saved again even when the score did not beat
            // the stored one.
            realm.insertOrUpdate(userScore)
        }
        defaultInstance.close()
    }

    /**
     * With no stored row this returns an unsaved UserScore holding its default values.
     */
    fun getLastScore(): UserScore {
        return Realm.getDefaultInstance().where(UserScore::class.java).findFirst()
                ?: UserScore()
    }

    /**
     * Ads
     */
    fun adsVideoWatched() {
        val defaultInstance = Realm.getDefaultInstance()
        defaultInstance.executeTransaction { realm ->
            var adsStatus = defaultInstance.where(AdsStatus::class.java).findFirst()
            if (adsStatus == null) {
                // A new row gets only the video time; its other fields keep the AdsStatus
                // defaults.
                adsStatus = AdsStatus(lastVideoTime = System.currentTimeMillis())
            } else {
                adsStatus.lastVideoTime = System.currentTimeMillis()
            }
            realm.insertOrUpdate(adsStatus)
        }
        defaultInstance.close()
    }

    fun getAdsStatus(): AdsStatus {
        return Realm.getDefaultInstance().where(AdsStatus::class.java).findFirst() ?: AdsStatus()
    }

    fun adsDismissedByWatchingVideo(): Boolean {
        // The window is 1000*60*60*24 = 86,400,000 ms, so a video recorded at 10:00 hides ads
        // until just before 10:00 the next day.
        return System.currentTimeMillis() - getAdsStatus().lastVideoTime < 1000 * 60 * 60 * 24 // one day
    }

    fun removeAds() {
        val defaultInstance = Realm.getDefaultInstance()
        defaultInstance.executeTransaction { realm ->
            var adsStatus = defaultInstance.where(AdsStatus::class.java).findFirst()
            if (adsStatus == null) {
                // Only the adsRemoved flag is set here; the video time keeps its default.
                adsStatus = AdsStatus(adsRemoved = true)
            } else {
                adsStatus.adsRemoved = true
            }
            realm.insertOrUpdate(adsStatus)
        }
        defaultInstance.close()
    }


}
