package com.brinora;

import android.app.Application;
import android.content.Context;

import com.brinora.database.SharedPreferenceData;

/**
 * The application: holds the process-wide context and the member's login session.
 */
public class CommunityApplication extends Application {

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
        instance = this;
    }

    public void createSessionManager() {
        sessionManager = new SessionManager();
    }

    /**
     * Brings the session in line with the stored login: logged in while a member id is stored.
     */
    public void refreshSession() {
        if (sessionManager != null) {
            sessionManager.sessionState.isLoggedIn =
                    !SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId").isEmpty();
        }
    }

    /** The member's login session. */
    public static class SessionManager {
        public final SessionState sessionState = new SessionState();

        public void startSession() {
            sessionState.isLoggedIn = true;
        }

        public void endSession() {
            sessionState.isLoggedIn = false;
        }
    }

    public static class SessionState {
        public boolean isLoggedIn;
    }
}
