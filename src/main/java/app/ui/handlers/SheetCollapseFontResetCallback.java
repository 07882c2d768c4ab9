/*
 * When a bottom sheet reports the collapsed state, resets the activity's edit mode and empties the
 * editor's font list: it stops any running scroll, clears the adapter's backing items, gives its
 * differ a null list and asks for every row to be rebound. Both the binder and the adapter must
 * already be assigned. If either is not, the UninitializedPropertyAccessException is thrown inside
 * the try, caught as an Exception and only printed. onSlide does nothing beyond its null check.
 */
package app.ui.handlers;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import app.color.EditMode;
import app.editor.tools.FontAdapter;
import databinding.ActivityBinder;

/**
 * Bottom sheet callback. When the sheet collapses it leaves the current edit mode and empties the
 * font list.
 */
public final class SheetCollapseFontResetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final MainActivity activity;

    public SheetCollapseFontResetCallback ( MainActivity mainActivity ) {
        this.activity = mainActivity;
    }

    @Override
    public void onStateChanged ( View view, int newState ) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
        // 4 is BottomSheetBehavior.STATE_COLLAPSED. Any other state changes nothing.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            MainActivity mainActivity = activity;
            // Set before the try, so the edit mode is NONE even if clearing the list fails.
            mainActivity.editMode = EditMode.NONE;
            try {
                ActivityBinder mainActivityBinding = mainActivity.binder;
                if (mainActivityBinding != null) {
                    // The scroll is stopped before the data is emptied, and an
                    // IndexOutOfBoundsException raised while emptying is caught below.
                    mainActivityBinding.fontList.stopScroll();
                    FontAdapter fontAdapter = this.activity.fontAdapter;
                    if (fontAdapter != null) {
                        // Both the items list and the differ's list are emptied before the full
                        // refresh, so neither still holds the old fonts.
                        fontAdapter.getItems().clear();
                        fontAdapter.getDiffer().submitList(null);
                        fontAdapter.notifyDataSetChanged();
                        // Returning here skips the throws below, which are reached only when a
                        // property is unassigned.
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fontAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSlide ( View view, float slideOffset ) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
    }
}
