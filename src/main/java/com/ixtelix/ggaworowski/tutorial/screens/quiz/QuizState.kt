/*
 * Sealed root of the quiz phases, so a when over it can cover every subclass.
 */
package com.ixtelix.ggaworowski.tutorial.screens.quiz

sealed class QuizState {

}
