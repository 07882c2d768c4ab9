/*
 * RecyclerView adapter that lists tool buttons for the currently selected layer kind. selectTab is
 * the only place that rebuilds items. It first reports removal of the old entries and then
 * insertion of the new ones, so the view stays in step with the list. onBindViewHolder fills each
 * button's icon, content description and tooltip from its TabEntry, then attaches a click listener
 * built from the holder, this adapter and the position.
 */
package app.editor.tools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.color.EditMode
import app.color.LayerKind
import app.spec.TabEntry
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.MainActivity
import com.google.android.material.button.MaterialButton
import databinding.ToolItemBinding

class ToolListAdapter(val activity: MainActivity) :
    RecyclerView.Adapter<ToolListAdapter.ViewHolder>() {

    /**
     * Starts as NONE, so the first selectTab call with any other kind rebuilds the list.
     */
    var selectedTab: LayerKind = LayerKind.NONE

    val items: MutableList<TabEntry> = ArrayList()

    /**
     * Returns how many tools are now shown. Selecting TEXT from NONE returns 8. Selecting TEXT
     * again returns 8 early, without touching the list or sending notifications.
     */
    fun selectTab(tabType: LayerKind): Int {
        if (selectedTab == tabType) {
            return items.size
        }
        selectedTab = tabType
        if (items.size > 0) {
            // The old count is saved before clear because notifyItemRangeRemoved needs the size
            // the list had before the change.
            val size = items.size
            items.clear()
            notifyItemRangeRemoved(0, size)
        }
        // Only TEXT adds entries, eight in all. Every other kind leaves the list empty, so the
        // method returns 0.
        when (selectedTab) {
            LayerKind.TEXT -> {
                items.add(TabEntry(EditMode.TEXT_WRITE, R.drawable.icon_text, R.string.tab_text))
                items.add(TabEntry(EditMode.TEXT_FONT, R.drawable.ic_tool_font, R.string.tab_font))
                items.add(TabEntry(EditMode.TEXT_COLOR, R.drawable.icon_color, R.string.tab_color))
                items.add(TabEntry(EditMode.TEXT_SIZE, R.drawable.ic_tool_size, R.string.tab_size))
                items.add(TabEntry(EditMode.TEXT_LETTER_SPACING, R.drawable.ic_tool_letter_spacing, R.string.tab_letter_spacing))
                items.add(TabEntry(EditMode.TEXT_SCALE, R.drawable.ic_tool_scale, R.string.tab_scale))
                items.add(TabEntry(EditMode.TEXT_3D_X, R.drawable.ic_tool_3d, R.string.tab_3d ))
                items.add(TabEntry(EditMode.TEXT_CURVE, R.drawable.ic_tool_curve, R.string.tab_curve))
            }

            else -> {
            }
        }
        if (items.size > 0) {
            notifyItemRangeInserted(0, items.size)
        }
        return items.size
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Under BACKGROUND the button's icon and labels are left as they are, and only the click
        // listener is set.
        if (selectedTab != LayerKind.BACKGROUND) {
            val button = holder.binding.button
            button.setIconResource(items[position].image)
            button.contentDescription = holder.itemView.context.getString(items[position].contentDescription)
            button.tooltipText = holder.itemView.context.getString(items[position].contentDescription)
        }
        // The listener keeps the position it was given at bind time.
        holder.itemView.setOnClickListener(StickerItemClickListener(holder, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ToolItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))


    class ViewHolder(binding: ToolItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        val binding: ToolItemBinding = binding
    }
}
