package com.brinora.view.trustbagde;

import android.app.AlertDialog;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.TrustDataModel;
import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ImageUploadParams;
import com.brinora.utils.MediaUtils;
import com.brinora.utils.OnPhotoUploadedListener;
import com.brinora.utils.UploadType;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.community.matrimony.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import app.databinding.ProfileHeaderBinding;
import app.solvevan.IdentityCardClickListener;
import app.solvevan.IdentityConsentClickListener;
import app.solvevan.NetworkRetryClickListener;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The trust badge: the member proves who they are with an ID card image. The screen shows the
 * badge's state (request 20123); on the identity card the member gives consent, picks the kind of ID
 * card and its image, which goes up through MediaUtils (an ADD_TRUST_IMAGE upload, request 20123 with
 * the image as "photo"). The camera is not part of this build: the image comes from the picker.
 */
public class SolveVanActivity extends BaseActivity implements ApiRequestListener {

    /** The trust badge's state, and the ID card upload. */
    public static final int TRUST_REQUEST = 20123;
    /** The web app's path of an ID card upload (UploadType.ADD_TRUST_IMAGE). */
    public static final String TRUST_UPLOAD_URL = "/api/addtrustbadge.php";

    public ProfileHeaderBinding binding;
    public Location lastLocation;
    public boolean isFromWebApp;
    public boolean isFetchInProgress;
    public int resolutionData;
    public final Requester requester = new Requester();
    /**
     * The service is built when the activity object is constructed, before onCreate, from
     * TRUST_REQUEST's base URL.
     */
    private final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(TRUST_REQUEST));
    private ActivityResultLauncher<String> idCardPicker;
    private String idCategory = "";

    /** Fetches the badge's state. */
    public final class Requester {
        public void fetch() {
            // A second fetch is ignored while one is pending. Both onReceiveResult and
            // onReceiveError clear the flag, so a retry works after either.
            if (isFetchInProgress) {
                return;
            }
            isFetchInProgress = true;
            binding.frameLayout.setVisibility(View.VISIBLE);
            ArrayList<String> values = new ArrayList<>();
            // The values are positional: member id, then community id.
            values.add(Constants.MATRIID);
            values.add(Constants.COMMUNITYID);
            Call<TrustDataModel> call = apiService.getTrustData(UrlGenerator.getRetrofitRequestUrlForPost(TRUST_REQUEST),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(values, TRUST_REQUEST));
            RetrofitConnect.getInstance().AddToEnqueue(call, SolveVanActivity.this, TRUST_REQUEST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.trust_badge_activity);
        isFromWebApp = getIntent().getBooleanExtra("isFromWebApp", false);
        binding.titleText.setText(R.string.trust_badge);
        binding.imageView.setOnClickListener(view -> finish());
        // The toolbar's root is the retry control. It is shown on a network error and hidden after
        // a 200 answer.
        binding.toolbarBinding.getRoot().setOnClickListener(new NetworkRetryClickListener(this));
        binding.actionOne.getRoot().setVisibility(View.GONE);
        binding.actionThree.getRoot().setVisibility(View.GONE);
        binding.actionFour.getRoot().setVisibility(View.GONE);
        binding.actionTwo.txtTitle.setText(R.string.tittle_trust_identity);
        binding.actionTwo.txtContentOne.setText(R.string.trust_identity_card);
        binding.actionTwo.txtContentTwo.setText(R.string.trust_identity_consent);
        binding.actionTwo.btnOne.setText(R.string.trust_upload_id);
        // The picker must be registered here in onCreate. The Activity Result API refuses a
        // registration made after the activity has started.
        idCardPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::uploadIdCard);
        requester.fetch();
    }

    public void hideProgress() {
        binding.frameLayout.setVisibility(View.GONE);
    }

    /** The kinds of ID card the badge takes (comma-joined); picking one opens the image picker. */
    public void showBadgeDialog(String title, CharSequence text, String categories) {
        // Null or blank categories give an empty list. Items are split on commas with the spaces
        // around them dropped, so "A , B" gives "A" and "B".
        final String[] kinds = categories == null || categories.trim().isEmpty() ? new String[0] : categories.split("\\s*,\\s*");
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(kinds, (dialog, which) -> {
                    // The kind is kept in a field because the picker returns only the image's Uri.
                    idCategory = kinds[which];
                    idCardPicker.launch("image/*");
                })
                .show();
    }

    /** The identity badge after the consent was given (DialogActionClickListener): the same choice. */
    public void showSolveVanDetails(String title, CharSequence text, String categories) {
        showBadgeDialog(title, text, categories);
    }

    /** Sends the picked ID card image with its kind, as the web app describes a badge upload. */
    private void uploadIdCard(Uri image) {
        // The Uri is null when the picker is closed without a choice.
        if (image == null) {
            return;
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("MatriId", Constants.MATRIID);
        fields.addProperty("Type", idCategory);
        JsonArray params = new JsonArray();
        params.add(fields);
        JsonObject upload = new JsonObject();
        // The path's leading "/" is dropped before it is appended to the base URL.
        upload.addProperty("uploadUrl", UrlGenerator.getRetrofitBaseUrl(TRUST_REQUEST) + TRUST_UPLOAD_URL.substring(1));
        upload.add("params", params);
        upload.addProperty("badgeType", "Identity_Badge");
        // The toast and redraw always run on the UI thread, whichever thread calls the listener.
        OnPhotoUploadedListener listener = data -> runOnUiThread(() -> {
            // No data, or a missing "isPhotoUploaded", counts as a failed upload.
            boolean uploaded = data != null && data.getBooleanExtra("isPhotoUploaded", false);
            CommonUtilities.getInstance().displayToastMessage(getString(uploaded ? R.string.trust_id_uploaded : R.string.trust_id_failed), this);
            // The redraw uses WebAppsActivity's shared model rather than a new fetch, and it is
            // skipped when that model is null.
            if (uploaded && WebAppsActivity.trustDataModel != null) {
                showState(WebAppsActivity.trustDataModel);
            }
        });
        MediaUtils.handleImageUpload(new ImageUploadParams(this, Collections.singletonList(image.toString()), upload,
                UploadType.ADD_TRUST_IMAGE, listener));
    }

    private void showState(TrustDataModel model) {
        // A missing BADGES or IDENTITY is treated as having no category and no status.
        TrustDataModel.IDENTITY identity = model.BADGES == null ? null : model.BADGES.IDENTITY;
        String category = identity == null ? "" : identity.IDENTITYCATEGORY;
        // Only STATUS "1" shows "under review"; any other status clears the line.
        binding.actionTwo.txtContentThree.setText("1".equals(identity == null ? null : identity.STATUS)
                ? getString(R.string.trust_id_under_review) : "");
        binding.actionTwo.btnOne.setOnClickListener(new IdentityCardClickListener(this, model));
        binding.actionTwo.txtContentTwo.setOnClickListener(new IdentityConsentClickListener(this, model));
        // The upload button works only once IDENTITYCATEGORY is non-empty.
        binding.actionTwo.btnOne.setEnabled(category != null && !category.isEmpty());
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        // The flag is cleared before parsing, so a failed parse still allows a new fetch.
        isFetchInProgress = false;
        hideProgress();
        try {
            TrustDataModel model = RetrofitConnect.getInstance().dataConvertor(response, TrustDataModel.class);
            if ("200".equals(model.RESPONSECODE)) {
                binding.toolbarBinding.getRoot().setVisibility(View.GONE);
                // A 200 answer hides the retry control before the state is drawn.
                showState(model);
            } else {
                CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, this);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        isFetchInProgress = false;
        hideProgress();
        binding.toolbarBinding.getRoot().setVisibility(View.VISIBLE);
    }
}
