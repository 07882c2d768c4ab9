package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.colors.FontAdapter;
import app.databinding.MainActivityBinding;
import app.resources.modes.EditMode;

/**
 * Bottom sheet callback. When the sheet collapses it leaves the current edit mode and empties the
 * font list.
 */
public final class MainSheetCallback extends BottomSheetBehavior.c_2 {

    public final MainActivity activity;

    public MainSheetCallback ( MainActivity mainActivity ) {
        this.activity = mainActivity;
    }

    @Override
    public void b ( View view, int newState ) {
        h.p.c.j_2.e(view, "bottomSheet");
        // 4 is BottomSheetBehavior.STATE_COLLAPSED. Any other state changes nothing.
        if (newState == 4) {
            MainActivity mainActivity = activity;
            // Set before the try, so the edit mode is NONE even if clearing the list fails.
            mainActivity.editMode = EditMode.NONE;
            try {
                MainActivityBinding mainActivityBinding = mainActivity.binder;
                if (mainActivityBinding != null) {
                    mainActivityBinding.fontList.q0();
                    FontAdapter fontAdapter = this.activity.fontAdapter;
                    if (fontAdapter != null) {
                        fontAdapter.items.clear();
                        fontAdapter.differ.b(null);
                        fontAdapter.a_4.b();
                        return;
                    }
                    h.p.c.j_2.k("fontAdapter");
                    throw null;
                }
                h.p.c.j_2.k("binder");
                throw null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a ( View view, float slideOffset ) {
        h.p.c.j_2.e(view, "bottomSheet");
    }
}
