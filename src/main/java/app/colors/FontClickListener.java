package app.colors;

import android.graphics.Typeface;
import android.view.View;

import app.logo.model.FontEntry;

import h.p.c.j_2;

/**
 * Reports the tapped font with its bind-time position and the typeface currently set on the row's
 * text view. That typeface reflects whatever onBindViewHolder loaded for the row.
 */
public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final FontEntry font;
    public final FontAdapter.FontViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        FontAdapter fontAdapter = this.adapter;
        FontEntry fontEntry = this.font;
        int i = this.position;
        FontAdapter.FontViewHolder fontViewHolder = this.holder;
        j_2.e(fontAdapter, "this$0");
        j_2.e(fontViewHolder, "$holder");
        FontAdapter.FontSelectListener fontSelectListener = fontAdapter.listener;
        j_2.d(fontEntry, "font");
        Typeface typeface = fontViewHolder.binding.childTextFont.getTypeface();
        j_2.d(typeface, "holder.binding.childTextFont.typeface");
        fontSelectListener.onFontSelected(fontEntry, i, typeface);
    }

    public FontClickListener(FontAdapter fontAdapter, FontEntry fontEntry, int i, FontAdapter.FontViewHolder fontViewHolder) {
        this.adapter = fontAdapter;
        this.font = fontEntry;
        this.position = i;
        this.holder = fontViewHolder;
    }
}
