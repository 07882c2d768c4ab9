/*
 * Holds the views of an image cell layered in a FrameLayout: a MyImageView for the picture, an
 * overlay ImageView and a ProgressBar. They are stored as given, with no lookup.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.tordevik.esportlogo.support.view.MyImageView;

public final class ImageProgressBinding {

    @NonNull
    public final ImageView overlayImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MyImageView imageView;

    public ImageProgressBinding(@NonNull FrameLayout rootView, @NonNull MyImageView imageView, @NonNull ImageView overlayImage, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.overlayImage = overlayImage;
        this.progressBar = progressBar;
    }
}
