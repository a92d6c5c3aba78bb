/*
 * Quiz phase for a round in progress, carrying no extra data.
 */
package com.ixtelix.ggaworowski.tutorial.screens.quiz

class InGameState : QuizState() {

}
