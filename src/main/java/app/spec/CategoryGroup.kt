package app.spec

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Both fields may be null; callers must handle a group without a category or items.
 */
class CategoryGroup(
    @field:SerializedKey("category") val category: String? = null,
    @field:SerializedKey("items") val items: List<ImageItem>? = null
)
