/*
 * The activity hosts the logo editor: it reads a TemplateData from the starting intent, loads it
 * onto the drawing view once that view has been measured, and wires the bottom navigation, a tool
 * list and four bottom sheets (color, font, property sliders, scale sliders) to listener objects
 * that call back into it. Choosing a tab sets editMode and fills the shared ColorAdapter with a
 * palette built from the template, and collapsing the color sheet resets both. Saving draws the
 * stickers and the outline shadow into a bitmap in a BackgroundTask, places the background under
 * it unless the background is the transparent type, stores the file and opens PreviewActivity with
 * its path. A back press first closes whichever sheet is expanded and only then asks whether to
 * discard.
 */
package com.tordevik.esportlogo.activity

import app.editor.tools.ColorAdapter
import app.editor.tools.FontAdapter
import app.editor.tools.ToolListAdapter
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.spec.IdName
import app.spec.TemplateData
import listener.ColorListener
import ui.colorpicker.ColorPicker
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.support.layoutmanager.MyGridSnappyLayoutManager
import com.tordevik.esportlogo.support.layoutmanager.MyLinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.zipoapps.premiumhelper.PremiumHelper
import com.nshmura.snappysmoothscroller.SnapType
import androidx.activity.enableEdgeToEdge
import app.actions.DialogAction
import databinding.ActivityBinder
import databinding.TextDialogBinding
import app.ui.handlers.SaveClickListener
import app.ui.handlers.AlphaSliderTouchListener
import app.ui.handlers.BackPressActivity
import app.ui.handlers.BottomSheetCollapseListener
import app.ui.handlers.ConfigClickListener
import app.ui.handlers.DismissOrShareClickListener
import app.ui.handlers.DismissOnClickListener
import app.ui.handlers.DismissThenRunListener
import app.ui.handlers.DispatchClickListener
import app.ui.handlers.DispatchDismissListener
import app.ui.handlers.NoOpClickListener
import app.ui.handlers.OutlineSliderTouchListener
import app.ui.handlers.OutlineStrokeSliderListener
import app.ui.handlers.ResetCanvasClickListener
import app.ui.handlers.SelectViewClickListener
import app.ui.handlers.ShareClickListener
import app.ui.handlers.SheetCollapseCallback
import app.ui.handlers.SheetStateResetCallback
import app.ui.handlers.SliderSheetClickListener
import editor.TabScrollRunnable
import app.ui.handlers.TextInputFocusListener
import app.ui.handlers.TextPropertySliderListener
import app.ui.handlers.TextScaleSliderListener
import app.ui.handlers.TextStickerConfirmListener
import app.ui.handlers.ToolbarClickListener
import java.io.IOException
import listener.StickerEventListener
import app.adapters.EditorTabSelectListener
import app.adapters.EditorTabReselectListener
import app.sticker.LogoRenderer
import app.sticker.Sticker
import app.sticker.TextElement
import asynctask.BackgroundTask
import tracking.ScreenTracker
import app.color.EditMode
import app.color.FontHelper
import app.color.LayerKind
import app.color.RecyclerTranslationListener
import app.color.ShareUtils
import app.color.UiUtils.parseColorOrDefault
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import viewmodel.EditorViewModel

