/*
 * Wraps the header_item layout, whose root is itself the MaterialButton, so rootView and button
 * hold the same object. inflate inflates without attaching, adds the view to parent only when
 * asked and then binds it. bind casts the view straight to MaterialButton, so a root of any other
 * type throws ClassCastException. setItem copies the entry's title and icon resource onto that
 * button.
 */
package com.tordevik.esportlogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.tordevik.esportlogo.R;

import app.spec.SettingEntry;

/** View binding of layout header_item: one button that shows a settings entry's title and icon. */
public final class HeaderItemBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;
    @NonNull
    public final MaterialButton button;

    private HeaderItemBinding(@NonNull MaterialButton rootView) {
        this.rootView = rootView;
        this.button = rootView;
    }

    @NonNull
    @Override
    public MaterialButton getRoot() {
        return rootView;
    }

    public void setItem(SettingEntry item) {
        button.setText(item.getTitle());
        button.setIconResource(item.getIcon());
    }

    @NonNull
    public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderItemBinding bind(@NonNull View rootView) {
        return new HeaderItemBinding((MaterialButton) rootView);
    }
}
