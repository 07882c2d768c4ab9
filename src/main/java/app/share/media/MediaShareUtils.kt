/*
 * Top-level helpers for an image-making app: app-private folders, raw resource text, saving a
 * bitmap as a PNG in the gallery, and sharing images through ACTION_SEND intents. They also cover
 * resolving content URIs to file paths, storage permission requests, small UI helpers, size
 * fitting, preference writes and tagged logging. Sharing to a social app looks up an enabled
 * package name, where an empty string means none was found. It then fills the intent with
 * attachImageToIntent, or shows a snackbar built by getAppNotInstalledMessage. shareUriToEveryone
 * turns a URI into a path through getRealPathFromUri and getDataColumn, then wraps that path in a
 * FileProvider URI. Both preference writers use the same "my_preferences" file.
 */
@file:JvmName("MediaShareUtils")

package app.share.media

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

import app.logo.model.ColorOption
import app.color.SocialNetwork
import com.tordevik.esportlogo.R

import androidx.appcompat.app.AppCompatActivity

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.ArrayList

/**
 * The trailing slash lets callers append a folder name directly, for example ".../files/" +
 * "cache".
 */
fun AppCompatActivity.getFilesDirPath(): String {
    return "${applicationContext.filesDir}/"
}

/**
 * Creates the folder on each call if it is missing; the result of mkdirs is not checked, so the
 * returned File may not exist if creation fails.
 */
fun AppCompatActivity.getAppCacheDir(): File {
    return File(getFilesDirPath() + "cache").apply {
        if (!exists()) {
            mkdirs()
        }
    }
}
fun AppCompatActivity.getLogoDir(): File {
    return File(getFilesDirPath() + "logo").apply {
        if (!exists()) {
            mkdirs()
        }
    }
}

/**
 * The buffer is sized from available() and filled by one read call, then decoded as UTF-8; an
 * IOException is printed and turns into null.
 */
fun AppCompatActivity.readRawResource(resId: Int): String? {
    return try {
        val inputStream: InputStream = resources.openRawResource(resId)
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        String(buffer, Charset.forName("UTF-8"))
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

/**
 * Does nothing once the activity is finishing or destroyed. For each network, an empty package
 * name or any exception from building or starting the intent ends in the same "not installed"
 * snackbar; only a started activity returns early.
 */
fun Uri.shareImageToSocial(activity: AppCompatActivity, social: SocialNetwork, requestCode: Int, shareStringTag : String = activity.getString(R.string.share_tag)) {
    if (activity.isFinishing || activity.isDestroyed) {
        return
    }
    when (social) {
        SocialNetwork.FACEBOOK -> {
            // The package lookup runs twice, here and in setPackage, and each call queries
            // PackageManager again.
            if (!getFacebookPackage(activity).isBlank()) {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        this.setPackage(getFacebookPackage(activity))
                        attachImageToIntent(this@shareImageToSocial, activity, shareStringTag)
                    }
                    activity.startActivityForResult(shareIntent, requestCode)
                    return // Exit the function if sharing was successful
                } catch (e: Exception) {
                    // Continue to app not installed message
                }
            }
            
            // App not installed or sharing failed
            activity.showSnackbar(getAppNotInstalledMessage(activity, R.string.facebook))
        }
        SocialNetwork.INSTAGRAM -> {
            if (!getInstagramPackage(activity).isBlank()) {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        this.setPackage(getInstagramPackage(activity))
                        attachImageToIntent(this@shareImageToSocial, activity, shareStringTag)
                    }
                    activity.startActivityForResult(shareIntent, requestCode)
                    return // Exit the function if sharing was successful
                } catch (e: Exception) {
                    // Continue to app not installed message
                }
            }
            
            // App not installed or sharing failed
            activity.showSnackbar(getAppNotInstalledMessage(activity, R.string.instagram))
        }
    }
}

/**
 * The FileProvider authority is the app's package name, so a provider with that authority and a
 * path covering this file must be declared, or getUriForFile throws and the function returns
 * false. True means only that the share activity was started.
 */
