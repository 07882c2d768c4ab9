package com.tordevik.esportlogo.editor

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.color.EditMode
import app.spec.FlagSetting
import app.spec.TemplateData
import app.sticker.LogoSticker
import app.sticker.TextElement
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.MainActivity
import com.tordevik.esportlogo.home.idleUntil
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    private lateinit var a: MainActivity
    private val draw get() = a.binder.drawView
    private val text get() = draw.getTextSticker()

    private fun open() {
        val t = TemplateData().apply {
            logoName = "WOLVES"; titleColor = "#FFEB3B"; mascotImageName = "mascot_circle.png"; previewWidth = 500f
            mascotColors = arrayListOf("#D32F2F"); fontName = "batmfa__.ttf"; fontSize = 60f; textCenterX = 250f
            textCenterY = 300f; templateScale = 1f; outlineColor = "#FFFFFF"; outlineWidth = 5f; strokeWidth = 3f
            strokeColor = "#212121"; backgroundColor = "#263238"; isFree = true
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("_param_logo_", t)
        a = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        awaitCanvas()
    }

    private fun awaitCanvas() {
        val end = System.currentTimeMillis() + 10_000
        do { Thread.sleep(20); idle() } while (draw.stickers.size < 3 && System.currentTimeMillis() < end)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun tab(id: Int) { a.binder.bottomNavigation.selectedItemId = id; idle() }

    private fun tool(i: Int) { a.binder.tabList.scrollToPosition(i); idle(); a.binder.tabList.findViewHolderForAdapterPosition(i)!!.itemView.performClick(); idle() }

    private fun swatch(i: Int) { a.binder.colorList.scrollToPosition(i); idle(); a.binder.colorList.findViewHolderForAdapterPosition(i)!!.itemView.performClick(); idle() }

    /** Drags the slider's thumb to a fraction of its track, as a finger would. */
    private fun drag(s: Slider, f: Float): Float {
        val before = s.value
        val t = SystemClock.uptimeMillis()
        val y = s.height / 2f
        val x = s.trackSidePadding + f * s.trackWidth
        listOf(MotionEvent.ACTION_DOWN to s.trackSidePadding.toFloat(), MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x)
            .forEach { (action, px) -> s.dispatchTouchEvent(MotionEvent.obtain(t, t, action, px, y, 0)) }
        idle()
        assertNotEquals(before, s.value)
        return s.value
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun templateExtraIsDrawnOnTheCanvas() {
        open()
        assertEquals("WOLVES", text.text)
        assertEquals("#FFEB3B", text.fillColor)
        assertTrue(draw.stickers.any { it is LogoSticker })
        assertEquals("#263238", a.binder.backgroundImage.backgroundValue)
    }

    @Test
    fun eachBottomTabShowsItsPanel() {
        open()
        tab(R.id.nav_text)
        assertEquals(8, a.binder.tabList.adapter!!.itemCount)
        tab(R.id.nav_outline)
        assertEquals(EditMode.OUTLINE, a.editMode)
        assertEquals(35f, a.binder.valueSlider.valueTo)
        assertEquals(STATE_EXPANDED, a.bottomColor.state)
        tab(R.id.nav_stroke)
        assertEquals(100f, a.binder.valueSlider.valueTo)
        tab(R.id.nav_background)
        assertEquals(View.GONE, a.binder.valueSlider.visibility)
        // The palette reaches the list through the differ's thread.
        idleUntil { a.colorAdapter.itemCount > 40 }
        assertTrue(a.colorAdapter.itemCount > 40)
    }

    @Test
    fun textDialogSetsTheTextAndRefusesEmpty() {
        open()
        tab(R.id.nav_text)
        tool(0)
        val d = dialog()
        d.findViewById<EditText>(R.id.etName).setText("")
        d.findViewById<View>(R.id.btnAdd).performClick()
        assertTrue(d.isShowing)
        assertNotNull(d.findViewById<TextInputLayout>(R.id.tilName).error)
        d.findViewById<EditText>(R.id.etName).setText("TIGERS")
        d.findViewById<View>(R.id.btnAdd).performClick()
        assertFalse(d.isShowing)
        assertEquals("TIGERS", text.text)
        assertEquals("TIGERS", a.logoTemplate!!.logoName)
    }

    @Test
    fun swapThenResetRestoresTheTemplate() {
        open()
        val order = draw.stickers.toList()
        draw.setColor("#00FF00")
        a.binder.btnSwap.performClick()
        assertEquals(order[2], draw.stickers[1])
        assertTrue(draw.template.isSwap)
        a.binder.btnShare.performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitCanvas()
        assertEquals(3, draw.stickers.size)
        assertNotSame(order[1], draw.stickers[1])
        assertTrue(draw.stickers[1] is LogoSticker)
        assertEquals("#FFEB3B", text.fillColor)
        assertFalse(draw.template.isSwap)
    }

    @Test
    fun flipWithTwoLayersSwapsNothing() {
        open()
        draw.stickers.removeAt(2)
        val order = draw.stickers.toList()
        a.binder.btnSwap.performClick()
        assertEquals(order, draw.stickers)
        assertFalse(draw.template.isSwap)
    }

    @Test
    fun backClosesTheSheetThenAsksThenDiscards() {
        open()
        tab(R.id.nav_background)
        a.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(STATE_COLLAPSED, a.bottomColor.state)
        assertFalse(a.isFinishing)
        a.onBackPressedDispatcher.onBackPressed(); idle()
        val d = dialog() as AlertDialog
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertFalse(d.isShowing)
        assertFalse(a.isFinishing)
        a.binder.btnBack.performClick(); idle()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun toolsChangeTheCanvas() {
        open()
        tab(R.id.nav_text)
        tool(3)
        assertEquals(drag(a.binder.propertySlider, 0.5f), text.textSize)
        tool(4)
        assertEquals(drag(a.binder.propertySlider, 0.9f), text.letterSpacing)
        tool(5)
        assertEquals(drag(a.binder.backgroundScaleSlider, 0.2f), text.scaleX)
        assertEquals(drag(a.binder.stickerScaleSlider, 0.3f), text.scaleY)
        tool(6)
        assertEquals(drag(a.binder.propertySlider, 0.9f), text.tiltX)
        tool(7)
        assertEquals(drag(a.binder.propertySlider, 0.9f), text.arc)
        tool(2)
        swatch(a.colorAdapter.itemCount - 1)
        assertEquals("#FFFFFF", text.fillColor)

        tab(R.id.nav_outline)
        assertEquals(drag(a.binder.valueSlider, 0.5f) * 0.95f, draw.outlineSize, 0.01f)
        tab(R.id.nav_stroke)
        assertEquals(drag(a.binder.valueSlider, 0.5f), text.strokeWidth)
        swatch(0)
        val square = dialog().findViewById<View>(R.id.saturationSquare)
        val t = SystemClock.uptimeMillis()
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, square.width / 2f, 0f, 0))
        val picked = Color.HSVToColor(floatArrayOf(0f, 0.5f, 1f))
        assertEquals(String.format("#%02x%02x%02x", Color.red(picked), Color.green(picked), Color.blue(picked)), text.strokeColor)

        tab(R.id.nav_background)
        val gradient = a.colorAdapter.differ.currentList.indexOfFirst { it.id == 4 }
        swatch(gradient)
        assertEquals(4, a.binder.backgroundImage.backgroundType)
        assertEquals(a.colorAdapter.differ.currentList[gradient].name, a.binder.backgroundImage.backgroundValue)
        swatch(1)
        assertEquals(1, a.binder.backgroundImage.backgroundType)
    }

    @Test
    fun premiumFontOpensTheOfferAndKeepsTheFont() {
        open()
        tab(R.id.nav_text)
        tool(1)
        assertTrue(a.fontAdapter.itemCount > 0)
        val fonts = ArrayList((0..79).map { FlagSetting(if (it == 77) "Lumontserrat_extrabold.ttf" else "arena_serif.ttf", it > 75) })
        a.fontAdapter.differ.submitList(null)
        a.fontAdapter.items = fonts
        a.fontAdapter.differ.submitList(fonts)
        a.fontAdapter.notifyDataSetChanged()
        a.binder.fontList.scrollToPosition(77); idle()
        a.binder.fontList.findViewHolderForAdapterPosition(77)!!.itemView.performClick(); idle()
        assertEquals("fonts", shadowOf(a).nextStartedActivity.getStringExtra(StartLikeProActivity.EXTRA_SOURCE))
        assertEquals("batmfa__.ttf", (text as TextElement).fontFile)
        assertEquals(-1, a.fontAdapter.selectedPosition)
        a.binder.fontList.scrollToPosition(0); idle()
        a.binder.fontList.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        assertEquals("arena_serif.ttf", text.fontFile)
    }

    @Test
    fun fontsSubmittedToTheDifferAreCounted() {
        open()
        a.fontAdapter.differ.submitList(listOf(FlagSetting("arena_serif.ttf", false), FlagSetting("batmfa__.ttf", false)))
        assertEquals(2, a.fontAdapter.itemCount)
    }
}
