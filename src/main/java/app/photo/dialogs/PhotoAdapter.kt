/*
 * Drives the manage-photos grid, where each photoList entry is either a photo key or a tile URI.
 * Photo keys are loaded through Glide with a placeholder chosen by gender. Cell listeners call
 * back into the adapter, and deletion runs as a Retrofit request whose answer arrives through the
 * ApiRequestListener callbacks. originalPhotoList is the rollback copy: successful results copy
 * photoList into it, and failures for code 24 copy it back. A delete answered with "717" opens a
 * dialog built from the server's message and button labels.
 */
package app.photo.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brinora.ui.interfaces.ApiRequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.community.matrimony.R
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.database.SharedPreferenceData
import com.brinora.data.model.CommonParser
import com.brinora.ui.activities.ManagePhotosActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import app.databinding.PhotoPanelBinding
import app.databinding.StatusTextBinding
import app.databinding.StatusTextsBinding
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList

/**
 * Adapter for the manage photos grid. Handles photo deletion and the
 * add-photo tile, which is stored as an android.resource URI.
 */
class PhotoAdapter(
    val activity: ManagePhotosActivity,
    var photoList: ArrayList<String>,
    val validatedPhotos: ArrayList<String>,
    val imageNames: ArrayList<String>,
    val dragListener: ManagePhotosActivity
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>(), ApiRequestListener {
    /**
     * deletePhoto sends this index, and the code 26 result removes it again, so it must still
     * point to the same entry when the response arrives.
     */
    var selectedPosition: Int = 0
    /**
     * One Retrofit service is built when the adapter is created and shared by every delete
     * request.
     */
    val apiServices: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051))
    /**
     * The ArrayList constructor copies, so later edits to photoList leave this snapshot intact
     * until it is copied again after a success.
     */
    var originalPhotoList: ArrayList<String> = ArrayList(photoList)
    /**
     * Kept index-aligned with imageNames: a successful delete removes the same index from
     * photoIds, photoTypes, photoStatuses and imageNames together.
     */
    val photoIds = ArrayList<String>()
    val photoTypes = ArrayList<String>()
    val photoStatuses = ArrayList<String>()
    lateinit var layoutInflater: LayoutInflater
    var dialogBinder: StatusTextsBinding? = null
    /** The delete prompt that PhotoDeleteClickListener shows. */
    lateinit var alertBinding: StatusTextBinding
    val pendingCalls = ArrayList<Call<*>>()

    override fun getItemCount(): Int {
        return photoList.size
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {

        try {
            // An entry containing "android.resource" is the tile, not a photo key; the URI built
            // after a delete is one example.
            val uri = photoList[position].contains("android.resource")

            holder.binding.apply {
                if (uri) {
                    // The tile's image gets a listener that consumes nothing; taps on the tile are
                    // handled on rightIcon by AddPhotoClickListener.
                    leftIcon.setOnTouchListener(NoOpTouchListener())

                    rightIcon.setOnClickListener(AddPhotoClickListener(this@PhotoAdapter))

                } else {

                    // Gender picks only the placeholder and the listener. "1", compared
                    // case-insensitively, uses male_photo and ImageLoadListener; any other value
                    // uses female_photo and AltImageLoadListener. Both crop to the cell and round
                    // the corners by 25 pixels.
                    if (Constants.USER_GENDER.equals("1", true)) {
                        Glide.with(activity.applicationContext)
                            .load(CommonUtilities.getInstance().getimageUrl(photoList[position]))
                            .listener(ImageLoadListener(this@PhotoAdapter, position))
                            .apply(
                                RequestOptions().transform(
                                    CenterCrop(),
                                    RoundedCorners(25)
                                )
                                    .placeholder(R.drawable.male_photo)
                                    .error(R.drawable.male_photo)
                            )
                            .into(holder.binding.leftIcon)
                    } else {
                        Glide.with(activity.applicationContext)
                            .load(CommonUtilities.getInstance().getimageUrl(photoList[position]))
                            .listener(AltImageLoadListener(this@PhotoAdapter, position))
                            .apply(
                                RequestOptions().transform(
                                    CenterCrop(),
                                    RoundedCorners(25)
                                )
                                    .placeholder(R.drawable.female_photo)
                                    .error(R.drawable.female_photo)
                            )
                            .into(holder.binding.leftIcon)
                    }
                    // Only photos missing from validatedPhotos get the long-press handler;
                    // validated ones get a no-op, which replaces any handler left on a recycled
                    // cell.
                    if (!validatedPhotos.contains(photoList[position])) {
                        leftIcon.setOnLongClickListener(PhotoLongClickListener(this@PhotoAdapter,holder))

                    } else {
                        leftIcon.setOnLongClickListener(NoOpLongClickListener())
                    }
                    // The listener captures this bind's position, which stays current because
                    // every list change in this adapter calls notifyDataSetChanged to rebind.
                    leftIcon.setOnClickListener(PhotoClickListener(this@PhotoAdapter, position))
                }

                // The first cell shows the caption and the corner background only when more than
                // one entry exists; a list holding a single entry shows neither.
                if (position == 0 && photoList.size != 1) {
                    holder.binding.captionText.visibility = View.VISIBLE
                    holder.binding.rightPanel.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.add_photo_corner
                    )
                } else {
                    // Both branches set visibility and background, because a recycled holder may
                    // still carry the other state from an earlier position.
                    holder.binding.captionText.visibility = View.GONE
                    holder.binding.rightPanel.background = null
                }


                if (validatedPhotos.contains(photoList[position])) {
                    bottomPanel.visibility = View.VISIBLE
                } else {
                    bottomPanel.visibility = View.GONE
                }
                // The tile shows rightIcon and hides the delete panel; photos do the reverse.
                if (photoList[position].contains("android.resource")) {
                    holder.binding.rightIcon.visibility = View.VISIBLE

                    holder.binding.topPanel.visibility = View.GONE

                } else {
                    holder.binding.rightIcon.visibility = View.GONE
                    holder.binding.topPanel.visibility = View.VISIBLE
                }
                // The delete listener is attached to every cell, including the tile, even though
                // the tile's topPanel is hidden.
                topPanel.setOnClickListener(PhotoDeleteClickListener(this@PhotoAdapter, position))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // The inflater is taken from the first parent's context and reused for every later cell.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val binding = DataBindingUtil.inflate<PhotoPanelBinding>(
            layoutInflater,
            R.layout.photo_item_layout,
            parent,
            false
        )
        return PhotoViewHolder(binding)
    }

    class PhotoViewHolder(val binding: PhotoPanelBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Sends the delete request for selectedPosition. Nothing is removed locally until
     * onReceiveResult gets "200" for code 26; an error only dismisses the progress dialog.
     */
    fun deletePhoto() {

        activity.apply {
            try {
                // Without a connection, only a toast is shown, and no request or progress dialog
                // is created.
                if (CommonUtilities.getInstance().isNetAvailable(this)) {
                    CommonUtilities.getInstance()
                        .showProgressDialog(
                            this,
                            resources.getString(R.string.deleting_photo)
                        )

                    val params1 = ArrayList<String>()
                    params1.add(Constants.MATRIID)
                    // The slot is sent one-based: selectedPosition 0 is sent as "1", and 3 as "4".
                    params1.add("" + (selectedPosition + 1))
                    params1.add("2")

                    val call =
                        apiServices.getCommonAPI(
                            UrlGenerator.getRetrofitRequestUrlForPost(26),
                            WebServiceUrlParameters.getInstance()
                                .getRetroFitParameters(params1, 26)
                        )
                    pendingCalls.add(call)
                    // Request code 26 links this call to the removal branch in onReceiveResult;
                    // this adapter receives both the result and the error.
                    RetrofitConnect.getInstance().AddToEnqueue(
                        call, this@PhotoAdapter,
                        26
                    )
                } else {
                    CommonUtilities.getInstance().displayToastMessage(
                        resources.getString(R.string.network_msg),
                        this
                    )
                }
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
            }
        }
    }

    /** Shows the photos full-screen (the member's own gallery), from the selected one. */
    fun showAll() {
        // Tile entries are dropped and the rest become URLs, so selectedPosition, which is sent
        // unchanged, points at the same photo only when no tile entry comes before it.
        val photos = ArrayList(photoList.filter { !it.contains("android.resource") }
            .map { CommonUtilities.getInstance().getimageUrl(it) })
        activity.startActivity(
            android.content.Intent(activity, com.brinora.ui.activities.SelfProfileGallery::class.java)
                .putExtra("allSelfImages", photos)
                .putExtra("underValidationImages", ArrayList(validatedPhotos))
                .putExtra("selecteditem", selectedPosition)
        )
    }

    /**
     * Shows the non-cancelable dialog for a "717" delete response, filling its text and buttons
     * from the parsed result.
     */
    @SuppressLint("InflateParams")
    fun showDeleteDialog(photoOperationModel: CommonParser) {

        activity.apply {
            try {

                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // The binding is created lazily and read at once through the delegate; the same
                // Lazy goes to both click listeners, so they reach this instance.
                val dialogBindingLazy = lazy { StatusTextsBinding.inflate(LayoutInflater.from(activity)) }
                val dialogBinding by dialogBindingLazy
                dialog.setContentView(dialogBinding.root)

                // Adds a _5sdp top margin to cancelText. The cast gives null when the params are
                // not MarginLayoutParams, and then no margin is set; headerText below gets a
                // _20sdp top and _8sdp right margin the same way.
                val messageParams = dialogBinding.cancelText?.layoutParams as? ViewGroup.MarginLayoutParams
                messageParams?.setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen._5sdp),
                    0,
                    0
                )
                dialogBinding.cancelText?.layoutParams = messageParams

                val buttonParams = dialogBinding.headerText?.layoutParams as? ViewGroup.MarginLayoutParams
                buttonParams?.setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen._20sdp),
                    resources.getDimensionPixelSize(R.dimen._8sdp),
                    0
                )
                dialogBinding.headerText?.layoutParams = buttonParams

                // The window spans the screen width with a transparent background. The dialog is
                // shown only inside this block, so it appears only when a window exists.
                dialog
                    .window
                    ?.apply {
                        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        decorView.setBackgroundResource(android.R.color.transparent)
                        dialog.setCancelable(false)
                        dialog.show()
                    }
                dialogBinding.apply {

                    subHeaderText.text = resources.getString(R.string.del_photo)
                    cancelText.text = photoOperationModel.ERRORDESC

                    // With both labels, headerText takes CTABUTTON1 and enableText takes
                    // CTABUTTON2. With only CTABUTTON1, enableText takes it and headerText reads
                    // cancel. Otherwise, including when only CTABUTTON2 is set, enableText reads
                    // "Ok" and headerText is hidden.
                    if (!photoOperationModel.CTABUTTON1.isNullOrEmpty() && !photoOperationModel.CTABUTTON2.isNullOrEmpty()) {
                        headerText.text = photoOperationModel.CTABUTTON1
                        enableText.text = photoOperationModel.CTABUTTON2
                    } else {
                        if (!photoOperationModel.CTABUTTON1.isNullOrEmpty()) {
                            enableText.text = photoOperationModel.CTABUTTON1
                            headerText.text = resources.getString(R.string.cancel)
                        } else {
                            enableText.text = "Ok"
                            headerText.visibility = View.GONE
                        }
                    }


                }

                dialogBinding.enableText.setOnClickListener(
                    PrivacyShowClickListener(
                        this@PhotoAdapter,
                        dialog,
                        dialogBindingLazy
                    )
                )
                dialogBinding.headerText.setOnClickListener(
                    PrivacyHideClickListener(
                        this@PhotoAdapter,
                        dialog,
                        dialogBindingLazy
                    )
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Every error dismisses the progress dialog; only request code 24 also restores photoList from
     * the snapshot and rebinds the grid.
     */
    override fun onReceiveError(requestCode: Int, resultCode: String?) {
        activity.apply {
            CommonUtilities.getInstance().cancelProgressDialog(this)

            when (requestCode) {
                24 -> {
                    photoList = ArrayList(originalPhotoList)
                    notifyDataSetChanged()

                }
            }

        }

    }

    /**
     * Each response is parsed into CommonParser, where a "200" RESPONSECODE means success; any
     * exception, such as a failed cast or index, is printed.
     */
    override fun onReceiveResult(requestCode: Int, result: Response<*>?) {
        activity.apply {
            CommonUtilities.getInstance().cancelProgressDialog(this)
            try {
                CommonUtilities.getInstance().cancelProgressDialog(this)

                when (requestCode) {
                    // On success, code 24 keeps the current photoList by copying it into
                    // originalPhotoList; any other code copies the snapshot back and shows
                    // ERRORDESC as a toast when it is non-empty.
                    24 -> {
                        val photoOperationModel = RetrofitConnect.getInstance()
                            .dataConvertor(result, CommonParser::class.java) as CommonParser

                        if (photoOperationModel.RESPONSECODE.equals("200", ignoreCase = true)) {

                            originalPhotoList = ArrayList(photoList)
                            notifyDataSetChanged()
                            val str = getString(R.string.profiles_with_photos)
                            photoStatusText.text = str
                        }else{
                            photoList = ArrayList(originalPhotoList)
                            notifyDataSetChanged()
                            if (photoOperationModel.ERRORDESC.isNotEmpty())
                                CommonUtilities.getInstance().displayToastMessage(
                                    photoOperationModel.ERRORDESC,
                                    this
                                )
                        }

                    }

                    26 -> {
                        val photoOperationModel = RetrofitConnect.getInstance()
                            .dataConvertor(result, CommonParser::class.java) as CommonParser
                        if (photoOperationModel.RESPONSECODE.equals("200", ignoreCase = true)) {
                            // Removes the index that deletePhoto sent; the parallel lists are
                            // trimmed only when imageNames still has that index.
                            photoList.removeAt(selectedPosition)
                            if (imageNames.size > selectedPosition) {
                                imageNames.removeAt(selectedPosition)
                                photoTypes.removeAt(selectedPosition)
                                photoStatuses.removeAt(selectedPosition)
                                photoIds.removeAt(selectedPosition)
                            }

                            // Reorder hints are hidden when one entry remains or when the sizes
                            // match, for example 3 validated photos and 3 image names.
                            if (photoList.size == 1 || validatedPhotos.size == imageNames.size) {
                                dragListener.reorderHintView.visibility = View.INVISIBLE
                                dragListener.reorderHintLayout.visibility = View.INVISIBLE
                            }
                            originalPhotoList = ArrayList(photoList)
                            notifyDataSetChanged()

                            // The stored count is the entry count minus one, except that exactly 9
                            // entries are all counted: 5 entries store "4", and 9 store "9".
                            var photoCount = if (photoList.size == 9) {
                                photoList.size
                            } else {
                                photoList.size - 1
                            }

                            SharedPreferenceData.getInstance()
                                .updateDataInSharedPreferences(
                                    this,
                                    "PhotoCount",
                                    "$photoCount"
                                )

                            CommonUtilities.getInstance().displayToastMessage(
                                "Image" + " " + " deleted successfully",
                                this
                            )

                            // Put the add-photo tile back at the end if it is missing
                            if (!photoList[photoList.size - 1].contains("android.resource")) {
                                // Built from the android.resource scheme, the package name and the
                                // add_photo_random drawable id, so it passes the
                                // "android.resource" check used when binding.
                                val drawable =
                                    "android.resource://" + packageName + "/" + R.drawable.add_photo_random
                                photoList.add(drawable)
                                originalPhotoList = ArrayList(photoList)
                                dragListener.addPhotoView.visibility = View.VISIBLE
                                notifyDataSetChanged()
                            }
                            // A stored count of 0 switches the status text to the no-photos
                            // string.
                            if (photoCount == 0) {
                                val str = getString(R.string.profiles_without_photos)
                                photoStatusText.text = str
                            }
                        } else if (photoOperationModel.RESPONSECODE.equals(
                                "717",
                                ignoreCase = true
                            )
                        ) {
                            showDeleteDialog(photoOperationModel)

                        } else {
                            CommonUtilities.getInstance().displayToastMessage(
                                "Image not deleted successfully",
                                this
                            )
                        }

                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
