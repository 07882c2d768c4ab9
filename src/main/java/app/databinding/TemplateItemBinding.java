/*
 * Wraps an inflated row view and finds its image, progress and lock children once, in the private
 * constructor, so callers reach them as fields. The static bind method is the only way to build
 * one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.tordevik.esportlogo.R;

/** View binding of layout template_item: a template thumbnail, its spinner and lock. */
public final class TemplateItemBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ImageView image;
    @NonNull public final ProgressBar progress;
    @NonNull public final ImageView lock;

    private TemplateItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole subtree under rootView, and getRoot hands that same view
        // back.
        image = rootView.findViewById(R.id.image);
        progress = rootView.findViewById(R.id.progress);
        lock = rootView.findViewById(R.id.lock);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateItemBinding bind(@NonNull View rootView) {
        return new TemplateItemBinding(rootView);
    }
}
