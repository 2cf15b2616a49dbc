/*
 * Binds a list of image paths to gallery thumbnail cells in a RecyclerView. In square mode each
 * cell is a fixed 60sdp square with uneven padding; otherwise it is sized to itemSize on a white
 * background. The entry "External" shows a built-in gallery icon, and every other path loads
 * through Glide. Clicks go through GalleryItemClickListener with the bound position, which indexes
 * the activity's galleryImages, so that list must hold the same order as imgList.
 */
package app.solvevan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractImageBinding
import com.bumptech.glide.Glide
import com.community.matrimony.R
import com.brinora.utils.CommonUtilities
import com.brinora.view.trustbagde.CameraActivity

/**
 * itemSize is in pixels and is used only when isSquare is false; limitToThirty caps the cell count
 * at 30.
 */
class GalleryAdapter(
    val context: CameraActivity,
    private val imgList: ArrayList<String>,
    val itemclickListner: CameraActivity,
    private val isSquare: Boolean,
    private val itemSize: Int,
    private val limitToThirty: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<AbstractImageBinding>(
            inflater, R.layout.gallery_item, parent, false
        )
        return GalleryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        // The cast holds because onCreateViewHolder creates only GalleryViewHolder instances.
        val baseViewHolder = holder as GalleryViewHolder
        val item = imgList[pos]

        // Cells are recycled, so each branch sets width, height and padding on every bind;
        // otherwise a reused cell could keep another cell's size.
        if (isSquare) {
            baseViewHolder.imageView.layoutParams.width =
                context.resources.getDimensionPixelSize(R.dimen._60sdp)
            baseViewHolder.imageView.layoutParams.height =
                context.resources.getDimensionPixelSize(R.dimen._60sdp)
            baseViewHolder.imageView.setPadding(
                context.resources.getDimensionPixelSize(R.dimen._2sdp),
                context.resources.getDimensionPixelSize(R.dimen._1sdp),
                context.resources.getDimensionPixelSize(R.dimen._2sdp),
                context.resources.getDimensionPixelSize(R.dimen._1sdp)
            )
        } else {

            baseViewHolder.itemView.background = v3.a_2.a_3.b(context, R.color.white)

            baseViewHolder.imageView.layoutParams.width = itemSize
            baseViewHolder.imageView.layoutParams.height = itemSize
            baseViewHolder.imageView.setPadding(
                context.resources.getDimensionPixelSize(R.dimen._1sdp),
                context.resources.getDimensionPixelSize(R.dimen._1sdp),
                context.resources.getDimensionPixelSize(R.dimen._1sdp),
                context.resources.getDimensionPixelSize(R.dimen._1sdp)
            )
        }

        // "External" is a marker, not a path: its cell gets the gallery icon and no Glide load.
        if (item == "External") {
            baseViewHolder.imageView.setImageDrawable(context.getDrawable(R.drawable.icn_ext_gallery))
        } else {
            // The path is trimmed and turned into a URL by CommonUtilities; no_image shows while
            // the load is pending.
            Glide.with(context)
                .load(CommonUtilities.getInstance().getimageUrl(item.trim()))
                .placeholder(R.drawable.no_image).into(baseViewHolder.imageView)
        }


        // A fresh listener per bind captures the current position, so a recycled cell opens the
        // image it now shows.
        baseViewHolder.itemView.setOnClickListener(GalleryItemClickListener(this,pos))
    }

    /**
     * Example: with limitToThirty, 45 images give 30 cells and 12 give 12; without it, all 45
     * show. Positions past 29 are then never bound.
     */
    override fun getItemCount(): Int {
        return when {
            limitToThirty && imgList.size >= 30 -> 30
            limitToThirty && imgList.size < 30 -> imgList.size
            else -> imgList.size
        }
    }
}
