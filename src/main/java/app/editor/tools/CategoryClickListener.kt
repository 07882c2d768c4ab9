/*
 * Handles a tap on a category row by scrolling the category list to that row and then refilling
 * the template grid. The grid gets either every template or only the templates whose mascot image
 * name equals one of the category's image names. In both cases each shown template first takes the
 * activity's current logo name, and the grid returns to the top before the callback is posted to
 * the current thread's looper.
 */
package app.editor.tools

import android.os.Handler
import android.view.View
import app.ui.handlers.CallbackRunnable
import app.spec.CategoryGroup
import app.spec.ImageItem
import app.spec.TemplateData

class CategoryClickListener(
    val adapter: CategoryAdapter,
    val item: CategoryGroup,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = adapter.activity
        val binding = activity.binding
        val logos: ArrayList<TemplateData> = activity.logos
        binding.rvCategories.smoothScrollToPosition(position)
        // The category name is compared with a string resource, and a match shows the whole
        // unfiltered template list.
        val isAll = item.category == activity.getString(2131951658)
        if (isAll) {
            for (templateData in logos) {
                templateData.logoName = activity.logoName
            }
            activity.logoTemplateAdapter.submitItems(logos)
            binding.rvTemplates.scrollToPosition(0)
            binding.rvTemplates.smoothScrollToPosition(0)
            // Posted so the callback runs after this click completes. The two branches post
            // the same runnable, kind 0, which loads the visible thumbnails.
            Handler().post(CallbackRunnable(activity,0))
        } else {
            val filtered: ArrayList<TemplateData> = ArrayList()
            // With a null items list, filtered stays empty and the grid is cleared. Matches are
            // gathered per image in the category's order, so if the same image name appears twice
            // in the category, its templates are added twice.
            item.items?.let { images ->
                val iterator = images.iterator()
                while (iterator.hasNext()) {
                    val imageItem: ImageItem = iterator.next()
                    val matches: ArrayList<TemplateData> = ArrayList()
                    for (templateData in logos) {
                        if (templateData.mascotImageName == imageItem.image) {
                            matches.add(templateData)
                        }
                    }
                    for (match in matches) {
                        match.logoName = activity.logoName
                    }
                    filtered.addAll(matches)
                }
            }
            activity.logoTemplateAdapter.submitItems(filtered)
            binding.rvTemplates.scrollToPosition(0)
            binding.rvTemplates.smoothScrollToPosition(0)
            // The filtered grid needs its thumbnails too: the same runnable as "All".
            Handler().post(CallbackRunnable(activity,0))
        }
    }
}