fun File.shareFileToEveryone(context: AppCompatActivity, requestCode: Int, shareStringTag : String = context.getString(R.string.share_tag)) : Boolean {
    try {
        Intent(Intent.ACTION_SEND).apply {
            this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Data and EXTRA_STREAM carry the same content URI, and the read-grant flag covers it
            // for the receiving app.
            this.setDataAndType(FileProvider.getUriForFile(context, context.packageName, this@shareFileToEveryone), "image/*")
            this.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.shared_form),shareStringTag))
            this.putExtra(Intent.EXTRA_SUBJECT, String.format(context.getString(R.string.shared_form),shareStringTag))
            this.putExtra(Intent.EXTRA_STREAM,  FileProvider.getUriForFile(context, context.packageName, this@shareFileToEveryone))
            context.startActivityForResult(this, requestCode)
        }
        return true
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}

/**
 * The intent data is this URI, but EXTRA_STREAM is rebuilt from its resolved file path. If
 * getRealPathFromUri returns null, File(null) throws a NullPointerException, which is caught and
 * reported as false.
 */
fun Uri.shareUriToEveryone(context: AppCompatActivity, requestCode: Int, shareStringTag: String = context.getString(R.string.share_tag)) : Boolean {
    try {
        Intent(Intent.ACTION_SEND).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            this.setDataAndType(this@shareUriToEveryone, "image/*")
            putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.shared_form),shareStringTag))
            putExtra(Intent.EXTRA_SUBJECT, String.format(context.getString(R.string.shared_form),shareStringTag))
            val path = context.getRealPathFromUri(this@shareUriToEveryone)
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName, File(path)))
            context.startActivityForResult(this, requestCode)
        }
        return true
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}

/**
 * Resolves the app name resource and substitutes it into the "not installed" format string.
 */
fun getAppNotInstalledMessage(context: Context, appName : Int): String =
    context.getString(R.string.txt_app_not_installed).format(context.getString(appName))

/**
 * The first string must be as long as the second or exactly one character longer, otherwise this
 * throws. For example, "ace" and "bd" give "abcde", while "ab" and "abc" throw.
 */
fun interleave(first: String, second: String): String {
    if (first.length - second.length < 0 || first.length - second.length > 1) {
        throw IllegalArgumentException("Invalid input received")
    }

    val sb = StringBuilder(first.length + second.length)

    // Walks the first string and adds a character of the second only while the index is in range,
    // so an extra final character of the first string ends the result.
    for (index in 0 until first.length) {
        sb.append(first[index])

        if (second.length > index) {
            sb.append(second[index])
        }
    }

    return sb.toString()
}

fun AppCompatActivity.saveBitmapToGallery(
    bitmap: Bitmap,
    folderName: String,
    fileName: String
): Uri {
    var outputStream: OutputStream?
    var file: File? = null
    var uri: Uri? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver: ContentResolver = contentResolver
        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        contentValues.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + File.separator.toString() + folderName
        )
        uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // If the insert returns null, outputStream stays null and the !! below throws a
        // NullPointerException.
        outputStream = if (uri == null) null else resolver.openOutputStream(uri)
    } else {
        val imagesDir: String = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        ).toString() + File.separator + folderName
        val dir: File = File(imagesDir)
        if (!dir.exists()) {
            // mkdir creates only the last level, so the public DCIM directory must already exist.
            dir.mkdir()
        }
        file = File(imagesDir, "$fileName.png")
        outputStream = FileOutputStream(file)
    }
    // use closes the stream even if compress throws; PNG is lossless, so the quality value 100
    // does not change the output.
    outputStream!!.use {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        it.flush()
    }
    // file is set only on the pre-Q branch, so the media scan and the switch to a file URI happen
    // only there.
    file?.let {
        MediaScannerConnection.scanFile(
            applicationContext, arrayOf(
                it.toString()
            ), null, null
        )
        uri = Uri.fromFile(it)
    }
    // On Q and later this is the MediaStore content URI; the only null case already failed at the
    // !! above.
    return uri!!
}

/**
 * TextUtils.isEmpty treats null and zero length as empty, so whitespace-only text passes. On
 * success the error is cleared so an earlier message disappears.
 */
