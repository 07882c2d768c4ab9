package app.ui.handlers

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tordevik.esportlogo.activity.PreviewActivity

/** Result callback of PreviewActivity's share launcher: a share returns nothing to act on. */
class ForwardingCallback(private val activity: PreviewActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {}
}
