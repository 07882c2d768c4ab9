/*
 * Backs a RecyclerView of font samples: each row draws the current title text in one FontEntry's
 * typeface, marks the selected row, and reports taps through FontSelectListener. Entries are read
 * from differ.f, and FontDiffCallback tells the differ how to compare them. Enabled entries get
 * their typeface from the FontProvider. Other entries load theirs through the shared static
 * FontProvider.typefaceCache, keyed by the path built from filePath and fileName. The rows share
 * the title and selectedPosition fields, and setTitle replaces the text every row draws.
 */
package app.colors;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemFontBinding;
import app.logo.edit.FontProvider;
import app.logo.model.FontEntry;

import com.tordevik.esportlogo.R;

import d.s.b.q;

import h.p.c.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class FontAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final q.d_2<FontEntry> diffCallback;
    public final d.s.b.e_2<FontEntry> differ;
    public final FontSelectListener listener;
    /**
     * getItemCount reads this list, while rows are bound from differ.f.
     */
    public ArrayList<FontEntry> items;
    /**
     * A value of -1 means no row is selected; onBindViewHolder compares it with each bound
     * position.
     */
    public int selectedPosition;
    /**
     * Sample text drawn in every row. It starts as the app_name string.
     */
    public String title;
    public final FontProvider typefaces;

    /**
     * Receives the tapped entry, its bound position and the typeface the row is showing at that
     * moment.
     */
    public interface FontSelectListener {
        void onFontSelected(FontEntry fontEntry, int position, Typeface typeface);
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public final ItemFontBinding binding;

        public FontViewHolder(ItemFontBinding binding) {
            super(binding.rootView);
            j_2.e(binding, "binding");
            this.binding = binding;
        }
    }

    /**
     * Comparison rules for the differ: a treats two entries as the same item when their filePath
     * matches, and b treats their contents as unchanged only when the entries as a whole match.
     */
    public static final class FontDiffCallback extends q.d_2 {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            FontEntry oldFont = (FontEntry) oldItem;
            FontEntry newFont = (FontEntry) newItem;
            j_2.e(oldFont, "oldItem");
            j_2.e(newFont, "newItem");
            return j_2.a(oldFont.filePath, newFont.filePath);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            FontEntry oldFont = (FontEntry) oldItem;
            FontEntry newFont = (FontEntry) newItem;
            j_2.e(oldFont, "oldItem");
            j_2.e(newFont, "newItem");
            return j_2.a(oldFont, newFont);
        }
    }

    /**
     * The title defaults to the app name and selectedPosition to -1, so no row is highlighted at
     * first. The differ is built last because it needs both this adapter and the diff callback.
     */
    public FontAdapter(Context context, FontProvider fontProvider, FontSelectListener fontSelectListener) {
        j_2.e(context, "context");
        j_2.e(fontProvider, "typefaces");
        j_2.e(fontSelectListener, "onFonListener");
        this.context = context;
        this.typefaces = fontProvider;
        this.listener = fontSelectListener;
        this.items = new ArrayList<>();
        String appName = context.getString(R.string.app_name);
        j_2.d(appName, "context.getString(R.string.app_name)");
        this.title = appName;
        this.selectedPosition = -1;
        FontDiffCallback fontDiffCallback = new FontDiffCallback();
        this.diffCallback = fontDiffCallback;
        this.differ = new d.s.b.e_2<>(this, fontDiffCallback);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        j_2.e(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558441, viewGroup, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // missingId tracks the id being looked up, so the exception names the first missing view.
        int missingId = R.id.child_text_font;
        AppCompatTextView appCompatTextView = view.findViewById(R.id.child_text_font);
        if (appCompatTextView != null) {
            missingId = R.id.lp_font;
            ImageView imageView = view.findViewById(R.id.lp_font);
            if (imageView != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                ItemFontBinding itemFontBinding = new ItemFontBinding(rootLayout, constraintLayout, appCompatTextView, imageView);
                j_2.d(itemFontBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new FontViewHolder(itemFontBinding);
            }
        }
        // Reached when either view is absent; missingId then holds the id of the lookup that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Typeface typeface;
        FontViewHolder fontViewHolder = (FontViewHolder) viewHolder;
        j_2.e(fontViewHolder, "holder");
        // The item count comes from items, but entries come from differ.f, so this check leaves
        // positions past the end of differ.f unbound.
        if (position < this.differ.f.size()) {
            FontEntry font = this.differ.f.get(position);
            // Enabled entries go through the provider's getTypeface; all other entries use the
            // static cache directly.
            if (font.enabled) {
                fontViewHolder.binding.childTextFont.setTypeface(this.typefaces.getTypeface(this.context, j_2.i(font.filePath, font.fileName)));
            } else {
                TextView textView = fontViewHolder.binding.childTextFont;
                FontProvider fontProvider = this.typefaces;
                String path = j_2.i(font.filePath, font.fileName);
                Objects.requireNonNull(fontProvider);
                HashMap<String, Typeface> hashMap = FontProvider.typefaceCache;
                // The cache is a shared static map, so lookups and inserts run under its lock. A
                // failed load is printed and leaves typeface null without caching it, so the next
                // bind tries the file again, and setTypeface(null) falls back to the default
                // typeface.
                synchronized (hashMap) {
                    if (!hashMap.containsKey(path)) {
                        try {
                            typeface = Typeface.createFromFile(path);
                            hashMap.put(path, typeface);
                        } catch (Exception e) {
                            e.printStackTrace();
                            typeface = null;
                        }
                    } else {
                        typeface = hashMap.get(path);
                    }
                }
                textView.setTypeface(typeface);
            }
            // Both branches set the icon's visibility and the text's alpha, because holders are
            // reused. 0.3 dims the sample to 30% opacity.
            if (font.bold && !f.i.c.j_2.u_2.a().e()) {
                fontViewHolder.binding.lpFont.setVisibility(View.VISIBLE);
                fontViewHolder.binding.childTextFont.setAlpha(0.3f);
            } else {
                fontViewHolder.binding.lpFont.setVisibility(View.GONE);
                fontViewHolder.binding.childTextFont.setAlpha(1.0f);
            }
            fontViewHolder.binding.childTextFont.setText(this.title);
            AppCompatTextView appCompatTextView = fontViewHolder.binding.childTextFont;
            boolean selected = false;
            // A row shows as selected when its position equals selectedPosition. Both the text and
            // its layout get the flag, so a reused holder also clears an old selection.
            appCompatTextView.setSelected(this.selectedPosition == position);
            ConstraintLayout fontLayout = fontViewHolder.binding.fontLayout;
            if (this.selectedPosition == position) {
                selected = true;
            }
            fontLayout.setSelected(selected);
            // Each bind makes a new listener that holds this entry, this position and this holder.
            fontViewHolder.a_4.setOnClickListener(new FontClickListener(this, font, position, fontViewHolder));
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the entry's fileName, read from differ.f rather than from items.
        return this.differ.f.get(position).fileName.hashCode();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setTitle(String title) {
        j_2.e(title, "title");
        // An empty title is ignored and the previous text stays.
        if (title.length() > 0) {
            this.title = title;
            this.a_4.b();
        }
    }
}
