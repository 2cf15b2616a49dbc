/*
 * Shows photo albums in a grid. getView inflates a cell only when none is recycled, caches its
 * child views in an AlbumViewHolder tag, and binds either a fixed icon for the external-gallery
 * entry or the album's name, count and cover image. Tapping a cell starts ChooseProfilePictureNew
 * for a result with request code 300. The intent passes the album name and the fromPage value
 * given to the constructor.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.community.matrimony.R;
import com.brinora.data.model.GalleryPhotoAlbum;
import com.brinora.ui.activities.BaseScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.view.managephoto.ChooseProfilePictureNew;

import java.util.ArrayList;

/**
 * Adapter displaying photo albums; tapping one opens ChooseProfilePictureNew for that album.
 */
public final class AlbumGridAdapter extends BaseAdapter {

    public final BaseScreenActivity activity;
    /**
     * The list is held by reference and not copied, so getCount and getView read whatever the
     * caller's list holds at the time of the call.
     */
    public final ArrayList<GalleryPhotoAlbum> albums;
    /**
     * Passed on unchanged as the "fromPage" extra of every album launch.
     */
    public final String fromPage;

    public AlbumGridAdapter(BaseScreenActivity activity,
            ArrayList<GalleryPhotoAlbum> albums, String fromPage) {
        this.activity = activity;
        this.albums = albums;
        this.fromPage = fromPage;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
            ViewGroup parent) {
        final GalleryPhotoAlbum album = (GalleryPhotoAlbum) albums.get(position);
        AlbumViewHolder holder;
        // A null convertView means there is no cell to recycle, so one is inflated and its three
        // child views are stored in a holder kept as the view's tag. Recycled cells then skip
        // findViewById.
        if (convertView == null) {

            LayoutInflater inflater =
                    (LayoutInflater) activity.getSystemService("layout_inflater");
            holder = new AlbumViewHolder();
            convertView = inflater.inflate(R.layout.list_item_gallery_album, parent,
                    false);
            holder.albumNameView = (TextView) convertView
                    .findViewById(R.id.list_gallery_album_tv_albumname);
            holder.albumCountView = (TextView) convertView
                    .findViewById(R.id.list_gallery_album_tv_count);
            holder.albumImage = (ImageView) convertView
                    .findViewById(R.id.album_image);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        // The entry named "External" (in any case) with bucket id -1 gets a fixed icon, and its
        // name and count are set INVISIBLE (4), which keeps their space in the layout.
        if (album.getBucketName().equalsIgnoreCase("External")
                && album.getBucketId() == -1L) {
            holder.albumImage.setImageDrawable(
                    activity.getDrawable(R.drawable.icn_ext_gallery));
            holder.albumNameView.setVisibility(4);
            holder.albumCountView.setVisibility(4);
        } else {
            // A recycled cell may have been the external entry, so both texts are set back to
            // VISIBLE (0) here.
            holder.albumNameView.setVisibility(0);
            holder.albumCountView.setVisibility(0);
            // The count is folded into the name text. For example, bucket "Camera" with 12 photos
            // shows "Camera (12)". albumCountView gets no text here.
            holder.albumNameView.setText(album.getBucketName() + " ("
                    + String.valueOf(album.getTotalCount()) + ")");
            String imagePath = album.getData().trim();

            // The image loads through the application context, and the same resource id serves as
            // both the placeholder and the error image.
            Glide.with(activity.getApplicationContext())
                    .load(CommonUtilities.getInstance().getimageUrl(imagePath))
                            .apply(
                                    ((sd.i_2) new sd.i_2()
                                            .transforms(new kd.i_2(),
                                                    new kd.z_2(25))
                                                    .placeholder(2131230855))
                                    .error(2131230855))
                                            .into(holder.albumImage);
        }
        // The listener is set again on every bind so that a recycled cell opens the album it now
        // shows, which is captured through the final album variable.
        convertView
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity,
                                ChooseProfilePictureNew.class);
                        intent.putExtra("FromGallery", true);
                        intent.putExtra("AlbumName", album.getBucketName());
                        intent.putExtra("fromPage", fromPage);
                        activity.startActivityForResult(intent,
                                300);
                    }
                });
        return convertView;
    }

    /**
     * Holder pattern for album grid items.
     */
    public final class AlbumViewHolder {

        public TextView albumNameView;
        public TextView albumCountView;
        public ImageView albumImage;
    }
}
