/*
 * Runs dispatch requests inside the app process. createTask returns a HashMap-backed builder whose
 * setters use the same keys as the Intent builder. bindTask submits a job to a single-thread
 * executor, so requests are processed one at a time in submission order.
 */
package com.soltefen.mobile.service;

import android.content.Context;
import android.os.Parcelable;

import app.core2.WorkRequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorServiceLauncher implements ServiceReceiver.RequestTaskFactory<Map<String, Object>> {

    public final ExecutorService executor;
    /**
     * Holds the handler created by the most recent bindTask call, because each bind creates a new
     * one.
     */
    public WorkRequestHandler client;

    public ExecutorServiceLauncher() {
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public ServiceReceiver.ServiceTransport<Map<String, Object>> createTask(Context context) {
        return new MapRequestBuilder();
    }

    @Override
    public void bindTask(Context context, final ServiceReceiver.ServiceTransport<Map<String, Object>> task) {
        final WorkRequestHandler handler = client = new WorkRequestHandler(context);
        // init and processRequest both run on the executor thread, not on the calling thread.
        executor.submit(() -> {
            handler.init();
            handler.processRequest(task.getTransport());
        });
    }

    public final static class MapRequestBuilder implements ServiceReceiver.ServiceTransport<Map<String, Object>> {


        /**
         * The same map is returned by getTransport, so values set after getTransport still appear
         * in it.
         */
        public final HashMap<String, Object> payload;

        MapRequestBuilder() {
            payload = new HashMap<>();
        }

        @Override
        public Map<String, Object> getTransport() {
            return payload;
        }

        @Override
        public void setStatus(int status) {
            payload.put("Request", status);
        }

        @Override
        public void setBatch(ArrayList<Parcelable> events) {
            payload.put("events", events);
        }

        @Override
        public void putExtra(String key, Parcelable parcelable) {
            payload.put(key, parcelable);
        }

        @Override
        public void setCurrentUrl(String currentUrl) {
            payload.put("session", currentUrl);
        }

        @Override
        public void setEvents(ArrayList<Integer> events) {
            payload.put("event_ids", events);
        }

    }
}
