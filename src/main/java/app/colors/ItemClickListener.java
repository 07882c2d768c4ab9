package app.colors;

import android.view.View;

import app.logo.model.TemplateCategory;

import h.p.c.j_2;

/**
 * Passes the category and the position captured at bind time to the adapter's listener. If rows
 * shift without rebinding, the reported position is the old one.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final TemplateCategoryAdapter adapter;
    public final TemplateCategory item;
    public final int position;

    @Override
    public final void onClick(View view) {
        TemplateCategoryAdapter templateCategoryAdapter = this.adapter;
        TemplateCategory templateCategory = this.item;
        int i = this.position;
        j_2.e(templateCategoryAdapter, "this$0");
        TemplateCategoryAdapter.OnCategoryClickListener onCategoryClickListener = templateCategoryAdapter.listener;
        j_2.d(templateCategory, "item");
        onCategoryClickListener.onCategoryClick(templateCategory, i);
    }

    public ItemClickListener(TemplateCategoryAdapter templateCategoryAdapter, TemplateCategory templateCategory, int i) {
        this.adapter = templateCategoryAdapter;
        this.item = templateCategory;
        this.position = i;
    }
}
