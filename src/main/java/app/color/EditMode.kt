/*
 * Lists the editing modes for text, background, stroke and outline, plus NONE.
 */
package app.color

enum class EditMode {
    NONE,
    TEXT_WRITE,
    TEXT_FONT,
    TEXT_COLOR,
    TEXT_SIZE,
    TEXT_LETTER_SPACING,
    TEXT_SCALE,
    TEXT_3D_X,
    TEXT_CURVE,
    BACKGROUND,
    STROKE,
    OUTLINE
}
