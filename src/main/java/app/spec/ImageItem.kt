/*
 * JSON model holding one image value read from the "image" key.
 */
package app.spec

import com.google.gson.annotations.SerializedName

class ImageItem(
    @field:SerializedName("image") val image: String? = null
)
