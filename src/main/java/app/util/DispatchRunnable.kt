/*
 * Saves the editor's current logo as a PNG thumbnail in the files directory's "logo" folder, then
 * records it on the editor's template and stores the template. Only kind 1 does any work. When the
 * background type is not 1, the background view is painted under the logo before saving. After the
 * file is written, the previous thumbnail is deleted and the swap, background, thumbnail name,
 * time and free flag are copied onto the template, which is then inserted or updated through the
 * view model on the IO dispatcher. The hint layout is hidden and the ActivityAction callback runs
 * after the try block, so the caller is notified even when saving throws.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.lifecycle.viewModelScope
import com.tordevik.esportlogo.activity.MainActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.handlers.ActivityAction
import app.color.ShareUtils
import app.spec.TemplateData

/** Runs one of several unrelated tasks, chosen by [kind], on [target] with [argument]. */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // Any kind other than 1 matches no branch, so run returns without doing anything.
        when (kind) {
            1 -> {
                // This cast is outside the try, so a target that is not a MainActivity throws out
                // of run instead of being caught below.
                val mainActivity = target as MainActivity
                try {
                    val bitmap = mainActivity.binder.drawView.currentThumb
                    val filesDirPath = ShareUtils.getFilesDirPath(mainActivity)
                    val thumbDirectory = File(filesDirPath, "logo")
                    if (!thumbDirectory.exists()) {
                        thumbDirectory.mkdirs()
                    }
                    // The millisecond timestamp gives each save a new file name, in the form
                    // "Thumb_<millis>.png".
                    val name = "Thumb_" + System.currentTimeMillis() + ".png"
                    val thumbFile = File(thumbDirectory, name)
                    // Type 1 writes the logo bitmap alone; any other type first composites it onto
                    // a same-size ARGB bitmap holding the painted background.
                    if (mainActivity.binder.backgroundImage.backgroundType != 1) {
                        // Draw the background first, then the logo on top of it.
                        val temp = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(temp)
                        mainActivity.binder.backgroundImage.draw(canvas)
                        // The logo is drawn at the origin with no Paint, so its own alpha shows
                        // the background through transparent areas.
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)
                        // use closes the stream even if compress throws; PNG is lossless, so the
                        // quality value of 100 has no effect.
                        FileOutputStream(thumbFile).use { out ->
                            temp.compress(Bitmap.CompressFormat.PNG, 100, out)
                            out.flush()
                        }
                        // The canvas draws into temp, so it is cleared before temp is recycled.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)
                        temp.recycle()
                        // The bitmap taken from currentThumb is recycled on both branches, so it
                        // must not be drawn again after this.
                        bitmap.recycle()
                    } else {
                        FileOutputStream(thumbFile).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                            out.flush()
                        }
                        bitmap.recycle()
                    }
                    val logoTemplate: TemplateData? = mainActivity.binder.drawView.logoTemplate
                    if (logoTemplate != null) {
                        // The old name is looked up before thumbImageName is replaced below, so
                        // the delete targets the earlier thumbnail and not the file just written.
                        val oldThumbName = logoTemplate.deriveThumbImageName()
                        if (oldThumbName != null) {
                            val oldDirPath = ShareUtils.getFilesDirPath(mainActivity)
                            val oldThumb = File(File(oldDirPath, "logo"), oldThumbName)
                            if (!oldThumb.parentFile.exists()) {
                                oldThumb.parentFile.mkdirs()
                            }
                            // delete returns false rather than throwing when the file does not
                            // exist, and its result is ignored.
                            oldThumb.delete()
                        }
                    }
                    if (logoTemplate != null) {
                        // A tag that is null or anything other than "true" in any letter case
                        // becomes false.
                        logoTemplate.isSwap = mainActivity.binder.btnSwap.tag.toString().toBoolean()
                    }
                    // Mode 1 stores "-1" for both background colour and background image; other
                    // modes store backgroundValue in both. (imagePosition holds the mascot's matrix.)
                    if (mainActivity.binder.backgroundImage.backgroundType == 1) {
                        if (logoTemplate != null) {
                            logoTemplate.backgroundColor = "-1"
                        }
                        if (logoTemplate != null) {
                            logoTemplate.backgroundColorImage = "-1"
                        }
                    } else {
                        if (logoTemplate != null) {
                            logoTemplate.backgroundColor = mainActivity.binder.backgroundImage.backgroundValue
                        }
                        if (logoTemplate != null) {
                            logoTemplate.backgroundColorImage = mainActivity.binder.backgroundImage.backgroundValue
                        }
                    }
                    if (logoTemplate != null) {
                        logoTemplate.thumbImageName = thumbFile.name
                    }
                    if (logoTemplate != null) {
                        // This is a separate clock read from the one in the file name, so the two
                        // values can differ slightly.
                        logoTemplate.dateTime = System.currentTimeMillis()
                    }
                    // isFree follows the activity's own template when it has one; otherwise it
                    // defaults to true.
                    val currentTemplate = mainActivity.logoTemplate
                    if (currentTemplate != null) {
                        if (logoTemplate != null) {
                            logoTemplate.isFree = currentTemplate.isFree
                        }
                    } else if (logoTemplate != null) {
                        logoTemplate.isFree = true
                    }
                    // tableId is set to 0 and isNew cleared before the insert, so saving the same
                    // template again goes down the update branch.
                    if (logoTemplate!!.isNew) {
                        logoTemplate.tableId = 0
                        logoTemplate.isNew = false
                        val editorViewModel = mainActivity.editorViewModel
                        val scope = editorViewModel.viewModelScope
                        // launch returns at once, so the callback at the end of run can fire
                        // before the insert or update has finished.
                        scope.launch(Dispatchers.IO) { editorViewModel.insert(logoTemplate) }
                    } else {
                        val editorViewModel = mainActivity.editorViewModel
                        val scope = editorViewModel.viewModelScope
                        scope.launch(Dispatchers.IO) { editorViewModel.update(logoTemplate) }
                    }
                } catch (e: OutOfMemoryError) {
                    // Failures are only printed; the hint is still hidden and the callback still
                    // invoked afterwards.
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs whether saving succeeded or failed, and the callback is always invoked.
                mainActivity.binder.hintLayout.visibility = View.INVISIBLE
                (argument as ActivityAction).invoke()
            }
        }
    }
}
