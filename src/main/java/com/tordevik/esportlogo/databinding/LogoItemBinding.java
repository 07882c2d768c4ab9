/*
 * Holds the views of a logo_item row, each looked up by id once in the constructor. bind is the
 * only way in and wraps a view inflated elsewhere. An id missing from that view leaves its field
 * null despite the @NonNull mark.
 */
package com.tordevik.esportlogo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.tordevik.esportlogo.R;

/** View binding of layout logo_item: a saved logo's thumbnail, pro badge and action button. */
public final class LogoItemBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ImageView logoImage;
    @NonNull public final ImageView proBadge;
    @NonNull public final Button actionButton;

    private LogoItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        logoImage = rootView.findViewById(R.id.logoImage);
        proBadge = rootView.findViewById(R.id.proBadge);
        actionButton = rootView.findViewById(R.id.actionButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LogoItemBinding bind(@NonNull View rootView) {
        return new LogoItemBinding(rootView);
    }
}
