/*
 * Plays the quiz through QuizActivity, and checks QuizPresenter, ScoreRepository and the config's
 * candidate list directly. Rounds are driven by dropping candidate cells onto grid cells with drag
 * events. solve reads the dealt recipe from the presenter's quizViewState, the same state the
 * activity's views show, and drops each ingredient into its slot, so a test can score without
 * knowing which recipe was dealt. The time-out test shortens maxDuration and waits in real time
 * with idleUntil, since the quiz's clock runs on real time.
 */
package com.ixtelix.ggaworowski.tutorial

import android.view.DragEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.ixtelix.ggaworowski.tutorial.app.App
import com.ixtelix.ggaworowski.tutorial.data.model.ItemSelectionModel
import com.ixtelix.ggaworowski.tutorial.data.model.ReceipeModel
import com.ixtelix.ggaworowski.tutorial.data.model.ReceipeSelectionModel
import com.ixtelix.ggaworowski.tutorial.data.repo.ScoreRepository
import com.ixtelix.ggaworowski.tutorial.screens.main.QuizActivity
import com.ixtelix.ggaworowski.tutorial.screens.main.QuizPresenter
import com.ixtelix.ggaworowski.tutorial.screens.quiz.InGameState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.DragEventBuilder

@RunWith(RobolectricTestRunner::class)
class QuizTest {

    /**
     * The config App loaded at start; QuizPresenter and the candidate list are built from it.
     */
    private val repository get() = (RuntimeEnvironment.getApplication() as App).config!!

    private fun openQuiz(): QuizActivity {
        val main = launchMain()
        // startNext fails unless this tap asked for QuizActivity.
        main.findViewById<View>(R.id.menu_item_quiz).performClick()
        return startNext(main, QuizActivity::class.java)
    }

    private fun QuizActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun QuizActivity.visibility(id: Int) = findViewById<View>(id).visibility

    /** Drags candidate cell [item] onto grid cell [slot], as a drop reaches the grid cell. */
    private fun QuizActivity.drop(item: Int, slot: Int) {
        // The drop event carries the dragged candidate view as its local state and is dispatched
        // on the target slot's view.
        selectedCellsImageViewsList!![slot].dispatchDragEvent(DragEventBuilder.newBuilder()
                .setAction(DragEvent.ACTION_DROP).setLocalState(avaibleItemsCellsImageViewsList!![item]).build())
    }

    /** Drops every ingredient of the dealt recipe into its slot. */
    private fun QuizActivity.solve() {
        val selection = presenter.quizViewState.receipeSelectionModel
        selection.receipeModel.ingredients.forEachIndexed { slot, ingredient ->
            if (ingredient.id != -1) drop(selection.avaibleItems.indexOfFirst { it.id == ingredient.id }, slot)
        }
    }

    @Test
    fun quizOpensOnTheBestScoreAndBeginDealsARecipe() {
        // The best score is stored before the quiz opens, so the before-game panel reads 7.
        ScoreRepository.instance.updateHighScoreIfNeeded(7)
        val quiz = openQuiz()
        assertEquals(View.VISIBLE, quiz.visibility(R.id.rlBeforeGame))
        assertEquals("7", quiz.text(R.id.tvBestScore))

        // Tapping Begin hides the panel and deals a recipe, whose output count and image appear in
        // the result cell.
        quiz.findViewById<View>(R.id.tvBegin).performClick()
        assertEquals(View.GONE, quiz.visibility(R.id.rlBeforeGame))
        val output = quiz.presenter.quizViewState.receipeSelectionModel.receipeModel.output_item
        assertEquals(output.count.toString(), quiz.text(R.id.tvResultCount))
        assertNotNull(quiz.findViewById<ImageView>(R.id.ivResult).drawable)
        assertTrue(quiz.avaibleItemsCellsImageViewsList!!.all { it.drawable != null })
    }

