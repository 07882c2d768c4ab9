package app.ui.handlers

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: Back goes to handleBackPress, which by default asks showConfirmDialog,
 * which by default goes navigateToHome, which by default finishes. Each screen overrides its step.
 */
abstract class BackPressActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBackPress()
        })
    }

    open fun handleBackPress() = showConfirmDialog()

    open fun showConfirmDialog() = navigateToHome()

    open fun navigateToHome() = finish()
}
