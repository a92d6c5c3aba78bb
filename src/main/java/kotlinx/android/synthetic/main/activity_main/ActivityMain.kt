package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.android.gms.ads.AdView
import com.ixtelix.ggaworowski.tutorial.R

/**
 * The views of activity_main that MainActivity reaches by their ids, as the synthetic imports of
 * Kotlin Android Extensions gave them.
 */
val Activity.adView: AdView get() = findViewById(R.id.adView)

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)

val Activity.menu_item_quiz: View get() = findViewById(R.id.menu_item_quiz)

val Activity.menu_item_remove_ads_today: View get() = findViewById(R.id.menu_item_remove_ads_today)
