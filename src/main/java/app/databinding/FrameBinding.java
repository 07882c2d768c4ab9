package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout frame: the ad row's container, which is the root itself. */
public final class FrameBinding implements ViewBinding {
    @NonNull public final FrameLayout frame;

    private FrameBinding(@NonNull FrameLayout frame) {
        this.frame = frame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return frame;
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        return new FrameBinding((FrameLayout) rootView);
    }
}
