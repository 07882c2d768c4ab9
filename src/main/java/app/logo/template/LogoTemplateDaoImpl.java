/*
 * Maps Template objects to rows of the logo_template table and back. Writes go through three
 * adapters built in the constructor. Each pairs an SQL string from c() with an e() method that
 * fills its placeholders from a Template by position. insert, delete and update wrap their adapter
 * call in the same sequence of database calls. Reads run one SELECT ordered by dateTime, newest
 * first, and copy each cursor row into a new Template, either once (getAll) or inside a Callable
 * that the returned LiveData can rerun (getAllLive). The converter field turns the mascotColors
 * list into JSON text on write and back on read.
 */
package app.logo.template;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.logo.model.Template;

import d.t.e_2;
import d.t.f_2;
import d.t.j_2;
import d.t.k_2;
import d.t.l_2;
import d.t.n_2;
import d.t.o_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogoTemplateDaoImpl implements LogoTemplateDao
{
    /**
     * Database handle used by all three adapters and by every method here; getAllLive also reads
     * its e field.
     */
    public final l_2 database;
    /**
     * Used only by insert; its e() fills the 32 placeholders of the INSERT statement.
     */
    public final f_2<Template> insertionAdapter;
    /**
     * Used only by delete; it binds just the tableId.
     */
    public final e_2<Template> deletionAdapter;
    /**
     * Used only by update; it binds the same 32 values as the insert adapter, plus tableId again
     * for the WHERE clause.
     */
    public final e_2<Template> updateAdapter;
    /**
     * One converter instance serves both directions, so the JSON that the insert and update
     * adapters write for mascotColors is read back by the same fromJson code in getAll and
     * getAllLive.
     */
    public final StringListConverter converter;

    /**
     * Builds the three write adapters over the given database; the anonymous adapters reach the
     * converter through the enclosing instance at bind time, not when they are created.
     */
    public LogoTemplateDaoImpl(l_2 roomDatabase) {
        this.converter = new StringListConverter();
        this.database = roomDatabase;
        // Insert adapter: c() supplies the statement text and e() maps Template getters onto its ?
        // positions in the same order as the column list.
        this.insertionAdapter = new f_2<Template>(roomDatabase) {

            @Override
            public String c() {
                // Placeholder n is the n-th column in the list, so a column added here must also
                // go in at the same position in e() and in the update statement. OR ABORT makes a
                // constraint violation stop this statement and undo its own changes. nullif(?, 0)
                // writes SQL NULL instead of 0 for tableId, so a Template whose tableId is 0 does
                // not insert the literal key 0.
                return "INSERT OR ABORT INTO `logo_template` (`tableId`,`logoId`,`logoName`,`titleColor`,`titleAngle`,`imagePosition`,`mascotImageName`,`previewWidth`,`folderName`,`thumbImageName`,`mascotColors`,`fontName`,`fontPath`,`fontSize`,`textCenterX`,`textCenterY`,`textScaleX`,`textscaleY`,`text3dX`,`textCurve`,`templateScale`,`letterSpacing`,`outlineColor`,`outlineWidth`,`strokeWidth`,`strokeColor`,`backgroundColor`,`backgroundColorImage`,`dateTime`,`isNew`,`isFree`,`isSwap`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(d.v.a.f_2 statement, Template logoTemplate) {
                // Position 1 is the nullif argument: tableId 0 ends up as NULL, while tableId 5
                // stays 5.
                statement.F(1, logoTemplate.getTableId());
                // Nullable text fields follow one pattern: a null getter result takes the Z(n)
                // path, any other value goes to l(n, value), with the same position in both
                // branches.
                if (logoTemplate.getLogoId() == null) {
                    statement.Z(2);
                }
                else {
                    statement.l(2, logoTemplate.getLogoId());
                }
                statement.l(3, logoTemplate.getLogoName());
                if (logoTemplate.getTitleColor() == null) {
                    statement.Z(4);
                }
                else {
                    statement.l(4, logoTemplate.getTitleColor());
                }
                // Fields that the read side fetches with getFloat, such as titleAngle, are passed
                // to s() with no null branch.
                statement.s(5, logoTemplate.getTitleAngle());
                if (logoTemplate.getImagePosition() == null) {
                    statement.Z(6);
                }
                else {
                    statement.l(6, logoTemplate.getImagePosition());
                }
                if (logoTemplate.getMascotImageName() == null) {
                    statement.Z(7);
                }
                else {
                    statement.l(7, logoTemplate.getMascotImageName());
                }
                statement.s(8, logoTemplate.getPreviewWidth());
                if (logoTemplate.getFolderName() == null) {
                    statement.Z(9);
                }
                else {
                    statement.l(9, logoTemplate.getFolderName());
                }
                if (logoTemplate.getThumbImageName() == null) {
                    statement.Z(10);
                }
                else {
                    statement.l(10, logoTemplate.getThumbImageName());
                }
                // mascotColors is stored as the JSON text produced by the converter; getAll and
                // getAllLive parse it back with fromJson.
                statement.l(11, LogoTemplateDaoImpl.this.converter.toJson(logoTemplate.getMascotColors()));
                statement.l(12, logoTemplate.getFontName());
                if (logoTemplate.getFontPath() == null) {
                    statement.Z(13);
                }
                else {
                    statement.l(13, logoTemplate.getFontPath());
                }
                // Positions 14 to 22 are consecutive numeric fields, fontSize through
                // letterSpacing, in the same order as the column list.
                statement.s(14, logoTemplate.getFontSize());
                statement.s(15, logoTemplate.getTextCenterX());
                statement.s(16, logoTemplate.getTextCenterY());
                statement.s(17, logoTemplate.getTextScaleX());
                statement.s(18, logoTemplate.getTextScaleY());
                statement.s(19, logoTemplate.getText3dX());
                statement.s(20, logoTemplate.getTextCurve());
                statement.s(21, logoTemplate.getTemplateScale());
                statement.s(22, logoTemplate.getLetterSpacing());
                if (logoTemplate.getOutlineColor() == null) {
                    statement.Z(23);
                }
                else {
                    statement.l(23, logoTemplate.getOutlineColor());
                }
                statement.s(24, logoTemplate.getOutlineWidth());
                statement.s(25, logoTemplate.getStrokeWidth());
                if (logoTemplate.getStrokeColor() == null) {
                    statement.Z(26);
                }
                else {
                    statement.l(26, logoTemplate.getStrokeColor());
                }
                if (logoTemplate.getBackgroundColor() == null) {
                    statement.Z(27);
                }
                else {
                    statement.l(27, logoTemplate.getBackgroundColor());
                }
                if (logoTemplate.getBackgroundColorImage() == null) {
                    statement.Z(28);
                }
                else {
                    statement.l(28, logoTemplate.getBackgroundColorImage());
                }
                // dateTime at position 29 is the column both SELECT queries sort on, newest first.
                statement.F(29, logoTemplate.getDateTime());
                // Booleans are written as 1 or 0; the read side treats any non-zero integer as
                // true.
                statement.F(30, logoTemplate.isNew() ? 1 : 0);
                statement.F(31, logoTemplate.isFree() ? 1 : 0);
                statement.F(32, logoTemplate.isSwap() ? 1 : 0);
            }
        };
        // Delete adapter: only tableId is bound, so the row whose tableId equals the Template's is
        // removed whatever the other fields hold.
        this.deletionAdapter = new e_2<Template>(roomDatabase) {
            @Override
            public String c() {
                return "DELETE FROM `logo_template` WHERE `tableId` = ?";
            }

            @Override
            public void e(d.v.a.f_2 statement, Template logoTemplate) {
                statement.F(1, logoTemplate.getTableId());
            }
        };
        // Update adapter: its e() repeats the insert bindings for positions 1 to 32 and adds
        // position 33 for the WHERE clause.
        this.updateAdapter = new e_2<Template>(roomDatabase) {
            @Override
            public String c() {
                // The SET list has 32 placeholders in the same order as the insert column list,
                // and the 33rd belongs to WHERE. Unlike insert, tableId is bound here as is,
                // without nullif.
                return "UPDATE OR ABORT `logo_template` SET `tableId` = ?,`logoId` = ?,`logoName` = ?,`titleColor` = ?,`titleAngle` = ?,`imagePosition` = ?,`mascotImageName` = ?,`previewWidth` = ?,`folderName` = ?,`thumbImageName` = ?,`mascotColors` = ?,`fontName` = ?,`fontPath` = ?,`fontSize` = ?,`textCenterX` = ?,`textCenterY` = ?,`textScaleX` = ?,`textscaleY` = ?,`text3dX` = ?,`textCurve` = ?,`templateScale` = ?,`letterSpacing` = ?,`outlineColor` = ?,`outlineWidth` = ?,`strokeWidth` = ?,`strokeColor` = ?,`backgroundColor` = ?,`backgroundColorImage` = ?,`dateTime` = ?,`isNew` = ?,`isFree` = ?,`isSwap` = ? WHERE `tableId` = ?";
            }

            @Override
            public void e(d.v.a.f_2 statement, Template logoTemplate) {
                // Positions 1 to 32 match the insert adapter one for one, so a change to one
                // binding method should be copied to the other.
                statement.F(1, logoTemplate.getTableId());
                if (logoTemplate.getLogoId() == null) {
                    statement.Z(2);
                }
                else {
                    statement.l(2, logoTemplate.getLogoId());
                }
                statement.l(3, logoTemplate.getLogoName());
                if (logoTemplate.getTitleColor() == null) {
                    statement.Z(4);
                }
                else {
                    statement.l(4, logoTemplate.getTitleColor());
                }
                statement.s(5, logoTemplate.getTitleAngle());
                if (logoTemplate.getImagePosition() == null) {
                    statement.Z(6);
                }
                else {
                    statement.l(6, logoTemplate.getImagePosition());
                }
                if (logoTemplate.getMascotImageName() == null) {
                    statement.Z(7);
                }
                else {
                    statement.l(7, logoTemplate.getMascotImageName());
                }
                statement.s(8, logoTemplate.getPreviewWidth());
                if (logoTemplate.getFolderName() == null) {
                    statement.Z(9);
                }
                else {
                    statement.l(9, logoTemplate.getFolderName());
                }
                if (logoTemplate.getThumbImageName() == null) {
                    statement.Z(10);
                }
                else {
                    statement.l(10, logoTemplate.getThumbImageName());
                }
                statement.l(11, LogoTemplateDaoImpl.this.converter.toJson(logoTemplate.getMascotColors()));
                statement.l(12, logoTemplate.getFontName());
                if (logoTemplate.getFontPath() == null) {
                    statement.Z(13);
                }
                else {
                    statement.l(13, logoTemplate.getFontPath());
                }
                statement.s(14, logoTemplate.getFontSize());
                statement.s(15, logoTemplate.getTextCenterX());
                statement.s(16, logoTemplate.getTextCenterY());
                statement.s(17, logoTemplate.getTextScaleX());
                statement.s(18, logoTemplate.getTextScaleY());
                statement.s(19, logoTemplate.getText3dX());
                statement.s(20, logoTemplate.getTextCurve());
                statement.s(21, logoTemplate.getTemplateScale());
                statement.s(22, logoTemplate.getLetterSpacing());
                if (logoTemplate.getOutlineColor() == null) {
                    statement.Z(23);
                }
                else {
                    statement.l(23, logoTemplate.getOutlineColor());
                }
                statement.s(24, logoTemplate.getOutlineWidth());
                statement.s(25, logoTemplate.getStrokeWidth());
                if (logoTemplate.getStrokeColor() == null) {
                    statement.Z(26);
                }
                else {
                    statement.l(26, logoTemplate.getStrokeColor());
                }
                if (logoTemplate.getBackgroundColor() == null) {
                    statement.Z(27);
                }
                else {
                    statement.l(27, logoTemplate.getBackgroundColor());
                }
                if (logoTemplate.getBackgroundColorImage() == null) {
                    statement.Z(28);
                }
                else {
                    statement.l(28, logoTemplate.getBackgroundColorImage());
                }
                statement.F(29, logoTemplate.getDateTime());
                statement.F(30, logoTemplate.isNew() ? 1 : 0);
                statement.F(31, logoTemplate.isFree() ? 1 : 0);
                statement.F(32, logoTemplate.isSwap() ? 1 : 0);
                // Position 33 selects the row. For a Template with tableId 7 the statement runs
                // SET tableId = 7, ... WHERE tableId = 7: the key is rewritten to its own value
                // and only that row changes. If no row has tableId 7, nothing is updated.
                statement.F(33, logoTemplate.getTableId());
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public LiveData<List<Template>> getAllLive() {
        // The query object is created once and reused by every run of the Callable, which is why
        // it is released in finalize() and not after each call.
        final n_2 query = n_2.h("SELECT * from logo_template ORDER BY dateTime DESC", 0);
        // Taken from the database's e field; its d() result and its a_4 map are used below to
        // validate the table list.
        k_2 invalidationTracker = this.database.e;
        String[] tableNames = new String[] { "logo_template" };
        // Each call() runs the query afresh and builds a new list, so the Callable can be invoked
        // any number of times for the same LiveData.
        Callable<List<Template>> computeFunction = new Callable<List<Template>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<Template> call() throws Exception {
                // Opens a cursor over the SELECT; the finally block closes it even if mapping a
                // row throws, but leaves the query open for later calls.
                final Cursor cursor = d.t.t.b.b(LogoTemplateDaoImpl.this.database, query, false, null);
                try {
                    // Column positions are looked up by name once, before the row loop, and reused
                    // for every row, so the mapping does not depend on the column order that
                    // SELECT * returns.
                    final int tableIdIndex = d.r.a.f(cursor, "tableId");
                    final int logoIdIndex = d.r.a.f(cursor, "logoId");
                    final int logoNameIndex = d.r.a.f(cursor, "logoName");
                    final int titleColorIndex = d.r.a.f(cursor, "titleColor");
                    final int titleAngleIndex = d.r.a.f(cursor, "titleAngle");
                    final int imagePositionIndex = d.r.a.f(cursor, "imagePosition");
                    final int mascotImageNameIndex = d.r.a.f(cursor, "mascotImageName");
                    final int previewWidthIndex = d.r.a.f(cursor, "previewWidth");
                    final int folderNameIndex = d.r.a.f(cursor, "folderName");
                    final int thumbImageNameIndex = d.r.a.f(cursor, "thumbImageName");
                    final int mascotColorsIndex = d.r.a.f(cursor, "mascotColors");
                    final int fontNameIndex = d.r.a.f(cursor, "fontName");
                    final int fontPathIndex = d.r.a.f(cursor, "fontPath");
                    final int fontSizeIndex = d.r.a.f(cursor, "fontSize");
                    final int textCenterXIndex = d.r.a.f(cursor, "textCenterX");
                    final int textCenterYIndex = d.r.a.f(cursor, "textCenterY");
                    final int textScaleXIndex = d.r.a.f(cursor, "textScaleX");
                    // The stored column is spelled textscaleY, matching both SQL statements, while
                    // the Template accessor is TextScaleY.
                    final int textScaleYIndex = d.r.a.f(cursor, "textscaleY");
                    final int text3dXIndex = d.r.a.f(cursor, "text3dX");
                    final int textCurveIndex = d.r.a.f(cursor, "textCurve");
                    final int templateScaleIndex = d.r.a.f(cursor, "templateScale");
                    final int letterSpacingIndex = d.r.a.f(cursor, "letterSpacing");
                    final int outlineColorIndex = d.r.a.f(cursor, "outlineColor");
                    final int outlineWidthIndex = d.r.a.f(cursor, "outlineWidth");
                    final int strokeWidthIndex = d.r.a.f(cursor, "strokeWidth");
                    final int strokeColorIndex = d.r.a.f(cursor, "strokeColor");
                    final int backgroundColorIndex = d.r.a.f(cursor, "backgroundColor");
                    final int backgroundColorImageIndex = d.r.a.f(cursor, "backgroundColorImage");
                    final int dateTimeIndex = d.r.a.f(cursor, "dateTime");
                    final int isNewIndex = d.r.a.f(cursor, "isNew");
                    final int isFreeIndex = d.r.a.f(cursor, "isFree");
                    final int isSwapIndex = d.r.a.f(cursor, "isSwap");
                    // Sized to the row count up front; an empty table yields an empty list, not
                    // null.
                    final ArrayList list = new ArrayList<Template>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Template template = new Template();
                        // tableId is read with no null check.
                        template.setTableId(cursor.getInt(tableIdIndex));
                        String logoId;
                        // Text columns are tested with isNull first, so a SQL NULL becomes a Java
                        // null on the Template instead of going through getString.
                        if (cursor.isNull(logoIdIndex)) {
                            logoId = null;
                        }
                        else {
                            logoId = cursor.getString(logoIdIndex);
                        }
                        template.setLogoId(logoId);
                        String logoName;
                        if (cursor.isNull(logoNameIndex)) {
                            logoName = null;
                        }
                        else {
                            logoName = cursor.getString(logoNameIndex);
                        }
                        template.setLogoName(logoName);
                        String titleColor;
                        if (cursor.isNull(titleColorIndex)) {
                            titleColor = null;
                        }
                        else {
                            titleColor = cursor.getString(titleColorIndex);
                        }
                        template.setTitleColor(titleColor);
                        // Numeric columns such as titleAngle are read with getFloat directly, with
                        // no null test.
                        template.setTitleAngle(cursor.getFloat(titleAngleIndex));
                        String imagePosition;
                        if (cursor.isNull(imagePositionIndex)) {
                            imagePosition = null;
                        }
                        else {
                            imagePosition = cursor.getString(imagePositionIndex);
                        }
                        template.setImagePosition(imagePosition);
                        String mascotImageName;
                        if (cursor.isNull(mascotImageNameIndex)) {
                            mascotImageName = null;
                        }
                        else {
                            mascotImageName = cursor.getString(mascotImageNameIndex);
                        }
                        template.setMascotImageName(mascotImageName);
                        template.setPreviewWidth(cursor.getFloat(previewWidthIndex));
                        String folderName;
                        if (cursor.isNull(folderNameIndex)) {
                            folderName = null;
                        }
                        else {
                            folderName = cursor.getString(folderNameIndex);
                        }
                        template.setFolderName(folderName);
                        String thumbImageName;
                        if (cursor.isNull(thumbImageNameIndex)) {
                            thumbImageName = null;
                        }
                        else {
                            thumbImageName = cursor.getString(thumbImageNameIndex);
                        }
                        template.setThumbImageName(thumbImageName);
                        String mascotColors;
                        if (cursor.isNull(mascotColorsIndex)) {
                            mascotColors = null;
                        }
                        else {
                            mascotColors = cursor.getString(mascotColorsIndex);
                        }
                        // The JSON text goes through the converter. A NULL column reaches fromJson
                        // as null, and Gson returns null for a null string, so mascotColors is
                        // then null.
                        template.setMascotColors(LogoTemplateDaoImpl.this.converter.fromJson(mascotColors));
                        String fontName;
                        if (cursor.isNull(fontNameIndex)) {
                            fontName = null;
                        }
                        else {
                            fontName = cursor.getString(fontNameIndex);
                        }
                        template.setFontName(fontName);
                        String fontPath;
                        if (cursor.isNull(fontPathIndex)) {
                            fontPath = null;
                        }
                        else {
                            fontPath = cursor.getString(fontPathIndex);
                        }
                        template.setFontPath(fontPath);
                        template.setFontSize(cursor.getFloat(fontSizeIndex));
                        template.setTextCenterX(cursor.getFloat(textCenterXIndex));
                        template.setTextCenterY(cursor.getFloat(textCenterYIndex));
                        template.setTextScaleX(cursor.getFloat(textScaleXIndex));
                        template.setTextScaleY(cursor.getFloat(textScaleYIndex));
                        template.setText3dX(cursor.getFloat(text3dXIndex));
                        template.setTextCurve(cursor.getFloat(textCurveIndex));
                        template.setTemplateScale(cursor.getFloat(templateScaleIndex));
                        template.setLetterSpacing(cursor.getFloat(letterSpacingIndex));
                        String outlineColor;
                        if (cursor.isNull(outlineColorIndex)) {
                            outlineColor = null;
                        }
                        else {
                            outlineColor = cursor.getString(outlineColorIndex);
                        }
                        template.setOutlineColor(outlineColor);
                        template.setOutlineWidth(cursor.getFloat(outlineWidthIndex));
                        template.setStrokeWidth(cursor.getFloat(strokeWidthIndex));
                        String strokeColor;
                        if (cursor.isNull(strokeColorIndex)) {
                            strokeColor = null;
                        }
                        else {
                            strokeColor = cursor.getString(strokeColorIndex);
                        }
                        template.setStrokeColor(strokeColor);
                        String backgroundColor;
                        if (cursor.isNull(backgroundColorIndex)) {
                            backgroundColor = null;
                        }
                        else {
                            backgroundColor = cursor.getString(backgroundColorIndex);
                        }
                        template.setBackgroundColor(backgroundColor);
                        String backgroundColorImage;
                        if (cursor.isNull(backgroundColorImageIndex)) {
                            backgroundColorImage = null;
                        }
                        else {
                            backgroundColorImage = cursor.getString(backgroundColorImageIndex);
                        }
                        template.setBackgroundColorImage(backgroundColorImage);
                        // dateTime is read as a long; it is the same column the ORDER BY sorts on.
                        template.setDateTime(cursor.getLong(dateTimeIndex));
                        // swap starts true and flips only on 0, which gives the same result as the
                        // != 0 tests on the next two lines: a stored 1 or 2 gives true, a stored 0
                        // gives false.
                        boolean swap = true;
                        template.setNew(cursor.getInt(isNewIndex) != 0);
                        template.setFree(cursor.getInt(isFreeIndex) != 0);
                        if (cursor.getInt(isSwapIndex) == 0) {
                            swap = false;
                        }
                        template.setSwap(swap);
                        list.add(template);
                    }
                    // The raw ArrayList is cast to the declared element type; every element added
                    // above is a Template.
                    return (List<Template>)list;
                }
                finally {
                    cursor.close();
                }
            }
        };
        j_2 container = invalidationTracker.i;
        // The table names are passed through d(), and each name it returns must be a key of a_4
        // after lowercasing.
        String[] resolvedTables = invalidationTracker.d(tableNames);
        for (String table : resolvedTables) {
            if (!invalidationTracker.a_4.containsKey(table.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + table);
            }
        }
        // Only the validated resolvedTables, not the raw tableNames, are handed to the LiveData
        // together with the Callable.
        return new o_2<>(container.b, container, false, computeFunction, resolvedTables);
    }

    @Override
    public void insert(final Template template) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            // Runs the INSERT for this template; a tableId of 0 is written as NULL through nullif.
            this.insertionAdapter.f(template);
            // Skipped if the adapter call throws, so only a completed insert reaches this call.
            this.database.n();
        }
        finally {
            // Runs on every path once the try has been entered, including after an exception from
            // the adapter.
            this.database.j();
        }
    }

    @Override
    public void delete(final Template template) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.deletionAdapter.f(template);
            this.database.n();
        }
        finally {
            this.database.j();
        }
    }

    @Override
    public void update(final Template template) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.updateAdapter.f(template);
            this.database.n();
        }
        finally {
            this.database.j();
        }
    }

    @Override
    public List<Template> getAll() {
        // A fresh query on each call, so unlike in getAllLive it is released in the finally block
        // below.
        final n_2 query = n_2.h("SELECT * from logo_template ORDER BY dateTime DESC", 0);
        // Called before the cursor is opened, as in the write methods.
        this.database.b();
        final Cursor cursor = d.t.t.b.b(this.database, query, false, null);
        try {
            final int tableIdIndex = d.r.a.f(cursor, "tableId");
            final int logoIdIndex = d.r.a.f(cursor, "logoId");
            final int logoNameIndex = d.r.a.f(cursor, "logoName");
            final int titleColorIndex = d.r.a.f(cursor, "titleColor");
            final int titleAngleIndex = d.r.a.f(cursor, "titleAngle");
            final int imagePositionIndex = d.r.a.f(cursor, "imagePosition");
            final int mascotImageNameIndex = d.r.a.f(cursor, "mascotImageName");
            final int previewWidthIndex = d.r.a.f(cursor, "previewWidth");
            final int folderNameIndex = d.r.a.f(cursor, "folderName");
            final int thumbImageNameIndex = d.r.a.f(cursor, "thumbImageName");
            final int mascotColorsIndex = d.r.a.f(cursor, "mascotColors");
            final int fontNameIndex = d.r.a.f(cursor, "fontName");
            final int fontPathIndex = d.r.a.f(cursor, "fontPath");
            final int fontSizeIndex = d.r.a.f(cursor, "fontSize");
            final int textCenterXIndex = d.r.a.f(cursor, "textCenterX");
            final int textCenterYIndex = d.r.a.f(cursor, "textCenterY");
            final int textScaleXIndex = d.r.a.f(cursor, "textScaleX");
            final int textScaleYIndex = d.r.a.f(cursor, "textscaleY");
            final int text3dXIndex = d.r.a.f(cursor, "text3dX");
            final int textCurveIndex = d.r.a.f(cursor, "textCurve");
            final int templateScaleIndex = d.r.a.f(cursor, "templateScale");
            final int letterSpacingIndex = d.r.a.f(cursor, "letterSpacing");
            final int outlineColorIndex = d.r.a.f(cursor, "outlineColor");
            final int outlineWidthIndex = d.r.a.f(cursor, "outlineWidth");
            final int strokeWidthIndex = d.r.a.f(cursor, "strokeWidth");
            final int strokeColorIndex = d.r.a.f(cursor, "strokeColor");
            final int backgroundColorIndex = d.r.a.f(cursor, "backgroundColor");
            final int backgroundColorImageIndex = d.r.a.f(cursor, "backgroundColorImage");
            final int dateTimeIndex = d.r.a.f(cursor, "dateTime");
            final int isNewIndex = d.r.a.f(cursor, "isNew");
            final int isFreeIndex = d.r.a.f(cursor, "isFree");
            final int isSwapIndex = d.r.a.f(cursor, "isSwap");
            // An empty table gives an empty list.
            final ArrayList list = new ArrayList<Template>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Template template = new Template();
                template.setTableId(cursor.getInt(tableIdIndex));
                String logoId;
                if (cursor.isNull(logoIdIndex)) {
                    logoId = null;
                }
                else {
                    logoId = cursor.getString(logoIdIndex);
                }
                template.setLogoId(logoId);
                String logoName;
                if (cursor.isNull(logoNameIndex)) {
                    logoName = null;
                }
                else {
                    logoName = cursor.getString(logoNameIndex);
                }
                template.setLogoName(logoName);
                String titleColor;
                if (cursor.isNull(titleColorIndex)) {
                    titleColor = null;
                }
                else {
                    titleColor = cursor.getString(titleColorIndex);
                }
                template.setTitleColor(titleColor);
                template.setTitleAngle(cursor.getFloat(titleAngleIndex));
                String imagePosition;
                if (cursor.isNull(imagePositionIndex)) {
                    imagePosition = null;
                }
                else {
                    imagePosition = cursor.getString(imagePositionIndex);
                }
                template.setImagePosition(imagePosition);
                String mascotImageName;
                if (cursor.isNull(mascotImageNameIndex)) {
                    mascotImageName = null;
                }
                else {
                    mascotImageName = cursor.getString(mascotImageNameIndex);
                }
                template.setMascotImageName(mascotImageName);
                template.setPreviewWidth(cursor.getFloat(previewWidthIndex));
                String folderName;
                if (cursor.isNull(folderNameIndex)) {
                    folderName = null;
                }
                else {
                    folderName = cursor.getString(folderNameIndex);
                }
                template.setFolderName(folderName);
                String thumbImageName;
                if (cursor.isNull(thumbImageNameIndex)) {
                    thumbImageName = null;
                }
                else {
                    thumbImageName = cursor.getString(thumbImageNameIndex);
                }
                template.setThumbImageName(thumbImageName);
                String mascotColors;
                if (cursor.isNull(mascotColorsIndex)) {
                    mascotColors = null;
                }
                else {
                    mascotColors = cursor.getString(mascotColorsIndex);
                }
                // Same JSON parsing as the live query; a NULL column leaves mascotColors null.
                template.setMascotColors(this.converter.fromJson(mascotColors));
                String fontName;
                if (cursor.isNull(fontNameIndex)) {
                    fontName = null;
                }
                else {
                    fontName = cursor.getString(fontNameIndex);
                }
                template.setFontName(fontName);
                String fontPath;
                if (cursor.isNull(fontPathIndex)) {
                    fontPath = null;
                }
                else {
                    fontPath = cursor.getString(fontPathIndex);
                }
                template.setFontPath(fontPath);
                template.setFontSize(cursor.getFloat(fontSizeIndex));
                template.setTextCenterX(cursor.getFloat(textCenterXIndex));
                template.setTextCenterY(cursor.getFloat(textCenterYIndex));
                template.setTextScaleX(cursor.getFloat(textScaleXIndex));
                template.setTextScaleY(cursor.getFloat(textScaleYIndex));
                template.setText3dX(cursor.getFloat(text3dXIndex));
                template.setTextCurve(cursor.getFloat(textCurveIndex));
                template.setTemplateScale(cursor.getFloat(templateScaleIndex));
                template.setLetterSpacing(cursor.getFloat(letterSpacingIndex));
                String outlineColor;
                if (cursor.isNull(outlineColorIndex)) {
                    outlineColor = null;
                }
                else {
                    outlineColor = cursor.getString(outlineColorIndex);
                }
                template.setOutlineColor(outlineColor);
                template.setOutlineWidth(cursor.getFloat(outlineWidthIndex));
                template.setStrokeWidth(cursor.getFloat(strokeWidthIndex));
                String strokeColor;
                if (cursor.isNull(strokeColorIndex)) {
                    strokeColor = null;
                }
                else {
                    strokeColor = cursor.getString(strokeColorIndex);
                }
                template.setStrokeColor(strokeColor);
                String backgroundColor;
                if (cursor.isNull(backgroundColorIndex)) {
                    backgroundColor = null;
                }
                else {
                    backgroundColor = cursor.getString(backgroundColorIndex);
                }
                template.setBackgroundColor(backgroundColor);
                String backgroundColorImage;
                if (cursor.isNull(backgroundColorImageIndex)) {
                    backgroundColorImage = null;
                }
                else {
                    backgroundColorImage = cursor.getString(backgroundColorImageIndex);
                }
                template.setBackgroundColorImage(backgroundColorImage);
                template.setDateTime(cursor.getLong(dateTimeIndex));
                // As in getAllLive, any non-zero isSwap value gives true and 0 gives false.
                boolean swap = true;
                template.setNew(cursor.getInt(isNewIndex) != 0);
                template.setFree(cursor.getInt(isFreeIndex) != 0);
                if (cursor.getInt(isSwapIndex) == 0) {
                    swap = false;
                }
                template.setSwap(swap);
                list.add(template);
            }
            return (List<Template>)list;
        }
        finally {
            // The cursor is closed before the query is released, and both happen even if a row
            // fails to map.
            cursor.close();
            query.release();
        }
    }
}
