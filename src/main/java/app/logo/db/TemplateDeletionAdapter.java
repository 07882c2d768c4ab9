/*
 * Deletes one template row by its tableId: bind puts the id into the single placeholder of the
 * DELETE query, so every other field of the passed template is ignored.
 */
package app.logo.db;

import adapters.DeleteOrUpdateAdapter;

import app.spec.TemplateData;

import dbdriver.DbStatement;

public final class TemplateDeletionAdapter extends DeleteOrUpdateAdapter {

    public TemplateDeletionAdapter() {
        super(0);
    }

    @Override
    public final void bind(DbStatement statement, Object entity) {
        TemplateData value = (TemplateData)entity;
        statement.bindLong(1, value.getTableId());
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `logo_template` WHERE `tableId` = ?";
    }
}
