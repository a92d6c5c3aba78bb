/*
 * Looks up a drawable by resource name at runtime, giving null rather than throwing for a null or
 * unknown name.
 */
package com.ixtelix.ggaworowski.tutorial.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log

class DrawableHelper {
    companion object {

        fun getDrawableByName(name: String?, context: Context): Drawable? {
            if (name == null) return null
            val resources = context.resources
            return try {
                // getIdentifier yields 0 for an unknown name, so getDrawable throws and the catch
                // below returns null.
                resources.getDrawable(resources.getIdentifier(name, "drawable", context.packageName))
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("nie znaleziono draw", name)
                null
            }
        }
    }

}
