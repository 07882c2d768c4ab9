package app.spec

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * image is null when the key is absent from the data.
 */
class ImageItem(
    @field:SerializedKey("image") val image: String? = null
)
