/*
 * A recipe: the ingredient selections and the single selection it produces.
 */
package com.ixtelix.ggaworowski.tutorial.data.model

class ReceipeModel(val ingredients: List<ItemSelectionModel>, val output_item: ItemSelectionModel)
