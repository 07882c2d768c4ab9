package app.colors;

import android.view.View;

import app.logo.model.ColorOption;

import h.p.c.j_2;

/**
 * Forwards a tap to the adapter's listener with the color and position captured when the row was
 * bound, not the row's current position.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final ColorPickerAdapter adapter;
    public final ColorOption color;
    public final int position;

    @Override
    public final void onClick(View view) {
        ColorPickerAdapter colorPickerAdapter = this.adapter;
        ColorOption colorOption = this.color;
        int i = this.position;
        j_2.e(colorPickerAdapter, "this$0");
        j_2.d(colorOption, "color");
        colorPickerAdapter.listener.onColorSelected(colorOption, i);
    }

    public ColorClickListener(ColorPickerAdapter colorPickerAdapter, ColorOption colorOption, int i) {
        this.adapter = colorPickerAdapter;
        this.color = colorOption;
        this.position = i;
    }
}
