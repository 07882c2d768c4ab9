/*
 * Backs a settings list in a RecyclerView. loadItems fills items with SettingKey rows, and
 * getItemViewType splits them into header rows (type 0) and item rows (type 1). onCreateViewHolder
 * and onBindViewHolder then inflate and bind a data-binding layout for each type. Item rows get a
 * click listener built from this adapter and the row position, and the listener field keeps the
 * OnSettingItemListener given at construction.
 */
package app.colors;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.billing.PurchaseManager;
import app.databinding.HeaderBinding;
import app.databinding.ItemBinding;
import app.logo.model.SettingKey;
import app.logo.type.Section;

public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<SettingKey> items;

    public final OnSettingItemListener listener;

    public SettingsAdapter(@NonNull OnSettingItemListener onSettingItemListener) {
        this.listener = onSettingItemListener;
        items = new ArrayList<>();
        // The list is filled inside the constructor, so the first getItemCount already sees every
        // entry.
        loadItems();
    }

    public interface OnSettingItemListener {
        void onItemClick(@NonNull SettingKey settingsKeyValue);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemBinding binding;

        public ItemViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final HeaderBinding binding;

        public HeaderViewHolder(HeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only Section.HEADER maps to 0. Every other section, including each entry loadItems adds,
        // maps to 1 and so gets the item layout.
        return items.get(position).section == Section.HEADER ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (viewType == 0) ? new HeaderViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558444, parent, false, null)) : new ItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558445, parent, false, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).binding.setItem(items.get(position));
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).binding.setItem(items.get(position));
            // Header rows get no click listener. The listener here is built with the position as
            // it was at bind time.
            holder.itemView.setOnClickListener(new ListItemClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void loadItems() {
        // Clearing first lets a second call rebuild the list without duplicates. No notify call is
        // made here, so a caller that reruns this on a list already on screen has to notify the
        // adapter itself.
        items.clear();
        // Example: without a purchase the list has six entries, with the purchase row at index 0.
        // Once purchased it has five, starting with FEEDBACK.
        if (!PurchaseManager.getInstance().isPurchased()) {
            items.add(new SettingKey(Section.PURCHASE_PRO, 2131230960, 2131886384));
        }
        items.add(new SettingKey(Section.FEEDBACK, 2131230952, 2131886169));
        items.add(new SettingKey(Section.PRIVACY, 2131230959, 2131886317));
        items.add(new SettingKey(Section.TERMS, 2131230975, 2131886366));
        items.add(new SettingKey(Section.RATE, 2131230962, 2131886322));
        items.add(new SettingKey(Section.RECOMMENDED, 2131230963, 2131886326));
    }

}
