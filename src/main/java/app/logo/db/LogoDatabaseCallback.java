/*
 * Defines and checks the database schema for a single logo template table. createAllTables creates
 * that table plus the master table that stores the identity hash, and dropAllTables removes only
 * the template table. The open and post-migration hooks hand the connection to the database and to
 * DbTasks. onValidateSchema rebuilds the expected table description from constants and compares it
 * with the one read from the live connection, so the CREATE statement, the column map and the hash
 * must change together.
 */
package app.logo.db;

import sqlexec.SqlExecutor;

import com.tordevik.esportlogo.support.database.LogoDatabase_Impl;

import dbdriver.DbConnection;

import dbtasks.DbTasks;

import java.util.HashMap;
import java.util.HashSet;

import persistence.SchemaDelegate;

import schema.TableSchema;

public final class LogoDatabaseCallback extends SchemaDelegate {
    public final LogoDatabase_Impl database;

    public LogoDatabaseCallback(LogoDatabase_Impl database) {
        // The first hash is the same string that createAllTables stores in the master table; the
        // constructor keeps the owning database for onOpen.
        super(4, "bd932b4895627144acc5c03102213f95", "f2931d2b6fa757f8e217603042015072");
        this.database = database;
    }

    @Override
    public final void createAllTables(DbConnection db) {
        // IF NOT EXISTS lets this run against a file that already has the table without failing.
        // Column names, types and NOT NULL flags here must match the map built in onValidateSchema
        // exactly, including the lower-case s in textscaleY.
        SqlExecutor.exec(db, "CREATE TABLE IF NOT EXISTS `logo_template` (`tableId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logoId` TEXT, `logoName` TEXT, `titleColor` TEXT, `titleAngle` REAL NOT NULL, `imagePosition` TEXT, `mascotImageName` TEXT, `previewWidth` REAL NOT NULL, `folderName` TEXT, `thumbImageName` TEXT, `mascotColors` TEXT, `fontName` TEXT, `fontPath` TEXT, `fontSize` REAL NOT NULL, `textCenterX` REAL NOT NULL, `textCenterY` REAL NOT NULL, `textScaleX` REAL NOT NULL, `textscaleY` REAL NOT NULL, `text3dX` REAL NOT NULL, `textCurve` REAL NOT NULL, `templateScale` REAL NOT NULL, `letterSpacing` REAL NOT NULL, `outlineColor` TEXT, `outlineWidth` REAL NOT NULL, `strokeWidth` REAL NOT NULL, `strokeColor` TEXT, `backgroundColor` TEXT, `backgroundColorImage` TEXT, `dateTime` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `isSwap` INTEGER NOT NULL)");
        SqlExecutor.exec(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id together with INSERT OR REPLACE keeps a single row, so rerunning overwrites
        // the stored hash instead of adding another row.
        SqlExecutor.exec(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd932b4895627144acc5c03102213f95')");
    }

    @Override
    public final void dropAllTables(DbConnection db) {
        // Only the template table is dropped; the master table and its hash row stay.
        SqlExecutor.exec(db, "DROP TABLE IF EXISTS `logo_template`");
    }

    @Override
    public final void onCreate(DbConnection db) {
    }

    @Override
    public final void onOpen(DbConnection db) {
        // Hands the opened connection to the database object passed in at construction.
        database.onOpened(db);
    }

    @Override
    public final void onPreMigrate(DbConnection db) {
    }

    @Override
    public final void onPostMigrate(DbConnection db) {
        DbTasks.finishMigration(db);
    }

    @Override
    public final SchemaDelegate.CheckResult onValidateSchema(DbConnection dbConnection) {
        // Sized for the 32 columns of the template table. In each entry the boolean is true
        // exactly for the columns declared NOT NULL in the CREATE statement, and only tableId, the
        // primary key, has 1 as the first argument.
        HashMap<String, TableSchema.Column> columns = new HashMap<String, TableSchema.Column>(32);
        columns.put("tableId", new TableSchema.Column(1, "tableId", "INTEGER", null, true, 1));
        columns.put("logoId", new TableSchema.Column(0, "logoId", "TEXT", null, false, 1));
        columns.put("logoName", new TableSchema.Column(0, "logoName", "TEXT", null, false, 1));
        columns.put("titleColor", new TableSchema.Column(0, "titleColor", "TEXT", null, false, 1));
        columns.put("titleAngle", new TableSchema.Column(0, "titleAngle", "REAL", null, true, 1));
        columns.put("imagePosition", new TableSchema.Column(0, "imagePosition", "TEXT", null, false, 1));
        columns.put("mascotImageName", new TableSchema.Column(0, "mascotImageName", "TEXT", null, false, 1));
        columns.put("previewWidth", new TableSchema.Column(0, "previewWidth", "REAL", null, true, 1));
        columns.put("folderName", new TableSchema.Column(0, "folderName", "TEXT", null, false, 1));
        columns.put("thumbImageName", new TableSchema.Column(0, "thumbImageName", "TEXT", null, false, 1));
        columns.put("mascotColors", new TableSchema.Column(0, "mascotColors", "TEXT", null, false, 1));
        columns.put("fontName", new TableSchema.Column(0, "fontName", "TEXT", null, false, 1));
        columns.put("fontPath", new TableSchema.Column(0, "fontPath", "TEXT", null, false, 1));
        columns.put("fontSize", new TableSchema.Column(0, "fontSize", "REAL", null, true, 1));
        columns.put("textCenterX", new TableSchema.Column(0, "textCenterX", "REAL", null, true, 1));
        columns.put("textCenterY", new TableSchema.Column(0, "textCenterY", "REAL", null, true, 1));
        columns.put("textScaleX", new TableSchema.Column(0, "textScaleX", "REAL", null, true, 1));
        columns.put("textscaleY", new TableSchema.Column(0, "textscaleY", "REAL", null, true, 1));
        columns.put("text3dX", new TableSchema.Column(0, "text3dX", "REAL", null, true, 1));
        columns.put("textCurve", new TableSchema.Column(0, "textCurve", "REAL", null, true, 1));
        columns.put("templateScale", new TableSchema.Column(0, "templateScale", "REAL", null, true, 1));
        columns.put("letterSpacing", new TableSchema.Column(0, "letterSpacing", "REAL", null, true, 1));
        columns.put("outlineColor", new TableSchema.Column(0, "outlineColor", "TEXT", null, false, 1));
        columns.put("outlineWidth", new TableSchema.Column(0, "outlineWidth", "REAL", null, true, 1));
        columns.put("strokeWidth", new TableSchema.Column(0, "strokeWidth", "REAL", null, true, 1));
        columns.put("strokeColor", new TableSchema.Column(0, "strokeColor", "TEXT", null, false, 1));
        columns.put("backgroundColor", new TableSchema.Column(0, "backgroundColor", "TEXT", null, false, 1));
        columns.put("backgroundColorImage", new TableSchema.Column(0, "backgroundColorImage", "TEXT", null, false, 1));
        columns.put("dateTime", new TableSchema.Column(0, "dateTime", "INTEGER", null, true, 1));
        columns.put("isNew", new TableSchema.Column(0, "isNew", "INTEGER", null, true, 1));
        columns.put("isFree", new TableSchema.Column(0, "isFree", "INTEGER", null, true, 1));
        columns.put("isSwap", new TableSchema.Column(0, "isSwap", "INTEGER", null, true, 1));
        // The expected table declares no foreign keys and no indices.
        HashSet fkSet = new HashSet(0);
        HashSet idxSet = new HashSet(0);
        TableSchema expected = new TableSchema("logo_template", columns, fkSet, idxSet);
        // Reads the table description as it exists on the given connection, for comparison with
        // the constant one.
        TableSchema actual = TableSchema.Loader.read(dbConnection, "logo_template");
        if (expected.equals(actual)) {
            return new SchemaDelegate.CheckResult(true, null);
        }
        // On a mismatch the message prints both descriptions, so the differing column can be
        // spotted by comparing them.
        return new SchemaDelegate.CheckResult(
            false,
            "logo_template(com.tordevik.esportlogo.support.bean.LogoTemplate).\n Expected:\n" + expected + "\n Found:\n" + actual
        );
    }
}
