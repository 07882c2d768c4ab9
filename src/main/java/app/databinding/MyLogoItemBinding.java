/*
 * Holds the views of a logo cell in a FrameLayout: a MyImageView showing the logo and an
 * AppCompatImageView selectedIcon. The constructor takes selectedIcon before logoImage, the
 * reverse of the field order.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.tordevik.esportlogo.support.view.MyImageView;

public final class MyLogoItemBinding {

    @NonNull
    public final MyImageView logoImage;

    @NonNull
    public final AppCompatImageView selectedIcon;

    @NonNull
    public final FrameLayout rootView;

    public MyLogoItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView selectedIcon, @NonNull MyImageView logoImage) {
        this.rootView = rootView;
        this.selectedIcon = selectedIcon;
        this.logoImage = logoImage;
    }
}
