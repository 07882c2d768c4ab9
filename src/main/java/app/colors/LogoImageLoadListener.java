/*
 * Ties one image load to one LogoTemplateAdapter row. The loader calls these methods as a load
 * starts, completes, fails or is cancelled, and each one sets the row's spinner visibility. Only a
 * completed load hides the spinner, and that callback also paints the icon's background from the
 * template's color.
 */
package app.colors;

import android.graphics.Bitmap;
import android.view.View;

import app.logo.model.Template;
import app.share.media.MediaShareUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import kotlin.jvm.internal.Intrinsics;

public final class LogoImageLoadListener extends SimpleImageLoadingListener {
    public final LogoTemplateAdapter.LogoViewHolder holder;
    public final Template logo;

    public LogoImageLoadListener(LogoTemplateAdapter.LogoViewHolder holder, Template logo) {
        this.holder = holder;
        this.logo = logo;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled load leaves the spinner visible. A failed load does the same.
        holder.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // INVISIBLE hides the spinner but keeps its layout space so the row does not shift.
        holder.binding.progressBar.setVisibility(View.INVISIBLE);
        try {
            // An empty color string skips the call and leaves the icon's current background. Any
            // exception from the color conversion is printed and swallowed after the spinner is
            // already hidden.
            String backgroundColor = logo.getBackgroundColor();
            if (!Intrinsics.areEqual(backgroundColor, "")) {
                holder.binding.iconImg.setBackgroundColor(MediaShareUtils.parseColorOrDefault(backgroundColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.binding.progressBar.setVisibility(View.VISIBLE);
    }
}
