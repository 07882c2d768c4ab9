/*
 * Observer that pushes each new list of templates into the home screen's own-templates adapter and
 * then updates the views around it. For a non-null value it replaces the adapter's items and hands
 * the list to the adapter's differ. It then posts HomeScrollToTopRunnable onto the template list
 * view and, while that list is visible, sets the empty view's visibility. A null value is ignored.
 * Anything thrown inside the try, including from the branches that run when the adapter or binding
 * is unset, is caught and printed, so nothing escapes the observer.
 */
package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.HomeActivity;

import java.util.List;

import app.colors.MyLogoTemplateAdapter;
import app.databinding.HomeActivityBinding;
import app.logo.model.Template;

public final class HomeTemplateListObserver implements d.p.z {

    public final HomeActivity activity;

    public HomeTemplateListObserver ( HomeActivity homeActivity ) {
        this.activity = homeActivity;
    }

    @Override
    public final void a ( Object value ) {
        HomeActivity homeActivity = activity;
        // The value is cast unchecked; a value of another type would fail here and land in the
        // catch below.
        List<Template> list = (List) value;
        int clinit = HomeActivity.clinitTrigger;
        h.p.c.j_2.e(homeActivity, "this$0");
        if (list != null) {
            try {
                MyLogoTemplateAdapter myLogoTemplateAdapter = homeActivity.myTemplateAdapter;
                if (myLogoTemplateAdapter != null) {
                    // Clearing before addAll makes items an exact copy of the new list, duplicates
                    // included, rather than appending to the old contents.
                    myLogoTemplateAdapter.items.clear();
                    myLogoTemplateAdapter.items.addAll(list);
                    myLogoTemplateAdapter.differ.b(list);
                    myLogoTemplateAdapter.a_4.b();
                    HomeActivityBinding homeActivityBinding = homeActivity.binding;
                    if (homeActivityBinding != null) {
                        // post queues the runnable on the list view's UI message queue, so it runs
                        // after the current work rather than inside this call.
                        homeActivityBinding.myTemplatesList.post(new HomeScrollToTopRunnable(homeActivity));
                        HomeActivityBinding listBinding = homeActivity.binding;
                        if (listBinding != null) {
                            // The empty view is changed only while the list is VISIBLE. It
                            // becomes VISIBLE for an empty list and INVISIBLE otherwise.
                            if (listBinding.myTemplatesList.getVisibility() == View.VISIBLE) {
                                HomeActivityBinding emptyViewBinding = homeActivity.binding;
                                if (emptyViewBinding != null) {
                                    emptyViewBinding.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                                } else {
                                    h.p.c.j_2.k("binding");
                                    throw null;
                                }
                            }
                        } else {
                            h.p.c.j_2.k("binding");
                            throw null;
                        }
                    } else {
                        h.p.c.j_2.k("binding");
                        throw null;
                    }
                } else {
                    h.p.c.j_2.k("myTemplateAdapter");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
