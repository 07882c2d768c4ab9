package utils

import android.media.MediaScannerConnection
import android.net.Uri

/** The gallery save only asks for the scan; the result needs no handling. */
class ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {}
}
