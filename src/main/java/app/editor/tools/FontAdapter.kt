/*
 * Lists fonts in a RecyclerView, with each row showing the same title text rendered in its font.
 * Rows come from an AsyncListDiffer. A font flagged enabled is dimmed and marked with a premium
 * icon while there is no active purchase. FontClickListener moves selectedPosition and notifies
 * the old and new rows so both rebind with the right selected state.
 */
package app.editor.tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.color.FontHelper
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.MainActivity
import com.zipoapps.premiumhelper.PremiumHelper
import databinding.FontItemBinding
import app.spec.FlagSetting
import androidx.viewbinding.ViewBindings

class FontAdapter(
    val context: Context,
    val typefaces: FontHelper,
    val activity: MainActivity
) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    var items = ArrayList<FlagSetting>()
    val differ = AsyncListDiffer(this, FontDiffCallback())
    private var title: String

    /**
     * A value of -1 means no row is selected.
     */
    var selectedPosition = -1
        set(value) {
            field = value
        }

    class FontViewHolder(val binding: FontItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    init {
        title = context.getString(2131951668)
    }

    /**
     * An empty title is ignored and the current one is kept; any other title redraws every row.
     */
    fun setTitle(title: String) {
        if (title.length > 0) {
            this.title = title
            notifyDataSetChanged();
        }
    }

    /**
     * Derived from the label's hash, so rows with equal labels get equal ids.
     */
    override fun getItemId(position: Int): Long {
        return differ.currentList.get(position).label.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        if (position < differ.currentList.size) {

            val item = differ.currentList.get(position)

            val binding = holder.binding
            // The active flag chooses the loader: getTypeface with the context, or else
            // getTypefaceFromFile. Both get "fonts/" plus the label, so a label "Bold.ttf" becomes
            // "fonts/Bold.ttf".
            if (item.active) {
                binding.titleText.typeface = this.typefaces.getTypeface(context,"fonts/"+item.label)
            } else {
                binding.titleText.typeface = this.typefaces.getTypefaceFromFile("fonts/"+item.label)
            }
            // Every branch sets both visibility and alpha, because a recycled row would otherwise
            // keep the previous row's dimming.
            if(item.enabled){
                if(!PremiumHelper.getInstance().hasActivePurchase()) {
                    binding.premiumImage.visibility = View.VISIBLE
                    binding.titleText.alpha = 0.3f
                }else{
                    binding.premiumImage.visibility = View.GONE
                    binding.titleText.alpha = 1f
                }
            }else{
                binding.premiumImage.visibility = View.GONE
                binding.titleText.alpha = 1f
            }
            binding.titleText.text = title
            // The text and its container both take the selected state from selectedPosition at
            // bind time.
            binding.titleText.isSelected = selectedPosition == position
            binding.container.isSelected = selectedPosition == position

            holder.itemView.setOnClickListener(FontClickListener(this,item,position,holder))
        }
    }

    override fun getItemCount(): Int {
        // The differ's list, which the rows bind and whose updates the differ announces.
        return differ.currentList.size
    }


    /**
     * Looks up the title and premium views in turn. Because id holds the last id tried, the
     * exception names whichever view is missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(2131558445, parent, false)
        val layout = view as ConstraintLayout

        var id = R.id.title
        val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (textView != null) {
            id = R.id.premiumImg
            val premiumImg = ViewBindings.findChildViewById<ImageView>(view, id)
            if (premiumImg != null) {
                val binding = FontItemBinding(layout, layout, textView, premiumImg)
                return FontViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
