/*
 * Builds and shows the settings list. populateItems fills items from the premium state and the
 * consent requirement. A HEADER entry becomes a header row, and any other entry becomes a settings
 * row whose tap goes to SettingsItemClickListener with its position. init builds the list once.
 * populateItems clears it first, so calling it again rebuilds it, but it does not notify the
 * RecyclerView.
 */
package app.editor.tools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.color.SettingsItem
import app.spec.SettingEntry
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.HomeActivity
import com.tordevik.esportlogo.databinding.HeaderItemBinding
import com.tordevik.esportlogo.databinding.SettingsItemBinding
import com.zipoapps.premiumhelper.PremiumHelper

class   SettingsAdapter(val activity: HomeActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    val items = ArrayList<SettingEntry>()

    init{
        populateItems()
    }


    /**
     * Order is go-pro, feedback, rate, recommended, consent, privacy, terms. Go-pro appears only
     * without a purchase and consent only when required, so the list holds 5 to 7 entries.
     */
    fun populateItems(){
        items.clear()
        if(!PremiumHelper.getInstance().hasActivePurchase()){
            items.add(SettingEntry(SettingsItem.PURCHASE_PRO, R.drawable.ic_crown, R.string.settings_go_pro))
        }
        // With an active purchase, the feedback row shows the priority support label instead.
        items.add(SettingEntry(SettingsItem.FEEDBACK, R.drawable.ic_contact_us, if(PremiumHelper.getInstance().hasActivePurchase()) R.string.priority_support else R.string.settings_feedback))
        items.add(SettingEntry(SettingsItem.RATE, R.drawable.ic_rate, R.string.settings_rate))
        items.add(SettingEntry(SettingsItem.RECOMMENDED, R.drawable.ic_recommended, R.string.settings_recomended))
        // The consent row is added only when the SDK says consent is required.
        if (PremiumHelper.getInstance().isConsentRequired()) {
            items.add(SettingEntry(SettingsItem.CONSENT, R.drawable.ic_consent, R.string.settings_consent))
        }
        items.add(SettingEntry(SettingsItem.PRIVACY, R.drawable.ic_privacy, R.string.settings_privacy))
        items.add(SettingEntry(SettingsItem.TERMS, R.drawable.ic_terms, R.string.settings_terms))
    }

    class HeaderViewHolder(val binding: HeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
    class SettingsItemViewHolder(val binding: SettingsItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Type 0 means a header row and 1 a settings row. populateItems adds no HEADER entry, so only
     * type 1 occurs with its list.
     */
    override fun getItemViewType(position: Int): Int {
        return if(items[position].section == SettingsItem.HEADER) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(holder){
            is HeaderViewHolder -> {
                val entry = items[position]
                // Header rows get no click listener.
                holder.binding.setItem(entry)
            }

            is SettingsItemViewHolder -> {
                val entry = items[position]
                holder.binding.setItem(entry)
                // The listener keeps the position and looks up the entry only when tapped.
                holder.itemView.setOnClickListener(SettingsItemClickListener(this, position))
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        return when(viewType){
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.header_item, parent, false)
                val headerBinding = HeaderItemBinding.bind(view)
                HeaderViewHolder(headerBinding)

            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.settings_item, parent, false)
                val settingsItemBinding = SettingsItemBinding.bind(view)
                SettingsItemViewHolder(settingsItemBinding)
            }

        }


    }


}
