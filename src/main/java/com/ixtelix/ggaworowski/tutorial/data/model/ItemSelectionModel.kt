/*
 * An item id and count, defaulting to -1 and 1, with an optional image name.
 */
package com.ixtelix.ggaworowski.tutorial.data.model

class ItemSelectionModel(var id: Int = -1, var count: Int = 1, var image: String? = null)
