/*
 * Declares the Room database for TemplateData entities at schema version 4, using
 * StringListConverter for list-typed columns. Three migrations change the logo_template table one
 * version at a time, and build registers all of them so Room can chain them. For example, a
 * version 2 database runs Migration2to3 and then Migration3to4. Each build call creates a new
 * database object.
 */
package com.tordevik.esportlogo.support.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.logo.db.LogoTemplateDao
import app.logo.template.StringListConverter
import app.spec.TemplateData

@Database(entities = [TemplateData::class], version = 4, exportSchema = true)
@TypeConverters(StringListConverter::class)
abstract class LogoDatabase : RoomDatabase() {
    abstract val logoTemplateDao: LogoTemplateDao

    class Migration1to2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adds a nullable TEXT column, so existing rows get NULL.
            database.execSQL("ALTER TABLE logo_template ADD COLUMN backgroundColorImage TEXT")
        }
    }

    class Migration2to3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite needs a default to add a NOT NULL column. Existing rows get 0.0 here, 1.0 for
            // templateScale and 0.0 for textCurve.
            database.execSQL("ALTER TABLE logo_template ADD COLUMN text3dX REAL NOT NULL DEFAULT 0.0")
            database.execSQL("ALTER TABLE logo_template ADD COLUMN templateScale REAL NOT NULL DEFAULT 1.0")
            database.execSQL("ALTER TABLE logo_template ADD COLUMN textCurve REAL NOT NULL DEFAULT 0.0")
        }
    }

    class Migration3to4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rewrites stored rows that reference the old font file. Rows using any other font are
            // left unchanged.
            database.execSQL(
                """
UPDATE logo_template
SET fontName = 'Lumontserrat_extrabold.ttf'
WHERE fontName = 'LuloCleanOneBold.otf'
""".trimIndent()
            )
        }
    }

    companion object {
        @Volatile
        var instance: LogoDatabase? = null
        val migration1To2 = Migration1to2()
        val migration2To3 = Migration2to3()
        val migration3To4 = Migration3to4()

        /**
         * Using the application context keeps an Activity from being held by the database. An
         * installed schema with no migration path to 4 makes Room throw when it opens, since no
         * destructive fallback is set.
         */
        fun build(context: Context): LogoDatabase =
            Room.databaseBuilder(context.applicationContext, LogoDatabase::class.java, "logo_database")
                .addMigrations(migration1To2, migration2To3, migration3To4)
                .build()
    }
}
