/*
 * Click handler for one category row. It forwards the TemplateCategory and the position it was
 * built with to the TemplateCategoryAdapter's listener through onCategoryClick.
 */
package app.colors;

import android.view.View;

import app.logo.model.TemplateCategory;

import h.p.c.j_2;

public final class ItemClickListener implements View.OnClickListener {
    public final TemplateCategoryAdapter adapter;
    public final TemplateCategory item;
    public final int position;

    @Override
    public final void onClick(View view) {
        j_2.e(adapter, "this$0");
        j_2.d(item, "item");
        adapter.listener.onCategoryClick(item, position);
    }

    public ItemClickListener(TemplateCategoryAdapter adapter, TemplateCategory item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
}
