/*
 * Drives a RecyclerView of tool buttons whose contents depend on the selected ToolTab. setTab
 * swaps items for that tab's TabKey entries and reports the change to RecyclerView with range
 * notifications. onBindViewHolder sets each button's icon, content description and tooltip from
 * its entry. currentTab is state shared by both methods, and clicks go through a
 * HolderClickListener built from the holder, this adapter and the position.
 */
package app.colors;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Objects;

import app.databinding.ToolItemBinding;
import app.logo.model.TabKey;
import app.logo.type.EditMode;
import app.logo.type.ToolTab;

public final class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {

    public final ArrayList<TabKey> items;

    public final OnToolItemListener listener;
    /**
     * Starts at NONE, so the first setTab with any other tab rebuilds the list.
     */
    public ToolTab currentTab = ToolTab.NONE;

    public ToolsAdapter(@NonNull OnToolItemListener onTabItemListener) {
        this.listener = onTabItemListener;
        this.items = new ArrayList<>();
    }

    public interface OnToolItemListener {
        void onToolItemClick(@NonNull TabKey tabKey, int position);
    }

    public static final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ToolItemBinding binding;

        public ToolViewHolder(ToolItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558439, parent, false);
        Objects.requireNonNull(view, "rootView");
        MaterialButton button = (MaterialButton) view;
        // The inflated layout's root is itself the MaterialButton, so the same view serves as both
        // rootView and button. A root of any other type fails the cast.
        return new ToolViewHolder(new ToolItemBinding(button, button));
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, final int position) {
        // Under the BACKGROUND tab the button keeps whatever icon and description it already had.
        // setTab adds no entries for BACKGROUND.
        if (currentTab != ToolTab.BACKGROUND) {
            holder.binding.button.setIconResource(items.get(position).icon);
            holder.binding.button.setContentDescription(holder.itemView.getContext().getString(items.get(position).title));
            // Tooltips exist only from API 26 (O), so older versions get just the content
            // description.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.binding.button.setTooltipText(holder.itemView.getContext().getString(items.get(position).title));
            }
        }
        holder.itemView.setOnClickListener(new HolderClickListener(holder, this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int setTab(@NonNull ToolTab tabType) {
        // Reselecting the current tab changes nothing and sends no notification. It only returns
        // the current count.
        if (currentTab == tabType) {
            return getItemCount();
        }

        currentTab = tabType;

        // Old rows are removed and reported before new ones are added, so RecyclerView sees a full
        // removal followed by a full insertion. Example: TEXT to NONE removes 8 rows and returns
        // 0, while NONE to TEXT removes nothing, inserts 8 and returns 8.
        if (getItemCount() > 0) {
            int size = getItemCount();
            items.clear();
            notifyItemRangeRemoved(0, size);
        }

        // Only TEXT adds entries. Every other tab leaves the list empty.
        switch (tabType) {
            case TEXT:
                items.add(new TabKey(EditMode.TEXT_WRITE, 2131230955, 2131886396));
                items.add(new TabKey(EditMode.TEXT_FONT, 2131230979, 2131886171));
                items.add(new TabKey(EditMode.TEXT_COLOR, 2131230945, 2131886370));
                items.add(new TabKey(EditMode.TEXT_SIZE, 2131230983, 2131886376));
                items.add(new TabKey(EditMode.TEXT_LETTER_SPACING, 2131230980, 2131886372));
                items.add(new TabKey(EditMode.TEXT_SCALE, 2131230982, 2131886373));
                items.add(new TabKey(EditMode.TEXT_3D_X, 2131230977, 2131886369));
                items.add(new TabKey(EditMode.TEXT_CURVE, 2131230978, 2131886371));
                break;
            default:
                break;
        }

        if (getItemCount() > 0)
            notifyItemRangeInserted(0, getItemCount());


        return getItemCount();
    }

}
