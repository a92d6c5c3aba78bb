/*
 * Quiz phase after a round, carrying the actual and best scores.
 */
package com.ixtelix.ggaworowski.tutorial.screens.quiz

class ScoreState(val actualScore: Int, val bestScore: Int) : QuizState() {

}
