/*
 * An abstract data binding for a settings header row. It keeps the row's MaterialButton and the
 * current SettingKey in mItem, and HeaderBindingImpl implements setItem to store the key and
 * schedule a rebind that writes its title to the button.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.logo.model.SettingKey;

public abstract class HeaderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;

    public SettingKey mItem;

    public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setItem(@Nullable SettingKey item);
}
