package com.brinora;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.receivers.InstallReferrerReceiver;
import com.soltefen.mobile.exceptions.SoltefenException;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import app.core2.GlassboxFacade;
import app.core2.ReportSink;
import app.core2.StartupSettings;

/**
 * The application: holds the process-wide context and the member's login session.
 */
public class CommunityApplication extends Application implements Configuration.Provider {

    /**
     * Before onCreate runs, getInstance returns null and getAppContext throws.
     */
    private static CommunityApplication instance;

    /** The domain the member is logged in to, when a cross-domain login set it. */
    public String domainName;
    public SessionManager sessionManager;

    public static CommunityApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance works for everything onCreate starts after it.
        instance = this;
        // Monitoring starts before the referrer fetch, and a refused start doesn't stop onCreate.
        startSessionMonitoring();
        InstallReferrerReceiver.fetchInstallReferrer(this);
    }

    /**
     * Starts the session-monitoring SDK. Its checks may refuse (no collector set, opted out...);
     * that is logged and the app goes on.
     */
    public void startSessionMonitoring() {
        try {
            // The callback is set before start, so events from start itself reach it.
            GlassboxFacade.setSessionCallback(new SessionCallback());
            // Only SoltefenException is caught; any other exception from start reaches onCreate.
            GlassboxFacade.start(new StartupSettings(new JSONObject(), new ArrayList(), new ArrayList(), this, new ArrayList(), new HashSet()));
        } catch (SoltefenException e) {
            Log.w(SessionCallback.TAG, "Session monitoring not started: " + e.getMessage());
        }
    }

    public void createSessionManager() {
        // Replaces any earlier manager, so the logged-in state starts false again.
        sessionManager = new SessionManager();
    }

    /**
     * Brings the session in line with the stored login: logged in while a member id is stored.
     */
    public void refreshSession() {
        // Does nothing until createSessionManager has run.
        if (sessionManager != null) {
            // Preferences are read on each call, so clearing UserMatriId shows up as logged out on
            // the next refresh.
            sessionManager.sessionState.isLoggedIn =
                    !SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId").isEmpty();
        }
    }

    /** Hears what the session-monitoring SDK does with the session. */
    public static class SessionCallback implements ReportSink {
        static final String TAG = "SessionMonitoring";

        /**
         * Every callback only logs under TAG; none of them changes the session state.
         */
        @Override
        public void onEvents(Map<String, Object> configuration) {
            Log.i(TAG, "configuration updated");
        }

        @Override
        public void onError(Throwable error) {
            Log.w(TAG, "session failed", error);
        }

        @Override
        public void onUserProperties(Map<String, Object> configuration) {
            Log.i(TAG, "session started");
        }

        @Override
        public void onFlush() {
            Log.i(TAG, "session stopped");
        }

        @Override
        public void onScreen(String reason, Map<String, Object> configuration) {
            Log.i(TAG, "session not monitored: " + reason);
        }

        @Override
        public void onName(String warning) {
            Log.w(TAG, warning);
        }

        @Override
        public void onClose() {
            Log.i(TAG, "session initialized");
        }
    }

    /** The member's login session. */
    public static class SessionManager {
        /**
         * Final, so holders of sessionState keep seeing it change; only isLoggedIn ever changes.
         */
        public final SessionState sessionState = new SessionState();

        public void startSession() {
            sessionState.isLoggedIn = true;
        }

        public void endSession() {
            sessionState.isLoggedIn = false;
        }
    }

    public static class SessionState {
        /**
         * Starts false until startSession or refreshSession sets it.
         */
        public boolean isLoggedIn;
    }

    /** WorkManager (the photo and ID card uploads, MediaUploadWorker) starts on demand, in the app's one process. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // The package name is the app's default process, so WorkManager treats that process as its
        // own.
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }
}
