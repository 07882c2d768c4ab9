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

/**
 * Font picker list. Rows are bound from the differ's list, and each draws the shared title text in
 * its own typeface. At most one row, selectedPosition, is marked selected.
 */
public final class FontAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final q.d_2<FontEntry> diffCallback;
    public final d.s.b.e_2<FontEntry> differ;
    public final FontSelectListener listener;
    public ArrayList<FontEntry> items;
    public int selectedPosition;
    public String title;
    public final FontProvider typefaces;

    public interface FontSelectListener {
        void onFontSelected(FontEntry fontEntry, int i, Typeface typeface);
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public final ItemFontBinding binding;

        public FontViewHolder(ItemFontBinding binding2) {
            super(binding2.rootView);
            j_2.e(binding2, "binding");
            this.binding = binding2;
        }
    }

    /**
     * Two entries are the same item when their filePath matches. Their contents match only when
     * the whole entries are equal, so entries sharing a path but differing elsewhere count as
     * changed.
     */
    public static final class FontDiffCallback extends q.d_2 {
        @Override
        public boolean a(Object obj, Object obj2) {
            FontEntry fontEntry = (FontEntry) obj;
            FontEntry fontEntry2 = (FontEntry) obj2;
            j_2.e(fontEntry, "oldItem");
            j_2.e(fontEntry2, "newItem");
            return j_2.a(fontEntry.filePath, fontEntry2.filePath);
        }

        @Override
        public boolean b(Object obj, Object obj2) {
            FontEntry fontEntry = (FontEntry) obj;
            FontEntry fontEntry2 = (FontEntry) obj2;
            j_2.e(fontEntry, "oldItem");
            j_2.e(fontEntry2, "newItem");
            return j_2.a(fontEntry, fontEntry2);
        }
    }

    public FontAdapter(Context context2, FontProvider fontProvider, FontSelectListener fontSelectListener) {
        j_2.e(context2, "context");
        j_2.e(fontProvider, "typefaces");
        j_2.e(fontSelectListener, "onFonListener");
        this.context = context2;
        this.typefaces = fontProvider;
        this.listener = fontSelectListener;
        this.items = new ArrayList<>();
        // The title defaults to the app name until setTitle supplies a non-empty one.
        String string = context2.getString(R.string.app_name);
        j_2.d(string, "context.getString(R.string.app_name)");
        this.title = string;
        // -1 matches no position, so no row starts selected.
        this.selectedPosition = -1;
        FontDiffCallback fontDiffCallback = new FontDiffCallback();
        this.diffCallback = fontDiffCallback;
        this.differ = new d.s.b.e_2<>(this, fontDiffCallback);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        j_2.e(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558441, viewGroup, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // i2 tracks the id being looked up, so the exception names the first missing view.
        int i2 = R.id.child_text_font;
        AppCompatTextView appCompatTextView = inflate.findViewById(R.id.child_text_font);
        if (appCompatTextView != null) {
            i2 = R.id.lp_font;
            ImageView imageView = inflate.findViewById(R.id.lp_font);
            if (imageView != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) inflate;
                ItemFontBinding itemFontBinding = new ItemFontBinding(rootLayout, constraintLayout, appCompatTextView, imageView);
                j_2.d(itemFontBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new FontViewHolder(itemFontBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Typeface typeface;
        FontViewHolder fontViewHolder = (FontViewHolder) viewHolder;
        j_2.e(fontViewHolder, "holder");
        // A position beyond the differ's current list is skipped, and the holder keeps its
        // previous content.
        if (i < this.differ.f.size()) {
            FontEntry fontEntry2 = this.differ.f.get(i);
            if (fontEntry2.enabled) {
                // Enabled entries load through the provider's getTypeface. Other entries use the
                // shared cache below directly, keyed by filePath and fileName.
                fontViewHolder.binding.childTextFont.setTypeface(this.typefaces.getTypeface(this.context, j_2.i(fontEntry2.filePath, fontEntry2.fileName)));
            } else {
                TextView textView = fontViewHolder.binding.childTextFont;
                FontProvider fontProvider = this.typefaces;
                String path = j_2.i(fontEntry2.filePath, fontEntry2.fileName);
                Objects.requireNonNull(fontProvider);
                HashMap<String, Typeface> hashMap = FontProvider.typefaceCache;
                // The cache is static and shared by every adapter, so reads and writes are
                // synchronized on it.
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
            // reused. 0 is VISIBLE, 8 is GONE, and 0.3 dims the sample to 30% opacity.
            if (fontEntry2.bold && !f.i.c.j_2.u_2.a().e()) {
                fontViewHolder.binding.lpFont.setVisibility(0);
                fontViewHolder.binding.childTextFont.setAlpha(0.3f);
            } else {
                fontViewHolder.binding.lpFont.setVisibility(8);
                fontViewHolder.binding.childTextFont.setAlpha(1.0f);
            }
            fontViewHolder.binding.childTextFont.setText(this.title);
            AppCompatTextView appCompatTextView = fontViewHolder.binding.childTextFont;
            boolean z = false;
            // The selected state is set on every bind, true only for selectedPosition, so recycled
            // rows lose a stale selection.
            appCompatTextView.setSelected(this.selectedPosition == i);
            ConstraintLayout fontLayout = fontViewHolder.binding.fontLayout;
            if (this.selectedPosition == i) {
                z = true;
            }
            fontLayout.setSelected(z);
            // Each bind attaches a new listener that captures this position, entry and holder.
            fontViewHolder.a_4.setOnClickListener(new FontClickListener(this, fontEntry2, i, fontViewHolder));
        }
    }

    @Override
    public long getItemId(int i) {
        // The id comes from the file name alone, so entries with equal fileName in different
        // folders share an id.
        return this.differ.f.get(i).fileName.hashCode();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setTitle(String str) {
        j_2.e(str, "title");
        // An empty title is ignored and the current text stays.
        if (str.length() > 0) {
            this.title = str;
            this.a_4.b();
        }
    }
}