class MainActivity : BackPressActivity(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Null when the intent carried no "_param_logo_" extra; then setupCanvas loads no template and
     * both palette builders in loadColorOptions return null, so the color sheet opens with no new
     * list.
     */
    var logoTemplate: TemplateData? = null
    // A copy of the template as it opened, which the reset reloads: editing writes into logoTemplate.
    var openedTemplate: TemplateData? = null
    /**
     * Holds the menu id of the last chosen bottom-navigation tab. onTabSelected returns early when
     * asked for the same id, and its outline, stroke and background branches set this back to
     * defaultIndex so those tabs can be picked again.
     */
    var selectedTabId: Int = defaultIndex
    @JvmField // Java listeners read and write it as a field
    var editMode: EditMode = EditMode.NONE
    /**
     * One FontHelper instance is passed both to FontAdapter and to drawView.loadTemplate.
     */
    lateinit var typefaces: FontHelper
    lateinit var editorViewModel: EditorViewModel

    lateinit var colorAdapter: ColorAdapter
    /**
     * closeExpandedSheet checks this sheet and the three declared below, in the order they are
     * declared here.
     */
    lateinit var bottomColor: BottomSheetBehavior<View>

    lateinit var fontAdapter: FontAdapter
    lateinit var bottomFont: BottomSheetBehavior<View>

    lateinit var bottomSlider: BottomSheetBehavior<View>
    lateinit var bottomSliderScale: BottomSheetBehavior<View>
    /**
     * Inflated first in onCreate; every other member that touches a view goes through it, so none
     * of them may run before onCreate.
     */
    lateinit var binder: ActivityBinder

    // Premium state at the time the activity was created
    val isPremium: Boolean = PremiumHelper.getInstance().hasActivePurchase()

    companion object {
        // Zero, the value selectedTabId takes when no menu tab should count as current.
        @JvmField
        val defaultIndex = 0

        @JvmStatic
        fun scrollListDelayed(activity: MainActivity, position: Int) {
            // Runs the TabScrollRunnable on the main thread 200 ms later, the same length as the
            // tool-panel slide in onTabSelected; position is the index returned by
            // ToolListAdapter.selectTab. @JvmStatic lets Java listeners call it on the class.
            Handler(Looper.getMainLooper()).postDelayed(TabScrollRunnable(position, 0, activity), 200L)
        }
    }

    /**
     * Clicks the Done button of the first expanded sheet, in the order color, font, slider, scale,
     * so that the button's own listener does the closing. Only one sheet is closed per call.
     * Returns true when a click was made and false when none of the four is expanded.
     */
    fun closeExpandedSheet(): Boolean {
        when {
            bottomColor.state == STATE_EXPANDED -> {
                binder.btnColorDone.performClick()
                return true
            }

            bottomFont.state == STATE_EXPANDED -> {
                binder.btnFontDone.performClick()
                return true
            }

            bottomSlider.state == STATE_EXPANDED -> {
                binder.btnSliderDone.performClick()
                return true
            }

            bottomSliderScale.state == STATE_EXPANDED -> {
                binder.btnSliderScaleDone.performClick()
                return true
            }
        }
        return false
    }

    /**
     * A back press that closes a sheet ends here. Otherwise the dialog's positive button only
     * dismisses, so editing goes on, and the negative button dismisses and then runs the
     * DialogAction. If building or showing the dialog throws, a Snackbar with the remove_failed
     * text is shown on the container instead.
     */
    override fun showConfirmDialog() {
        if (closeExpandedSheet()) return

        val dismissAction = DialogAction(this, 1)
        try {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage(R.string.message_discard_sticker)
            builder.setPositiveButton(R.string.save_html, DismissOnClickListener())
            builder.setNegativeButton(R.string.sticker_discard, DismissThenRunListener(dismissAction))
            // Tapping outside or pressing back can't close the dialog; only its two buttons end
            // it.
            builder.setCancelable(false)

            builder.create().show()
        } catch (e: Exception) {
            Snackbar.make(binder.container, getString(R.string.remove_failed), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * The order below matters: the template is read before the reset copy is taken, before the
     * swap tag is set and before setupCanvas, and every sheet behavior is created before any
     * listener that reads it can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binder = ActivityBinder.inflate(layoutInflater)
        setContentView(binder.root)
        ScreenTracker.setup(this)

        if (intent.hasExtra("_param_logo_")) {
            // When this extra is present it must hold a TemplateData, or the cast throws.
            logoTemplate = intent.getParcelableExtra<Parcelable>("_param_logo_") as TemplateData
        }
        // Taken right after parsing, before any editing can write into logoTemplate.
        openedTemplate = ResetCanvasClickListener.copyOf(logoTemplate)

        typefaces = FontHelper()
        editorViewModel =
            ViewModelProvider(this).get(EditorViewModel::class.java)
        // The overlay takes every tap while it is shown, so nothing under it can be touched during
        // a save or a sticker edit.
        binder.progressOverlay.setOnClickListener(NoOpClickListener())
        binder.btnBack.setOnClickListener(DispatchClickListener(this, 0))
        binder.btnAction.setOnClickListener(SaveClickListener(this, 0))
        // The swap button carries the template's isSwap value as its tag, or null with no
        // template, where the ToolbarClickListener can read it from the view.
        binder.btnSwap.tag = logoTemplate?.isSwap
        binder.btnSwap.setOnClickListener(ToolbarClickListener(this, 0))
        binder.btnShare.setOnClickListener(ShareClickListener(this, 0))

        // The draw view has not been laid out yet, so its width is still 0; passing false makes
        // setupCanvas wait for the first layout pass before it loads the template.
        setupCanvas(false)

        // selectedTabId and selectedItemId are set before the select listener is attached, so this
        // start-up choice does not go through onTabSelected, and a later tap on nav_edit is
        // skipped by its same-id check.
        selectedTabId = R.id.nav_edit
        binder.bottomNavigation.selectedItemId = R.id.nav_edit
        binder.bottomNavigation.setOnNavigationItemSelectedListener(EditorTabSelectListener(this, 2))
        binder.bottomNavigation.setOnNavigationItemReselectedListener(EditorTabReselectListener(this, 2))

        binder.tabList.layoutManager = MyLinearLayoutManager()
        binder.tabList.adapter = ToolListAdapter(this)

        bottomColor = BottomSheetBehavior.from(binder.colorSheet)
        bottomColor.state = STATE_COLLAPSED
        binder.btnColorDone.setOnClickListener(BottomSheetCollapseListener(this))

        binder.colorList.layoutManager = MyLinearLayoutManager()
        colorAdapter = ColorAdapter(this)
        binder.colorList.adapter = colorAdapter

        bottomFont = BottomSheetBehavior.from(binder.fontSheet)
        bottomFont.state = STATE_COLLAPSED
        binder.btnFontDone.setOnClickListener(ConfigClickListener(this, 0))

        // Two rows that scroll sideways and snap the item nearest the center.
        val fontLayoutManager = MyGridSnappyLayoutManager(2, RecyclerView.HORIZONTAL)
        fontLayoutManager.setSnapType(SnapType.CENTER)
        binder.fontList.layoutManager = fontLayoutManager

        fontAdapter = FontAdapter(applicationContext, typefaces, this)
        binder.fontList.adapter = fontAdapter
        binder.fontList.setHasFixedSize(true)
        // The item view cache is sized to the whole font list, so a row scrolled out of view and
        // back is reused from the cache without being bound again.
        binder.fontList.setItemViewCacheSize(fontAdapter.items.size)
        // Every font row previews the logo text, as the text dialog and the font tool set it.
        logoTemplate?.let { fontAdapter.setTitle(it.logoName.orEmpty()) }

        bottomSlider = BottomSheetBehavior.from(binder.sliderSheet)
        binder.btnSliderDone.setOnClickListener(SliderSheetClickListener(this, 0))
        bottomSlider.addBottomSheetCallback(SheetStateResetCallback(this))
        // Each slider gets one change listener and one touch listener. onTabSelected sets
        // valueSlider's range, label and value for outline or stroke before the sheet shows it.
        binder.propertySlider.addOnChangeListener(TextPropertySliderListener(this))
        binder.propertySlider.addOnSliderTouchListener(OutlineSliderTouchListener(this))
        binder.valueSlider.addOnChangeListener(OutlineStrokeSliderListener(this))
        binder.valueSlider.addOnSliderTouchListener(AlphaSliderTouchListener(this))

        bottomSliderScale = BottomSheetBehavior.from(binder.sliderScaleSheet)
        binder.btnSliderScaleDone.setOnClickListener(SelectViewClickListener(this, 0))
        bottomSliderScale.addBottomSheetCallback(SheetCollapseCallback(this))
        // Both scale sliders share one listener class, told apart only by its second argument.
        binder.backgroundScaleSlider.addOnChangeListener(TextScaleSliderListener(this, 1))
        binder.stickerScaleSlider.addOnChangeListener(TextScaleSliderListener(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // After the activity is torn down, the views the container still holds are removed from
        // it.
        binder.container.removeAllViews()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions so that the callbacks below and the annotated
        // saveCurrentImage get called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // isPremium is fixed when the activity is built. If a purchase is active now but was not
        // then, the font list is bound again; because isPremium never changes, this repeats on
        // every later resume.
        if (!isPremium && PremiumHelper.getInstance().hasActivePurchase()) {
            fontAdapter.notifyDataSetChanged()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onRationaleAccepted(requestCode: Int) {}

    override fun onRationaleDenied(requestCode: Int) {}

    /**
     * The request code 1006 in this annotation is the same one passed to requestStoragePermission
     * in the else branch.
     */
    // Not private: the save step (ActivityAction) calls it once the logo is stored.
    @AfterPermissionGranted(1006)
    fun saveCurrentImage() {
        // Without storage permission the else branch asks for it with code 1006, and
        // EasyPermissions calls this method again once the permission is granted. With permission,
        // the overlay is shown and a BackgroundTask builds and stores the image: doInBackground
        // returns the saved path or null, and onPostExecute acts on it.
        if (ShareUtils.hasStoragePermission(this)) {
            // bringToFront puts the overlay above the draw view and the sheets, so its
            // click-eating listener blocks edits while the file is written.
            binder.progressOverlay.bringToFront()
            binder.progressOverlay.visibility = View.VISIBLE
            object : BackgroundTask<Void, Void, String?>() {
                override fun doInBackground(vararg params: Void): String? {
                    var imagePath: String? = null
                    // Anything thrown in here leaves imagePath null and so leads to the failure
                    // toast. OutOfMemoryError is an Error, not an Exception, which is why it has
                    // its own catch.
                    try {
                        // Removing from a copy leaves the draw view's own sticker list as it was.
                        val stickerList: ArrayList<Sticker> =
                            ArrayList(binder.drawView.stickerList)

                        // The first sticker of the draw view's list is left out of the saved
                        // image. With an empty list removeAt throws IndexOutOfBoundsException,
                        // which the generic catch takes, so the save reports failure.
                        stickerList.removeAt(0)
                        val template = binder.drawView.logoTemplate
                        val outLineWidth = binder.drawView.outLineWidth
                        // The file has the draw view's current pixel size, for example 1080 x
                        // 1080. A width or height of 0 makes createBitmap throw
                        // IllegalArgumentException, which the generic catch takes.
                        val logoWidth = binder.drawView.width
                        val logoHeight = binder.drawView.height

                        val logoBitmap =
                            Bitmap.createBitmap(
                                logoWidth,
                                logoHeight,
                                Bitmap.Config.ARGB_8888
                            )
                        val canvas = Canvas(logoBitmap)

                        // Stickers are drawn in list order, so later ones paint over earlier ones.
                        stickerList.forEach { sticker -> sticker.draw(canvas) }
                        // The outline shadow goes on after all stickers, across the whole bitmap,
                        // in the template's outline color as read by parseColorOrDefault.
                        LogoRenderer.drawOutlineShadow(
                            logoBitmap, Paint(Paint.ANTI_ALIAS_FLAG), outLineWidth,
                            RectF(
                                0f,
                                0f,
                                logoWidth.toFloat(),
                                logoHeight.toFloat()
                            ), parseColorOrDefault(template.outlineColor), canvas
                        )

                        // backgroundType 1 is what setupCanvas sets for the "-1" template
                        // background. In that case the logo bitmap is saved alone with its
                        // transparent pixels; any other type gets the background drawn first, with
                        // the logo laid on top at 0,0.
                        if (binder.backgroundImage.backgroundType != 1) {
                            val output = Bitmap.createBitmap(
                                logoBitmap.width, logoBitmap.height,
                                Bitmap.Config.ARGB_8888
                            )

                            val canvasOut = Canvas(output)
                            binder.backgroundImage.draw(canvasOut)

                            canvasOut.drawBitmap(logoBitmap, 0f, 0f, null)
                            // The app name with its spaces removed and the current time in
                            // milliseconds are passed as the two name strings, and the returned
                            // value is stored as text.
                            imagePath = ShareUtils.saveBitmap(
                                this@MainActivity,
                                output,
                                getString(R.string.app_name).replace(" ", ""),
                                System.currentTimeMillis().toString()
                            ).toString()
                            canvasOut.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)
                            // Both bitmaps are freed only after saveBitmap has returned.
                            output.recycle()
                            logoBitmap.recycle()
                        } else {
                            imagePath = ShareUtils.saveBitmap(
                                this@MainActivity,
                                logoBitmap,
                                getString(R.string.app_name).replace(" ", ""),
                                System.currentTimeMillis().toString()
                            ).toString()
                            logoBitmap.recycle()
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return imagePath
                }

                /**
                 * A non-null path opens PreviewActivity with it under "_image_path_"; null shows
                 * the saved_failed toast. The overlay is hidden in both cases.
                 */
                override fun onPostExecute(path: String?) {
                    if (null != path) {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                PreviewActivity::class.java
                            ).putExtra("_image_path_", path)
                        )
                    } else {
                        Toast.makeText(
                            applicationContext,
                            R.string.saved_failed,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    binder.progressOverlay.visibility = View.INVISIBLE
                }
            }.execute()
        } else {
            ShareUtils.requestStoragePermission(
                this, 1006
            )
        }
    }


    /**
     * Only when at least one permission is permanently denied does this show the
     * AppSettingsDialog, which leads to the system settings and uses DEFAULT_SETTINGS_REQ_CODE.
     * Any other denial does nothing, so the save simply does not run.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            val rationaleDialog = AppSettingsDialog.Builder(this)
                .setTitle(if (TextUtils.isEmpty(null)) getString(R.string.rationale_title) else null)
                .setRationale(if (TextUtils.isEmpty(null)) getString(R.string.rationale_message) else null)
                .setPositiveButton(if (TextUtils.isEmpty(null)) getString(android.R.string.ok) else null)
                .setNegativeButton(if (TextUtils.isEmpty(null)) getString(android.R.string.cancel) else null)
                .setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build()
            rationaleDialog.show()
        }
    }


    /**
     * The background is set from the template first, then a new StickerListener is attached to the
     * draw view, then the template is loaded. With init true it loads at once using the view's
     * current width; with false it waits for the first layout pass. The scale passed is the view
     * width divided by the template's previewWidth, e.g. 1080 / 540 = 2.
     */
    fun setupCanvas(init: Boolean) {
        val color = logoTemplate?.backgroundColor
        // A null background color, or no template, leaves the background image as it is.
        if (color != null) {
            when (color) {
                "-1" ->
                    binder.backgroundImage.apply {
                        backgroundType = 1
                        backgroundValue = ""
                        scaleType = ImageView.ScaleType.FIT_XY
                        setImageResource(R.drawable.logo_tran_bg)
                    }

                else -> {
                    // A comma-joined pair such as "#000000,#154F82", the form the background
                    // palette offers, goes to setBackgroundGradient; a single value goes to
                    // setBackgroundColor.
                    if (color.contains(",")) {
                        binder.backgroundImage.setBackgroundGradient(color)
                    } else {
                        binder.backgroundImage.setBackgroundColor(color)
                    }
                }
            }
        }

        binder.drawView.setOnStickerListener(StickerListener())
        if (init) {
            logoTemplate?.let {
                // The last argument is the "_param_logo_template_server_" extra, false when the
                // intent lacks it.
                binder.drawView.loadTemplate(
                    it, typefaces, binder.drawView.width / it.previewWidth,
                    intent.getBooleanExtra(
                        "_param_logo_template_server_",
                        false
                    )
                )
            }
        } else {
            // If the observer is no longer alive, no listener is added and the template is not
            // loaded by this call.
            if (binder.drawView.viewTreeObserver.isAlive) {
                binder.drawView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // onGlobalLayout fires on every layout pass, so the listener removes
                        // itself first; otherwise each later layout, such as one caused by the
                        // keyboard, would load the template again.
                        binder.drawView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val width = binder.drawView.width
                        val height = binder.drawView.height
                        // The measured size is recorded as the canvas size before the template is
                        // loaded, so loadTemplate sees the same width used in the scale.
                        binder.drawView.canvasWidth = width
                        binder.drawView.canvasHeight = height
                        binder.drawView.invalidate()
                        val template = logoTemplate
                        if (template != null) {
                            binder.drawView.loadTemplate(
                                template, typefaces,
                                binder.drawView.width / template.previewWidth,
                                intent.getBooleanExtra(
                                    "_param_logo_template_server_",
                                    false
                                )
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Any new tab slides the tool panel down by its own height over 200 ms. Text marks the text
     * tool and refreshes the selection. Outline and stroke set up valueSlider and open the color
     * sheet. Background hides the slider and opens the color sheet. Any other tab only records its
     * id and slides the panel.
     */
    fun onTabSelected(tabId: Int) {
        if (selectedTabId == tabId) return
        selectedTabId = tabId

        val currentPanel = binder.tabList
        try {
            currentPanel.animate()
                .translationY(currentPanel.height.toFloat())
                .setDuration(200)
                .setListener(RecyclerTranslationListener(currentPanel))
                .start()
        } catch (e: Exception) {
            // If the animation can't start, the panel is put back at rest so it stays visible.
            currentPanel.translationY = 0f
            e.printStackTrace()
        }

        if (tabId == R.id.nav_text) {
            scrollListDelayed(
                this@MainActivity,
                (binder.tabList.adapter as ToolListAdapter).selectTab(LayerKind.TEXT)
            )
            binder.drawView.refreshSelection()
        } else if (tabId == R.id.nav_outline) {
            scrollListDelayed(
                this@MainActivity,
                (binder.tabList.adapter as ToolListAdapter).selectTab(LayerKind.OUTLINE)
            )
            // Setting this back to defaultIndex means a second tap on outline is not skipped by
            // the same-id check.
            selectedTabId = defaultIndex
            editMode = EditMode.OUTLINE
            binder.valueLabel.visibility = View.VISIBLE
            binder.valueSlider.visibility = View.VISIBLE
            binder.valueLabel.text = getString(R.string.outline_width)
            binder.valueSlider.valueFrom = 0f
            binder.valueSlider.valueTo = 35f

            // The draw view's outline size is used only if it fits 0..35; a value such as 40 would
            // fall outside the slider's range, so 0 is shown instead.
            binder.valueSlider.value =
                if (binder.valueSlider.valueFrom <= binder.drawView.outlineSize && binder.drawView.outlineSize <= binder.valueSlider.valueTo) {
                    binder.drawView.outlineSize
                } else {
                    0f
                }

            loadColorOptions()
        } else if (tabId == R.id.nav_stroke) {
            scrollListDelayed(
                this@MainActivity,
                (binder.tabList.adapter as ToolListAdapter).selectTab(LayerKind.STROKE)
            )
            selectedTabId = defaultIndex
            editMode = EditMode.STROKE
            binder.valueLabel.visibility = View.VISIBLE
            binder.valueSlider.visibility = View.VISIBLE
            binder.valueLabel.text = getString(R.string.stroke_width)
            binder.valueSlider.valueFrom = 0f
            binder.valueSlider.valueTo = 100f
            // Reset first, so the slider shows 0 when there is no text sticker or its stroke width
            // is out of range, e.g. 120 against the 0..100 range.
            binder.valueSlider.value = 0f
            if (binder.drawView.textSticker != null && binder.valueSlider.valueFrom <= binder.drawView.textSticker.strokeWidth && binder.drawView.textSticker.strokeWidth <= binder.valueSlider.valueTo) {
                binder.valueSlider.value = binder.drawView.textSticker.strokeWidth
            }

            loadColorOptions()
            binder.drawView.refreshSelection()
        } else if (tabId == R.id.nav_background) {
            (binder.tabList.adapter as ToolListAdapter).selectTab(LayerKind.BACKGROUND)
            selectedTabId = defaultIndex
            editMode = EditMode.BACKGROUND
            // GONE rather than INVISIBLE, so the hidden label and slider take no room in the
            // sheet.
            binder.valueLabel.visibility = View.GONE
            binder.valueSlider.visibility = View.GONE

            loadColorOptions()
        }
    }

    /**
     * Builds a palette for the current editMode, hands it to the adapter, expands the color sheet
     * and adds a callback for its collapse. With two mascot colors A and B that containsColor does
     * not find, the palette for any other mode than background is [#000000 (0), A (3), B (3),
     * #000000 (2), #FFFFFF (2)], five entries.
     */
    fun loadColorOptions() {
        if (editMode == EditMode.BACKGROUND) {
            // Returns null when there is no template, and loadColorOptions then leaves the
            // adapter's lists as they are.
            fun backgroundColorOptions(): ArrayList<IdName>? {
                val template = logoTemplate ?: return null
                try {
                    val colors = ArrayList<IdName>()
                    colors.add(IdName(0, "#000000"))
                    colors.add(IdName(1, "#000000"))
                    // Each mascot color is checked against the list built so far, including mascot
                    // colors already added, before it is appended.
                    template.mascotColors?.forEach {
                        if (!ShareUtils.containsColor(
                                it,
                                colors
                            )
                        ) {
                            colors.add(IdName(3, it))
                        }

                    }
                    colors.add(IdName(2, "#000000"))
                    colors.add(IdName(2, "#FFFFFF"))
                    // The comma-joined pairs are the form setupCanvas sends to
                    // setBackgroundGradient.
                    colors.add(IdName(4, "#000000,#154F82"))
                    colors.add(IdName(4, "#000000,#8C0000"))
                    colors.add(IdName(4, "#000000,#5900B2"))
                    colors.add(IdName(4, "#000000,#00238C"))
                    colors.add(IdName(4, "#000000,#8C008C"))
                    colors.add(IdName(4, "#000000,#008C46"))
                    colors.add(IdName(4, "#000000,#8C4600"))
                    colors.add(IdName(4, "#000000,#4C6600"))
                    colors.add(IdName(4, "#000000,#154F82"))
                    colors.add(IdName(4, "#000000,#8C0000"))
                    colors.add(IdName(4, "#000000,#5900B2"))
                    colors.add(IdName(4, "#000000,#00238C"))
                    colors.add(IdName(4, "#000000,#8C008C"))
                    colors.add(IdName(4, "#000000,#008C46"))
                    colors.add(IdName(4, "#000000,#8C4600"))
                    colors.add(IdName(4, "#000000,#4C6600"))
                    colors.add(IdName(4, "#664C00,#B28500"))
                    colors.add(IdName(4, "#FF0000,#FF8000"))
                    colors.add(IdName(4, "#8C008C,#6D00D9"))
                    colors.add(IdName(4, "#001965,#0036D9"))
                    colors.add(IdName(4, "#B28500,#FFBF00"))
                    colors.add(IdName(4, "#104000,#238C00"))
                    colors.add(IdName(4, "#660066,#00238C"))
                    colors.add(IdName(4, "#8C2300,#B25900"))
                    colors.add(IdName(4, "#006666,#009B9B"))
                    colors.add(IdName(4, "#FF6600,#FFFFFF"))
                    colors.add(IdName(4, "#000000,#FFFFFF"))
                    colors.add(IdName(4, "#B28500,#FFFFFF"))
                    colors.add(IdName(4, "#003366,#FFFFFF"))
                    colors.add(IdName(4, "#4C0066,#FFFFFF"))
                    colors.add(IdName(4, "#8C0000,#FFFFFF"))
                    colors.add(IdName(4, "#8C4600,#FFFFFF"))
                    colors.add(IdName(4, "#1A6600,#FFFFFF"))
                    colors.add(IdName(4, "#330066,#FFFFFF"))
                    colors.add(IdName(4, "#ED2145,#FFFFFF"))
                    colors.add(IdName(4, "#FF7373,#FFFFFF"))
                    colors.add(IdName(4, "#CC99FF,#FFFFFF"))
                    colors.add(IdName(4, "#BFBFFF,#FFFFFF"))
                    colors.add(IdName(4, "#FFB973,#FFFFFF"))
                    colors.add(IdName(4, "#99CCFF,#FFFFFF"))
                    colors.add(IdName(4, "#FFBFBF,#FFFFFF"))
                    colors.add(IdName(4, "#00D9D9,#FFFFFF"))
                    colors.add(IdName(4, "#00A3D9,#FFFFFF"))
                    return colors
                } catch (e: IOException) {
                }
                return null
            }

            val colors = backgroundColorOptions();
            if (colors != null) {
                // The list goes to the differ, and items is filled directly only when it is empty.
                // The collapse callback below empties items, so the first open after a collapse
                // fills it.
                colorAdapter.differ.submitList(colors, null)
                if (colorAdapter.items.size == 0) {
                    colorAdapter.items.clear()
                    colorAdapter.items.addAll(colors)
                    colorAdapter.notifyDataSetChanged()
                }
            }
        } else {
            fun colorOptions(): ArrayList<IdName>? {
                val template = logoTemplate ?: return null
                val colors = ArrayList<IdName>()
                colors.add(IdName(0, "#000000"))
                template.mascotColors?.forEach {
                    if (!ShareUtils.containsColor(
                            it,
                            colors
                        )
                    ) {
                        colors.add(IdName(3, it))
                    }

                }
                colors.add(IdName(2, "#000000"))
                colors.add(IdName(2, "#FFFFFF"))
                return colors
            }

            val colors = colorOptions();
            if (colors != null) {
                colorAdapter.differ.submitList(colors, null)
                if (colorAdapter.items.size == 0) {
                    colorAdapter.items.clear()
                    colorAdapter.items.addAll(colors)
                    colorAdapter.notifyDataSetChanged()
                }
            }
        }

        // The sheet is expanded only after its list has been set, whether or not a palette was
        // built.
        bottomColor.state = STATE_EXPANDED
        bottomColor.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            // On collapse, editMode goes back to NONE and the list is emptied, so the next open
            // rebuilds the palette for the new mode. Each open adds this callback, so it removes
            // itself once it has run.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_COLLAPSED) {
                    bottomColor.removeBottomSheetCallback(this)
                    editMode = EditMode.NONE
                    // Any running scroll is stopped before the list is emptied.
                    binder.colorList.stopScroll()
                    colorAdapter.items.clear()
                    colorAdapter.differ.submitList(null, null)
                    colorAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Opens a ColorPicker that starts at the given color and sends the chosen color to a
     * ColorListener built on this activity.
     */
    fun showValueDialog(color: Int) {
        val dialog = ColorPicker(
            this@MainActivity,
            color,
            ColorListener(this, 1)
        )
        dialog.dialog.show()
    }

    /**
     * The dialog is shown before it is filled and sized, so the size set at the end applies to a
     * window that already exists. The OK listener gets the original value along with the binding
     * and the dialog. The width is 85 % of the screen, e.g. 918 px on a 1080 px wide display.
     */
    fun showTextInputDialog(defaultValue: String?) {
        val dialog = Dialog(this)
        val binding = TextDialogBinding.inflate(LayoutInflater.from(dialog.context))
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The soft keyboard is opened with the dialog.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.show()

        val editText = binding.inputText
        // With null or "" the field stays empty. Otherwise the text is filled in and the cursor is
        // put after it, e.g. at 3 for "ABC".
        if (defaultValue != null && defaultValue != "") {
            editText.setText(defaultValue)
            if (editText.text != null) {
                editText.setSelection(defaultValue.length)
            }
        }
        editText.addTextChangedListener(TitleTextWatcher(binding))
        editText.onFocusChangeListener = TextInputFocusListener(binding)
        binding.btnCancel.setOnClickListener(DismissOrShareClickListener(dialog, 0))
        binding.btnOk.setOnClickListener(
            TextStickerConfirmListener(
                binding, defaultValue, this, dialog
            )
        )

        // Runs on every dismiss, whether it comes from OK, Cancel or a tap outside.
        dialog.setOnDismissListener(DispatchDismissListener(this, 0))
        val layoutParams = WindowManager.LayoutParams()
        // Copying the current attributes first means that only the width and height change.
        layoutParams.copyFrom(dialog.window?.attributes)
        val displayMetrics = this@MainActivity.resources.displayMetrics
        layoutParams.width = (0.85f * displayMetrics.widthPixels).toInt()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams
    }

    /**
     * An edit request on a text sticker opens the text dialog with that sticker's current text,
     * and a null sticker is ignored. While a sticker is being edited, the overlay is shown and the
     * draw view is made fully transparent; when the edit ends, both go back.
     */
    inner class StickerListener : StickerEventListener {
        override fun onStickerEdit(textSticker: TextElement?) {
            if (textSticker != null) {
                showTextInputDialog(textSticker.text)
            }
        }

        override fun onEditEnd() {
            binder.progressOverlay.visibility = View.INVISIBLE
            binder.drawView.alpha = 1f
        }

        override fun onEditStart() {
            binder.progressOverlay.visibility = View.VISIBLE
            binder.drawView.alpha = 0f
        }
    }
}
