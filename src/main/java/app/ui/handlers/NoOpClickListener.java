package app.ui.handlers;

import android.view.View;

/** View click listener that does nothing. */
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Any click, on any view, is swallowed with no effect.
     */
    @Override
    public void onClick(View v) {
    }
}
