package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Collections;

import app.photo.dialogs.PhotoAdapter;

/**
 * Moves the photos of ManagePhotosActivity's grid: a photo that a long press picked up
 * (PhotoLongClickListener) is dragged to another place; the first place is the profile photo. When it
 * is dropped, the new order goes to the server (request 24), whose answer PhotoAdapter takes: kept on
 * success, put back on failure.
 */
public final class ItemSwipeCallback extends ItemTouchHelper.Callback {
    public final PhotoAdapter listener;

    public ItemSwipeCallback(final PhotoAdapter listener) {
        this.listener = listener;
    }

    /** Photos move in all four directions; the add tile and photos under validation don't. */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (position < 0 || position >= listener.getPhotoList().size() || !movable(position)) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    private boolean movable(int position) {
        String photo = listener.getPhotoList().get(position);
        return !photo.contains("android.resource") && !listener.getValidatedPhotos().contains(photo);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        if (!movable(toPosition)) {
            return false;
        }
        Collections.swap(listener.getPhotoList(), fromPosition, toPosition);
        Collections.swap(listener.getImageNames(), fromPosition, toPosition);
        listener.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** The photo was dropped: a changed order is sent (the photos' names in their new order). */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (listener.getPhotoList().equals(listener.getOriginalPhotoList())) {
            return;
        }
        listener.notifyDataSetChanged();
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(android.text.TextUtils.join(",", listener.getImageNames()));
        RetrofitConnect.getInstance().AddToEnqueue(listener.getApiServices().getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(24),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 24)), listener, 24);
    }
}
