/*
 * No-argument callback that calls MainActivity.onThumbnailSaved with the activity it holds and
 * then returns h.k_2.a; the back-click handler passes it to the thumbnail save task as onDone.
 */
package app.dialog;

import com.tordevik.esportlogo.activity.MainActivity;

public final class MainActivityCallback extends h.p.c.k_2 implements h.p.b.a {

    public final MainActivity activity;

    public MainActivityCallback ( MainActivity mainActivity ) {
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke ( ) {
        MainActivity.onThumbnailSaved(activity);
        return h.k_2.a;
    }
}
