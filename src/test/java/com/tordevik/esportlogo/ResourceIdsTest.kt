/*
 * Checks that literal resource numbers resolve to the same resources as their named R entries.
 * Each string number must give the same text as its named string. Each drawable number must load
 * and carry the expected entry name, and the theme number must name the bottom-sheet dialog theme.
 */
package com.tordevik.esportlogo

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {

    /** public.xml gives the code's numeric ids to the resources their lines mean. */
    @Test
    fun numericIdsReadTheResourcesTheirLinesMean() {
        val app = RuntimeEnvironment.getApplication()
        mapOf(2131951658 to R.string.category_all, 2131951668 to R.string.font_preview_text,
            2131952068 to R.string.reset_canvas, 2131952069 to R.string.reset_canvas_message, 2131951749 to R.string.cancel,
            2131952064 to R.string.title_settings_dialog, 2131952150 to R.string.rationale_ask_again)
            .forEach { (number, text) -> assertEquals(app.getString(text), app.getString(number)) }
        listOf(2131231025 to "ic_color_picker", 2131231256 to "logo_tran_bg", 2131230962 to "bg_color_swatch")
            .forEach { (number, picture) -> assertNotNull(app.getDrawable(number)); assertEquals(picture, app.resources.getResourceEntryName(number)) }
        assertEquals("Theme.EsportLogo.BottomSheetDialog", app.resources.getResourceEntryName(2132017165))
        // Two layout numbers are inflated under that theme so theme attributes resolve. Each
        // layout must contain the named view; findViewById returns null for a missing id, which
        // fails assertNotNull.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, 2132017165))
        assertNotNull(inflater.inflate(2131558444, null).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.img))
        assertNotNull(inflater.inflate(2131558445, null).findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.title))
    }
}
