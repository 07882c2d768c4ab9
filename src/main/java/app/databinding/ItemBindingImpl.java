/*
 * Shows a SettingKey's title and icon on an item button using the data-binding dirty-flag scheme.
 * setItem sets bit 0x1, while the constructor and invalidateAll set bit 0x2, and each then calls
 * requestRebind. executeBindings takes and clears the bits under the object lock and rewrites both
 * title and icon when either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordevik.esportlogo.R;
import com.google.android.material.button.MaterialButton;

import app.logo.model.SettingKey;

public class ItemBindingImpl extends ItemBinding {

    public long mDirtyFlags = -1;

    public ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        super(bindingComponent, rootView, 0, mapBindings(bindingComponent, rootView));
        this.button.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Starting from 0x2 makes the first pass bind even before any setItem call.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private static MaterialButton mapBindings(DataBindingComponent bindingComponent, View root) {
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        return (MaterialButton) bindings[0];
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variable id is handled, so setItem is the only way to give the binding its key.
        return false;
    }

    @Override
    public void setItem(@Nullable SettingKey item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together under the lock, so a setItem made while bindings
            // run marks a new bit and leads to another pass.
            mDirtyFlags = 0;
        }
        app.logo.model.SettingKey item = mItem;
        int itemTitleRes = 0;
        // Both ids stay 0 when mItem is null.
        int itemIconRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.title
                itemTitleRes = item.title;
                // read item.icon
                itemIconRes = item.icon;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Title id 0 (no item) clears the text, as setText(0) would find no resource.
            this.button.setText(itemTitleRes != 0 ? this.button.getResources().getText(itemTitleRes) : null);
            // The icon is set in the same pass as the title, so both come from the same
            // SettingKey.
            this.button.setIconResource(itemIconRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
