/*
 * Shows the quiz screen and turns taps and drags into presenter calls. Setup finds nine slot views
 * and fifteen item views by resource name and attaches listeners to them. Touching an item starts
 * a drag that carries that view; dropping it on a slot reports the item's index and the slot's
 * index to the presenter, and tapping a slot asks the presenter to clear it. The begin and
 * try-again buttons both start a round. render redraws the cells, result item, scores, time bar
 * and overlays from whatever state it is given.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import android.content.ClipData
import android.os.Bundle
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.ixtelix.ggaworowski.tutorial.R
import com.ixtelix.ggaworowski.tutorial.app.App
import com.ixtelix.ggaworowski.tutorial.screens.quiz.BeforeGameState
import com.ixtelix.ggaworowski.tutorial.screens.quiz.InGameState
import com.ixtelix.ggaworowski.tutorial.screens.quiz.QuizViewState
import com.ixtelix.ggaworowski.tutorial.screens.quiz.ScoreState
import com.ixtelix.ggaworowski.tutorial.utils.DrawableHelper

class QuizActivity : MvpActivity<QuizView, QuizPresenter>(), QuizView {


    /**
     * The !! throws a NullPointerException if the application's config is still null when the
     * presenter is created.
     */
    override fun createPresenter(): QuizPresenter {
        return QuizPresenter((application as App).config!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be inflated before init runs, because init looks up views that exist
        // only after this call.
        setContentView(R.layout.activity_quiz)
        init()
        super.onCreate(savedInstanceState)
    }

    private fun init() {
        selectedCellsImageViewsList = getSelectedCellsImageViews()
        avaibleItemsCellsImageViewsList = getAvaibleItemsCellsImageViews()
        findViewById<TextView>(R.id.tvBegin).setOnClickListener {
            presenter.start()
        }
        findViewById<TextView>(R.id.tvTryAgain).setOnClickListener {
            presenter.start()
        }
    }

    override fun render(quizViewState: QuizViewState) {

        // Item k of the model's available list is drawn into the k-th item view; the safe calls
        // skip drawing while the list is unset.
        for (i in 0..(quizViewState.receipeSelectionModel.avaibleItems.size - 1)) {
            val model = quizViewState.receipeSelectionModel.avaibleItems.get(i)
            val drawable = DrawableHelper.getDrawableByName(model.imageDrawable, this)
            avaibleItemsCellsImageViewsList?.get(i)?.setImageDrawable(drawable)
        }

        // Walks all nine slots; an empty slot has no entry in selectedItems, so its image is
        // requested with a null name.
        for (i in 0..((selectedCellsImageViewsList?.size?.minus(1)) ?: 0)) {
            val model = quizViewState.selectedItems[i]
            val drawable = DrawableHelper.getDrawableByName(model?.imageDrawable, this)
            selectedCellsImageViewsList?.get(i)?.setImageDrawable(drawable)
        }
        // The result image and count change only when the output item has an image, and a count of
        // zero hides the count label.
        quizViewState.receipeSelectionModel.receipeModel.output_item.image?.let {
            findViewById<ImageView>(R.id.ivResult).setImageDrawable(DrawableHelper.getDrawableByName(it, this))
            findViewById<TextView>(R.id.tvResultCount).visibility = if (quizViewState.receipeSelectionModel.receipeModel.output_item.count > 0) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvResultCount).text = quizViewState.receipeSelectionModel.receipeModel.output_item.count.toString()
        }

        findViewById<TextView>(R.id.tvBestScore).text = quizViewState.bestScore.toString()
        findViewById<TextView>(R.id.tvActualScore).text = quizViewState.actualScore.toString()
        if(quizViewState.quizState is InGameState) {
            val diff = System.currentTimeMillis().minus(quizViewState.roundStartTime)
            // Shows remaining time as a percentage: with maxDuration 10000 ms and 2500 ms elapsed,
            // 2500 / 10000 * 100 = 25, so progress is 75.
            findViewById<ProgressBar>(R.id.progressBar).progress = 100 - (diff.toFloat() / quizViewState.maxDuration.toFloat() * 100).toInt()
        } else {
            findViewById<ProgressBar>(R.id.progressBar).progress = 0
        }
        // During InGameState both overlays are hidden; otherwise the state's type decides which
        // one shows.
        findViewById<RelativeLayout>(R.id.rlGameOver).visibility = if (quizViewState.quizState is ScoreState) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.rlBeforeGame).visibility = if (quizViewState.quizState is BeforeGameState) View.VISIBLE else View.GONE
    }

    /**
     * Filled once by init with the nine slot views in layout order, so index k is the slot index
     * the presenter receives.
     */
    var selectedCellsImageViewsList: List<ImageView>? = null

    fun getSelectedCellsImageViews(): List<ImageView> {
        val retList = mutableListOf<ImageView>()
        for (i in 1..9) {
            // Ids are resolved by name, ivSelected1 to ivSelected9, so layout slot i becomes
            // zero-based slot i - 1.
            val v = findViewById<ImageView>(resources.getIdentifier("ivSelected" + i, "id", packageName))
            v.setOnClickListener {
                presenter.removeItem(i - 1)
            }
            v.setOnDragListener(object : View.OnDragListener {
                override fun onDrag(view: View?, event: DragEvent?): Boolean {
                    // Only the drop is acted on, but returning true for every event keeps this
                    // view receiving the drag's later events, including the drop.
                    if (event?.action == DragEvent.ACTION_DROP) {
                        // localState is the view passed to startDrag below, and its id is matched
                        // against the item cells to find its index. For example, dropping ivItem3
                        // on ivSelected5 calls itemSelected(2, 4).
                        val draggedView = (event.localState as View)
                        avaibleItemsCellsImageViewsList?.forEachIndexed { index, imageView: ImageView ->

                            if (draggedView.id == imageView.id) {
                                presenter.itemSelected(index, i - 1)
                            }
                        }
                    }

                    return true
                }

            })
            retList.add(v)
        }
        return retList
    }

    /**
     * Fifteen item views in layout order; their positions match the indexes of the model's
     * available items.
     */
    var avaibleItemsCellsImageViewsList: List<ImageView>? = null

    fun getAvaibleItemsCellsImageViews(): List<ImageView> {
        val retList = mutableListOf<ImageView>()
        for (i in 1..15) {
            val v = findViewById<ImageView>(resources.getIdentifier("ivItem" + i, "id", packageName))
            v.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                    // Any touch starts a drag whose shadow is the touched view. The view itself is
                    // sent as local state so the drop target can identify it, and the clip data
                    // carries nothing.
                    val shadowBuilder = View.DragShadowBuilder(view)
                    val data = ClipData.newPlainText("", "")
                    view!!.startDrag(data, shadowBuilder, view, 0)
                    return true
                }
            })
            retList.add(v)
        }
        return retList
    }
}
