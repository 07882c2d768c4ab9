/*
 * JSON model of a category name and its image items, both nullable.
 */
package app.spec

import com.google.gson.annotations.SerializedName

class CategoryGroup(
    @field:SerializedName("category") val category: String? = null,
    @field:SerializedName("items") val items: List<ImageItem>? = null
)
