/*
 * Click handler that selects one saved logo. It passes the captured Template to the
 * MyLogoTemplateAdapter listener's onLogoSelected, with no position.
 */
package app.colors;

import android.view.View;

import app.logo.model.Template;

import h.p.c.j_2;

public final class TemplateSelectListener implements View.OnClickListener {
    public final MyLogoTemplateAdapter adapter;
    public final Template logoTemplate;

    @Override
    public final void onClick(View view) {
        j_2.e(adapter, "this$0");
        j_2.d(logoTemplate, "logoTemplate");
        adapter.listener.onLogoSelected(logoTemplate);
    }

    public TemplateSelectListener(MyLogoTemplateAdapter adapter, Template logoTemplate) {
        this.adapter = adapter;
        this.logoTemplate = logoTemplate;
    }
}
