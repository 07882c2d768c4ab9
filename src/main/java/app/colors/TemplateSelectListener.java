package app.colors;

import android.view.View;

import app.logo.model.Template;

import h.p.c.j_2;

/**
 * Selection tap on a saved logo row. It reports only the template; TemplateActionListener also
 * passes the bind-time position.
 */
public final class TemplateSelectListener implements View.OnClickListener {
    public final MyLogoTemplateAdapter adapter;
    public final Template logoTemplate;

    @Override
    public final void onClick(View view) {
        MyLogoTemplateAdapter myLogoTemplateAdapter = this.adapter;
        Template template = this.logoTemplate;
        j_2.e(myLogoTemplateAdapter, "this$0");
        MyLogoTemplateAdapter.OnMyLogoClickListener onMyLogoClickListener = myLogoTemplateAdapter.listener;
        j_2.d(template, "logoTemplate");
        onMyLogoClickListener.onLogoSelected(template);
    }

    public TemplateSelectListener(MyLogoTemplateAdapter myLogoTemplateAdapter, Template template) {
        this.adapter = myLogoTemplateAdapter;
        this.logoTemplate = template;
    }
}
