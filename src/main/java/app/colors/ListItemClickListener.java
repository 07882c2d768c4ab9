/*
 * Click handler for one settings row. At click time it reads the SettingKey at its captured
 * position from the SettingsAdapter's items and passes it to onItemClick.
 */
package app.colors;

import android.view.View;

import app.logo.model.SettingKey;

import h.p.c.j_2;

public final class ListItemClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        j_2.e(adapter, "this$0");
        // The item is looked up on each tap, so it reflects whatever the list holds at that
        // position at that moment.
        SettingKey item = adapter.items.get(position);
        j_2.d(item, "list[position]");
        adapter.listener.onItemClick(item);
    }

    public ListItemClickListener(SettingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
