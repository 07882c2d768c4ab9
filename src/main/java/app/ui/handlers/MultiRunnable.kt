package app.ui.handlers

import com.tordevik.esportlogo.activity.HomeActivity

/** type 0 scrolls My Logos to the top (the merged SDK types 1 and up are left out). */
class MultiRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                (target as HomeActivity).binding.rvMyLogos.smoothScrollToPosition(0)
            }
        }
    }
}
