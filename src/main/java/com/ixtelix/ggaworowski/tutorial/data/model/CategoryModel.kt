/*
 * Immutable category entry; its id is the key setupMap uses in ConfigFileModel.map.
 */
package com.ixtelix.ggaworowski.tutorial.data.model

data class CategoryModel(val id: Int, val name: String)
