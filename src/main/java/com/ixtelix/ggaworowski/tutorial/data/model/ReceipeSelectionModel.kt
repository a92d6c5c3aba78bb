/*
 * Pairs a recipe with a list of ItemModel entries; both fields can be reassigned.
 */
package com.ixtelix.ggaworowski.tutorial.data.model

class ReceipeSelectionModel(var receipeModel: ReceipeModel, var avaibleItems: List<ItemModel>)
