/*
 * Tells DiffUtil how to compare TemplateCategory entries. Two entries are the same row when their
 * category names are equal, and they need no rebind only when their item lists are also equal.
 */
package app.colors;

import androidx.recyclerview.widget.DiffUtil;

import app.logo.model.TemplateCategory;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryDiffCallback extends DiffUtil.ItemCallback<TemplateCategory> {
    @Override
    public boolean areContentsTheSame(TemplateCategory oldItem, TemplateCategory newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two
        // categories with null names count as one row.
        return Intrinsics.areEqual(newItem.getItems(), oldItem.getItems());
    }

    @Override
    public boolean areItemsTheSame(TemplateCategory oldItem, TemplateCategory newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getCategory(), newItem.getCategory());
    }
}
