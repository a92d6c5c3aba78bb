/*
 * Holds one quiz state and drives it. While a view is attached, a 100 ms timer ends the round once
 * its time runs out. Item moves from the view change the selected slots and are checked against
 * the current recipe. A correct recipe scores a point, draws a new random recipe, clears the slots
 * and restarts the clock. Every change is pushed to the view through render.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.ixtelix.ggaworowski.tutorial.repository.ItemConfigFileRepository
import com.ixtelix.ggaworowski.tutorial.data.repo.ScoreRepository
import com.ixtelix.ggaworowski.tutorial.screens.quiz.InGameState
import com.ixtelix.ggaworowski.tutorial.screens.quiz.QuizViewState
import com.ixtelix.ggaworowski.tutorial.screens.quiz.ScoreState

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class QuizPresenter(val itemConfigFileRepository: ItemConfigFileRepository) : MvpBasePresenter<QuizView>() {

    /**
     * A random recipe is drawn at construction, so the repository must already be usable when the
     * presenter is built.
     */
    var quizViewState: QuizViewState =
            QuizViewState(receipeSelectionModel = itemConfigFileRepository.randomReceipe())
    var disposable: Disposable? = null

    override fun attachView(view: QuizView) {
        super.attachView(view)
        loadBestScore()
        ifViewAttached {
            it.render(quizViewState)
        }
        // The subscription is disposed in detachView.
        runInterval()
    }

    fun loadBestScore() {
        quizViewState.bestScore = ScoreRepository.instance.getLastScore().score
    }

    fun runInterval() {
        // Ticks immediately and then every 100 ms on the main thread, so the time bar moves
        // without user input.
        disposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    checkQuizTime()
                    ifViewAttached {
                        it.render(quizViewState)
                    }
                }, { it.printStackTrace() })
    }

    fun checkQuizTime() {
        // Only ends a round that is in game and past maxDuration. The high score is updated before
        // the best score is read again.
        if ((System.currentTimeMillis().minus(quizViewState.roundStartTime) > quizViewState.maxDuration)
                && (quizViewState.quizState is InGameState)) {
            ScoreRepository.instance.updateHighScoreIfNeeded(quizViewState.actualScore)
            quizViewState.quizState = ScoreState(quizViewState.actualScore, quizViewState.bestScore)
            quizViewState.actualScore = 0
            quizViewState.bestScore = ScoreRepository.instance.getLastScore().score
        }
    }

    fun removeItem(i: Int) {
        quizViewState.selectedItems.remove(i)
        checkIfCorrectReceipe()
        ifViewAttached {
            it.render(quizViewState)
        }
    }

    fun itemSelected(possibleViewIndex: Int, i: Int) {
        quizViewState.selectedItems.put(i, quizViewState.receipeSelectionModel.avaibleItems[possibleViewIndex])
        checkIfCorrectReceipe()
        ifViewAttached {
            it.render(quizViewState)
        }
    }

    fun checkIfCorrectReceipe() {
        var correctAnswer = true
        quizViewState.receipeSelectionModel.receipeModel.let {
            for (i in 0..it.ingredients.size - 1) {
                // Comparison is by position: ingredient k must sit in slot k, and an empty slot
                // reads as -1. With ingredients [4, 7] and slots {0: 4, 1: 7}, the answer is
                // correct.
                if (it.ingredients[i].id != (quizViewState.selectedItems[i]?.id ?: -1)) {
                    correctAnswer = false
                }
            }
        }

        if (correctAnswer) {
            quizViewState.receipeSelectionModel = itemConfigFileRepository.randomReceipe()
            quizViewState.actualScore += 1
            quizViewState.selectedItems.clear()
            quizViewState.roundStartTime = System.currentTimeMillis()
        }
    }

    override fun detachView() {
        super.detachView()
        disposable?.dispose()
    }

    fun start() {
        quizViewState.roundStartTime = System.currentTimeMillis()
        quizViewState.receipeSelectionModel = itemConfigFileRepository.randomReceipe()
        quizViewState.selectedItems.clear()
        quizViewState.quizState = InGameState()
        ifViewAttached {
            it.render(quizViewState)
        }
    }
}
