/*
 * Click handler for the action control of one saved logo. It calls the MyLogoTemplateAdapter
 * listener's onLogoAction with the captured position and Template, in that order.
 */
package app.colors;

import android.view.View;

import app.logo.model.Template;

import h.p.c.j_2;

public final class TemplateActionListener implements View.OnClickListener {
    public final MyLogoTemplateAdapter adapter;
    public final Template logoTemplate;
    public final int position;

    @Override
    public final void onClick(View view) {
        j_2.e(adapter, "this$0");
        j_2.d(logoTemplate, "logoTemplate");
        adapter.listener.onLogoAction(position, logoTemplate);
    }

    public TemplateActionListener(MyLogoTemplateAdapter adapter, int position, Template logoTemplate) {
        this.adapter = adapter;
        this.position = position;
        this.logoTemplate = logoTemplate;
    }
}