fun validateNotEmpty(textInputLayout: TextInputLayout, editable : Editable?) : Boolean {
    if (!TextUtils.isEmpty(editable)) {
        textInputLayout.error = null
        return true
    } else {
        textInputLayout.error = textInputLayout.context.getString(R.string.cannot_be_empty)
        return false
    }
}

fun Activity.showSnackbar(message : String) {
    // Shown on the root view of the window
    Snackbar.make(window.decorView.rootView, message, Snackbar.LENGTH_SHORT).show()
}

fun View.showSnackbarInView(message : String) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

/**
 * Uses the system display density rather than a context's and truncates. For example, density 2.75
 * and 10dp give 27.5, which becomes 27.
 */
fun dpToPx(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Exact, case-sensitive string comparison, so "#FFF" and "#fff" count as different entries.
 */
fun hasColorEntry(color : String, list : ArrayList<ColorOption>) : Boolean {
    list.forEach {
        if (color == it.color) {
            return true
        }
    }
    return false
}

/**
 * Changes only views whose params are MarginLayoutParams and leaves others untouched. The dp value
 * is converted with this view's display metrics, and the params are edited in place.
 */
fun View.setBottomMargin(bottomMargin : Float) {
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = this.layoutParams as ViewGroup.MarginLayoutParams
        p.bottomMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, bottomMargin,
            resources.displayMetrics).toInt()
    }
}

/**
 * Returns [width, height] with the ratio ratioW:ratioH, fitting within sourceWidth and maxSize.
 * Landscape or square ratios start from the full width. For example, 1000 wide, max 400, at 16:9
 * gives a height of 562.5, so both are scaled by 400/562.5, giving about 711.1 by 400.
 */
fun fitInside(sourceWidth: Double, maxSize: Double, ratioW: Double, ratioH: Double): DoubleArray {
    var targetWidth: Double
    var targetHeight: Double
    if (ratioW / ratioH >= 1) {
        targetWidth = sourceWidth
        targetHeight = targetWidth / ratioW * ratioH
        if (targetHeight > maxSize) {
            // Width must be scaled first, because the next line changes targetHeight, which is the
            // divisor of both factors.
            targetWidth *= maxSize / targetHeight
            targetHeight *= maxSize / targetHeight
        }
    } else {
        // Portrait ratios start from the full height. For example, width 300, max 800, at 9:16
        // gives a width of 450, above 300, so both are scaled by 300/450, giving 300 by about
        // 533.3. Height is scaled first here for the same ordering reason.
        targetHeight = maxSize
        targetWidth = targetHeight / ratioH * ratioW
        if (targetWidth > sourceWidth) {
            targetHeight *= sourceWidth / targetWidth
            targetWidth *= sourceWidth / targetWidth
        }
    }
    return doubleArrayOf(targetWidth, targetHeight)
}

/**
 * apply writes asynchronously and overwrites the previous counter value.
 */
fun Context.saveHappyMomentCounter(counter: Int) {
    val preferences = getSharedPreferences("my_preferences",
        Context.MODE_PRIVATE
    )
    val editor = preferences.edit()
    editor.putInt("happy_moment_current_counter",
        counter
    )
    editor.apply()
}

/**
 * Null or empty names are skipped, so the stored name stays as it was; a blank name such as " " is
 * still saved.
 */
fun Context.saveLogoName(logoName : String?) {
    if (logoName != null && logoName != "") {
        val logoTitlePreferences = getSharedPreferences(
            "my_preferences",
            Context.MODE_PRIVATE
        )
        val editorLogoTitle = logoTitlePreferences.edit()
        editorLogoTitle.putString(
            "preferences_logo_name",
            logoName
        )
        editorLogoTitle.apply()
    }
}

/**
 * Every tag gets the "TransportRuntime." prefix, and a null tag becomes "TransportRuntime.null".
 */
private fun prefixTag(tag: String?): String {
    return "TransportRuntime.$tag"
}

/**
 * A null message throws a NullPointerException at the !!.
 */
