package api.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/** Brings a LifecycleCallback up to the current state of its fragment. */
public final class CallbackStarter implements Runnable {

    /** The owner. */
    public final FragmentState fragment;

    /** The callback to invoke through the state machine. */
    public final LifecycleCallback callback;

    /** The id to use to fetch the callback's savedInstanceState. */
    public final String tag;

    public CallbackStarter(FragmentState fragment, LifecycleCallback callback, String tag) {
        this.fragment = fragment;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public final void run() {
        FragmentState fragment = this.fragment;
        // State 0 means the fragment has not been created yet, so nothing runs.
        int state = fragment.state;
        LifecycleCallback callback = this.callback;
        if (state > 0) {
            Bundle bundle = fragment.savedState;
            // The saved sub-bundle under this tag is passed, or null when there was none.
            callback.onCreate(bundle != null ? bundle.getBundle(tag) : null);
        }
        // Each step is checked again against the live state, replaying create, start, resume and
        // stop in order.
        if (fragment.state >= 2) {
            callback.onStart();
        }
        if (fragment.state >= 3) {
            callback.onResume();
        }
        if (fragment.state >= 4) {
            callback.onStop();
        }
    }
}
