package app.ui.handlers;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;

public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0 -> ((MainActivity) target).showConfirmDialog();
            // Kinds 1 to 3 and the default were SDK (ads/consent) lambdas merged into this class.
        }
    }
}
