package com.brinora.data.api;

import java.io.File;
import java.io.IOException;

import androidx.collection.ArrayMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * helper class creates request body for multipartform-data
 */

public class MultipartUtility {

    //retrofit service and multipartFormData constants
    private ApiServices RetrofitApi;
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Text parts keyed by field name; adding the same name again replaces the earlier value.
     */
    private ArrayMap<String, RequestBody> Map = new ArrayMap<String, RequestBody>();
    /**
     * Only one file part is held, so each call to addImageFile replaces the previous file.
     */
    private MultipartBody.Part body;
    private String reqUrl;

    public MultipartUtility(ApiServices retrofitApi, String reqUrl) {
        RetrofitApi = retrofitApi;
        this.reqUrl = reqUrl;
    }

    /**
     * @param description
     * @return create multipart request body
     */
    private RequestBody createPartFromString(String description) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), description);
    }

    /**
     * @param fieldName
     * @param fieldValue
     *                   Adds supported content to the request body
     */
    public void addField(String fieldName, String fieldValue) {
        try {
            // Every text field is sent with the multipart/form-data type rather than text/plain.
            RequestBody requestBody = createPartFromString(fieldValue);
            Map.put(fieldName, requestBody);
        } catch (Exception exception) {
            // Failures are only printed, so the field is silently missing from the upload.
            exception.printStackTrace();
        }
    }

    /**
     * @param fieldName
     * @param file
     *              Adds files to the request body
     */
    public void addImageFile(String fieldName, File file) {


        try {
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse(MULTIPART_FORM_DATA), file);
            // The part uses the file's own name as the upload filename.
            body = MultipartBody.Part.createFormData(fieldName, file.getName(), requestBody);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    /**
     * Sends the collected fields and file synchronously and blocks the calling thread until the
     * response arrives, so it must not run on the main thread. It posts to the service and URL
     * given to the constructor.
     */
    public String finish() throws IOException {


        Call<String> logCall = RetrofitApi.uploadImageFile(reqUrl, Map, body);
        retrofit2.Response<String> logResponse = logCall.execute();

        // Returns null when the call completes with a non-success status, since body() is empty
        // then.
        return logResponse.body();
    }
}
