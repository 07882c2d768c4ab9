package g.v;

import android.content.Context;

/** The older build's store of the one-time "pro" purchase. */
public final class f_2 {
    public static final String PREFERENCES = "my_preferences";
    public static final String KEY_PURCHASED = "pro_purchased";

    public static void s(Context context, boolean purchased) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_PURCHASED, purchased).apply();
    }
}
