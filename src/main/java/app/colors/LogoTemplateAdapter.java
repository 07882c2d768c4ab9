/*
 * Lists logo templates in a RecyclerView. setItems copies a new list into items and hands it to an
 * AsyncListDiffer that compares entries with LogoDiffCallback. Each bind reads its template from
 * the differ's current list, shows or hides the mascot overlay, and starts a thumbnail load from a
 * local file. LogoImageLoadListener reports that load's progress back to the same holder.
 * onCreateViewHolder inflates image_progress and builds the binding by looking up its three views
 * by id.
 */
package app.colors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.databinding.ImageProgressBinding;
import app.logo.model.Template;
import app.share.media.MediaShareUtils;

import com.tordevik.esportlogo.ApplicationClass;
import com.tordevik.esportlogo.R;
import com.tordevik.esportlogo.support.view.MyImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the template thumbnails. The count and binding both read the differ's list; items
 * keeps a copy of the last list set.
 */
public final class LogoTemplateAdapter extends RecyclerView.Adapter<LogoTemplateAdapter.LogoViewHolder> {
    public final OnLogoClickListener listener;
    public final ArrayList<Template> items;
    public final DiffUtil.ItemCallback<Template> diffCallback;
    public final AsyncListDiffer<Template> differ;
    /**
     * Overwritten by every onCreateViewHolder with the newest row's binding; binding work uses
     * each holder's own binding instead.
     */
    public ImageProgressBinding binding;

    @Override
    public int getItemCount() {
        // AsyncListDiffer diffs on a background thread and swaps its list on the main thread
        // afterwards, so right after setItems this still returns the previous size.
        return differ.getCurrentList().size();
    }

    public static final class LogoViewHolder extends RecyclerView.ViewHolder {
        public final ImageProgressBinding binding;

        public LogoViewHolder(ImageProgressBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public interface OnLogoClickListener {
        void onLogoClick(Template template);
    }

    public LogoTemplateAdapter(OnLogoClickListener onLogoTemplateListener) {
        Intrinsics.checkNotNullParameter(onLogoTemplateListener, "onLogoTemplateListener");
        this.listener = onLogoTemplateListener;
        this.items = new ArrayList<>();
        this.diffCallback = new LogoDiffCallback();
        this.differ = new AsyncListDiffer<>(this, diffCallback);
    }

    /**
     * A null list is ignored and leaves both items and the differ unchanged.
     */
    public final void setItems(List<Template> list) {
        if (list == null) {
            return;
        }
        items.clear();
        items.addAll(list);
        differ.submitList(list);
        // The full refresh redraws the rows shown; the differ announces the change of count when
        // it commits the list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LogoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Positions past the differ's list, which also gives the count, are left unbound.
        if (position < differ.getCurrentList().size()) {
            Template logo = differ.getCurrentList().get(position);
            // A null entry is skipped, so a recycled row keeps whatever it showed last.
            if (logo != null) {
                // The spinner is shown until LogoImageLoadListener reports a
                // completed load.
                holder.binding.progressBar.setVisibility(View.VISIBLE);
                // Hidden for free templates or when the user has premium
                holder.binding.mascotImg.setVisibility(logo.isFree() | AdManager.Companion.getInstance().isPremium() ? View.GONE : View.VISIBLE);
                // Position 3 gives the tag and transition name "LogoTemplateAdapter_3", so rows
                // shown at the same time carry distinct names.
                holder.itemView.setTag(Intrinsics.stringPlus("LogoTemplateAdapter_", Integer.valueOf(position)));
                holder.itemView.setTransitionName(Intrinsics.stringPlus("LogoTemplateAdapter_", Integer.valueOf(position)));
                if (logo.getThumbImageName() == null) {
                    holder.binding.iconImg.setImageDrawable(null);
                    // No load runs for this row, so the spinner is hidden here.
                    holder.binding.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    // Cleared before the load so that a recycled row does not keep showing the
                    // previous template's picture while the new one loads.
                    holder.binding.iconImg.setImageDrawable(null);
                    try {
                        // The background is set here and again when the load completes. An empty
                        // color keeps whatever background the view already had, and any exception
                        // from the conversion is printed and ignored.
                        String backgroundColor = logo.getBackgroundColor();
                        if (!Intrinsics.areEqual(backgroundColor, "")) {
                            holder.binding.iconImg.setBackgroundColor(MediaShareUtils.parseColorOrDefault(backgroundColor));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ImageLoader.getInstance().displayImage(Intrinsics.stringPlus("file://", logo.getThumbImageName()), new ImageViewAware(holder.binding.iconImg), new ApplicationClass().displayOptions, new LogoImageLoadListener(holder, logo), null);
                }
                // Each bind installs a new click handler carrying this adapter and the template
                // just bound.
                holder.itemView.setOnClickListener(new TemplateClickListener(this, logo));
            }
        }
    }

    @Override
    public LogoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_progress, parent, false);
        // missingId tracks which id is being checked, so the exception names the first required view that
        // is missing from the layout.
        int missingId = R.id.iconImg;
        MyImageView myImageView = view.findViewById(R.id.iconImg);
        if (myImageView != null) {
            missingId = R.id.mascotImg;
            ImageView imageView = view.findViewById(R.id.mascotImg);
            if (imageView != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = view.findViewById(R.id.progressBar);
                if (progressBar != null) {
                    // The layout root is cast to FrameLayout; any other root type throws
                    // ClassCastException here.
                    ImageProgressBinding imageProgressBinding = new ImageProgressBinding((FrameLayout) view, myImageView, imageView, progressBar);
                    Intrinsics.checkNotNullExpressionValue(imageProgressBinding, "inflate(LayoutInflater.f….context), parent, false)");
                    // Stored in the shared field and then read back; the null check that follows
                    // cannot trigger because the field was just assigned.
                    this.binding = imageProgressBinding;
                    ImageProgressBinding currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return new LogoViewHolder(currentBinding);
                }
            }
        }
        // Reached when any lookup returns null. For example, a layout without progressBar puts
        // that id's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
