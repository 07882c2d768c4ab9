/*
 * Click handler for one template row. It passes the captured Template, with no position, to the
 * LogoTemplateAdapter listener's onTemplateClick.
 */
package app.colors;

import android.view.View;

import app.logo.model.Template;

import h.p.c.j_2;

public final class TemplateClickListener implements View.OnClickListener {
    public final LogoTemplateAdapter adapter;
    public final Template logoTemplate;

    @Override
    public final void onClick(View view) {
        j_2.e(adapter, "this$0");
        j_2.e(logoTemplate, "$logoTemplate");
        adapter.listener.onTemplateClick(logoTemplate);
    }

    public TemplateClickListener(LogoTemplateAdapter adapter, Template logoTemplate) {
        this.adapter = adapter;
        this.logoTemplate = logoTemplate;
    }
}
