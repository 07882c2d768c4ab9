/*
 * WebViewClient that reveals the loaded page: when onPageFinished fires it makes the activity's
 * web view VISIBLE and hides the progress bar. If a page finishes more than once, as with
 * redirects, the same two visibility values are set again.
 */
package app.dialog;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordevik.esportlogo.activity.WebContentActivity;

import app.databinding.WebContentBinding;

public final class WebPageClient extends WebViewClient {

    public final WebContentActivity activity;

    public WebPageClient ( WebContentActivity webContentActivity) {
        this.activity = webContentActivity;
    }

    @Override
    public void onPageFinished ( WebView view, String url ) {
        h.p.c.j_2.e(view, "view");
        h.p.c.j_2.e(url, "url");
        // An unset binder takes the else branch and ends in throw null, so neither view is
        // changed.
        WebContentBinding webContentBinding = activity.binder;
        if (webContentBinding != null) {
            // The progress bar goes GONE, so it no longer takes layout space.
            webContentBinding.webView.setVisibility(View.VISIBLE);
            WebContentBinding progressBinding = activity.binder;
            if (progressBinding != null) {
                progressBinding.progressBar.setVisibility(View.GONE);
            } else {
                h.p.c.j_2.k("binder");
                throw null;
            }
        } else {
            h.p.c.j_2.k("binder");
            throw null;
        }
    }
}
