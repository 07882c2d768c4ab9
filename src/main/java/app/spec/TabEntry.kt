/*
 * Holds one tab's edit mode with its image and content-description integers, compared by value.
 */
package app.spec

import app.color.EditMode

data class TabEntry(val type: EditMode, val image: Int, val contentDescription: Int)
