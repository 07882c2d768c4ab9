/*
 * Declares the Template table operations: a LiveData read, a one-time read, and insert, delete and
 * update of single templates.
 */
package app.logo.template;

import androidx.lifecycle.LiveData;

import app.logo.model.Template;

import java.util.List;

public interface LogoTemplateDao
{
    LiveData<List<Template>> getAllLive();

    void insert(Template logoTemplate);

    void delete(Template logoTemplate);

    void update(Template logoTemplate);

    List<Template> getAll();
}
