package app.colors;

import android.view.View;

import app.logo.model.Template;

import h.p.c.j_2;

/**
 * Hands the bound template to the adapter's listener. No position is passed, so receivers identify
 * the item by the template alone.
 */
public final class TemplateClickListener implements View.OnClickListener {
    public final LogoTemplateAdapter adapter;
    public final Template logoTemplate;

    @Override
    public final void onClick(View view) {
        LogoTemplateAdapter logoTemplateAdapter = this.adapter;
        Template template = this.logoTemplate;
        j_2.e(logoTemplateAdapter, "this$0");
        j_2.e(template, "$logoTemplate");
        logoTemplateAdapter.listener.onTemplateClick(template);
    }

    public TemplateClickListener(LogoTemplateAdapter logoTemplateAdapter, Template template) {
        this.adapter = logoTemplateAdapter;
        this.logoTemplate = template;
    }
}
