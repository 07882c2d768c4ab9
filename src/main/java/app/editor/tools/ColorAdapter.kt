/*
 * Shows palette swatches in a RecyclerView and draws each one according to its id. Ids 0 and 1
 * show fixed image resources, 2 and 3 tint a fixed image with the color held in name, and 4 draws
 * a radial gradient from a comma-separated pair of colors. Rows come from an AsyncListDiffer whose
 * list is submitted from outside this class. Each bound row gets a ColorClickListener that carries
 * the item and its position.
 */
package app.editor.tools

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
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.color.UiUtils
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.MainActivity
import databinding.ColorItemBinding
import app.spec.IdName
import androidx.viewbinding.ViewBindings

class ColorAdapter(
    val activity: MainActivity
) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {
    val items = ArrayList<IdName>()
    /**
     * Uses ColorDiffCallback, so the same id means the same row and an unchanged name means no
     * rebind.
     */
    val differ = AsyncListDiffer(this,ColorDiffCallback())

    class ColorViewHolder(val binding: ColorItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        // Positions past the differ's list bind nothing and get no click listener.
        if (position < differ.currentList.size) {

            val item = differ.currentList.get(position)

            val binding = holder.binding
            // Clips the drawn image to the view's outline, so the swatch follows the shape of the
            // row.
            binding.imageView.clipToOutline = true;
            when (item.id) {
                0 -> {
                    // A recycled view may still carry a tint from a color row, so the plain image
                    // rows clear it.
                    binding.imageView.setColorFilter(null)
                    binding.imageView.setImageResource(2131231025)
                    binding.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }

                1 -> {
                    binding.imageView.setColorFilter(null)
                    binding.imageView.setImageResource(2131231256)
                    binding.imageView.scaleType = ImageView.ScaleType.FIT_XY
                }

                2,3 -> {
                    binding.imageView.setImageResource(2131230962)
                    // Any exception while building the filter is printed, and the row keeps the
                    // untinted image.
                    try {
                        binding.imageView.scaleType = ImageView.ScaleType.FIT_XY
                        binding.imageView.setColorFilter(
                            PorterDuffColorFilter(
                                UiUtils.parseColorOrDefault(item.name),
                                PorterDuff.Mode.SRC_IN
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                4 -> {
                    binding.imageView.setColorFilter(null)
                    binding.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // Needs at least two entries, for example "#FFFFFF,#000000", where index 1
                    // becomes the center color and index 0 the edge color. With only one entry,
                    // reading intColors[1] throws.
                    val colors = item.name!!.split(",")
                    val intColors = IntArray(colors.size)
                    colors.forEachIndexed { index, it ->
                        intColors[index] = UiUtils.parseColorOrDefault(it)
                    }

                    // A radius of 200 gives a 400 by 400 bitmap, and the circle touches all four
                    // edges while the corners stay transparent.
                    val center = (200).toFloat()
                    val radialGradient = RadialGradient(
                        center, center, center,
                        intColors[1],
                        intColors[0],
                        Shader.TileMode.CLAMP
                    )
                    val paint = Paint()
                    paint.setDither(true)
                    paint.setShader(radialGradient)
                    val bitmap = Bitmap.createBitmap(
                        (2 * center).toInt(),
                        (2 * center).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    canvas.drawCircle(center, center, center, paint)

                    binding.imageView.setImageBitmap(bitmap)

                }
            }


            // The listener receives the position at bind time and scrolls the color list to it.
            holder.itemView.setOnClickListener(ColorClickListener(this,item,position))
        }
    }

    override fun getItemCount(): Int {
        // Counted on the differ's list, which the rows bind and whose updates the differ announces:
        // counting items (refilled only when empty) broke the list when the palette changed while open.
        return differ.currentList.size
    }


    /**
     * Inflates the row layout and wraps it in a binding. If the image view is missing, it throws
     * with that view's resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(2131558444, parent, false)


        val id = R.id.img
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (imageView != null) {
            val binding = ColorItemBinding(view as ConstraintLayout,imageView)

            return ColorViewHolder(binding)
        } else  {
            val name = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $name")
        }
    }
}
