package com.brinora.ui.activities;

import com.brinora.data.model.TrustDataModel;

import base.BaseActivity;

/**
 * The web-app host of the newer version. Its screen is not part of this build (README: its callbacks
 * in app.splash stay out); what stands here is the upload state it shares with the photo upload worker
 * (com.brinora.utils.MediaUploadWorker): 1 once a photo upload was accepted, and the trust badge's
 * state after an ID card upload.
 */
public class WebAppsActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance and can be read or set without any of these
     * screens open.
     */
    public static int photoUploadStatus;
    public static TrustDataModel trustDataModel;
}
