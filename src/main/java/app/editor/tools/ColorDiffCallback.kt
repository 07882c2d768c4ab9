/*
 * Tells the differ that swatches with the same id are the same row, and that a row needs rebinding
 * only when its name string changes.
 */
package app.editor.tools

import androidx.recyclerview.widget.DiffUtil
import app.spec.IdName

class ColorDiffCallback : DiffUtil.ItemCallback<IdName>(){
    override fun areContentsTheSame(
        oldItem: IdName,
        newItem: IdName
    ): Boolean {
        return newItem.name == oldItem.name
    }

    override fun areItemsTheSame(
        oldItem: IdName,
        newItem: IdName
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
