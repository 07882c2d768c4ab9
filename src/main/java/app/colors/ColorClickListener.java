/*
 * Click handler for one color row. On a tap it passes the ColorOption and the position it was
 * built with to the owning ColorPickerAdapter's listener.
 */
package app.colors;

import android.view.View;

import app.logo.model.ColorOption;

import h.p.c.j_2;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorPickerAdapter adapter;
    public final ColorOption color;
    public final int position;

    @Override
    public final void onClick(View view) {
        j_2.e(adapter, "this$0");
        j_2.d(color, "color");
        // The position is the one captured when the listener was created, not one read again at
        // click time.
        adapter.listener.onColorSelected(color, position);
    }

    public ColorClickListener(ColorPickerAdapter adapter, ColorOption color, int position) {
        this.adapter = adapter;
        this.color = color;
        this.position = position;
    }
}
