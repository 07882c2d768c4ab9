package app.adapters

import android.view.MenuItem

import com.tordevik.esportlogo.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The editor's bottom-navigation reselect listener. Of the merged callbacks this class held, only
 * the MenuItem one is the app's; the others (crash reporting, location, ad SDKs, preferences,
 * media player) are gone.
 */
class EditorTabReselectListener(
    val target: Any?,
    val tag: Int
) : BottomNavigationView.OnNavigationItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        (target as MainActivity).onTabSelected(item.itemId)
    }
}
