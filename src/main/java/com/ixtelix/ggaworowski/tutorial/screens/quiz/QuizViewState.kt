/*
 * Mutable quiz screen data: round start, maximum duration, selected items keyed by Int, the recipe
 * selection, both scores and the current phase. Only receipeSelectionModel must be passed in.
 */
package com.ixtelix.ggaworowski.tutorial.screens.quiz

import com.ixtelix.ggaworowski.tutorial.data.model.ItemModel
import com.ixtelix.ggaworowski.tutorial.data.model.ReceipeSelectionModel

class QuizViewState(
        var roundStartTime: Long = 0,
        var maxDuration: Long = 30000,
        var selectedItems: MutableMap<Int, ItemModel?> = HashMap(),
        var receipeSelectionModel: ReceipeSelectionModel,
        var bestScore: Int = 0,
        var actualScore: Int = 0,
        var quizState: QuizState = BeforeGameState()
) {
}
