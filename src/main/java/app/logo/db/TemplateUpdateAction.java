/*
 * Runs a template update as a function of a database connection: invoke casts its input to
 * DbConnection, lets the DAO's update adapter write the template, and returns null because nothing
 * is produced.
 */
package app.logo.db;

import app.functions.Function1;
import app.spec.TemplateData;

import dbdriver.DbConnection;

public final class TemplateUpdateAction implements Function1 {
    public final LogoTemplateDaoImpl dao;
    public final TemplateData template;

    public TemplateUpdateAction(LogoTemplateDaoImpl dao, TemplateData template) {
        this.dao = dao;
        this.template = template;
    }

    @Override
    public final Object invoke(Object input) {
        DbConnection db = (DbConnection)input;
        // Updates the template row through the update adapter.
        dao.updateAdapter.handle(db, template);
        return null;
    }
}
