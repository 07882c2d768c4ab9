/*
 * Tells the list differ that two logos are the same item when their logoId matches, and that their
 * contents are unchanged when their thumbnail names match.
 */
package app.editor.tools

import androidx.recyclerview.widget.DiffUtil
import app.spec.TemplateData

class LogoDiffCallback : DiffUtil.ItemCallback<TemplateData>(){
    override fun areItemsTheSame(oldItem: TemplateData, newItem: TemplateData): Boolean {
        return (oldItem.logoId == newItem.logoId)
    }

    override fun areContentsTheSame(oldItem: TemplateData, newItem: TemplateData): Boolean {
        // A null old thumbnail name always counts as changed, so such rows are rebound on every
        // diff.
        return (oldItem.deriveThumbImageName() !== null) && (newItem.deriveThumbImageName() == oldItem.deriveThumbImageName())
    }


}
