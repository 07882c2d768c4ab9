/*
 * Exposes one read-only view; covariant T lets a narrower provider stand in for a wider one.
 */
package app.view

import android.view.View

interface ViewProvider<out T : View> {
    val view: T
}
