/*
 * Drives MainActivity through its UI under Robolectric. open starts it with a template extra and
 * waits until the canvas holds three stickers. Each test then clicks tabs, tool buttons, swatches,
 * dialogs and sliders as a user would, and reads the results back from the draw view, its text
 * sticker and the activity's adapters. The helpers idle the main looper after each action so
 * posted work lands before the checks.
 */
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
    private lateinit var activity: MainActivity
    /**
     * Both getters read again on each use, so after a reset they return the new stickers, not the
     * old ones.
     */
    private val draw get() = activity.binder.drawView
    private val text get() = draw.getTextSticker()

    private fun open() {
        val template = TemplateData().apply {
            logoName = "WOLVES"; titleColor = "#FFEB3B"; mascotImageName = "mascot_circle.png"; previewWidth = 500f
            mascotColors = arrayListOf("#D32F2F"); fontName = "batmfa__.ttf"; fontSize = 60f; textCenterX = 250f
            textCenterY = 300f; templateScale = 1f; outlineColor = "#FFFFFF"; outlineWidth = 5f; strokeWidth = 3f
            strokeColor = "#212121"; backgroundColor = "#263238"; isFree = true
        }
        // The whole template goes in the _param_logo_ extra, and setup() brings the activity to
        // resumed before awaitCanvas waits for the drawing.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("_param_logo_", template)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        awaitCanvas()
    }

    private fun awaitCanvas() {
        // Polls for up to 10 s of real time until three stickers are drawn. On time-out it returns
        // quietly and the later assertions fail instead.
        val end = System.currentTimeMillis() + 10_000
        do { Thread.sleep(20); idle() } while (draw.stickers.size < 3 && System.currentTimeMillis() < end)
    }

    /**
     * Advancing the looper clock by 500 ms also runs posts delayed by up to that much.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun tab(id: Int) { activity.binder.bottomNavigation.selectedItemId = id; idle() }

    /**
     * Scrolling first makes the row bound. findViewHolderForAdapterPosition gives null for an
     * unbound row, and the !! would throw.
     */
    private fun tool(i: Int) { activity.binder.tabList.scrollToPosition(i); idle(); activity.binder.tabList.findViewHolderForAdapterPosition(i)!!.itemView.performClick(); idle() }

    private fun swatch(i: Int) { activity.binder.colorList.scrollToPosition(i); idle(); activity.binder.colorList.findViewHolderForAdapterPosition(i)!!.itemView.performClick(); idle() }

    /** Drags the slider's thumb to a fraction of its track, as a finger would. */
    private fun drag(slider: Slider, fraction: Float): Float {
        val before = slider.value
        val time = SystemClock.uptimeMillis()
        val y = slider.height / 2f
        // Down lands at the track's start, and move and up land at the fraction: with 24 px side
        // padding and a 400 px track, 0.5 gives x = 224.
        val x = slider.trackSidePadding + fraction * slider.trackWidth
        listOf(MotionEvent.ACTION_DOWN to slider.trackSidePadding.toFloat(), MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x)
            .forEach { (action, px) -> slider.dispatchTouchEvent(MotionEvent.obtain(time, time, action, px, y, 0)) }
        idle()
        // A drag that leaves the value unchanged fails here, so each returned value shows the
        // slider really moved.
        assertNotEquals(before, slider.value)
        return slider.value
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun templateExtraIsDrawnOnTheCanvas() {
        open()
        assertEquals("WOLVES", text.text)
        assertEquals("#FFEB3B", text.fillColor)
        assertTrue(draw.stickers.any { it is LogoSticker })
        assertEquals("#263238", activity.binder.backgroundImage.backgroundValue)
    }

    @Test
    fun eachBottomTabShowsItsPanel() {
        open()
        tab(R.id.nav_text)
        // The text tab lists eight tools, which the tests below reach by index 0 to 7.
        assertEquals(8, activity.binder.tabList.adapter!!.itemCount)
        tab(R.id.nav_outline)
        assertEquals(EditMode.OUTLINE, activity.editMode)
        // Outline and stroke share valueSlider, with maximums of 35 and 100; the background tab
        // hides it.
        assertEquals(35f, activity.binder.valueSlider.valueTo)
        assertEquals(STATE_EXPANDED, activity.bottomColor.state)
        tab(R.id.nav_stroke)
        assertEquals(100f, activity.binder.valueSlider.valueTo)
        tab(R.id.nav_background)
        assertEquals(View.GONE, activity.binder.valueSlider.visibility)
        // The palette reaches the list through the differ's thread.
        idleUntil { activity.colorAdapter.itemCount > 40 }
        assertTrue(activity.colorAdapter.itemCount > 40)
    }

    @Test
    fun textDialogSetsTheTextAndRefusesEmpty() {
        open()
        tab(R.id.nav_text)
        tool(0)
        val textDialog = dialog()
        // An empty name keeps the dialog open and sets an error on tilName. A valid name closes
        // the dialog and updates both the sticker and the activity's template.
        textDialog.findViewById<EditText>(R.id.etName).setText("")
        textDialog.findViewById<View>(R.id.btnAdd).performClick()
        assertTrue(textDialog.isShowing)
        assertNotNull(textDialog.findViewById<TextInputLayout>(R.id.tilName).error)
        textDialog.findViewById<EditText>(R.id.etName).setText("TIGERS")
        textDialog.findViewById<View>(R.id.btnAdd).performClick()
        assertFalse(textDialog.isShowing)
        assertEquals("TIGERS", text.text)
        assertEquals("TIGERS", activity.logoTemplate!!.logoName)
    }

    @Test
    fun swapThenResetRestoresTheTemplate() {
        open()
        val order = draw.stickers.toList()
        draw.setColor("#00FF00")
        activity.binder.btnSwap.performClick()
        // The swap moved the third layer into the second slot and set isSwap on the template.
        assertEquals(order[2], draw.stickers[1])
        assertTrue(draw.template.isSwap)
        activity.binder.btnShare.performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button of the share button's alert rebuilds the canvas, so awaitCanvas
        // waits again. A new second sticker, the template's colour and a cleared isSwap show the
        // template restored.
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
        // With the third layer gone only two remain, and the swap leaves both them and the flag
        // unchanged.
        draw.stickers.removeAt(2)
        val order = draw.stickers.toList()
        activity.binder.btnSwap.performClick()
        assertEquals(order, draw.stickers)
        assertFalse(draw.template.isSwap)
    }

    @Test
    fun backClosesTheSheetThenAsksThenDiscards() {
        open()
        tab(R.id.nav_background)
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(STATE_COLLAPSED, activity.bottomColor.state)
        assertFalse(activity.isFinishing)
        // The first back collapsed the colour sheet without leaving. This second one shows an
        // alert whose positive button only closes it.
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        val discardDialog = dialog() as AlertDialog
        discardDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertFalse(discardDialog.isShowing)
        assertFalse(activity.isFinishing)
        // The back button's alert, answered with its negative button, finishes the activity.
        activity.binder.btnBack.performClick(); idle()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun toolsChangeTheCanvas() {
        open()
        tab(R.id.nav_text)
        tool(3)
        // Tool 3 drives text size, 4 letter spacing, 5 the two scale sliders, 6 tilt and 7 arc.
        // Each drag's value must show up unchanged on the sticker.
        assertEquals(drag(activity.binder.propertySlider, 0.5f), text.textSize)
        tool(4)
        assertEquals(drag(activity.binder.propertySlider, 0.9f), text.letterSpacing)
        tool(5)
        assertEquals(drag(activity.binder.backgroundScaleSlider, 0.2f), text.scaleX)
        assertEquals(drag(activity.binder.stickerScaleSlider, 0.3f), text.scaleY)
        tool(6)
        assertEquals(drag(activity.binder.propertySlider, 0.9f), text.tiltX)
        tool(7)
        assertEquals(drag(activity.binder.propertySlider, 0.9f), text.arc)
        tool(2)
        swatch(activity.colorAdapter.itemCount - 1)
        assertEquals("#FFFFFF", text.fillColor)

        tab(R.id.nav_outline)
        // Outline size is the slider value times 0.95: a value of 17.5 gives 16.625, checked
        // within 0.01.
        assertEquals(drag(activity.binder.valueSlider, 0.5f) * 0.95f, draw.outlineSize, 0.01f)
        tab(R.id.nav_stroke)
        assertEquals(drag(activity.binder.valueSlider, 0.5f), text.strokeWidth)
        swatch(0)
        // swatch(0) on the stroke tab opens the picker dialog. A down at the middle of the
        // square's top edge sets saturation 0.5 and value 1 and reports the colour at once.
        val square = dialog().findViewById<View>(R.id.saturationSquare)
        val time = SystemClock.uptimeMillis()
        square.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, square.width / 2f, 0f, 0))
        val picked = Color.HSVToColor(floatArrayOf(0f, 0.5f, 1f))
        // The expected colour is built with hue 0 and written as lowercase #rrggbb, the form the
        // stroke colour is compared in.
        assertEquals(String.format("#%02x%02x%02x", Color.red(picked), Color.green(picked), Color.blue(picked)), text.strokeColor)

        tab(R.id.nav_background)
        // Gradient swatches are found by id 4. Picking one sets background type 4 with the
        // swatch's name as its value, while swatch 1 gives type 1.
        val gradient = activity.colorAdapter.differ.currentList.indexOfFirst { it.id == 4 }
        swatch(gradient)
        assertEquals(4, activity.binder.backgroundImage.backgroundType)
        assertEquals(activity.colorAdapter.differ.currentList[gradient].name, activity.binder.backgroundImage.backgroundValue)
        swatch(1)
        assertEquals(1, activity.binder.backgroundImage.backgroundType)
    }

    @Test
    fun premiumFontOpensTheOfferAndKeepsTheFont() {
        open()
        tab(R.id.nav_text)
        tool(1)
        assertTrue(activity.fontAdapter.itemCount > 0)
        // Eighty fonts, flagged from index 76 on, so index 77 is a flagged one.
        val fonts = ArrayList((0..79).map { FlagSetting(if (it == 77) "Lumontserrat_extrabold.ttf" else "arena_serif.ttf", it > 75) })
        // Submitting null first empties the differ. The next submitList then has no old list to
        // diff against and takes the new one at once, without a background diff.
        activity.fontAdapter.differ.submitList(null)
        activity.fontAdapter.items = fonts
        activity.fontAdapter.differ.submitList(fonts)
        activity.fontAdapter.notifyDataSetChanged()
        activity.binder.fontList.scrollToPosition(77); idle()
        activity.binder.fontList.findViewHolderForAdapterPosition(77)!!.itemView.performClick(); idle()
        // A flagged font opens the offer screen with source fonts, keeps the sticker's font and
        // sets the adapter's selection to -1. The unflagged font at index 0 is then applied.
        assertEquals("fonts", shadowOf(activity).nextStartedActivity.getStringExtra(StartLikeProActivity.EXTRA_SOURCE))
        assertEquals("batmfa__.ttf", text.fontFile)
        assertEquals(-1, activity.fontAdapter.selectedPosition)
        activity.binder.fontList.scrollToPosition(0); idle()
        activity.binder.fontList.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        assertEquals("arena_serif.ttf", text.fontFile)
    }

    @Test
    fun fontsSubmittedToTheDifferAreCounted() {
        open()
        activity.fontAdapter.differ.submitList(listOf(FlagSetting("arena_serif.ttf", false), FlagSetting("batmfa__.ttf", false)))
        // The count is read straight after submitList, with no idle in between.
        assertEquals(2, activity.fontAdapter.itemCount)
    }
}
