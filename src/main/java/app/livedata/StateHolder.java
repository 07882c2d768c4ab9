package app.livedata;

import androidx.lifecycle.LiveData;

import app.logo.db.LogoTemplateDao;
import app.spec.TemplateData;

import java.util.List;

/**
 * Holds a template source together with its live list of templates.
 */
public final class StateHolder {
    public final LogoTemplateDao source;
    public final LiveData<List<TemplateData>> liveStates;

    public StateHolder(LogoTemplateDao source) {
        this.source = source;
        // A null source leaves liveStates null, so both fields must be checked before use.
        this.liveStates = this.source == null ? null : this.source.observeTemplates();
    }
}
