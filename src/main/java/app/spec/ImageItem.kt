package app.spec

import app.serial.SerializedKey

/**
 * image is null when the key is absent from the data.
 */
class ImageItem(
    @field:SerializedKey("image") val image: String? = null
)
