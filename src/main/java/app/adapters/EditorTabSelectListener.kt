package app.adapters

import android.view.MenuItem

import com.tordevik.esportlogo.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The editor's bottom-navigation listener. Of the merged callbacks this class held, only the
 * MenuItem one is the app's; the others (location, ad SDKs, media player, HTTP events) are gone.
 */
class EditorTabSelectListener(
    val target: Any?,
    val tag: Int
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        (target as MainActivity).onTabSelected(item.itemId)
        return true
    }

}
