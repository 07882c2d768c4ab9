/*
 * Click handler for one tool row. It looks up the TabKey at its captured position in the
 * ToolsAdapter's items and reports it with that position to the adapter's listener.
 */
package app.colors;

import android.view.View;

import app.logo.model.TabKey;

import h.p.c.j_2;

public final class HolderClickListener implements View.OnClickListener {
    public final ToolsAdapter adapter;
    public final ToolsAdapter.ToolViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        j_2.e(holder, "$holder");
        j_2.e(adapter, "this$0");
        // The tap is ignored when holder.e() returns -1. Otherwise the lookup uses the captured
        // position, not a value read from the holder.
        if (holder.e() != -1) {
            TabKey item = adapter.items.get(position);
            j_2.d(item, "list[position]");
            adapter.listener.onToolItemClick(item, position);
        }
    }

    public HolderClickListener(ToolsAdapter.ToolViewHolder holder, ToolsAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }
}
