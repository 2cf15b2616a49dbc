package com.brinora.data.api;

import com.brinora.ui.interfaces.ApiRequestListener;
import com.google.gson.Gson;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Sends the app's requests and hands each answer, on the main thread, to the listener that sent
 * it, together with its request code.
 */
public class RetrofitConnect {

    /** The error that onReceiveError gives when the server can't be reached. */
    public static final String NETWORK_FAILURE = "1";
    /**
     * One instance per process, created on first use in getInstance and never replaced.
     */
    private static RetrofitConnect instance;
    /**
     * Every server's service shares this client, so all requests share its connection pool and its
     * 30-second connect and read timeouts.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Map<String, ApiServices> services = new HashMap<>();
    private final Gson gson = new Gson();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * The parts of the next multipart upload, as addField, addImageFile and addMutliImageFile stage
     * them: its text fields, its one file, or its several files. Sending the upload (AddToEnqueue)
     * starts the next one empty.
     */
    public Map<String, RequestBody> Map = new HashMap<>();
    public MultipartBody.Part body;
    public List<MultipartBody.Part> body1 = new ArrayList<>();

    /**
     * Synchronized so that two threads calling at once still get the same instance.
     */
    public static synchronized RetrofitConnect getInstance() {
        if (instance == null) {
            instance = new RetrofitConnect();
        }
        return instance;
    }

    /** The requests of the server at baseUrl. */
    public synchronized ApiServices retrofit(String baseUrl) {
        // The check and the put run under this object's lock, so one baseUrl never gets two
        // services.
        ApiServices apiServices = services.get(baseUrl);
        if (apiServices == null) {
            apiServices = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(ApiServices.class);
            services.put(baseUrl, apiServices);
        }
        return apiServices;
    }

    /**
     * Sends the call; a successful answer goes to onReceiveResult, an HTTP error to onReceiveError
     * with its status code, a failure to reach the server with NETWORK_FAILURE (as the screens read it),
     * an answer that can't be read with its exception.
     */
    public <T> void AddToEnqueue(Call<T> call, final ApiRequestListener listener, final int requestCode) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx with no body, such as 204, goes to onReceiveError as "204".
                if (response.isSuccessful() && response.body() != null) {
                    listener.onReceiveResult(requestCode, response);
                } else {
                    listener.onReceiveError(requestCode, String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // An IOException (timeout, no connection) gives NETWORK_FAILURE. Any other
                // throwable gives its toString().
                listener.onReceiveError(requestCode, t instanceof IOException ? NETWORK_FAILURE : String.valueOf(t));
            }
        });
        // The staged parts are cleared after every call, multipart or not, right after enqueue and
        // before the answer. The instance is shared, so one upload must be sent before the next is
        // staged.
        Map = new HashMap<>();
        body = null;
        body1 = new ArrayList<>();
    }

    /** The answer's body as the given model: as it came when it already is one, else read from its JSON text. */
    public <T> T dataConvertor(Response<?> response, Class<T> modelClass) throws IOException {
        // With a Call typed to the model, the body already is that model. With a Call<String>, it
        // is the JSON text.
        Object body = response.body();
        if (modelClass.isInstance(body)) {
            return modelClass.cast(body);
        }
        if (body == null) {
            throw new IOException("empty answer");
        }
        // Any other body is written back to JSON and read as modelClass. For example, the text
        // {"RESPONSECODE":"200"} read as CommonParser gives RESPONSECODE "200".
        return gson.fromJson(body instanceof String ? (String) body : gson.toJson(body), modelClass);
    }
    /** Stages a text field of the next multipart upload. */
    public void addField(String name, String value) {
        // A null value is sent as empty text, so the field is still part of the upload.
        Map.put(name, RequestBody.create(MediaType.parse("multipart/form-data"), value == null ? "" : value));
    }

    /** Stages the one file of the next multipart upload, under the given field name. */
    public void addImageFile(String name, File file) {
        // There is only one slot, so a second call replaces the first file.
        body = MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    /** Stages several files of the next multipart upload, each under the given field name. */
    public void addMutliImageFile(String name, List<String> paths) {
        // Parts are appended, so two calls add up and an empty list adds nothing. Each file is
        // read only when the request is written.
        for (String path : paths) {
            File file = new File(path);
            body1.add(MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
        }
    }
}
