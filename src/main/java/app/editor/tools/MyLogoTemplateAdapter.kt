/*
 * Shows logo templates stored in a local folder. getItemCount counts logos, while row contents
 * come from the differ's currentList. Binding a row loads its thumbnail from the folder. It also
 * wires the row's action button at once, but the row tap only once the image has loaded. Positions
 * past the differ's current list bind nothing, so logos and the submitted list must be kept in
 * step.
 */
package app.editor.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.spec.TemplateData
import com.tordevik.esportlogo.ApplicationClass
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.HomeActivity
import com.tordevik.esportlogo.databinding.LogoItemBinding
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.zipoapps.premiumhelper.PremiumHelper
import java.io.File
import java.util.ArrayList

class MyLogoTemplateAdapter(val folder: File, val activity: HomeActivity):
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Only its size is read here; it sets the row count.
     */
    val logos = ArrayList<TemplateData>()
    /**
     * Compares submitted lists with LogoDiffCallback.
     */
    val differ = AsyncListDiffer(this, LogoDiffCallback())
    /**
     * Holds only the binding from the latest onCreateViewHolder call; each holder keeps its own
     * binding.
     */
    lateinit var binding: LogoItemBinding



    class LogoViewHolder(val binding: LogoItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return logos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns LogoViewHolder, so this cast holds.
        val logoHolder = holder as LogoViewHolder
        if(position < differ.currentList.size) {
            // Position 3, for example, gets the tag and transition name "MyLogoTemplateAdapter_3".
            logoHolder.itemView.tag = "MyLogoTemplateAdapter_$position"
            logoHolder.itemView.transitionName = "MyLogoTemplateAdapter_$position"
            val logo = differ.currentList[position]
            // The badge is shown only for paid logos while the user is not premium
            logoHolder.binding.proBadge.visibility = if (logo.isFree) View.GONE else if (PremiumHelper.getInstance().hasActivePurchase()) View.GONE else View.VISIBLE
            // The thumbnail is loaded from the local path folder/thumbName, and the row click is
            // attached in the load callback; a recycled row drops the tap of the logo it showed before.
            logoHolder.itemView.setOnClickListener(null)
            ImageLoader.getInstance().displayImage("file://" + folder + "/" + logo.deriveThumbImageName(), ImageViewAware(logoHolder.binding.logoImage), ApplicationClass.displayOptions, null, LogoImageLoadCallback(logoHolder, this, logo), null)
            // The action button gets the bind-time position along with the logo.
            logoHolder.binding.actionButton.setOnClickListener(ActionClickListener(this, position, logo))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.logo_item, parent, false)

        binding = LogoItemBinding.bind(view)

        return LogoViewHolder(binding)
    }




}
