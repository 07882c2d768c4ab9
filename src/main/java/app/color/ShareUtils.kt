/*
 * Gathers helpers for storing a bitmap and handing it to other apps. saveBitmap writes a PNG to
 * the public DCIM area and returns its Uri. shareImage, shareUri and shareToSocial then build an
 * ACTION_SEND intent with the image as data and stream. Each passes that intent to a ShareCallback
 * if one is given, or starts it directly otherwise. hasStoragePermission checks the storage grant,
 * requestStoragePermission asks for it, and package lookups decide whether a social target can be
 * used.
 */
package app.color

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.spec.IdName
import app.ui.handlers.BackPressActivity
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.PreviewActivity
import com.zipoapps.premiumhelper.PremiumHelper
import app.share.media.getRealPathFromUri
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import share.ShareCallback
import share.onShare
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object ShareUtils {

    /**
     * Sets the read-grant flag, the image MIME type and the uri as both data and stream, and puts
     * the same formatted share_text into text and subject; a null intent throws at the !!.
     */
    fun putShareExtras(sharingIntent: Intent?, bitmapUri: Uri?, activity: AppCompatActivity, appName: String?) {
        sharingIntent!!.addFlags(FLAG_GRANT_READ_URI_PERMISSION)
        sharingIntent.setDataAndType(bitmapUri, "image/*")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.share_text), appName))
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(activity.getString(R.string.share_text), appName))
        sharingIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri)
        sharingIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri)
    }

    /**
     * Asks for both storage permissions under requestCode. If any is missing, it shows the
     * rationale dialog when one is due for any permission, and otherwise requests directly; the
     * answer then arrives through the activity's permission callback. If all are already granted,
     * no dialog appears and an array of PERMISSION_GRANTED goes to
     * EasyPermissions.onRequestPermissionsResult, so the host's granted callback runs as after a
     * real request.
     */
    fun requestStoragePermission(activity: BackPressActivity, requestCode: Int) {
        val rationale: String? = activity.getString(R.string.storage_permission_rationale)
        val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val permissionHelper = PermissionHelper.newInstance(activity)
        val rationaleText = rationale ?: permissionHelper.context.getString(R.string.permission_rationale)
        val positiveButton = permissionHelper.context.getString(android.R.string.ok)
        val negativeButton = permissionHelper.context.getString(android.R.string.cancel)
        val perms = permissions.clone()
        val context = permissionHelper.context
        val checkedPerms = perms.clone()
        // A helper with no context cannot check permissions, so this throws
        // IllegalArgumentException before any request is made.
        if (context == null) {
            throw IllegalArgumentException("Can't check permissions for null context")
        }
        var hasAll = true
        for (perm in checkedPerms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                hasAll = false
                break
            }
        }
        if (!hasAll) {
            val requestPerms = perms.clone()
            // One permission that needs a rationale is enough: the dialog then covers the whole
            // array, and the return skips the direct request.
            for (perm in requestPerms) {
                if (permissionHelper.shouldShowRequestPermissionRationale(perm)) {
                    permissionHelper.showRequestPermissionRationale(rationaleText, positiveButton, negativeButton, -1, requestCode, *requestPerms)
                    return
                }
            }
            permissionHelper.directRequestPermissions(requestCode, *requestPerms)
            return
        }
        // everything is already granted, so the results are reported as granted
        val grantedPerms = perms.clone()
        val grantResults = IntArray(grantedPerms.size)
        for (i in 0..< grantResults.size) {
            grantResults[i] = PackageManager.PERMISSION_GRANTED
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, grantedPerms, grantResults, permissionHelper.host)
    }

    /**
     * Fills the app_not_installed format with the text of the given resource, such as
     * R.string.social_facebook.
     */
    fun getFormattedString(activity: AppCompatActivity, id: Int): String {
        return String.format(activity.getString(R.string.app_not_installed), activity.getString(id))
    }

    /**
     * Returns the app's private files directory with a trailing slash, so a name can be appended.
     */
    fun getFilesDirPath(activity: AppCompatActivity): String {
        return activity.getApplicationContext().getFilesDir().toString() + "/"
    }

    /**
     * Returns a "cache" folder inside the private files directory, not the platform cache
     * directory, creating it and any missing parents first.
     */
    fun getCacheDir(activity: AppCompatActivity): File {
        val cacheDir = File(getFilesDirPath(activity), "cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Tries four package names in a fixed order and returns the first one that is installed.
     * Fallthrough happens only when getApplicationInfo throws. An installed but disabled package
     * therefore returns "" at once, without trying later names. "" also means none is installed.
     */
    fun findFacebookPackage(baseActivity: AppCompatActivity): String {
        val PACKAGE_FB_KATANA = "com.facebook.katana"
        val PACKAGE_FB_LITE = "com.facebook.lite"
        val PACKAGE_FB_MESSENGER = "com.facebook.orca"
        val PACKAGE_FB_M_LITE = "com.facebook.mlite"
        val pm = baseActivity.packageManager
        try {
            val applicationInfo = pm
                    .getApplicationInfo(PACKAGE_FB_KATANA, 0)
            return if (applicationInfo.enabled) PACKAGE_FB_KATANA else ""
        } catch (e: Exception) {
            try {
                val applicationInfo = pm
                        .getApplicationInfo(PACKAGE_FB_LITE, 0)
                return if (applicationInfo.enabled) PACKAGE_FB_LITE else ""
            } catch (e2: Exception) {
                try {
                    val applicationInfo = pm
                            .getApplicationInfo(PACKAGE_FB_MESSENGER, 0)
                    return if (applicationInfo.enabled) PACKAGE_FB_MESSENGER else ""
                } catch (e3: Exception) {
                    try {
                        val applicationInfo = pm
                                .getApplicationInfo(PACKAGE_FB_M_LITE, 0)
                        return if (applicationInfo.enabled) PACKAGE_FB_M_LITE else ""
                    } catch (e4: Exception) {
                        return ""
                    }
                }
            }
        }
    }

    /**
     * Returns the package name only if it is installed and enabled, otherwise "".
     */
    fun findInstagramPackage(baseActivity: AppCompatActivity): String {
        var instagramPackage = ""
        val PACKAGE_INSTAGRAM = "com.instagram.android"
        val pm = baseActivity.packageManager
        try {
            val applicationInfo = pm
                    .getApplicationInfo(PACKAGE_INSTAGRAM, 0)
            if (applicationInfo.enabled) {
                instagramPackage = PACKAGE_INSTAGRAM
            }
        } catch (e: Exception) {
            instagramPackage = ""
        }
        return instagramPackage
    }

    /**
     * From TIRAMISU on, this returns true without any check; on earlier versions, both write and
     * read external storage must be granted.
     */
    fun hasStoragePermission(context: BackPressActivity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) true else ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Compares color exactly and case-sensitively against each option's name; an empty list gives
     * false.
     */
    fun containsColor(color: String, colors: ArrayList<IdName>): Boolean {
        for (colorOption in colors) {
            if (color == colorOption.name) {
                return true
            }
        }
        return false
    }

    /**
     * From Q on, the image goes through MediaStore into DCIM/folderName. Before Q it is written as
     * fileName.png straight into public DCIM/folderName and then scanned.
     */
    fun saveBitmap(
            activity: AppCompatActivity,
            bitmap: Bitmap,
            folderName: String,
            fileName: String
    ): Uri {
        // uri stays null on the pre-Q path until the file is written, and image stays null on the
        // Q path, so image later tells the two paths apart.
        var uri: Uri? = null
        val outputStream: OutputStream
        var image: File? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values: ContentValues
            val resolver = activity.getContentResolver()
            values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + folderName)
            // insert returns a content Uri for the new row; if it is null, the !! on the next line
            // throws NullPointerException before anything is written.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            outputStream = (if (uri != null) resolver.openOutputStream(uri) else null)!!
        } else {
            val imagesDir: String =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + folderName
            val file = File(imagesDir)
            if (!file.exists()) {
                // mkdir creates only the last folder, so DCIM itself must already exist.
                file.mkdir()
            }
            // Only this path adds the .png extension; the Q path stores fileName as given and sets
            // the MIME type instead.
            image = File(imagesDir, "$fileName.png")
            outputStream = FileOutputStream(image)
        }
        // use closes the stream whether or not compress or flush throws, and the error still
        // propagates.
        outputStream.use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.flush()
        }

        // Only pre-Q files are scanned into the media index. The scan is started but not awaited,
        // and the Uri returned is a file Uri rather than a content Uri.
        if (image != null) {
            MediaScannerConnection.scanFile(activity.applicationContext, arrayOf<String>(image.toString()), null, null)
            uri = Uri.fromFile(image)
        }
        return uri!!

    }

    /**
     * Shares a file through a FileProvider Uri whose authority is the app's package name, so the
     * provider must declare that authority. A null file throws at file!! inside the try. Like any
     * other exception here, it is only printed.
     */
    fun shareImage(file: File?, activity: PreviewActivity, shareCallback: ShareCallback?) {
        val message = activity.getString(R.string.app_name)
        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setDataAndType(FileProvider.getUriForFile(activity, activity.packageName, file!!), "image/*")
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.share_text), message))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(activity.getString(R.string.share_text), message))
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName, file))

            // ignoreNextAppStart is called just before the intent is handed off, on each share
            // path in this object.
            PremiumHelper.getInstance().ignoreNextAppStart()

            // With a ShareCallback, the intent goes to onShare instead of being started here, so
            // the caller decides how to launch it.
            if (shareCallback != null) {
                shareCallback.onShare(shareIntent)
            } else {
                activity.startActivity(shareIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends uri straight to the chosen app by package name, and does nothing while the activity is
     * finishing or destroyed. A missing app and any exception while building or starting the
     * intent both end in a snackbar. Its text is built by getFormattedString with that network's
     * name string.
     */
    fun shareToSocial(uri: Uri, activity: PreviewActivity, social: SocialNetwork, shareCallback: ShareCallback?) {
        val message = activity.getString(R.string.app_name)
        if (!activity.isFinishing && !activity.isDestroyed) {
            when (social) {
                SocialNetwork.FACEBOOK -> if (!findFacebookPackage(activity).isBlank()) {
                    try {
                        val sharingIntent = Intent(Intent.ACTION_SEND)
                        sharingIntent.setPackage(findFacebookPackage(activity))
                        putShareExtras(sharingIntent, uri, activity, message)

                        PremiumHelper.getInstance().ignoreNextAppStart()

                        if (shareCallback != null) {
                            shareCallback.onShare(sharingIntent)
                        } else {
                            activity.startActivity(sharingIntent)
                        }
                    } catch (e: Exception) {
                        showSnackbar(activity, getFormattedString(activity, R.string.social_facebook))
                    }

                } else {
                    showSnackbar(activity, getFormattedString(activity, R.string.social_facebook))
                }

                SocialNetwork.INSTAGRAM ->
                    if (!findInstagramPackage(activity).isBlank()) {
                        try {
                            val sharingIntent = Intent(Intent.ACTION_SEND)
                            sharingIntent.setPackage(findInstagramPackage(activity))
                            putShareExtras(sharingIntent, uri, activity, message)

                            PremiumHelper.getInstance().ignoreNextAppStart()

                            if (shareCallback != null) {
                                shareCallback.onShare(sharingIntent)
                            } else {
                                activity.startActivity(sharingIntent)
                            }
                        } catch (e: Exception) {
                            showSnackbar(activity, getFormattedString(activity, R.string.social_instagram))
                        }

                    } else {
                        showSnackbar(activity, getFormattedString(activity, R.string.social_instagram))
                    }
            }
        }
    }

    /**
     * Keeps uri as the intent's data, but puts into EXTRA_STREAM a FileProvider Uri for the path
     * that getRealPathFromUri resolves from uri. That path must therefore lie in a folder the
     * FileProvider exposes. Any exception is printed and nothing is shared.
     */
    fun shareUri(uri: Uri, activity: PreviewActivity, shareCallback: ShareCallback?) {
        val message = activity.getString(R.string.app_name)
        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setDataAndType(uri, "image/*")
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.share_text), message))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(activity.getString(R.string.share_text), message))
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName, File(activity.getRealPathFromUri(uri))))

            PremiumHelper.getInstance().ignoreNextAppStart()

            if (shareCallback != null) {
                shareCallback.onShare(shareIntent)
            } else {
                activity.startActivity(shareIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
