/*
 * Shows ColorOption swatches in a RecyclerView and reports taps through a click listener built for
 * each row. Lists go in through submitList to an AsyncListDiffer, which diffs them with
 * ColorDiffCallback and notifies this adapter. getItemCount and onBindViewHolder both read the
 * differ's current list. Each option's position value picks how its swatch is drawn: a gradient
 * drawable, a radial-gradient bitmap made on the spot, or a tinted solid drawable.
 */
package app.colors

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RadialGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ColorItemBinding
import app.logo.model.ColorOption
import app.share.media.MediaShareUtils

class ColorPickerAdapter(val listener: OnColorSelectionListener) :
    RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder>() {

    private val items = arrayListOf<ColorOption>()

    private val diffCallback: DiffUtil.ItemCallback<ColorOption> = ColorDiffCallback()

    /**
     * Built with this adapter, so the insert, remove, move and change calls that come from diffing
     * each submitted list are sent here.
     */
    private val differ: AsyncListDiffer<ColorOption> =
        AsyncListDiffer<ColorOption>(this, diffCallback)

    /**
     * Counts the differ's list, which the rows bind and whose updates the differ announces.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ColorViewHolder {
        return ColorViewHolder(
            ColorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        // Positions past the differ's list are left unbound.
        if (differ.currentList.size <= position) {
            return
        }
        val colorItem: ColorOption = differ.currentList[position]
        val viewItem = holder.binding.image.apply { clipToOutline = true }
        // Holders are recycled, so every branch sets both colorFilter and scaleType, replacing
        // what an earlier row left behind; a position value outside 0 to 4 matches no branch and
        // leaves the image as it was last bound.
        when (colorItem.position) {
            0 -> {
                with(viewItem) {
                    colorFilter = null
                    setImageResource(R.drawable.bg_gradient_1)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            }
            1 -> {
                with(viewItem) {
                    colorFilter = null
                    setImageResource(R.drawable.bg_gradient_2)
                    scaleType = ImageView.ScaleType.FIT_XY
                }
            }
            4 -> {
                viewItem.colorFilter = null
                with(viewItem) {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // Comma-separated colours: the second is the centre, the first the edge
                    val colors = colorItem.color.split(",")
                        .map { MediaShareUtils.parseColorOrDefault(it) }
                        .toIntArray()
                    // The bitmap is 400 by 400 pixels and the circle is centred at (200, 200) with
                    // radius 200, so it touches all four edges while the corners stay transparent.
                    val size = 200.0f
                    val gradient = RadialGradient(
                        size,
                        size,
                        size,
                        colors[1],
                        colors[0],
                        Shader.TileMode.CLAMP
                    )
                    // Dithering smooths colour banding across the gradient.
                    val paint = Paint().apply {
                        isDither = true
                        shader = gradient
                    }
                    val bitmap = Bitmap.createBitmap(
                        (size * 2).toInt(),
                        (size * 2).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    canvas.drawCircle(size, size, size, paint)
                    setImageBitmap(bitmap)
                }
            }
            2, 3 -> {
                viewItem.setImageResource(R.drawable.bg_solid)
                try {
                    with(viewItem) {
                        scaleType = ImageView.ScaleType.FIT_XY
                        // SRC_IN keeps the drawable's alpha shape and replaces its colour with the
                        // parsed one, so the single bg_solid drawable serves every solid colour.
                        this.colorFilter = PorterDuffColorFilter(
                            MediaShareUtils.parseColorOrDefault(colorItem.color),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                } catch (e: Exception) {
                    // An exception while tinting is printed rather than passed on, so binding
                    // still goes on to set the click listener below.
                    e.printStackTrace()
                }
            }
        }
        // The listener is given this adapter, the bound option and the position at the moment of
        // binding.
        holder.itemView.setOnClickListener(ColorClickListener(this, colorItem, position))
    }

    /**
     * A null list is ignored. items is refilled only while the differ's list is empty; the count
     * and rows follow the differ.
     */
    fun submitList(newList: ArrayList<ColorOption>?) {
        if (newList == null) {
            return
        }
        differ.submitList(newList)
        if (itemCount == 0) {
            items.clear()
            items.addAll(newList)
            notifyDataSetChanged()
        }
    }

    interface OnColorSelectionListener {
        fun onColorSelected(colorItem: ColorOption, position: Int)
    }

    class ColorViewHolder(val binding: ColorItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Example: an old option and a new option both with colour "#FF0000" count as the same item;
     * if the position value went from 2 to 3, the contents differ and the row is rebound with the
     * new drawing style.
     */
    class ColorDiffCallback : DiffUtil.ItemCallback<ColorOption>() {
        override fun areItemsTheSame(oldItem: ColorOption, newItem: ColorOption): Boolean {
            return newItem.color == oldItem.color
        }

        override fun areContentsTheSame(oldItem: ColorOption, newItem: ColorOption): Boolean {
            return oldItem.position == newItem.position
        }
    }
}
