/*
 * Shows CustomGallery photos as thumbnail cells loaded with Glide, with an overlay on each
 * selected one. Selection is kept in each item's isSeleted flag, and selectedCount keeps a running
 * tally that is reported to the host after every tap-driven change, so the host activity must be a
 * ChooseProfilePictureNew. A thumbnail tap selects the photo until the free slots worked out from
 * the stored PhotoCount run out, and then a dialog explains the limit. In deleteAccount mode the
 * tap instead marks the photo and hands off to the host's upload.
 */
package app.ui.adapters

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.community.matrimony.R
import com.brinora.database.SharedPreferenceData
import com.brinora.data.model.CustomGallery
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.brinora.view.managephoto.ChooseProfilePictureNew

class GalleryAdapter(
    val activity: BaseScreenActivity,
    val items: ArrayList<CustomGallery>,
    val mode: String
) : BaseAdapter() {

    /**
     * This count is not recomputed from items; only the tap handlers and clearSelection change it.
     */
    var selectedCount = 0

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()



    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val holder: ViewHolder

        val item = items[position]

        // A recycled cell brings its ViewHolder in the tag, so the child views are looked up only
        // when a new cell is inflated.
        if (convertView == null) {
            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.list_item_gallery_photo, parent, false)
            holder = ViewHolder()
            holder.thumbnail = convertView!!.findViewById(R.id.imgQueue) as ImageView
            val imgQueueMultiSelected =
                convertView.findViewById(R.id.imgQueueMultiSelected) as CheckBox
            holder.selectedOverlay = convertView.findViewById(R.id.ll_selected) as LinearLayout
            convertView.tag = holder
        } else
            holder = convertView.tag as ViewHolder

        try {
            // trim with this predicate strips leading and trailing characters at or below space,
            // which covers whitespace and control characters, before the path becomes an image
            // URL.
            val url = items[position].sdcardPath.trim { it <= ' ' }
            // 2131230855: placeholder and error drawable
            Glide.with(activity.applicationContext)
                .load(CommonUtilities.getInstance().getimageUrl(url)).apply(
                RequestOptions().transforms(kd.i_2(), kd.z_2(10))
                    .placeholder(2131230855).error(2131230855)
            ).into(holder.thumbnail)
            // Visibility is set on every bind because a recycled cell still shows the previous
            // row's overlay state.
            if (items[position].isSeleted) {
                holder.selectedOverlay!!.visibility = View.VISIBLE
            } else {
                holder.selectedOverlay!!.visibility = View.GONE
            }

            // Listeners are set again on each bind, so the captured position always matches the
            // row now shown. This handler deselects the item, lowers the count, tells the host and
            // rebinds so the overlay hides.
            holder.selectedOverlay!!.setOnClickListener {
                selectedCount--
                (activity as ChooseProfilePictureNew).updateSelectedCount(selectedCount)
                items[position].isSeleted = false
                notifyDataSetChanged()
            }
            holder.thumbnail.setOnClickListener {
                // Any mode other than deleteAccount, including the empty string, takes the
                // selection path.
                if (mode == "" || mode != "deleteAccount") {

                    val hno = SharedPreferenceData.getInstance()
                        .getDataInSharedPreferences(activity, "PhotoCount")
                    // A missing PhotoCount counts as "0", which gives all 10 slots as free.
                    val availableCount =
                        if (hno.isEmpty()) "0" else hno
                    if (!availableCount.isEmpty()) {
                        // photos that can still be added, out of 10 in total
                        val updatedPhotoCount = 10 - Integer.parseInt(availableCount)
                        // Selecting goes on only while the count is below the limit. For example,
                        // PhotoCount "7" gives a limit of 3, so the fourth tap goes to the else
                        // branch. PhotoCount "10" gives a limit of 0, so even the first tap shows
                        // the error.
                        if (selectedCount != updatedPhotoCount) {
                            selectedCount++
                            (activity as ChooseProfilePictureNew).updateSelectedCount(selectedCount)
                            items[position].isSeleted = true
                            notifyDataSetChanged()
                        } else {
                            // With "0" stored, this branch is reached only after 10 selections and
                            // uses the fixed message.
                            if (availableCount.equals("0")) {
                                showMessageDialog(
                                    activity.getResources().getString(R.string.photo_upload_error1)
                                )
                            } else {
                                // The format arguments are, in order, the stored count, the
                                // current selection count and then a plural suffix for each. For
                                // example, "7" with 3 selected passes "7", 3, "s", "s".
                                val photoUploadError = String.format(
                                    activity.getResources().getString(R.string.photo_upload_error),
                                    availableCount,
                                    selectedCount,
                                    if (selectedCount > 1) "s" else "",
                                    if (Integer.parseInt(availableCount) > 1) "s" else ""
                                )
                                showMessageDialog(photoUploadError)
                            }
                        }
                    }
                } else if (mode == "deleteAccount") {
                    // This sets the flag without changing selectedCount and then asks the host to
                    // upload.
                    items[position].isSeleted = true
                    (activity as ChooseProfilePictureNew).uploadProfilePhoto()

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return convertView
    }



    /**
     * Shows msg in a full-screen dialog with a transparent background and only the text and an Ok
     * view visible. Any exception goes to ExceptionTrack.
     */
    fun showMessageDialog(msg: String) {

        try {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.communication_setting_enable_all)
            if (dialog.window != null) {
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
                dialog.setCancelable(false)
                dialog.show()
            }
            // Whatever the window branch set, the dialog ends up cancelable.
            dialog.setCancelable(true)
            dialog.show()

            val tvHeader = dialog.findViewById(R.id.tv_header) as TextView
            val tvSubHeader = dialog.findViewById(R.id.tv_sub_header) as TextView
            val tvCancel = dialog.findViewById(R.id.tv_cancel) as TextView
            val tvEnable = dialog.findViewById(R.id.tv_enable) as TextView

            tvHeader.visibility = View.GONE
            tvCancel.visibility = View.GONE
            tvSubHeader.text = msg

            tvEnable.text = "Ok"

            tvEnable.setOnClickListener(DialogDismissListener(dialog))


        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }


    }


    /**
     * Collects the sdcardPath of every flagged item in list order. It returns an empty list when
     * none are flagged, and on an exception it returns whatever was gathered so far.
     */
    fun getSelectedPaths(): ArrayList<String> {
        val tempPath = ArrayList<String>()
        try {
            var i = 0
            while (i < items.size) {
                if (items[i].isSeleted) {
                    tempPath.add(items[i].sdcardPath)
                }
                i++
            }

        } catch (e: Exception) {
            e.message

        }

        return tempPath
    }

    /**
     * Resets every flag and the counter together, then rebinds so the overlays disappear. Unlike
     * the overlay handler, it does not report the new count to the host.
     */
    fun clearSelection() {
        for (i in items.indices) {
            if (items[i].isSeleted) {
                items[i].isSeleted = false
            }
        }
        selectedCount = 0
        notifyDataSetChanged()
    }



    /**
     * Caches a cell's child views. thumbnail is lateinit because it is assigned right after
     * inflation, while the overlay stays nullable.
     */
    class ViewHolder {
        lateinit var thumbnail: ImageView
        var selectedOverlay: LinearLayout? = null

    }
}
