/*
 * Shows template categories as colored buttons in a RecyclerView. Each bind takes the category at
 * its position from the AsyncListDiffer's current list and turns its key into a label. Known keys
 * get a string resource, and any other key is shown with its first letter capitalized. The button
 * is then colored from a 13-entry palette picked by position. The row count comes from items
 * rather than the differ, so binding fills only positions that exist in both lists.
 * onCreateViewHolder inflates category_item, whose root view is itself the button.
 */
package app.colors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CategoryItemBinding;
import app.logo.model.TemplateCategory;

import com.tordevik.esportlogo.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateCategoryAdapter extends RecyclerView.Adapter<TemplateCategoryAdapter.CategoryViewHolder> {
    public final OnCategoryClickListener listener;
    /**
     * The only source of getItemCount.
     */
    public final ArrayList<TemplateCategory> items;
    public final DiffUtil.ItemCallback<TemplateCategory> diffCallback;
    public final AsyncListDiffer<TemplateCategory> differ;
    /**
     * Replaced on every onCreateViewHolder, so it holds only the binding of the row created last.
     */
    public CategoryItemBinding binding;

    @Override
    public int getItemCount() {
        // Rows past the differ's list are counted but left unbound by onBindViewHolder, and differ
        // entries at or past items.size() are never requested.
        return items.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final CategoryItemBinding binding;

        public CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(TemplateCategory templateCategory, int position);
    }

    public TemplateCategoryAdapter(OnCategoryClickListener onTemplateCategoryListener) {
        Intrinsics.checkNotNullParameter(onTemplateCategoryListener, "onTemplateCategoryListener");
        this.listener = onTemplateCategoryListener;
        this.items = new ArrayList<>();
        this.diffCallback = new CategoryDiffCallback();
        // The differ compares categories with CategoryDiffCallback and reports its updates to this
        // adapter.
        this.differ = new AsyncListDiffer<>(this, diffCallback);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Guards against a count from items that is larger than the differ's list.
        if (position < differ.getCurrentList().size()) {
            TemplateCategory category = differ.getCurrentList().get(position);
            Button button = holder.binding.materialButtonText;
            Context context = button.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.binding.materialButtonText.context");
            String label = category.getCategory();
            // A null category key throws NullPointerException here, before the switch runs.
            Intrinsics.checkNotNull(label);
            // Matching against the 19 known keys is exact and case-sensitive: "animal" gets
            // R.string.animal, while "Animal" falls through to the default branch.
            switch (label) {
                case "soldier":
                    // getString resolves against the context's current configuration, so known
                    // labels follow the device language.
                    label = context.getString(R.string.soldier);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.soldier)");
                    break;
                case "animal":
                    label = context.getString(R.string.animal);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.animal)");
                    break;
                case "emblem":
                    label = context.getString(R.string.emblem);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.emblem)");
                    break;
                case "nature":
                    label = context.getString(R.string.nature);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.nature)");
                    break;
                case "gun":
                    label = context.getString(R.string.gun);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.gun)");
                    break;
                case "hat":
                    label = context.getString(R.string.hat);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.hat)");
                    break;
                case "war":
                    label = context.getString(R.string.war);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.war)");
                    break;
                case "cool":
                    label = context.getString(R.string.cool);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.cool)");
                    break;
                case "mask":
                    label = context.getString(R.string.mask);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.mask)");
                    break;
                case "wild":
                    label = context.getString(R.string.wild);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.wild)");
                    break;
                case "angry":
                    label = context.getString(R.string.angry);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.angry)");
                    break;
                case "armor":
                    label = context.getString(R.string.armor);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.armor)");
                    break;
                case "cloak":
                    label = context.getString(R.string.cloak);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.cloak)");
                    break;
                case "crazy":
                    label = context.getString(R.string.crazy);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.crazy)");
                    break;
                case "human":
                    label = context.getString(R.string.human);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.human)");
                    break;
                case "scary":
                    label = context.getString(R.string.scary);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.scary)");
                    break;
                case "skull":
                    label = context.getString(R.string.skull);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.skull)");
                    break;
                case "sword":
                    label = context.getString(R.string.sword);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.sword)");
                    break;
                case "monster":
                    label = context.getString(R.string.monster);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.monster)");
                    break;
                default:
                    // Unknown category: show it with its first letter capitalized
                    Locale locale = Locale.ENGLISH;
                    Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                    Intrinsics.checkNotNullParameter(label, "<this>");
                    Intrinsics.checkNotNullParameter(locale, "locale");
                    // An empty key, or one starting with a digit or a capital, is shown as it is.
                    if (label.length() > 0) {
                        char first = label.charAt(0);
                        if (Character.isLowerCase(first)) {
                            StringBuilder sb = new StringBuilder();
                            // For most letters the title case equals the upper case. They differ
                            // for digraph characters such as 'ǆ', whose title form 'ǅ' is kept.
                            char titleCase = Character.toTitleCase(first);
                            if (titleCase != Character.toUpperCase(first)) {
                                sb.append(titleCase);
                            } else {
                                // Otherwise the first letter is uppercased as a string, which can
                                // lengthen it: "ßx" becomes "SSx".
                                String firstLetter = label.substring(0, 1);
                                Intrinsics.checkNotNullExpressionValue(firstLetter, "this as java.lang.String…ing(startIndex, endIndex)");
                                String upperCase = firstLetter.toUpperCase(locale);
                                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                                sb.append(upperCase);
                            }
                            // The rest of the key stays as it is, so "robotArm" is shown as
                            // "RobotArm".
                            String rest = label.substring(1);
                            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                            label = sb.append(rest).toString();
                            Intrinsics.checkNotNullExpressionValue(label, "StringBuilder().apply(builderAction).toString()");
                        }
                    }
                    break;
            }
            button.setText(label);
            MaterialButton materialButton = holder.binding.materialButtonText;
            // Background color cycles through a fixed palette by position
            int[] rgb;
            // For non-negative positions the remainder is 0 to 12, so the default color is not
            // reached. Positions 1, 8, 14 and 21 all get (255, 185, 115).
            switch (position % 13) {
                case 0:
                    rgb = new int[]{0, 163, 217};
                    break;
                case 1:
                case 8:
                    rgb = new int[]{255, 185, 115};
                    break;
                case 2:
                    rgb = new int[]{255, 96, 128};
                    break;
                case 3:
                    rgb = new int[]{144, 133, 115};
                    break;
                case 4:
                    rgb = new int[]{0, 178, 178};
                    break;
                case 5:
                    rgb = new int[]{66, 168, 99};
                    break;
                case 6:
                    rgb = new int[]{165, 191, 11};
                    break;
                case 7:
                    rgb = new int[]{255, 132, 132};
                    break;
                case 9:
                    rgb = new int[]{187, 96, 169};
                    break;
                case 10:
                    rgb = new int[]{255, 115, 115};
                    break;
                case 11:
                    rgb = new int[]{65, 106, 175};
                    break;
                case 12:
                    rgb = new int[]{255, 166, 77};
                    break;
                default:
                    rgb = new int[]{33, 33, 33};
                    break;
            }
            // Color.rgb packs the values into an opaque ARGB int, so position 0 gives 0xFF00A3D9.
            materialButton.setBackgroundColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
            // The handler receives this adapter, the category and the position at bind time.
            holder.itemView.setOnClickListener(new ItemClickListener(this, category, position));
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        // Throws NullPointerException with the message "rootView" if inflation gave no view.
        Objects.requireNonNull(view, "rootView");
        // The layout's root must be a MaterialButton; any other type throws ClassCastException.
        MaterialButton materialButton = (MaterialButton) view;
        // The same button serves as both the root and materialButtonText, so the whole row is the
        // button that gets the label and the color.
        CategoryItemBinding categoryItemBinding = new CategoryItemBinding(materialButton, materialButton);
        Intrinsics.checkNotNullExpressionValue(categoryItemBinding, "inflate(LayoutInflater.f….context), parent, false)");
        // Stored in the shared field and read back; the null check cannot trigger because the
        // field was just assigned.
        this.binding = categoryItemBinding;
        CategoryItemBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return new CategoryViewHolder(currentBinding);
    }
}
