package app.colors;

import android.view.View;

import app.logo.model.SettingKey;

import h.p.c.j_2;

/**
 * Looks the setting up in items at click time, using the bind-time position. If the list changed
 * since binding, it gets whatever entry now sits at that index.
 */
public final class ListItemClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        SettingsAdapter settingsAdapter = this.adapter;
        int i = this.position;
        j_2.e(settingsAdapter, "this$0");
        SettingsAdapter.OnSettingItemListener onSettingItemListener = settingsAdapter.listener;
        Object obj = settingsAdapter.items.get(i);
        j_2.d(obj, "list[position]");
        onSettingItemListener.onItemClick((SettingKey) obj);
    }

    public ListItemClickListener(SettingsAdapter settingsAdapter, int i) {
        this.adapter = settingsAdapter;
        this.position = i;
    }
}
