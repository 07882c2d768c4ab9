/*
 * Tells DiffUtil how to compare saved Template entries. Identity is the mascot image name, and the
 * contents match only when the old entry has a thumbnail name equal to the new one's.
 */
package app.colors;

import androidx.recyclerview.widget.DiffUtil;

import app.logo.model.Template;

import kotlin.jvm.internal.Intrinsics;

public final class MyLogoDiffCallback extends DiffUtil.ItemCallback<Template> {
    @Override
    public boolean areContentsTheSame(Template oldItem, Template newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // A null old thumbnail always reports changed contents, so that entry is rebound on every
        // diff even when the new thumbnail is null too.
        if (oldItem.getThumbImageName() == null) {
            return false;
        }
        return Intrinsics.areEqual(newItem.getThumbImageName(), oldItem.getThumbImageName());
    }

    @Override
    public boolean areItemsTheSame(Template oldItem, Template newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getMascotImageName(), newItem.getMascotImageName());
    }
}
