/*
 * Contract through which the presenter pushes a complete quiz state for redrawing.
 */
package com.ixtelix.ggaworowski.tutorial.screens.main

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.ixtelix.ggaworowski.tutorial.screens.quiz.QuizViewState

interface QuizView : MvpView {
    fun render(quizViewState: QuizViewState)
}
