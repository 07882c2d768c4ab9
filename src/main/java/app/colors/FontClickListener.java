/*
 * Click handler for one font row. It reports the entry, its bound position and the typeface the
 * row is drawing to the FontAdapter's listener.
 */
package app.colors;

import android.graphics.Typeface;
import android.view.View;

import app.logo.model.FontEntry;

import h.p.c.j_2;

public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final FontEntry font;
    public final FontAdapter.FontViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        j_2.e(adapter, "this$0");
        j_2.e(holder, "$holder");
        j_2.d(font, "font");
        // The typeface is read from the row's text view, which onBindViewHolder set, so the
        // listener gets exactly what the user saw, including the default face used after a failed
        // load.
        Typeface typeface = holder.binding.childTextFont.getTypeface();
        j_2.d(typeface, "holder.binding.childTextFont.typeface");
        adapter.listener.onFontSelected(font, position, typeface);
    }

    public FontClickListener(FontAdapter adapter, FontEntry font, int position, FontAdapter.FontViewHolder holder) {
        this.adapter = adapter;
        this.font = font;
        this.position = position;
        this.holder = holder;
    }
}
