package app.colors;

import android.view.View;

import app.logo.model.Template;

import h.p.c.j_2;

/**
 * Action tap on a saved logo row. It passes the position captured at bind time, then the template,
 * in that argument order. The position is not re-read when clicked.
 */
public final class TemplateActionListener implements View.OnClickListener {
    public final MyLogoTemplateAdapter adapter;
    public final Template logoTemplate;
    public final int position;

    @Override
    public final void onClick(View view) {
        MyLogoTemplateAdapter myLogoTemplateAdapter = this.adapter;
        int i = this.position;
        Template template = this.logoTemplate;
        j_2.e(myLogoTemplateAdapter, "this$0");
        MyLogoTemplateAdapter.OnMyLogoClickListener onMyLogoClickListener = myLogoTemplateAdapter.listener;
        j_2.d(template, "logoTemplate");
        onMyLogoClickListener.onLogoAction(i, template);
    }

    public TemplateActionListener(MyLogoTemplateAdapter myLogoTemplateAdapter, int i, Template template) {
        this.adapter = myLogoTemplateAdapter;
        this.position = i;
        this.logoTemplate = template;
    }
}
