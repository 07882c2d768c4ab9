/*
 * Compares templates for AsyncListDiffer: they are the same row when their mascot image names
 * match.
 */
package app.editor.tools

import androidx.recyclerview.widget.DiffUtil
import app.spec.TemplateData

class TemplateDiffCallback : DiffUtil.ItemCallback<TemplateData>() {
    override fun areContentsTheSame(oldItem: TemplateData, newItem: TemplateData): Boolean {
        // A null old thumbnail name always counts as changed, so such a row is rebound on every
        // update; otherwise the two thumbnail names must be equal.
        return if (oldItem.deriveThumbImageName() == null) {
            false
        } else newItem.deriveThumbImageName() == oldItem.deriveThumbImageName()
    }

    override fun areItemsTheSame(oldItem: TemplateData, newItem: TemplateData) =
        oldItem.mascotImageName == newItem.mascotImageName
}
