/*
 * Binds activity_home. The constructor finds the toolbar, bottom navigation, four recycler views,
 * the header with its name label and edit button, and the empty-state views once by id. Callers
 * use the public fields. The root stays a plain View and is never cast, so a root of any type
 * binds. Both inflate overloads end in bind, which also wraps a view inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordevik.esportlogo.R;

/** View binding of layout activity_home. */
public final class HomeBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final BottomNavigationView bottomNavigation;
    @NonNull public final RecyclerView rvTemplates;
    @NonNull public final RecyclerView rvCategories;
    @NonNull public final RecyclerView rvMyLogos;
    @NonNull public final RecyclerView rvSettings;
    @NonNull public final View layoutHeader;
    @NonNull public final AppCompatTextView tvLogoName;
    @NonNull public final View btnEditName;
    @NonNull public final View layoutEmpty;
    @NonNull public final ImageView imgEmpty;

    private HomeBinding(@NonNull View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        bottomNavigation = rootView.findViewById(R.id.bottomNavigation);
        rvTemplates = rootView.findViewById(R.id.rvTemplates);
        rvCategories = rootView.findViewById(R.id.rvCategories);
        rvMyLogos = rootView.findViewById(R.id.rvMyLogos);
        rvSettings = rootView.findViewById(R.id.rvSettings);
        layoutHeader = rootView.findViewById(R.id.layoutHeader);
        tvLogoName = rootView.findViewById(R.id.tvLogoName);
        btnEditName = rootView.findViewById(R.id.btnEditName);
        layoutEmpty = rootView.findViewById(R.id.layoutEmpty);
        imgEmpty = rootView.findViewById(R.id.imgEmpty);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not built, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps root as the inflated view itself; inflating with attach true
        // would return the parent instead.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        return new HomeBinding(rootView);
    }
}
