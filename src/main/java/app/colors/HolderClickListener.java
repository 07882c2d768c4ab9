package app.colors;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.logo.model.TabKey;

import h.p.c.j_2;

/**
 * Ignores the tap when the holder's e() returns -1. Otherwise it reports the tool at the bind-time
 * position, read from items when clicked.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final ToolsAdapter adapter;
    public final ToolsAdapter.ToolViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        ToolsAdapter toolsAdapter = this.adapter;
        int i = this.position;
        j_2.e(viewHolder, "$holder");
        j_2.e(toolsAdapter, "this$0");
        if (viewHolder.e() != -1) {
            ToolsAdapter.OnToolItemListener onToolItemListener = toolsAdapter.listener;
            Object obj = toolsAdapter.items.get(i);
            j_2.d(obj, "list[position]");
            onToolItemListener.onToolItemClick((TabKey) obj, i);
        }
    }

    public HolderClickListener(ToolsAdapter.ToolViewHolder toolViewHolder, ToolsAdapter toolsAdapter, int i) {
        this.holder = toolViewHolder;
        this.adapter = toolsAdapter;
        this.position = i;
    }
}
