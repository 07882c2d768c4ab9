package app.color

import android.content.Context
import android.graphics.Typeface

/**
 * Typeface cache over the app's assets (paths such as "fonts/batmfa__.ttf"). One cache serves
 * every instance; a font that cannot be read gives null, which the views draw in the default face.
 */
class FontHelper {

    fun loadTypeface(context: Context, path: String): Typeface? = loadFont(context, path)

    fun getTypeface(context: Context, path: String): Typeface? = loadFont(context, path)

    /** A font already loaded under this path comes from the cache; otherwise it is read from the file. */
    fun getTypefaceFromFile(path: String): Typeface? = synchronized(cache) {
        cache[path] ?: try {
            Typeface.createFromFile(path).also { cache[path] = it }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val cache = HashMap<String, Typeface>()

        @JvmStatic
        fun loadFont(context: Context, path: String): Typeface? = synchronized(cache) {
            cache[path] ?: try {
                Typeface.createFromAsset(context.assets, path).also { cache[path] = it }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
