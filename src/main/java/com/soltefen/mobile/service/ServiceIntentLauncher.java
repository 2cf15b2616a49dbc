/*
 * createTask wraps a new Intent aimed at serviceClass in an IntentRequestBuilder, and the caller
 * fills it through the ServiceTransport setters. bindTask then enqueues that Intent as
 * JobIntentService work. The extra keys match those in ExecutorServiceLauncher.MapRequestBuilder.
 */
package com.soltefen.mobile.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.core.app.JobIntentService;

import java.util.ArrayList;

/**
 * Launcher that delivers each request as an Intent to the given service class through
 * JobIntentService.
 */
public final class ServiceIntentLauncher implements ServiceReceiver.RequestTaskFactory<Intent> {

    public final Class<? extends Service> serviceClass;

    public ServiceIntentLauncher(Class<? extends Service> serviceClass) {
        this.serviceClass = serviceClass;
    }

    @Override
    public ServiceReceiver.ServiceTransport<Intent> createTask(Context context) {
        return new IntentRequestBuilder(new Intent(context, serviceClass));
    }

    @Override
    public void bindTask(Context context, ServiceReceiver.ServiceTransport<Intent> task) {
        // Every request uses job id 4859, and JobIntentService requires one job id per service
        // class.
        JobIntentService.enqueueWork(context, serviceClass, 4859, task.getTransport());
    }

    public final static class IntentRequestBuilder implements ServiceReceiver.ServiceTransport<Intent> {

        public final Intent intent;

        public IntentRequestBuilder(Intent intent) {
            this.intent = intent;
        }

        @Override
        public Intent getTransport() {
            return intent;
        }

        @Override
        public void setStatus(int status) {
            intent.putExtra("Request", status);
        }

        @Override
        public void setBatch(ArrayList<Parcelable> events) {
            // Needs Parcelable elements, which is why dispatchNextBatch converts events before
            // calling setBatch.
            intent.putParcelableArrayListExtra("events", events);
        }

        @Override
        public void putExtra(String key, Parcelable parcelable) {
            intent.putExtra(key, parcelable);
        }

        @Override
        public void setCurrentUrl(String currentUrl) {
            intent.putExtra("session", currentUrl);
        }

        @Override
        public void setEvents(ArrayList<Integer> events) {
            // Carries the event ids used in by-id dispatch.
            intent.putIntegerArrayListExtra("event_ids", events);
        }
    }
}
