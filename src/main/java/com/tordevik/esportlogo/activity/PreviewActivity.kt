/*
 * Shows a logo image whose path arrives as an intent extra, and lets the user save or share it.
 * onCreate reads the "_image_path_" extra into logoPath, records whether it is a content uri,
 * loads it into the content view through ImageLoader, and wires four buttons to handler listeners.
 * Each save or share method first checks storage permission. If the permission is missing it
 * requests it with a code that matches its @AfterPermissionGranted annotation, so EasyPermissions
 * calls the method again once the permission is granted. Shares are launched through
 * shareLauncher, whose results go to ForwardingCallback.
 */
package com.tordevik.esportlogo.activity

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import com.tordevik.esportlogo.ApplicationClass
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.databinding.PreviewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import tracking.ScreenTracker
import app.ui.handlers.BackPressActivity
import app.ui.handlers.DismissOrShareClickListener
import app.ui.handlers.DismissPreviewListener
import app.ui.handlers.ForwardingCallback
import app.ui.handlers.RateDialogClickListener
import app.ui.handlers.ShareClickListener
import app.ui.handlers.ToolbarClickListener
import utils.ScanCompletedListener
import app.color.ShareUtils
import app.color.SocialNetwork
import app.share.media.getRealPathFromUri
import java.io.File
import java.net.URI

class PreviewActivity : BackPressActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Set only when the intent carries the extra. Reading it otherwise throws
     * UninitializedPropertyAccessException, so the save and share methods rely on onCreate having
     * set it.
     */
    lateinit var logoPath: String
    /**
     * Chooses the branch in shareImageOnMore. It starts true and is recomputed whenever a path
     * arrives.
     */
    private var useContentUri = true
    lateinit var binder: PreviewBinding
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the activity reaches STARTED.
     */
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ForwardingCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binder = PreviewBinding.inflate(layoutInflater)
        setContentView(binder.root)
        setSupportActionBar(binder.toolbar)

        ScreenTracker.track(this)

        if (intent.hasExtra("_image_path_")) {
            logoPath = intent.getStringExtra("_image_path_")!!.also {
                useContentUri = it.startsWith("content")
            }

            val imageLoader = ImageLoader.getInstance()
            val options = ApplicationClass.displayOptions
            val imageAware = ImageViewAware(binder.contentView)
            // The image loads asynchronously. The two nulls mean no loading listener and no
            // progress listener.
            imageLoader.displayImage(logoPath, imageAware, options, null, null)
        }

        binder.firstButton.setOnClickListener(ToolbarClickListener(this, 1))
        binder.secondButton.setOnClickListener(ShareClickListener(this, 1))
        binder.thirdButton.setOnClickListener(RateDialogClickListener(this, 0))
        binder.fourthButton.setOnClickListener(DismissOrShareClickListener(this, 1))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Navigation happens first, and then the item still goes to super for the return
            // value.
            navigateToHome()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied and runs the
        // @AfterPermissionGranted method whose code matches requestCode.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Left empty because the annotated methods rerun themselves after a grant.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial opens the settings dialog. An ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // TextUtils.isEmpty(null) is true, so each of these four values resolves to its string
            // resource.
            val title = if (TextUtils.isEmpty(null)) getString(R.string.title_settings_dialog) else null
            val rationale = if (TextUtils.isEmpty(null)) getString(R.string.rationale_ask_again) else null
            val positiveButton = if (TextUtils.isEmpty(null)) getString(android.R.string.ok) else null
            val negativeButton = if (TextUtils.isEmpty(null)) getString(android.R.string.cancel) else null
            AppSettingsDialog.Builder(this).setTitle(title).setRationale(rationale).setPositiveButton(positiveButton)
                .setNegativeButton(negativeButton).setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show()
        }
    }

    override fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP reuses an existing HomeActivity and finishes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
        finish()
    }

    /**
     * Asks the media scanner to index the file behind the path, then shows a confirmation dialog.
     */
    @AfterPermissionGranted(1005)
    fun saveToGallery() {
        // The path to the file is resolved on each call, so a later permission grant scans the
        // current logoPath.
        if (ShareUtils.hasStoragePermission(this)) {
            // The scanner takes a plain file path, not the content or file uri that logoPath holds.
            MediaScannerConnection.scanFile(
                this,
                arrayOf(getRealPathFromUri(Uri.parse(logoPath)) ?: logoPath),
                null,
                ScanCompletedListener()
            )
            // The scan reports back asynchronously through ScanCompletedListener, so the dialog
            // appears without waiting for it to finish.
            try {
                val dialog = MaterialAlertDialogBuilder(this)
                dialog.setMessage(R.string.message_image_saved)
                dialog.setNegativeButton(R.string.action_dismiss, DismissPreviewListener(this))
                // With cancel disabled, the dialog can only be left through the dismiss button and
                // its DismissPreviewListener.
                dialog.setCancelable(false)
                dialog.create().show()
            } catch (e: Exception) {
                // Any exception while building or showing the dialog is turned into a long
                // snackbar instead.
                val message = getString(R.string.message_image_shared_failure)
                val snackbar = Snackbar.make(binder.container, message, Snackbar.LENGTH_LONG)
                snackbar.show()
            }
        } else {
            // Code 1005 matches the annotation above, so a grant reruns this method.
            ShareUtils.requestStoragePermission(this, 1005)
        }
    }

    @AfterPermissionGranted(1002)
    fun shareImageOnMore() {
        if (ShareUtils.hasStoragePermission(this)) {
            try {
                if (useContentUri) {
                    val uri = Uri.parse(logoPath)
                    ShareUtils.shareUri(uri, this, shareLauncher)
                } else {
                    // URI.create throws on malformed strings and File(URI) throws on non-file or
                    // relative URIs. Both are caught below and reported with the failure message.
                    val imageUri = URI.create(logoPath)
                    val imageFile = File(imageUri)
                    ShareUtils.shareImage(imageFile, this, shareLauncher)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Snackbar.make(binder.container, getString(R.string.message_image_shared_failure), Snackbar.LENGTH_LONG).show()
            }
        } else {
            // Code 1002 matches the annotation, so a grant reruns this share.
            ShareUtils.requestStoragePermission(this, 1002)
        }
    }

    @AfterPermissionGranted(1003)
    fun shareImageOnFacebook() {
        if (ShareUtils.hasStoragePermission(this)) {
            try {
                val uri = Uri.parse(logoPath)
                // Facebook sharing always parses logoPath as a Uri, whatever useContentUri says.
                ShareUtils.shareToSocial(uri, this, SocialNetwork.FACEBOOK, shareLauncher)
            } catch (e: Exception) {
                // Failures here are only printed to the log. The user sees no message.
                e.printStackTrace()
            }
        } else {
            // Code 1003 pairs with @AfterPermissionGranted(1003) on this method.
            ShareUtils.requestStoragePermission(this, 1003)
        }
    }

    @AfterPermissionGranted(1004)
    fun shareImageOnInstagram() {
        if (ShareUtils.hasStoragePermission(this)) {
            try {
                val uri = Uri.parse(logoPath)
                // Follows the same pattern as the Facebook share, with code 1004 and no
                // user-facing error.
                ShareUtils.shareToSocial(uri, this, SocialNetwork.INSTAGRAM, shareLauncher)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ShareUtils.requestStoragePermission(this, 1004)
        }
    }
}
