/*
 * Serializable item entry; its image file names become drawable resource ids once the extension is
 * stripped.
 */
package com.ixtelix.ggaworowski.tutorial.data.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItemModel(val id: Int, val name: String, @SerializedName("crafting_image") val craftingImage: String,
                val image: String, @SerializedName("category_id") val categoryID: Int, val crafting: Boolean = false): Serializable {

    val craftingImageDrawable: String
        get()  {
            // Keeps the text before the first dot, so "sword.png" gives "sword"; a name with no
            // dot comes back unchanged.
            return craftingImage.split(".")[0]
        }

    val imageDrawable: String
        get() {
            return image.split(".")[0]
        }

    fun getCraftingImageRes(context: Context): Int {
       // getIdentifier returns 0 when the package has no drawable with that name.
       return context.resources.getIdentifier(craftingImageDrawable, "drawable", context.packageName)
    }

    fun getImageRes(context: Context): Int {
        return context.resources.getIdentifier(imageDrawable, "drawable", context.packageName)
    }
}
