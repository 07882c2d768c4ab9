/*
 * Confirm handler for the dialog that edits a text sticker in the editor. When validateNotEmpty
 * accepts the input and the processed text differs from oldText, the new text goes into the
 * targeted text sprite and into the outline sprite if there is one. Both sprites are re-laid-out,
 * the draw view is redrawn, and the font adapter's title is set to the new text. The dialog is
 * dismissed whenever validation passes, even if the text is unchanged; otherwise it stays open.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;
import com.tordevik.esportlogo.mystickers.ADrawView;
import com.google.android.material.textfield.TextInputLayout;

import app.colors.FontAdapter;
import app.databinding.InputDialogBinding;
import app.databinding.MainActivityBinding;
import app.effects.Overlay;
import app.effects.TextSprite;
import app.share.media.MediaShareUtils;

public final class TextStickerEditListener implements View.OnClickListener {

    public final InputDialogBinding viewDialog;

    public final String oldText;

    public final MainActivity activity;

    public final Dialog dialog;

    public TextStickerEditListener ( InputDialogBinding inputDialogBinding, String oldText, MainActivity mainActivity, Dialog dialog) {
        this.viewDialog = inputDialogBinding;
        this.oldText = oldText;
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick ( View view ) {
        InputDialogBinding inputDialogBinding = viewDialog;
        String oldText = this.oldText;
        MainActivity mainActivity = activity;
        Dialog dialog = this.dialog;
        int clinit = MainActivity.clinitTrigger;
        h.p.c.j_2.e(inputDialogBinding, "$viewDialog");
        h.p.c.j_2.e(mainActivity, "this$0");
        h.p.c.j_2.e(dialog, "$dialog");
        TextInputLayout textInputLayout = inputDialogBinding.textInputLayout;
        h.p.c.j_2.d(textInputLayout, "viewDialog.textInputLayout");
        if (MediaShareUtils.validateNotEmpty(textInputLayout, inputDialogBinding.inputEditText.getText())) {
            String newText = h.u.g_2.v(String.valueOf(inputDialogBinding.inputEditText.getText())).toString();
            if (!h.p.c.j_2.a(oldText, newText)) {
                MainActivityBinding mainActivityBinding = mainActivity.binder;
                if (mainActivityBinding != null) {
                    ADrawView aDrawView = mainActivityBinding.drawView;
                    // The sticker being handled is edited only when it is a TextSprite; otherwise
                    // the edit goes to the draw view's textSticker. With an image sticker
                    // selected, for example, the text sticker changes rather than the selection.
                    Overlay overlay = aDrawView.handlingSticker;
                    TextSprite textSprite = null;
                    if (overlay != null) {
                        if (overlay instanceof TextSprite) {
                            textSprite = (TextSprite) overlay;
                        } else {
                            // textSticker is fetched through getTextSticker only when null and
                            // then cached on the draw view, so later edits reuse the same sprite.
                            if (aDrawView.textSticker == null) {
                                aDrawView.textSticker = aDrawView.getTextSticker();
                            }
                            textSprite = aDrawView.textSticker;
                        }
                    } else {
                        if (aDrawView.textSticker == null) {
                            aDrawView.textSticker = aDrawView.getTextSticker();
                        }
                        textSprite = aDrawView.textSticker;
                    }
                    textSprite.text = newText;
                    // updateLayout gets the sprite's current height and rotation, so the layout is
                    // rebuilt for the new text while size and angle stay as they were.
                    textSprite.updateLayout(textSprite.getHeight(), textSprite.getRotation());
                    TextSprite outlineSprite = aDrawView.outlineSticker;
                    if (outlineSprite != null) {
                        // The outline sprite receives the same text, so the outline keeps
                        // following the main text.
                        outlineSprite.text = newText;
                        outlineSprite.updateLayout(outlineSprite.getHeight(), outlineSprite.getRotation());
                    }
                    // invalidate schedules a redraw so the changed text appears on screen.
                    aDrawView.invalidate();
                    FontAdapter fontAdapter = mainActivity.fontAdapter;
                    if (fontAdapter != null) {
                        fontAdapter.setTitle(newText);
                    } else {
                        h.p.c.j_2.k("fontAdapter");
                        throw null;
                    }
                } else {
                    h.p.c.j_2.k("binder");
                    throw null;
                }
            }
            dialog.dismiss();
        }
    }
}