fun logInfo(tag: String?, message: String?) {
    Log.i(prefixTag(tag), message!!)
}

/**
 * A null format throws at the !!; the single argument is passed to String.format as one value.
 */
fun logDebug(tag: String?, messageFormat: String?, arg: Any?) {
    Log.d(prefixTag(tag), String.format(messageFormat!!, arg))
}

fun logDebugWithArgs(tag: String?, messageFormat: String?, vararg args: Any?) {
    Log.d(prefixTag(tag), String.format(messageFormat!!, *args))
}

fun logError(tag: String?, message: String?, exception: Throwable?) {
    Log.e(prefixTag(tag), message, exception)
}

/**
 * True only if both the write and read storage permissions are granted.
 */
fun AppCompatActivity.hasStoragePermission(): Boolean {
    return EasyPermissions.hasPermissions(
        this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    )
}

/**
 * Color.parseColor accepts forms such as "#FF0000" or "red"; null or unparsable input throws, and
 * any exception falls back to black.
 */
fun parseColorOrDefault(color: String?): Int {
    return try { Color.parseColor(color) } catch (e: Exception) { Color.BLACK }
}

/**
 * When a permission is missing, this shows the rationale dialog if any permission asks for one, or
 * else requests them directly. When both are already granted, it dispatches a result as if the
 * user had just granted them.
 */
fun AppCompatActivity.requestStoragePermission(requestCode : Int) {
    val rationale: String? = getString(R.string.perm_rationale_photo_permission)
    val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    val helper = PermissionHelper.newInstance(this)
    val rationaleText = rationale ?: helper.context.getString(R.string.rationale_ask)
    val positiveText = helper.context.getString(android.R.string.ok)
    val negativeText = helper.context.getString(android.R.string.cancel)
    if (!EasyPermissions.hasPermissions(helper.context, *perms)) {
        var showRationale = false
        val length = perms.size
        var i = 0
        // Stops at the first permission for which shouldShowRequestPermissionRationale is true. A
        // single match is enough to show the rationale dialog for the whole set.
        while (true) {
            if (i >= length) {
                break
            } else if (helper.shouldShowRequestPermissionRationale(perms[i])) {
                showRationale = true
                break
            } else {
                i++
            }
        }
        if (showRationale) {
            helper.showRequestPermissionRationale(rationaleText, positiveText, negativeText, -1, requestCode, *perms)
            return
        } else {
            helper.directRequestPermissions(requestCode, *perms)
            return
        }
    }
    // All permissions are already granted: report them as granted
    EasyPermissions.onRequestPermissionsResult(
        requestCode,
        perms,
        IntArray(perms.size),
        helper.host
    )
}

/**
 * Document URIs from the external storage, downloads and media providers are resolved by provider.
 * Other content URIs use the _data column, file URIs return their path, and anything else gives
 * null. A null uri ends in an exception.
 */
@SuppressLint("NewApi")
fun Context.getRealPathFromUri(uri: Uri?): String? {
    if (DocumentsContract.isDocumentUri(
            this,
            uri
        )
    ) {

        // ExternalStorageProvider
        if ("com.android.externalstorage.documents" == uri!!.authority) {
            val docId: String = DocumentsContract.getDocumentId(uri)
            // For example, a document id of "primary:Pictures/a.png" resolves to the external
            // storage root plus "/Pictures/a.png". Volumes other than primary fall through to
            // null.
            val split = docId.split(":".toRegex()).toTypedArray()

            val type = split[0]

            if ("primary".equals(type, ignoreCase = true)) {
                Log.d("_TAG_", "FileUtils: 66 : " + getExternalFilesDir(null))
                return Environment.getExternalStorageDirectory()
                    .toString() + "/" + split[1]
            }
        } else if ("com.android.providers.downloads.documents" == uri.authority) {
            // DownloadsProvider
            val id: String = DocumentsContract.getDocumentId(uri)
            // The download id must be numeric for toLong. A NumberFormatException is printed, and
            // the function falls through to null.
            if (!TextUtils.isEmpty(id)) {
                try {
                    return getDataColumn(
                        this, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), id.toLong()
                        ), null, null
                    )
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            // MediaProvider
        } else if ("com.android.providers.media.documents" == uri.authority) {
            // For example, "image:42" queries the images collection with _id = 42.
            val docId: String = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":".toRegex()).toTypedArray()
            val type = split[0]
            var contentUri: Uri? = null
            if ("image" == type) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else if ("video" == type) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else if ("audio" == type) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
            val selection = "_id=?"
            val selectionArgs = arrayOf(
                split[1]
            )
            return getDataColumn(
                this, contentUri, selection,
                selectionArgs
            )
        }
    } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {

        // Return the file path in the provider's _data column. The photos authority
        // (com.google.android.apps.photos.content) is asked the same way: its last path segment
        // is no file path.
        return getDataColumn(this, uri, null, null)

    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
        // A file URI already holds the path, so no query is needed.
        return uri.path
    }
    return null
}

