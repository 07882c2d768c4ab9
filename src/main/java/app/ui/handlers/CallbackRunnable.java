package app.ui.handlers;

import com.tordevik.esportlogo.activity.HomeActivity;

public final class CallbackRunnable implements Runnable {
    // Selects which call run() performs: 0, the app's (the merged SDK kinds 1 and up are left out).
    public final int kind;
    public final Object target;

    public CallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((HomeActivity) target).loadVisibleThumbnails();
                return;
        }
    }
}
