package share

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** What ShareUtils hands a share intent to: PreviewActivity's activity-result launcher. */
typealias ShareCallback = ActivityResultLauncher<Intent>

fun ShareCallback.onShare(intent: Intent) = launch(intent)
