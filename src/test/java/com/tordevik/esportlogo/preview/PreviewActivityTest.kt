/*
 * Robolectric tests of PreviewActivity, the screen that shows and shares a saved logo. Each test
 * calls open(), which writes a small PNG into the app's files dir and starts the activity with
 * that file's URI. The test then clicks one of the binder's buttons or the Up item. It checks the
 * intent that was started, the snackbar, the dialog or the media scan. Work the activity posts to
 * the main looper only runs when idle() drains it. PhotosProvider answers queries under the photos
 * authority, so getRealPathFromUri can be checked against a known path.
 */
package com.tordevik.esportlogo.preview

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.share.media.getRealPathFromUri
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.HomeActivity
import com.tordevik.esportlogo.activity.PreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreviewActivityTest {

    /**
     * setup() takes the activity through create, start and resume. The file is returned with it so
     * tests can compare the paths and names the activity produces.
     */
    private fun open(): Pair<PreviewActivity, File> {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "logo_preview.png")
        // A real, decodable PNG, so the activity's image loader has something to show. PNG ignores
        // the quality argument of 100.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(context, PreviewActivity::class.java).putExtra("_image_path_", Uri.fromFile(file).toString())
        return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get() to file
    }

    /**
     * Runs every task already due on the main looper. Snackbars, dialogs and posted loader results
     * appear only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns null when no view with the snackbar text id is in the window, for example when no
     * snackbar was shown.
     */
    private fun snackbarText(activity: PreviewActivity): String? {
        idle()
        return activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    @Test
    fun showsThePictureFromTheExtra() {
        val activity = open().first
        // The image loader decodes on its own threads and posts the result to the main looper.
        for (i in 0 until 100) {
            idle()
            if (activity.binder.contentView.drawable != null) break
            Thread.sleep(50)
        }
        assertNotNull(activity.binder.contentView.drawable)
    }

    @Test
    fun moreSharesTheFileProviderUri() {
        val (activity, file) = open()
        activity.binder.fourthButton.performClick()
        // Reading nextStartedActivityForResult means the share must be started for a result. The
        // action is expected to be ACTION_SEND itself, not a chooser around it.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_SEND, started.action)
        // The file provider is expected to expose filesDir under the "files" path of the app's
        // authority.
        assertEquals(Uri.parse("content://com.tordevik.esportlogo/files/" + file.name),
            started.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun aPhotosUriToShareResolvesToItsFilePath() {
        val (activity, file) = open()
        // Registers the provider under the photos authority. The path is set after creation, so
        // query returns this file's path.
        Robolectric.setupContentProvider(PhotosProvider::class.java, "com.google.android.apps.photos.content").path = file.path
        // The provider ignores the URI, so its path segments only need to look like a photos URI.
        assertEquals(file.path, activity.getRealPathFromUri(Uri.parse("content://com.google.android.apps.photos.content/0/1/x")))
    }

    @Test
    fun instagramMissingShowsTheSnackbar() {
        // No Instagram package is installed in the test's package manager, so the click must show
        // the not-installed snackbar naming Instagram.
        val activity = open().first
        activity.binder.thirdButton.performClick()
        assertEquals(activity.getString(R.string.app_not_installed, activity.getString(R.string.social_instagram)), snackbarText(activity))
    }

    @Test
    fun facebookInstalledGetsTheShareIntent() {
        val activity = open().first
        val info = PackageInfo().apply {
            packageName = "com.facebook.lite"
            applicationInfo = ApplicationInfo().apply { packageName = "com.facebook.lite"; enabled = true }
        }
        // Makes the package visible to the activity's package manager, so the share goes straight
        // to it with setPackage.
        shadowOf(activity.packageManager).installPackage(info)
        activity.binder.secondButton.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.facebook.lite", started.`package`)
        assertEquals(Intent.ACTION_SEND, started.action)
    }

    @Test
    fun galleryScansThenShowsTheSavedDialog() {
        val (activity, file) = open()
        activity.binder.firstButton.performClick()
        idle()
        // ShadowMediaScannerConnection records the paths passed to scanFile, so saving must scan
        // the original file's path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.path))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.message_image_saved),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun upGoesHomeClearingTheTop() {
        val activity = open().first
        shadowOf(activity).clickMenuItem(android.R.id.home)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        // The infix `and` binds tighter than `!=`, so this checks that the CLEAR_TOP bit is set.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing)
    }
}

/** The photos app's provider, answering the _data column with a file path. */
class PhotosProvider : ContentProvider() {
    /**
     * Read by every query. Left null, the row holds null.
     */
    var path: String? = null
    override fun onCreate() = true
    /**
     * Uri, projection, selection and order are all ignored. The result is always one row with the
     * single `_data` column.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(path)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
