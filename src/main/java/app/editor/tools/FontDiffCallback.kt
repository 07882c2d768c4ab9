/*
 * Matches rows only when the items are equal, and reports unchanged contents for every matched
 * pair, so the differ never rebinds a matched row.
 */
package app.editor.tools

import androidx.recyclerview.widget.DiffUtil
import app.spec.FlagSetting

class FontDiffCallback : DiffUtil.ItemCallback<FlagSetting>() {
    override fun areContentsTheSame(
        oldItem: FlagSetting,
        newItem: FlagSetting
    ): Boolean {
        return true
    }

    override fun areItemsTheSame(
        oldItem: FlagSetting,
        newItem: FlagSetting
    ): Boolean {
        return oldItem == newItem
    }
}
