/*
 * Loads the items.json asset into a ConfigFileModel once, when the repository is constructed, and
 * builds random recipe selections from it. randomReceipe picks a recipe and sets its output item's
 * drawable from the item map. It then pairs the recipe with a shuffled candidate list from
 * createAvaibleItemsListForReceipe. That list holds each distinct ingredient, padded with random
 * items to at least 15.
 */
package com.ixtelix.ggaworowski.tutorial.repository

import android.content.Context
import com.google.gson.Gson
import com.ixtelix.ggaworowski.tutorial.data.model.ConfigFileModel
import com.ixtelix.ggaworowski.tutorial.data.model.ItemModel
import com.ixtelix.ggaworowski.tutorial.data.model.ReceipeModel
import com.ixtelix.ggaworowski.tutorial.data.model.ReceipeSelectionModel
import java.io.IOException
import java.nio.charset.Charset
import java.util.Random

class ItemConfigFileRepository(val context: Context) {
    var configFileModel: ConfigFileModel =
            Gson().fromJson(getAssetsJSON("items.json"),ConfigFileModel::class.java)

    /**
     * Reads the whole asset with one read, using a buffer sized by available(). On IOException it
     * prints the stack trace and returns null.
     */
    fun getAssetsJSON(fileName: String): String? {
        var json: String? = null
        try {
            val inputStream = context.assets.open(fileName)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, Charset.forName("UTF-8"))
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return json
    }

    fun randomReceipe(): ReceipeSelectionModel {
        var randomIndex = Random().nextInt(configFileModel.receipes.size)
        val receipe = configFileModel.receipes.get(randomIndex)
        // This changes the recipe object stored in configFileModel itself, so the image stays set
        // when the same recipe is picked again.
        receipe.output_item.image = configFileModel.itemsMap[receipe.output_item.id]?.imageDrawable
        return ReceipeSelectionModel(
                receipe,
                createAvaibleItemsListForReceipe(receipe)
        )
    }

    fun createAvaibleItemsListForReceipe(receipeModel: ReceipeModel): List<ItemModel> {
        var listOfIds = mutableListOf<Int>()
        // Ingredient ids of -1 are left out.
        receipeModel.ingredients.forEach { if(it.id != -1) listOfIds.add(it.id) }
        val availableItems: MutableList<ItemModel> = mutableListOf()
        listOfIds.forEach {
            // Throws if an ingredient id has no entry in itemsMap.
            val ingredient = configFileModel.itemsMap[it]!!
            if (!availableItems.contains(ingredient)) {
                availableItems.add(ingredient)
            }
        }
        // Random ids range from 0 to itemsMap.size - 1, and ids with no entry or already listed
        // are skipped. For example, 4 distinct ingredients get 11 random fillers.
        while (availableItems.size < 15) {
            val randomId = Random().nextInt(configFileModel.itemsMap.size)
            val itemToAdd = configFileModel.itemsMap[randomId]
            if(itemToAdd != null)
                if (!availableItems.contains(itemToAdd)) {
                    availableItems.add(itemToAdd)
                }
        }
        availableItems.shuffle()
        return availableItems
    }
}
