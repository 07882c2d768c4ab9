/*
 * Shows each CategoryGroup as a tinted MaterialButton row in a RecyclerView. Rows are bound from
 * the list held by AsyncListDiffer with CategoryDiffCallback, but the row count comes from the
 * separate items list. Binding therefore checks each position against the differ's list before
 * reading it. Each bound row gets a localized label, a colour chosen by position and a
 * CategoryClickListener for its group.
 */
package app.editor.tools

import android.graphics.Color
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CategoryItemBinding
import app.spec.CategoryGroup
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.HomeActivity
import com.google.android.material.button.MaterialButton
import java.util.Locale

class CategoryAdapter(
    val activity: HomeActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal val items = arrayListOf<CategoryGroup>()
    val differ = AsyncListDiffer(this, CategoryDiffCallback())

    override fun getItemCount() = this.items.size

    /**
     * Overwritten on every onCreateViewHolder call, so it only ever holds the most recently
     * created row's binding.
     */
    lateinit var binding: CategoryItemBinding
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The button layout's root must be a MaterialButton or the cast below throws.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.button, parent, false)
            ?: throw NullPointerException("rootView")
        val button = view as MaterialButton
        // The same button serves as both the binding's root and its button, so itemView is the
        // button itself.
        binding = CategoryItemBinding(button, button)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val vh = holder as CategoryViewHolder
        // Positions that the count allows but the differ's list does not yet have are left
        // unbound.
        if (position < differ.currentList.size) {
            val group = differ.currentList[position]
            val context = vh.binding.button.context
            // A group with a null category throws here.
            val category = group.category!!

            // Known category keys show a localized string. Any other key is shown with its first
            // letter uppercased under English rules, so "robot" becomes "Robot".
            vh.binding.button.text = when (category) {
                "animal" -> context.getString(R.string.animal)
                "emblem" -> context.getString(R.string.emblem)
                "nature" -> context.getString(R.string.nature)
                "gun" -> context.getString(R.string.gun)
                "hat" -> context.getString(R.string.hat)
                "war" -> context.getString(R.string.war)
                "cool" -> context.getString(R.string.cool)
                "mask" -> context.getString(R.string.mask)
                "wild" -> context.getString(R.string.wild)
                "angry" -> context.getString(R.string.angry)
                "armor" -> context.getString(R.string.armor)
                "cloak" -> context.getString(R.string.cloak)
                "crazy" -> context.getString(R.string.crazy)
                "human" -> context.getString(R.string.human)
                "scary" -> context.getString(R.string.scary)
                "sword" -> context.getString(R.string.sword)
                "soldier" -> context.getString(R.string.soldier)
                "monster" -> context.getString(R.string.monster)
                "skull" -> context.getString(R.string.skull)
                else -> category.capitalize(Locale.ENGLISH)
            }
            // Colours repeat every 13 rows. Position 14 gives 14 % 13 = 1, which is (255, 185,
            // 115). A non-negative position never reaches the grey else branch.
            val rgb = when (position % 13) {
                0 -> intArrayOf(0, 163, 217)
                1 -> intArrayOf(255, 185, 115)
                2 -> intArrayOf(255, 96, 128)
                3 -> intArrayOf(144, 133, 115)
                4 -> intArrayOf(0, 178, 178)
                5 -> intArrayOf(66, 168, 99)
                6 -> intArrayOf(165, 191, 11)
                7 -> intArrayOf(255, 132, 132)
                8 -> intArrayOf(255, 185, 115)
                9 -> intArrayOf(187, 96, 169)
                10 -> intArrayOf(255, 115, 115)
                11 -> intArrayOf(65, 106, 175)
                12 -> intArrayOf(255, 166, 77)
                else -> intArrayOf(33, 33, 33)
            }
            vh.binding.button.setBackgroundColor(Color.rgb(rgb[0], rgb[1], rgb[2]))
            // The listener receives the adapter, the group and this row's position.
            vh.itemView.setOnClickListener(CategoryClickListener(this, group, position, ))
        }
    }

    class CategoryViewHolder(val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
