/*
 * Parcelable session state behind DispatchContract.DispatchState. Its getters map interface names
 * onto differently named fields: getDeviceId returns correlationId, getSessionId and getPlatform
 * both return deviceId, and getAppVersion returns tokens[0]. Two concurrent maps, primary and
 * secondary, are filled through appendTokens. writeToParcel and CREATOR use one fixed field order,
 * and the second bundle is written and read only when tokens has more than one entry. payloads is
 * static: each constructor call replaces it for every instance, and CREATOR passes in whatever
 * value it currently holds.
 */
package com.soltefen.mobile.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionMetadata implements DispatchContract.DispatchState, Parcelable
{

    /**
     * Returned by isActive; ConfigFetcher does its key exchange only when this is false.
     */
    public final boolean enabled;
    public static final Logger LOG = LoggerFactory.getLogger(DispatchContract.DispatchState.class);
    public final String appId;
    public final String region;
    public final String agentName;
    /**
     * Index 0 is returned by getAppVersion. Index 1, if present, is returned by getDeviceModel and
     * set or removed by setUserId.
     */
    public final ArrayList tokens;
    public final JSONObject properties;
    public String deviceId;
    public String correlationId;
    /**
     * Exposed by getAttributes and filled by appendTokens with its flag set to true; getAppId
     * reads its "rto" entry.
     */
    public ConcurrentHashMap<String, String> primaryTokens = new ConcurrentHashMap<>();
    /**
     * Exposed by getProperties and filled by appendTokens with its flag set to false; it goes into
     * the parcel only when tokens has more than one entry.
     */
    public ConcurrentHashMap<String, String> secondaryTokens = new ConcurrentHashMap<>();
    public final List<String> features;

    /**
     * Shared by all instances and overwritten by each constructor call.
     */
    public static List<byte[]> payloads;

    /**
     * Reads must follow the exact order used by writeToParcel, or every later field is read from
     * the wrong position.
     */
    public static final Parcelable.Creator<SessionMetadata> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            ArrayList<String> strings = new ArrayList<>();
            in.readStringList(strings);
            String screenName = in.readString();
            JSONObject configuration;
            try {
                // A malformed properties string is logged and replaced by an empty JSON object
                // instead of failing the whole read.
                configuration = new JSONObject(in.readString());
            } catch (JSONException e) {
                LOG.logThrowable('e', "can't read user properties", e);
                configuration = new JSONObject();
            }

            String userId = in.readString();
            boolean active = in.readByte() != 0;
            String deviceId = in.readString();
            String s = in.readString();
            ArrayList<String> strings1 = new ArrayList<>();
            in.readStringList(strings1);
            String sessionId = in.readString();
            // The constructor argument order differs from the read order; for example the parceled
            // appId goes in as userId and the region string goes in fifth.
            SessionMetadata metadata = new SessionMetadata(strings, screenName, userId, active, deviceId, s, strings1, payloads, configuration, sessionId);
            Bundle map1 = in.readBundle(SessionMetadata.class.getClassLoader());
            if (map1 != null) {
                metadata.appendTokens(bundleToMap(map1), true);
            }
            // Mirrors the condition in writeToParcel, which writes the secondary bundle only for
            // more than one token.
            if (strings.size() > 1) {
                Bundle map2 = in.readBundle(SessionMetadata.class.getClassLoader());
                if (map2 != null) {
                    metadata.appendTokens(bundleToMap(map2), false);
                }
            }
            return metadata;
        }

        // Bundle.getString returns null for values that are not strings, so such entries map to
        // null.
        private static HashMap bundleToMap(Bundle b) {
            HashMap<String, String> map = new HashMap<>();
            for (String key : b.keySet()) {
                map.put(key, b.getString(key));
            }
            return map;
        }

        @Override
        public final Object[] newArray(int size) {
            return new SessionMetadata[size];
        }
    };

    /**
     * tokens is copied into a new list, while features and configuration are stored as given.
     */
    public SessionMetadata(Collection<String> tokens, String agentName, String userId, boolean active, String deviceId, String region, List<String> features, List<byte[]> payloads, JSONObject configuration, String sessionId) {

        this.tokens = new ArrayList<>(tokens);
        this.properties = configuration;
        this.appId = userId;
        this.enabled = active;
        this.agentName = agentName;
        this.deviceId = deviceId;
        this.region = region;
        this.features = features;
        SessionMetadata.payloads = payloads;
        this.correlationId = sessionId;
    }

    @Override
    public final String getDeviceId() {
        // Returns correlationId, which setSessionId changes.
        return correlationId;
    }

    @Override
    public final String getAppId() {
        if (primaryTokens != null) {
            return primaryTokens.get("rto");
        }
        return null;
    }

    @Override
    public final void setUserId(String userId) {
        // Inserting at index 1 shifts any earlier value along: [v] becomes [v, u], then setting w
        // gives [v, w, u]. Passing null removes index 1 only when it exists. A non-null id needs
        // tokens to be non-empty.
        if (userId != null) {
            tokens.add(1, userId);
        } else {
            if (tokens.size() > 1) {
                tokens.remove(1);
            }
        }

    }

    /**
     * The session id, held in deviceId (the agent's instance id, renewed on a session restart).
     */
    @Override
    public final String getSessionId() {
        return deviceId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String getUserId() {
        return appId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SessionMetadata metadata = (SessionMetadata) o;
        JSONObject otherConfig = metadata.properties;
        String otherRegion = metadata.region;
        String otherAppId = metadata.appId;
        // deviceId, agentName and features are dereferenced directly, so they must be non-null.
        // properties is compared by its JSON text.
        return enabled == metadata.enabled &&
                tokens.equals(metadata.tokens) &&
                (appId != null ? appId.equals(otherAppId) : otherAppId == null) &&
                (deviceId.equals(metadata.deviceId)) &&
                (region != null ? region.equals(otherRegion) : otherRegion == null) &&
                (properties != null ? properties.toString().equals(otherConfig.toString()) : otherConfig == null) &&
                (agentName.equals(metadata.agentName)) &&
                (primaryTokens != null ? primaryTokens.equals(metadata.primaryTokens) : metadata.primaryTokens == null) &&
                (secondaryTokens != null ? secondaryTokens.equals(metadata.secondaryTokens) : metadata.secondaryTokens == null) &&
                (correlationId != null ? correlationId.equals(metadata.correlationId) : metadata.correlationId == null) &&
                (features.equals(metadata.features));
    }

    @Override
    public final ConcurrentHashMap getAttributes() {
        return primaryTokens;
    }

    @Override
    public final List<byte[]> getFrames() {
        return payloads;
    }

    @Override
    public final String getScreenName() {
        return agentName;
    }

    @Override
    public final int hashCode() {
        // properties is left out of the hash, which still gives equal objects equal hashes.
        int result = (tokens.hashCode() * 31) + (appId != null ? appId.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        // Mixes deviceId and agentName in; it must stay consistent with the fields that equals
        // compares.
        result = (deviceId.hashCode() + 31 * result) * 31 + (region != null ? region.hashCode() : 0);
        result = (agentName.hashCode() + 31 * result) * 31 + (primaryTokens != null ? primaryTokens.hashCode() : 0);
        result = 31 * result + (secondaryTokens != null ? secondaryTokens.hashCode() : 0);
        result = 31 * result + features.hashCode();
        result = 31 * result + (correlationId != null ? correlationId.hashCode() : 0);
        return result;
    }

    @Override
    public final String getAppVersion() {
        // Throws if tokens is empty.
        return (String) tokens.get(0);
    }

    @Override
    public final JSONObject getConfigJson() {
        return properties;
    }

    @Override
    public final List<String> getEventIds() {
        return features;
    }

    @Override
    public final ConcurrentHashMap getProperties() {
        return secondaryTokens;
    }

    @Override
    public final String getDeviceModel() {
        return tokens.size() > 1 ? (String) tokens.get(1) : null;
    }

    @Override
    public final String getPlatform() {
        // Same value as getSessionId.
        return deviceId;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(tokens);
        dest.writeString(agentName);
        // properties must be non-null here; it is written as JSON text and parsed again on read.
        dest.writeString(properties.toString());
        dest.writeString(appId);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(deviceId);
        dest.writeString(region);
        dest.writeStringList(features);
        dest.writeString(correlationId);

        Bundle f = new Bundle();
        for (Map.Entry<String, String> entry : primaryTokens.entrySet()) {
            f.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(f);

        // This condition must match the one in CREATOR, or the reader goes out of step.
        if (tokens.size() > 1) {
            Bundle s = new Bundle();
            for (Map.Entry<String, String> entry : secondaryTokens.entrySet()) {
                s.putString(entry.getKey(), entry.getValue());
            }
            dest.writeBundle(s);
        }
    }

    /**
     * Synchronized so that concurrent appends go through one at a time. A null key or value makes
     * ConcurrentHashMap.putAll throw NullPointerException, which is logged instead of being passed
     * on.
     */
    public synchronized final void appendTokens(Map<String, String> tokens, boolean needToConsiderAsFirstTokens) {
        try {
            ConcurrentHashMap<String, String> toChange = secondaryTokens;
            if (needToConsiderAsFirstTokens) {
                toChange = primaryTokens;
            }

            toChange.putAll(tokens);

        } catch (Exception e) {
            LOG.logThrowable('e', "Exception while appending tokens to agent metadata", e);
        }
    }

    @Override
    public final void setSessionId(String sessionId) {
        // Sets correlationId, which getDeviceId returns; getSessionId still returns deviceId.
        this.correlationId = sessionId;
    }

    @Override
    public final boolean isActive() {
        return enabled;
    }
}
