/*
 * Declares the contracts around a dispatch request. DispatchCallback is told whether a request
 * failed or produced a ServiceReceiver.ServiceResult. DispatchState exposes session, user, device
 * and app identity, raw property maps, config JSON and frame buffers.
 */
package com.soltefen.mobile.service;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public interface DispatchContract {

    /**
     * EventDispatchTask implements this and turns each answer into a result record on the
     * EventQueue.
     */
    interface DispatchCallback {

        void onFailure(Throwable t);

        void onResult(ServiceReceiver.ServiceResult result);

    }

    interface DispatchState {

        ConcurrentHashMap getProperties();

        ConcurrentHashMap getAttributes();

        JSONObject getConfigJson();

        String getAppVersion();

        String getPlatform();

        String getDeviceModel();

        String getScreenName();

        List<String> getEventIds();

        boolean isActive();

        String getSessionId();

        void setSessionId(String sessionId);

        String getDeviceId();

        String getAppId();

        String getUserId();

        void setUserId(String userId);

        List<byte[]> getFrames();

    }

}
