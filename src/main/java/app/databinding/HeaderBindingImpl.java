/*
 * Binds a SettingKey's title onto a header button using the data-binding dirty-flag scheme.
 * setItem and invalidateAll set bits in mDirtyFlags and call requestRebind. executeBindings later
 * takes and clears those bits under the object lock and reapplies the title when either bit is
 * set.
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

public class HeaderBindingImpl extends HeaderBinding {

    public long mDirtyFlags = -1;

    public HeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        super(bindingComponent, rootView, 0, mapBindings(bindingComponent, rootView));
        this.button.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 marks everything invalid, so the first executeBindings writes the title even
            // if setItem is never called.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private static MaterialButton mapBindings(DataBindingComponent bindingComponent, View root) {
        // Slot 0 of the one-slot array is taken as the button. A layout whose bound view is not a
        // MaterialButton fails the cast.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        return (MaterialButton) bindings[0];
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variable id is recognised, so the item can only be set through setItem.
        return false;
    }

    @Override
    public void setItem(@Nullable SettingKey item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x1 records that mItem changed, and OR-ing keeps any 0x2 bit that is already
            // pending.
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
            // Copying and zeroing under the lock means a setItem arriving during binding sets a
            // fresh bit and triggers another pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        app.logo.model.SettingKey item = mItem;
        int itemTitleRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.title
                itemTitleRes = item.title;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setText(itemTitleRes);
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
