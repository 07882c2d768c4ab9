/*
 * Runs EditorViewModel and LogoDatabase against Room, using an in-memory database to check listing
 * order, update and delete. A hand-made version 1 file checks the migration in build. Each test
 * stores its database in the LogoDatabase.instance singleton before creating the view model,
 * because the view model's init reads that singleton. tearDown closes and clears it so the next
 * test starts empty.
 */
package com.tordevik.esportlogo.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper
import androidx.room.Room
import app.spec.TemplateData
import com.tordevik.esportlogo.support.database.LogoDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.EditorViewModel

/**
 * A plain Application keeps the app's own Application class from running at start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Queries run inline on the calling thread and main-thread use is allowed, so the DAO calls
     * and LiveData loads below finish without extra threads.
     */
    private fun inMemory(): LogoDatabase =
        Room.inMemoryDatabaseBuilder(app, LogoDatabase::class.java).allowMainThreadQueries()
            .setQueryExecutor { it.run() }.build().also { LogoDatabase.instance = it }

    private fun logo(name: String, time: Long) =
        TemplateData().apply { logoName = name; dateTime = time; mascotColors = arrayListOf("#ff0000", "#00ff00") }

    @After
    fun tearDown() {
        LogoDatabase.instance?.close()
        LogoDatabase.instance = null
    }

    @Test
    fun allLogosListsSavedLogosNewestFirstWithTheirColours() {
        inMemory()
        val vm = EditorViewModel(app)
        // join waits for each IO coroutine, so both rows exist before the observer attaches.
        runBlocking { vm.insert(logo("Old", 1)).join(); vm.insert(logo("New", 2)).join() }
        var shown: List<TemplateData>? = null
        vm.allLogos.observeForever { shown = it }
        // LiveData delivers on the main looper, so shown stays null until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("New", "Old"), shown!!.map { it.logoName })
        // The later dateTime (2) comes first, and the colour list survives the round trip through
        // the table.
        assertEquals(listOf("#ff0000", "#00ff00"), shown!![0].mascotColors)
    }

    @Test
    fun updateChangesTheRowInPlaceAndDeleteLogoRemovesIt() {
        val dao = inMemory().logoTemplateDao
        val vm = EditorViewModel(app)
        runBlocking { vm.insert(logo("Wolves", 1)).join(); vm.insert(logo("Bears", 2)).join() }
        val saved = dao.getAllTemplates().first { it.logoName == "Wolves" }
        saved.logoName = "Tigers"
        runBlocking { vm.update(saved).join() }
        // Bears (time 2) still comes before the renamed row (time 1), because the rename leaves
        // dateTime alone. The unchanged tableId on the next line shows the row was rewritten, not
        // added.
        assertEquals(listOf("Bears", "Tigers"), dao.getAllTemplates().map { it.logoName })
        assertEquals(saved.tableId, dao.getAllTemplates()[1].tableId)
        runBlocking { vm.deleteLogo(saved) }
        assertEquals(listOf("Bears"), dao.getAllTemplates().map { it.logoName })
    }

    @Test
    fun buildMigratesAVersion1DatabaseToVersion4() {
        // Creates the database file under Room's name at version 1 with raw SQL and one row, so
        // build must migrate it rather than create a fresh one. onUpgrade stays empty because this
        // helper only ever opens version 1.
        object : SQLiteOpenHelper(app, "logo_database", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE `logo_template` (`tableId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logoId` TEXT, `logoName` TEXT, `titleColor` TEXT, `titleAngle` REAL NOT NULL, `imagePosition` TEXT, `mascotImageName` TEXT, `previewWidth` REAL NOT NULL, `folderName` TEXT, `thumbImageName` TEXT, `mascotColors` TEXT, `fontName` TEXT, `fontPath` TEXT, `fontSize` REAL NOT NULL, `textCenterX` REAL NOT NULL, `textCenterY` REAL NOT NULL, `textScaleX` REAL NOT NULL, `textscaleY` REAL NOT NULL, `letterSpacing` REAL NOT NULL, `outlineColor` TEXT, `outlineWidth` REAL NOT NULL, `strokeWidth` REAL NOT NULL, `strokeColor` TEXT, `backgroundColor` TEXT, `dateTime` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `isSwap` INTEGER NOT NULL)")
                db.execSQL("INSERT INTO logo_template (logoName, titleAngle, previewWidth, fontName, fontSize, textCenterX, textCenterY, textScaleX, textscaleY, letterSpacing, outlineWidth, strokeWidth, dateTime, isNew, isFree, isSwap) VALUES ('Old', 0, 500, 'LuloCleanOneBold.otf', 40, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 0)")
            }
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase.close()
        LogoDatabase.instance = LogoDatabase.build(app)
        // The query runs on the IO dispatcher, off the test thread. single() also fails if the
        // migration lost or duplicated the row.
        val row = runBlocking(Dispatchers.IO) { LogoDatabase.instance!!.logoTemplateDao.getAllTemplates().single() }
        // The migrated row shows the old font name replaced, templateScale filled with 1 and
        // backgroundColorImage left null.
        assertEquals("Lumontserrat_extrabold.ttf", row.fontName)
        assertEquals(1.0f, row.templateScale)
        assertEquals(null, row.backgroundColorImage)
    }
}
