/*
 * Lists the kinds of layer, with NONE for no layer.
 */
package app.color

enum class LayerKind {
    NONE,
    TEXT,
    OUTLINE,
    STROKE,
    BACKGROUND
}