    @Test
    fun droppingTheRecipesPatternScoresAndDealsANewRecipe() {
        val quiz = openQuiz()
        quiz.findViewById<View>(R.id.tvBegin).performClick()
        val state = quiz.presenter.quizViewState
        val dealt = state.receipeSelectionModel
        // This test relies on the dealt recipe leaving a slot empty. A drop there cannot complete
        // the recipe, so a drop and a removal can be checked alone.
        val emptySlot = dealt.receipeModel.ingredients.indexOfFirst { it.id == -1 }
        val cell = quiz.selectedCellsImageViewsList!![emptySlot]
        quiz.drop(0, emptySlot)
        assertNotNull(cell.drawable)
        // Tapping a filled grid cell empties it.
        cell.performClick()
        assertNull(cell.drawable)

        val roundStart = state.roundStartTime
        // Solving scores 1, deals a new recipe object, clears the selections and grid, and
        // restarts the round clock. The check is >= because both times can fall in the same
        // millisecond.
        quiz.solve()
        assertEquals("1", quiz.text(R.id.tvActualScore))
        assertNotSame(dealt, state.receipeSelectionModel)
        assertTrue(state.selectedItems.isEmpty() && quiz.selectedCellsImageViewsList!!.all { it.drawable == null })
        assertTrue(state.roundStartTime >= roundStart)
    }

    @Test
    fun roundTimesOutToGameOverKeepingTheBestScore() {
        val quiz = openQuiz()
        // Two seconds instead of the default; this is set before Begin so that the first round
        // already uses it.
        quiz.presenter.quizViewState.maxDuration = 2_000
        quiz.findViewById<View>(R.id.tvBegin).performClick()
        quiz.solve()
        val progressBar = quiz.findViewById<ProgressBar>(R.id.progressBar)
        // The first wait sees the bar partly run down, and the second waits for game over, after
        // which the bar reads 0.
        idleUntil { progressBar.progress in 1..99 }
        idleUntil { quiz.visibility(R.id.rlGameOver) == View.VISIBLE }
        assertEquals(0, progressBar.progress)
        // The solved round's score of 1 becomes the best score and is stored as the last score.
        assertEquals("1", quiz.text(R.id.tvBestScore))
        assertEquals(1, ScoreRepository.instance.getLastScore().score)

        quiz.findViewById<View>(R.id.tvTryAgain).performClick()
        assertEquals(View.GONE, quiz.visibility(R.id.rlGameOver))
        // Try Again hides the game-over panel and goes straight into a new game.
        assertTrue(quiz.presenter.quizViewState.quizState is InGameState)
    }

    @Test
    fun recipeIsCorrectOnlyWhenEverySlotMatches() {
        val items = repository.configFileModel.itemsMap
        val presenter = QuizPresenter(repository)
        val state = presenter.quizViewState
        // a stick: planks (5) over planks, the other slots empty
        val stick = ReceipeModel(listOf(5, -1, -1, 5, -1, -1, -1, -1, -1).map { ItemSelectionModel(it) }, ItemSelectionModel(6, 4))
        // The candidate list is left empty, since this check reads only the recipe's ingredients
        // and the selected items, which are keyed by slot index.
        state.receipeSelectionModel = ReceipeSelectionModel(stick, emptyList())

        // Slot 0 is right but slot 3 holds item 0 instead of planks, so the score stays 0.
        state.selectedItems.putAll(mapOf(0 to items[5], 3 to items[0]))
        presenter.checkIfCorrectReceipe()
        assertEquals(0, state.actualScore)
        // With slot 3 empty where planks are needed, the score still stays 0: a missing item
        // counts as a mismatch.
        state.selectedItems.remove(3)
        presenter.checkIfCorrectReceipe()
        assertEquals(0, state.actualScore)
        // Now every slot matches, so the score becomes 1 and the selections are cleared for the
        // next recipe.
        state.selectedItems[3] = items[5]
        presenter.checkIfCorrectReceipe()
        assertEquals(1, state.actualScore)
        assertTrue(state.selectedItems.isEmpty())
    }

    @Test
    fun candidatesHoldEachIngredientOncePaddedToFifteen() {
        // The recipe whose output is item 8.
        val furnace = repository.configFileModel.receipes.first { it.output_item.id == 8 }
        val candidates = repository.createAvaibleItemsListForReceipe(furnace)
        // Fifteen candidates with fifteen distinct ids, and id 1 appears exactly once.
        assertEquals(15, candidates.size)
        assertEquals(15, candidates.map { it.id }.toSet().size)
        assertEquals(1, candidates.count { it.id == 1 })
    }

    @Test
    fun bestScoreIsKeptAcrossABetterAndAWorseGame() {
        val scores = ScoreRepository.instance
        // 5 then 8 then 3: 8 replaces 5, and the lower 3 leaves 8 in place.
        scores.updateHighScoreIfNeeded(5)
        scores.updateHighScoreIfNeeded(8)
        scores.updateHighScoreIfNeeded(3)
        assertEquals(8, scores.getLastScore().score)
    }
}
