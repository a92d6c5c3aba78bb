/*
 * Quiz phase before a round starts; QuizViewState uses it as the default.
 */
package com.ixtelix.ggaworowski.tutorial.screens.quiz

class BeforeGameState : QuizState() {

}
