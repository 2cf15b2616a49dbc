package com.brinora.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.GalleryModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ImageUploadParams;
import com.brinora.utils.MediaUtils;
import com.brinora.utils.UploadType;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.community.matrimony.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.photo.dialogs.PhotoAdapter;
import app.splash.PhotoUploadListener;
import app.ui.ItemSwipeCallback;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The member's own photos: a grid (PhotoAdapter) with an add tile last. A photo is added from the
 * gallery or the camera (MediaUtils; the upload runs in MediaUploadWorker and reports to
 * PhotoUploadListener), deleted from its corner, and moved by a long press (the first is the profile
 * photo). The photos come from request 21 for the member's own id. Started by the drawer (its result
 * 201 tells the drawer that the photos changed), the profile, the splash and notifications ("from").
 */
public class ManagePhotosActivity extends BaseActivity implements ApiRequestListener {

    /** A member's photos (the gallery's request, for one's own id). */
    public static final int PHOTOS_REQUEST = 21;

    public TextView photoStatusText;
    public View reorderHintView, reorderHintLayout, addPhotoView;
    public ItemTouchHelper itemTouchHelper;
    public PhotoAdapter photoAdapter;

    private final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(PHOTOS_REQUEST));
    private final ArrayList<String> photoList = new ArrayList<>();
    private final ArrayList<String> underValidation = new ArrayList<>();
    private final ArrayList<String> imageNames = new ArrayList<>();
    private RecyclerView grid;
    private ActivityResultLauncher<String> picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_photos);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.manage_photos);
        photoStatusText = findViewById(R.id.tvPhotoStatus);
        reorderHintLayout = findViewById(R.id.llReorderHint);
        reorderHintView = findViewById(R.id.tvReorderHint);
        addPhotoView = findViewById(R.id.btnAddPhoto);
        grid = findViewById(R.id.rvManagePhotos);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        addPhotoView.setOnClickListener(view -> addPhoto());
        picker = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), this::upload);
        getSupportFragmentManager().setFragmentResultListener("key_option", this, (key, result) -> {
            if ("Galley".equals(result.getString("selected_option"))) {
                MediaUtils.launchImagePicker(picker);
            } else {
                MediaUtils.openCamera(this, this);
            }
        });
        loadPhotos();
    }

    /** Asks for the member's own photos. */
    private void loadPhotos() {
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(Constants.MATRIID);
        values.add(Constants.COMMUNITYID);
        values.add(Constants.USER_GENDER);
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.progressmsg));
        Call<GalleryModel> call = apiService.getAllPhotos(UrlGenerator.getRetrofitRequestUrlForPost(PHOTOS_REQUEST),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, PHOTOS_REQUEST));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, PHOTOS_REQUEST);
    }

    /** The add tile and the add button: the choice of gallery or camera. */
    public void addPhoto() {
        if (CommonUtilities.getInstance().isNetAvailable(this)) {
            MediaUtils.openMediaBottomSheet(getSupportFragmentManager());
        } else {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), this);
        }
    }

    /** Uploads the picked images as the member's photos. */
    private void upload(List<Uri> uris) {
        if (uris == null || uris.isEmpty()) {
            return;
        }
        MediaUtils.handleImageUpload(new ImageUploadParams(this, MediaUtils.getUris(uris), new JsonObject(), UploadType.ADD_PHOTO,
                new PhotoUploadListener(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9999 && resultCode == RESULT_OK && MediaUtils.mCameraUri != null) {
            List<Uri> taken = new ArrayList<>();
            taken.add(MediaUtils.mCameraUri);
            upload(taken);
        }
    }

    /** An upload ended (PhotoUploadListener): on success the grid shows the new photos, and the drawer is told. */
    public void managePhotoDataSetChanged(boolean isPhotoUploaded) {
        if (isPhotoUploaded) {
            setResult(201);
            loadPhotos();
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        try {
            GalleryModel model = RetrofitConnect.getInstance().dataConvertor(response, GalleryModel.class);
            if (!"200".equals(model.RESPONSECODE)) {
                CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, this);
                return;
            }
            photoList.clear();
            underValidation.clear();
            imageNames.clear();
            add(model.PHOTOPATH, model.THUMBBIG, false);
            add(model.PHOTOPATH, model.UNDERVALIDATION, true);
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "PhotoCount", String.valueOf(imageNames.size()));
            photoStatusText.setText(imageNames.isEmpty() ? R.string.profiles_without_photos : R.string.profiles_with_photos);
            boolean canMove = imageNames.size() > 1 && underValidation.size() < imageNames.size();
            reorderHintView.setVisibility(canMove ? View.VISIBLE : View.INVISIBLE);
            reorderHintLayout.setVisibility(canMove ? View.VISIBLE : View.INVISIBLE);
            photoList.add("android.resource://" + getPackageName() + "/" + R.drawable.add_photo_random);
            photoAdapter = new PhotoAdapter(this, photoList, underValidation, imageNames, this);
            for (int i = 0; i < imageNames.size(); i++) {
                photoAdapter.getPhotoIds().add(String.valueOf(i + 1));
                photoAdapter.getPhotoTypes().add("1");
                photoAdapter.getPhotoStatuses().add(underValidation.contains(photoList.get(i)) ? "0" : "1");
            }
            grid.setAdapter(photoAdapter);
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            itemTouchHelper = new ItemTouchHelper(new ItemSwipeCallback(photoAdapter));
            itemTouchHelper.attachToRecyclerView(grid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void add(String path, String names, boolean validating) {
        if (names == null || names.trim().isEmpty()) {
            return;
        }
        for (String name : names.split("\\s*,\\s*")) {
            String url = path == null || path.isEmpty() ? name : path + "/" + name;
            imageNames.add(name);
            photoList.add(url);
            if (validating) {
                underValidation.add(url);
            }
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
