package listener

import app.sticker.TextElement

/** Events of the ADrawView canvas: a text double-tapped, the outline overlay rebuild started and ended. */
interface StickerEventListener {
    fun onStickerEdit(textSticker: TextElement?)
    fun onEditStart()
    fun onEditEnd()
}
