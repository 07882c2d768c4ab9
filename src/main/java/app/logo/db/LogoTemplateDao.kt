/*
 * Room DAO for the logo_template table. Both reads return rows newest first by dateTime: one as a
 * plain list, one as the LiveData that TemplateRepository keeps.
 */
package app.logo.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.spec.TemplateData

@Dao
interface LogoTemplateDao {
    @Query("SELECT * from logo_template ORDER BY dateTime DESC")
    fun getAllTemplates(): List<TemplateData>

    @Insert
    fun insertTemplate(template: TemplateData)

    /**
     * Room runs this query again and delivers a new list whenever the table changes.
     */
    @Query("SELECT * from logo_template ORDER BY dateTime DESC")
    fun observeTemplates(): LiveData<List<TemplateData>>

    @Delete
    fun deleteTemplate(template: TemplateData)

    @Update
    fun updateTemplate(template: TemplateData)
}
