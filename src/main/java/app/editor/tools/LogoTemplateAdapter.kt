/*
 * Lists logo templates in a RecyclerView. When the show-ads preference is on and the user is not
 * premium, it places a native ad row at positions 9, 18, 27 and so on. submitItems feeds
 * AsyncListDiffer with TemplateDiffCallback and mirrors the committed list into items, which sets
 * the row count. Binding maps each position back to a template index and reads from the differ's
 * list. Template rows load a thumbnail file through Universal Image Loader and get a
 * TemplateClickListener only after it loads. Ad rows reuse a view from viewCache or start a
 * NativeAdLoader load with an AdLoadCallback.
 */
package app.editor.tools

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.color.UiUtils
import app.databinding.FrameBinding
import app.databinding.TemplateItemBinding
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.zipoapps.ads.NativeAdLoader
import app.spec.TemplateData
import com.tordevik.esportlogo.ApplicationClass
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.HomeActivity
import com.zipoapps.premiumhelper.PremiumHelper

/**
 * TemplateClickListener reaches the activity through this field, while context is used only to
 * look up the ads preference key.
 */
class LogoTemplateAdapter(
    val activity: HomeActivity,context: HomeActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal val items = arrayListOf<TemplateData>()
    /**
     * Holds ad views keyed by ad-row position. Binding an ad row shows the stored view when one
     * exists and otherwise starts a new load.
     */
    internal val viewCache = HashMap<Int,View>()
    private val adLoader = NativeAdLoader()
    val differ = AsyncListDiffer(this, TemplateDiffCallback())

    /**
     * Read once when the adapter is built and false when the preference is missing. Premium
     * status, by contrast, is checked on every count, type and bind call.
     */
    private val adsEnabled = PremiumHelper.getInstance().preferences.getBoolean(context.getString(R.string.pref_show_ads),false)
    private val adViewType = 1
    /**
     * Position 0 is never an ad, so ad rows sit at 9, 18, 27 and so on.
     */
    private val adInterval = 9

    /**
     * Null input is ignored. The list is handed to the differ, and copied into items when the
     * differ commits it, so the count changes together with the differ's own row updates.
     */
    fun submitItems(items: List<TemplateData>?) {
        items?.let {
            differ.submitList(it) {
                this.items.clear()
                this.items.addAll(items)
            }
        }
    }

    override fun getItemCount(): Int {
        if(adsEnabled != false && !PremiumHelper.getInstance().user.isPremium) {
            // Each ad row after the first nine templates stands before eight more: count them all.
            val adsCount = (items.size - 2) / (adInterval - 1)
            // With 10 templates there is (10 - 2) / 8 = 1 ad and 11 rows: templates 0 to 8, the ad
            // at 9 and template 9 at 10. With 9 templates there are 0 ads, so no ad row ends the
            // list. Integer division truncates toward zero, so 0 or 1 templates also give 0 ads.
            return items.size + adsCount
        }
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if(adsEnabled != false && !PremiumHelper.getInstance().user.isPremium) {
            if (position != 0 && position % adInterval == 0) {
                adViewType
            } else 0
        }else{
            0
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        var index = position
        if(adsEnabled != false && !PremiumHelper.getInstance().user.isPremium) {
            // skip the ad slots placed before this position
            index -= position / adInterval
        }

        // Position 10 maps to 10 - 10 / 9 = 9. Ad positions map too (9 gives 8), so an ad row is
        // also bound only while its mapped index is inside the differ's list.
        if (index < differ.currentList.size) {
                if (holder is TemplateHolder) {
                    differ.currentList[index]?.let { data ->
                        val itemBinding = holder.binding

                        // The spinner stays visible until a bitmap arrives; only onLoadingComplete
                        // hides it, or the missing thumbnail name below.
                        itemBinding.progress.visibility = View.VISIBLE
                        // A recycled row drops the tap of the template it showed before; this
                        // template's tap is set once its thumbnail has loaded.
                        holder.itemView.setOnClickListener(null)

                        itemBinding.lock.isGone = data.isFree || PremiumHelper.getInstance().user.isPremium
                        // Both values use the template index, so they stay the same whether or not
                        // ad rows are shown.
                        holder.itemView.tag = "LogoTemplateAdapter_$index"
                        holder.itemView.transitionName = "LogoTemplateAdapter_$index"
                        val assetImgPath = data.deriveThumbImageName()
                        // Without a thumbnail name the image is cleared, the spinner hidden (no load
                        // will end it) and nothing else is bound, including the click listener.
                        if (assetImgPath == null) {
                            itemBinding.image.setImageDrawable(null)
                            itemBinding.progress.visibility = View.INVISIBLE
                            // Because let is inline, this return leaves onBindViewHolder itself.
                            return
                        }

                        // Cleared before the load so a recycled row does not show the previous
                        // template's thumbnail meanwhile.
                        itemBinding.image.setImageDrawable(null)

                        // An exception from parsing is printed and the background is left as it
                        // was. An empty backgroundColor also leaves the existing background, which
                        // may be one set for an earlier template in this recycled row.
                        try {
                            if (data.backgroundColor != "") {
                                holder.binding.image.setBackgroundColor(
                                    UiUtils.parseColorOrDefault(
                                        data.backgroundColor
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val options = ApplicationClass.displayOptions
                        ImageLoader.getInstance().displayImage(
                            "file://" + data.deriveThumbImageName(),
                            ImageViewAware(itemBinding.image),
                            options,
                            null,
                            object : SimpleImageLoadingListener() {
                                override fun onLoadingStarted(imageUri: String?, view: View?) {
                                    holder.binding.progress.visibility = View.VISIBLE
                                }

                                // Failure and cancellation leave the spinner visible and set no
                                // click listener, so the row stays untappable.
                                override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                                    holder.binding.progress.visibility = View.VISIBLE
                                }

                                override fun onLoadingComplete(imageUri: String?, view: View?, bitmap: Bitmap?) {
                                    holder.binding.progress.visibility = View.INVISIBLE
                                    try {
                                        if (data.backgroundColor != "") {
                                            holder.binding.image.setBackgroundColor(
                                                UiUtils.parseColorOrDefault(
                                                    data.backgroundColor
                                                )
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // The click listener is set only after a successful load and
                                    // carries the loaded bitmap. A row whose thumbnail never loads
                                    // has no listener (the bind cleared the old one).
                                    holder.itemView.setOnClickListener(
                                        TemplateClickListener(
                                            this@LogoTemplateAdapter,
                                            data,
                                            bitmap
                                        )
                                    )
                                }

                                override fun onLoadingCancelled(imageUri: String?, view: View?) {
                                    holder.binding.progress.visibility = View.VISIBLE
                                }
                            }, null)
                    }
                }else if(holder is AdHolder){
                    // Uses the holder's current position as the cache key.
                    val view = this.viewCache[holder.position]
                    if(view != null){
                        val container = holder.binding.frame
                        (view.parent as? ViewGroup)?.removeView(view)
                        container.removeAllViews()
                        container.addView(view)
                    }else{
                        val context = holder.itemView.context
                        val callback = AdLoadCallback(
                            this@LogoTemplateAdapter,
                            holder
                        )
                        // With no cached view, a new native ad is requested through a callback
                        // that holds this adapter and this holder.
                        adLoader.load(context, callback)
                    }
                }
            }
    }

    /** Template index of an adapter position (the ad rows before it skipped), as onBindViewHolder maps it. */
    fun templateIndex(position: Int) =
        if (adsEnabled != false && !PremiumHelper.getInstance().user.isPremium) position - position / adInterval else position

    /** Adapter position of a template index: the inverse of templateIndex. */
    fun adapterPosition(index: Int) =
        if (adsEnabled != false && !PremiumHelper.getInstance().user.isPremium) index + (index - 1) / (adInterval - 1) else index

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every view type other than the ad type gets a template row.
        return if(viewType != adViewType) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.template_item, parent, false)
            TemplateHolder(
                TemplateItemBinding.bind(view)
            )
        }else {
            val view =LayoutInflater.from(parent.context).inflate(
                R.layout.frame,
                parent,
                false
            )
            AdHolder(FrameBinding.bind(view))
        }
    }

    /**
     * As inner classes, both holders keep a reference to this adapter. Outside code names them as
     * LogoTemplateAdapter.AdHolder.
     */
    inner class AdHolder(val binding: FrameBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TemplateHolder(val binding: TemplateItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
