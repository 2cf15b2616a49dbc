package com.brinora.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.brinora.CommunityApplication;
import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.interfaces.ApiRequestListener;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import app.splash.SplashActivity;

/**
 * Acts as its own API listener; the server reply to register or unregister calls is ignored.
 */
public class GcmRegister implements ApiRequestListener {

    private static final String APP_VERSION = "appVersion";
    public static final String REG_ID = "regId";
    private GoogleCloudMessaging gcm;

    /**
     * Shared across calls and cleared at the start of each shareRegIdWithAppServer call, so
     * only the current values are sent.
     */
    private ArrayList<String> paramValues = new ArrayList<String>();
    private ApiServices RetroApiCall;
    private ApiRequestListener mListener;

    public GcmRegister() {
        this.mListener = this;
        this.RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    }


    @Override
    public void onReceiveResult(int requestIdentifier, Response result) {

    }

    @Override
    public void onReceiveError(int requestIdentifier, String error) {

    }

    /**
     * <tt>Method: gcmRegUnreg()</tt>
     * Sends the collected parameters to the app server to register or
     * unregister the GCM registration ID.
     */
    private void gcmRegUnreg(int pageId){

        try{
            Call<String> str = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(20026),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues,pageId));
            RetrofitConnect.getInstance().AddToEnqueue(str, mListener, pageId);
        }catch (Exception e){
            e.getMessage();
        }

    }

    /**
     * <tt>Method: getRegistrationId()</tt>
     * Gets the current registration ID for application on GCM service,
     * starting a background registration when none is stored.
     * @return The registration ID, or empty if none is available or the app version changed.
     */
    private String getRegistrationId(Context context) throws Exception {
        final SharedPreferences prefs = context.getSharedPreferences("regid", Context.MODE_PRIVATE);
        String registrationId = prefs.getString(REG_ID, "");
        if (registrationId.isEmpty()) {
            // Always true here, since the outer check already found the ID empty.
            if (TextUtils.isEmpty(registrationId)) {
                // registerInBackground waits for the background task, so this gets its new ID.
                registrationId = registerInBackground(context);
            }
            if (registrationId == null || registrationId.isEmpty()) {
                return "";
            }
        }
        // Check if app was updated; if so, the stored regID is not returned
        // since it is not guaranteed to work with the new app version.
        int registeredVersion = prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        // A stored ID is discarded after an app update; an empty return makes callers register
        // again.
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    /**
     * <tt>Method: registerInBackground()</tt>
     * Registers the application with GCM servers on a background task and waits for it.
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     * @param ctx is passed to get the current Context.
     */
    private String registerInBackground(final Context ctx) throws Exception {
        // No registration ID, app not registered yet; the task's result is returned once it has run.
        return new AsyncTask<Void, Void, String>(){
            @Override
            protected String doInBackground(Void... params) {
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(ctx);
                    }
                    // The result goes into the static SplashActivity.sGcmRegId, shared with every other
                    // caller.
                    SplashActivity.sGcmRegId = gcm.register(ctx.getResources().getString(R.string.google_app_id));
                    storeRegistrationId(ctx, SplashActivity.sGcmRegId);
                } catch (IOException ex) {
                    ex.getMessage();
                }
                // On IOException this returns whatever value the static field already held.
                return SplashActivity.sGcmRegId;
            }

            @Override
            protected void onPostExecute(String msg) {
            }
        }.execute(null, null, null).get();
    }

    private int getAppVersion(Context context) {
        try{
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        }catch(PackageManager.NameNotFoundException e){
            // The app's own package always exists, so this is treated as an unrecoverable error.
            throw new RuntimeException(e);
        }
    }

    /**
     * <tt>Method: storeRegistrationId()</tt>
     * In this method we are storing value in SharedPrefrence
     * @param context is passed to get the current context
     * @param regId is of type string
     */
    public void storeRegistrationId(Context context, String regId) {

        try {
            final SharedPreferences prefs = context.getSharedPreferences("regid", Context.MODE_PRIVATE);
            int appVersion = getAppVersion(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(REG_ID, regId);
            editor.putInt(APP_VERSION, appVersion);
            // commit writes synchronously; it is normally called from the background thread in
            // registerInBackground.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <tt>Method: unRegister()</tt>
     * This method is used to unregisters the application from
     * GCM services.
     * @param context is passed to get the current context
     */
    public void unRegister(final Context context) {
        gcm = GoogleCloudMessaging.getInstance(context);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    gcm.unregister();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();

    }

    /**
     * <tt>Method: shareRegIdWithAppServer()</tt>
     * In this method we are calling  gcmRegUnreg() common for both register and unregister service
     * @param regId is of type string
     * @param currentlyLoggedInUserProfileId is of type string
     */
    private void shareRegIdWithAppServer(String regId, String currentlyLoggedInUserProfileId, String pageIdentifier) {
        try {
            paramValues.clear();
            // "reg" (in any case) registers with the ID; every other value unregisters, sending
            // "1" in place of the ID.
            if(pageIdentifier.equalsIgnoreCase("reg")) {
                paramValues.add(currentlyLoggedInUserProfileId);
                paramValues.add(regId);
                paramValues.add(pageIdentifier);
                gcmRegUnreg(20046);
            }else{
                paramValues.add(currentlyLoggedInUserProfileId);
                paramValues.add("1");
                paramValues.add(pageIdentifier);
                gcmRegUnreg(20047);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String registerGCM(Context _context) {
        try {
            // A null context falls back to the application context.
            if (_context == null)
                _context = CommunityApplication.getInstance().getContext();
            gcm = GoogleCloudMessaging.getInstance(_context);
            SplashActivity.sGcmRegId = getRegistrationId(_context);
            if (TextUtils.isEmpty(SplashActivity.sGcmRegId)) {
                SplashActivity.sGcmRegId = registerInBackground(_context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SplashActivity.sGcmRegId;
    }

    public void registerGCM1(Context context,String currentlyLoggedInUserProfileId,String regId,String pageIdentifier) {
        try {
            gcm = GoogleCloudMessaging.getInstance(context);
            SplashActivity.sGcmRegId=regId;
            // A supplied ID is used as is; only an empty one triggers lookup or registration,
            // which may still give an empty or stale value.
            if (TextUtils.isEmpty(SplashActivity.sGcmRegId)) {
                SplashActivity.sGcmRegId = registerGCM(context);
            }
            shareRegIdWithAppServer(SplashActivity.sGcmRegId, currentlyLoggedInUserProfileId,pageIdentifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
