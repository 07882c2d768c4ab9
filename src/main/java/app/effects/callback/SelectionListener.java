/*
 * Callbacks for a TextSprite being selected, the selection cleared, or dismissed.
 */
package app.effects.callback;

import app.effects.TextSprite;

public interface SelectionListener {
    void onSelected(TextSprite sprite);
    void onCleared();
    void onDismissed();
}
