/*
 * Robolectric tests of the logo drawing code with native graphics. LogoRenderer.renderLogo is
 * checked pixel by pixel, and FontHelper's asset fonts are checked for caching. ADrawView's
 * template loading and touch handling are also covered. Every test uses the first template from
 * the raw logo_list. loadedCanvas lays out a 500×500 ADrawView, loads that template and waits for
 * three stickers: the outline at 0, the LogoSticker at 1 and the TextElement at 2. The touch tests
 * then feed synthetic MotionEvents with explicit times, and Events records the listener callbacks
 * in order.
 */
package com.tordevik.esportlogo.render

import android.app.Application
import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.color.FontHelper
import app.spec.TemplateData
import app.sticker.LogoRenderer
import app.sticker.LogoSticker
import app.sticker.TextElement
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.mystickers.ADrawView
import listener.StickerEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class RenderTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Parses the raw JSON again on each call, so tests get fresh TemplateData objects.
     */
    private fun templates(): List<TemplateData> = Gson().fromJson(
        context.resources.openRawResource(R.raw.logo_list).reader().readText(),
        object : TypeToken<ArrayList<TemplateData>>() {}.type
    )

    @Test
    fun renderLogoDrawsTheTextInItsColourOverTheMascot() {
        val data = templates()[0]
        val bitmap = LogoRenderer.renderLogo(context, data, FontHelper(), 500, 500)
        // Only pixels exactly in the title colour count, so anti-aliased edges are left out.
        val text = Color.parseColor(data.titleColor)
        var mascot = 0
        var textOverMascot = 0
        // mascot_circle.png (radius 96 of 200) placed by imagePosition at scale 1.5 from (100, 40)
        for (y in 0 until 500) for (x in 0 until 500) {
            // The centre is 100 + 1.5 × 100 = 250 and 40 + 1.5 × 100 = 190. The mascot's radius is
            // 96 × 1.5 = 144, and 140 keeps the test circle inside it.
            val inCircle = (x - 250f) * (x - 250f) + (y - 190f) * (y - 190f) < 140f * 140f
            val pixel = bitmap.getPixel(x, y)
            if (pixel == Color.rgb(211, 47, 47)) mascot++
            if (inCircle && pixel == text) textOverMascot++
        }
        // The mascot disc covers about π × 144² ≈ 65,000 pixels, so 20,000 allows for the text and
        // outline drawn over it.
        assertTrue("mascot pixels: $mascot", mascot > 20000)
        assertTrue("text pixels over the mascot: $textOverMascot", textOverMascot > 200)
    }

    @Test
    fun fontHelperLoadsAnAssetFontOnce() {
        val typeface = FontHelper.loadFont(context, "fonts/batmfa__.ttf")
        assertNotNull(typeface)
        // The same object comes back through an instance getTypeface call, so the font is loaded
        // once and cached.
        assertSame(typeface, FontHelper().getTypeface(context, "fonts/batmfa__.ttf"))
    }

    private class Events : StickerEventListener {
        val log = ArrayList<String>()
        /**
         * A null sticker is logged as "edit:null".
         */
        override fun onStickerEdit(textSticker: TextElement?) { log.add("edit:" + textSticker?.text) }
        override fun onEditStart() { log.add("start") }
        override fun onEditEnd() { log.add("end") }
    }

    /** A 500x500 canvas with the first template loaded and its outline overlay built. */
    private fun loadedCanvas(events: Events): ADrawView {
        if (!ImageLoader.getInstance().isInited) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.Builder(context).build())
        }
        val view = ADrawView(context, null)
        // Measured and laid out exactly at 500×500, so the view knows its size before the template
        // is placed.
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 500, 500)
        view.setOnStickerListener(events)
        val data = templates()[0]
        // The third argument scales the template from its preview width to the 500 px view.
        view.loadTemplate(data, FontHelper(), 500 / data.previewWidth, true)
        // Polls for up to 10 s while the mascot arrives through the image loader's threads.
        val deadline = System.currentTimeMillis() + 10_000
        while (view.stickers.size < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Advances the looper clock 400 ms, so delayed work after loading, such as the outline
        // overlay, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        return view
    }

    @Test
    fun loadTemplatePutsMascotAndTextInItsFontOnTheCanvas() {
        val events = Events()
        val view = loadedCanvas(events)
        val stickers = view.stickers
        assertEquals(3, stickers.size)
        assertTrue(stickers[1] is LogoSticker)
        val text = stickers[2] as TextElement
        assertSame(text, view.activeText)
        assertSame(stickers[0], view.outlineText)
        assertEquals("ESPORT", text.text)
        // ORing in full alpha compares only the RGB part of the paint colour.
        assertEquals(Color.parseColor("#FFEB3B"), text.paint.color or 0xFF000000.toInt())
        assertSame(FontHelper.loadFont(context, "fonts/batmfa__.ttf"), text.paint.typeface)
        // 250 is the horizontal centre of the 500 px view.
        assertEquals(250f, text.centerX, 0.5f)
        // Loading alone fires exactly one start and one end, with no edit.
        assertEquals(listOf("start", "end"), events.log)
    }

    private fun touch(view: View, action: Int, time: Long, x: Float, y: Float) {
        // downTime and eventTime are the same and the meta state is 0. Each call is its own
        // gesture timestamp.
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        view.onTouchEvent(event)
        event.recycle()
    }

    @Test
    fun dragMovesTheTextAndSnapsToTheCentreAndDoubleTapAsksToEditIt() {
        val events = Events()
        val view = loadedCanvas(events)
        val text = view.activeText
        val t = SystemClock.uptimeMillis()
        // (250, 300) lands on the text, so the DOWN picks it as the handled sticker.
        touch(view, MotionEvent.ACTION_DOWN, t, 250f, 300f)
        // 45 px up lands 5 px from the view centre's line, which snaps onto it
        touch(view, MotionEvent.ACTION_MOVE, t + 20, 310f, 255f)
        assertSame(text, view.handlingSticker)
        // The x move of 60 is applied unchanged: 250 → 310, with no vertical snap line near.
        assertEquals(310f, text.centerX, 1f)
        assertEquals(250f, text.centerY, 1f)
        assertTrue(view.snapHorizontal)
        touch(view, MotionEvent.ACTION_UP, t + 40, 310f, 255f)

        // One second later, so the taps are not joined to the drag.
        val tapStart = t + 1000
        touch(view, MotionEvent.ACTION_DOWN, tapStart, 310f, 250f)
        touch(view, MotionEvent.ACTION_UP, tapStart + 50, 310f, 250f)
        touch(view, MotionEvent.ACTION_DOWN, tapStart + 150, 310f, 250f)
        // The edit callback must already fire on the second DOWN, 150 ms after the first, without
        // waiting for its UP.
        assertEquals("edit:ESPORT", events.log.last())
    }

    private fun twoFingers(view: View, action: Int, time: Long, x1: Float, x2: Float, y: Float) {
        // Pointer ids 0 and 1, both fingers.
        val props = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = arrayOf(x1, x2).map { px -> MotionEvent.PointerCoords().apply { x = px; this.y = y } }.toTypedArray()
        // Two pointers at the given coordinates. Meta and button state, edge flags, source and
        // flags are 0, and precision is 1.
        val event = MotionEvent.obtain(time, time, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        view.onTouchEvent(event)
        event.recycle()
    }

    @Test
    fun pinchAfterDraggingTheLogoKeepsTheDrag() {
        val view = loadedCanvas(Events())
        val logo = view.stickers[1] as LogoSticker
        // Recomputed on each call, so it reads the logo's current mapped centre.
        val centre = { PointF().also { logo.mapCenter(it, FloatArray(2), FloatArray(2)) } }
        val t = SystemClock.uptimeMillis()
        // y = 100 is inside the mascot disc, which spans y 46 to 334 around its centre at 190.
        touch(view, MotionEvent.ACTION_DOWN, t, 250f, 100f)
        touch(view, MotionEvent.ACTION_MOVE, t + 20, 300f, 140f)
        val dragged = centre()
        // A second finger goes down 100 px to the right; both then hold still, so nothing scales
        twoFingers(view, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), t + 40, 300f, 400f, 140f)
        twoFingers(view, MotionEvent.ACTION_MOVE, t + 60, 300f, 400f, 140f)
        assertSame(logo, view.handlingSticker)
        // Within 1 px: adding the second finger must neither reset the drag nor move the logo.
        assertEquals(dragged.x, centre().x, 1f)
        assertEquals(dragged.y, centre().y, 1f)
    }
}
