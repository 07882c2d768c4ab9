package app.livedata;

import androidx.lifecycle.LiveData;

import app.logo.db.LogoTemplateDao;
import app.spec.TemplateData;

import java.util.List;

/**
 * Holds a template source together with its live list of templates.
 */
public final class TemplateRepository {
    public final LogoTemplateDao source;
    public final LiveData<List<TemplateData>> liveTemplates;

    public TemplateRepository(LogoTemplateDao source) {
        this.source = source;
        // A null source leaves liveTemplates null, so both fields must be checked before use.
        this.liveTemplates = this.source == null ? null : this.source.observeTemplates();
    }
}
