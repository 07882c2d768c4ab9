/*
 * Lists saved logos in a RecyclerView, backed by an AsyncListDiffer that compares entries with
 * MyLogoDiffCallback. Each bind reads its template from the differ's current list and loads the
 * thumbnail from folder. It then wires two handlers: one on the action button that carries the
 * bound position, and one on the whole row. onCreateViewHolder inflates my_logo_item and looks up
 * actionBtn and then iconImg to build the binding.
 */
package app.colors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MyLogoItemBinding;
import app.logo.model.Template;

import com.tordevik.esportlogo.ApplicationClass;
import com.tordevik.esportlogo.R;
import com.tordevik.esportlogo.support.view.MyImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for saved logos whose thumbnails live in folder. The count and binding both read the
 * differ's list.
 */
public final class MyLogoTemplateAdapter extends RecyclerView.Adapter<MyLogoTemplateAdapter.MyLogoViewHolder> {
    /**
     * Joined with each thumbnail name by a '/' to form the file URI.
     */
    public final File folder;
    public final OnMyLogoClickListener listener;
    public ArrayList<Template> items;
    public final DiffUtil.ItemCallback<Template> diffCallback;
    public final AsyncListDiffer<Template> differ;
    /**
     * Replaced on every onCreateViewHolder; binding work uses each holder's own binding.
     */
    public MyLogoItemBinding binding;

    @Override
    public int getItemCount() {
        // The differ swaps its list on the main thread after diffing in the background, so the
        // count follows the list it has committed.
        return differ.getCurrentList().size();
    }

    public static final class MyLogoViewHolder extends RecyclerView.ViewHolder {
        public final MyLogoItemBinding binding;

        public MyLogoViewHolder(MyLogoItemBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    /**
     * onLogoAction takes the position along with the template; onLogoSelected takes only the
     * template.
     */
    public interface OnMyLogoClickListener {
        void onLogoAction(int position, Template template);

        void onLogoSelected(Template template);
    }

    public MyLogoTemplateAdapter(File folder, OnMyLogoClickListener onLogoTemplateListener) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        Intrinsics.checkNotNullParameter(onLogoTemplateListener, "onLogoTemplateListener");
        this.folder = folder;
        this.listener = onLogoTemplateListener;
        this.items = new ArrayList<>();
        this.diffCallback = new MyLogoDiffCallback();
        // The differ reports its list updates to this adapter through the adapter's notify
        // methods.
        this.differ = new AsyncListDiffer<>(this, diffCallback);
    }

    @Override
    public void onBindViewHolder(MyLogoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Positions past the differ's list, which also gives the count, are left unbound.
        if (position < differ.getCurrentList().size()) {
            // Position 0 gives "MyLogoTemplateAdapter_0"; the prefix keeps these names apart from
            // the ones LogoTemplateAdapter sets.
            holder.itemView.setTag(Intrinsics.stringPlus("MyLogoTemplateAdapter_", Integer.valueOf(position)));
            holder.itemView.setTransitionName(Intrinsics.stringPlus("MyLogoTemplateAdapter_", Integer.valueOf(position)));
            Template logo = differ.getCurrentList().get(position);
            ImageLoader.getInstance().displayImage(new StringBuilder("file://").append(folder).append('/').append(logo.getThumbImageName()).toString(), new ImageViewAware(holder.binding.iconImg), new ApplicationClass().displayOptions, null, null);
            // The position is captured at bind time, so a row moved without a rebind still passes
            // the older number.
            holder.binding.actionBtn.setOnClickListener(new TemplateActionListener(this, position, logo));
            holder.itemView.setOnClickListener(new TemplateSelectListener(this, logo));
        }
    }

    @Override
    public MyLogoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_logo_item, parent, false);
        // missingId names the view being checked, so the exception identifies the first missing id.
        int missingId = R.id.actionBtn;
        AppCompatImageView appCompatImageView = view.findViewById(R.id.actionBtn);
        if (appCompatImageView != null) {
            missingId = R.id.iconImg;
            MyImageView myImageView = view.findViewById(R.id.iconImg);
            if (myImageView != null) {
                // The layout root is cast to FrameLayout; any other root type throws
                // ClassCastException.
                MyLogoItemBinding myLogoItemBinding = new MyLogoItemBinding((FrameLayout) view, appCompatImageView, myImageView);
                Intrinsics.checkNotNullExpressionValue(myLogoItemBinding, "inflate(LayoutInflater.f….context), parent, false)");
                // Stored in the shared field and read back; the null check cannot trigger because
                // the field was just assigned.
                this.binding = myLogoItemBinding;
                MyLogoItemBinding currentBinding = this.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return new MyLogoViewHolder(currentBinding);
            }
        }
        // Reached when either lookup returns null, and the message carries the resource name of
        // the id that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