/**
 * Queries only the _data column and returns its value from the first row. No row, a null cursor,
 * or an IllegalArgumentException, such as a missing column from getColumnIndexOrThrow, all give
 * null. The finally block closes the cursor on every path, including the early return.
 */
private fun getDataColumn(
    context: Context,
    uri: Uri?,
    selection: String?,
    selectionArgs: Array<String>?
): String? {
    var cursor: Cursor? = null
    val column = "_data"
    val projection = arrayOf(column)
    try {
        cursor = context.contentResolver.query(
            uri!!, projection, selection, selectionArgs,
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val column_index = cursor.getColumnIndexOrThrow(column)
            return cursor.getString(column_index)
        }
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    } finally {
        cursor?.close()
    }
    return null
}

/**
 * Mutates the receiving intent in place: it adds a read grant, sets the image URI as data and
 * stream, and fills the text and subject from the shared format string.
 */
fun Intent.attachImageToIntent(imageUri: Uri, context: Context, shareStringTag: String) {
    apply {
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        setDataAndType(imageUri, "image/*")
        putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.shared_form),shareStringTag))
        putExtra(Intent.EXTRA_SUBJECT,String.format(context.getString(R.string.shared_form),shareStringTag))
        putExtra(Intent.EXTRA_STREAM, imageUri)
        putExtra(Intent.EXTRA_STREAM, imageUri)
    }
}
/**
 * Tries the four packages in order and moves to the next only when getApplicationInfo throws, for
 * example for a package that is not installed. An installed but disabled package stops the chain
 * and leaves "".
 */
fun getFacebookPackage(context: Context): String {
    val fbNativeApp = "com.facebook.katana"
    val fbLiteNativeApp = "com.facebook.lite"
    val fbMessengerApp = "com.facebook.orca"
    val fbMessengerLiteApp = "com.facebook.mlite"
    val pm = context.packageManager
    var packageName = ""
    try {
        var ai = pm.getApplicationInfo(fbNativeApp, 0)
        if (ai.enabled) {
            packageName = fbNativeApp
        }
    } catch (e: Exception) {
        try {
            val ai = pm.getApplicationInfo(fbLiteNativeApp, 0)
            if (ai.enabled) {
                packageName = fbLiteNativeApp
            }
        } catch (e: Exception) {
            try {
                val ai = pm.getApplicationInfo(fbMessengerApp, 0)
                if (ai.enabled) {
                    packageName = fbMessengerApp
                }
            } catch (e: Exception) {
                try {
                    val ai = pm.getApplicationInfo(fbMessengerLiteApp, 0)
                    if (ai.enabled) {
                        packageName = fbMessengerLiteApp
                    }
                } catch (e: Exception) {
                    packageName = ""
                }
            }
        }
    }
    return packageName

}

/**
 * Returns the Instagram package name only if it is installed and enabled, otherwise "".
 */
fun getInstagramPackage(context: Context): String {
    var packageName = ""
    var ai:ApplicationInfo?
    try
    {
        ai = context.packageManager.getApplicationInfo("com.instagram.android", 0)
        if(ai.enabled){
            packageName = "com.instagram.android"
        }
    }
    catch (e:Exception){
        packageName=""
    }

    return packageName

}
