/*
 * Implements the template DAO on top of the logo database. Each read or write wraps its work in a
 * small function object and runs it through DbTasks.perform: reads pass true, false as the two
 * flags and writes pass false, true. observeTemplates builds an observable over the logo_template
 * table from the database's table tracker. The adapters are created once per DAO, and the update
 * action reaches updateAdapter through the DAO.
 */
package app.logo.db;

import storage.TemplateInsertionAdapter;

import app.httpengine.TaskCallback;

import app.spec.TemplateData;

import app.ui.callbacks.CallbackDispatcher;

import common.AppUtils;

import com.tordevik.esportlogo.support.database.LogoDatabase_Impl;

import dbtasks.DbTasks;

import java.util.List;

import persistence.BaseDatabase;
import persistence.TableObservable;

import tracking.TrackerContainer;

public final class LogoTemplateDaoImpl implements LogoTemplateDao {
    public final LogoDatabase_Impl database;
    public final TemplateInsertionAdapter insertionAdapter;
    public final TemplateDeletionAdapter deletionAdapter;
    public final TemplateUpdateAdapter updateAdapter;
    public final AppUtils converter = new AppUtils();

    public LogoTemplateDaoImpl(LogoDatabase_Impl database) {
        this.database = database;
        // The insertion and update adapters are given this DAO; the deletion adapter needs nothing
        // beyond the row id it binds.
        this.insertionAdapter = new TemplateInsertionAdapter(this);
        this.deletionAdapter = new TemplateDeletionAdapter();
        this.updateAdapter = new TemplateUpdateAdapter(this);
    }

    @Override
    public final List<TemplateData> getAllTemplates() {
        CallbackDispatcher fn = new CallbackDispatcher(this, 1);
        return (List<TemplateData>)DbTasks.perform(database, true, false, fn);
    }

    @Override
    public final void insertTemplate(TemplateData template) {
        StickerRenderer fn = new StickerRenderer(0, this, template);
        DbTasks.perform(database, false, true, fn);
    }

    @Override
    public final TableObservable observeTemplates() {
        androidx.room.c_2 roomDb = database.getTableTracker();
        // The same table array is passed to the tracker and to the observable, so both refer to
        // exactly the logo_template table.
        String[] tables = { "logo_template" };
        TaskCallback fn = new TaskCallback(this, 4);
        roomDb.c.g(tables);
        TrackerContainer tracker = roomDb.h;
        return new TableObservable((BaseDatabase) tracker.database, 
                                                  tracker, tables, fn);
    }

    @Override
    public final void deleteTemplate(TemplateData template) {
        TemplateDeleteAction fn = new TemplateDeleteAction(0, this, template);
        DbTasks.perform(database, false, true, fn);
    }

    @Override
    public final void updateTemplate(TemplateData template) {
        TemplateUpdateAction fn = new TemplateUpdateAction(this, template);
        DbTasks.perform(database, false, true, fn);
    }
}
