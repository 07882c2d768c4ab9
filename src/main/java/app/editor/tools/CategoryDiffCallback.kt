/*
 * Tells AsyncListDiffer that two category groups are the same row when their category names match,
 * and unchanged when their item lists are equal.
 */
package app.editor.tools

import androidx.recyclerview.widget.DiffUtil
import app.spec.CategoryGroup

class CategoryDiffCallback : DiffUtil.ItemCallback<CategoryGroup>() {
    override fun areContentsTheSame(
        oldItem: CategoryGroup,
        newItem: CategoryGroup
    ) = newItem.items == oldItem.items

    override fun areItemsTheSame(
        oldItem: CategoryGroup,
        newItem: CategoryGroup
    ) = oldItem.category == newItem.category
}
