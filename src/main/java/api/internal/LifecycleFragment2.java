/*
 * A Fragment that passes its own lifecycle on to registered LifecycleCallbacks, each stored under
 * a unique tag. Every lifecycle override calls super first, records a numeric state, and then
 * notifies each callback. onSaveInstanceState and onCreate pass per-tag child Bundles, so each
 * callback gets back only what it saved. The recorded state decides whether a callback added later
 * is handed, with this fragment and its tag, to a FragmentCallbackStarter posted on the main
 * looper.
 */
package api.internal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleFragment2 extends Fragment implements LifecycleFragment {
    /**
     * Keys are held weakly, so an entry can go once its key is no longer strongly reachable.
     */
    public static final WeakHashMap fragmentsByActivity = new WeakHashMap();
    /**
     * Maps each tag to its callback; the synchronized wrapper makes single puts and gets atomic.
     */
    public final Map callbacks = Collections.synchronizedMap(new androidx.collection.ArrayMap());
    /**
     * 0 before onCreate, then 1 created, 2 started, 3 resumed, 4 stopped and 5 destroyed; nothing
     * is recorded on pause, so the value stays 3 until onStop.
     */
    public int state = 0;
    /**
     * The Bundle given to onCreate, null on a first creation.
     */
    public Bundle savedState;

    @Override
    public final void addCallback(String tag, @NonNull LifecycleCallback callback) {
        // A duplicate tag throws IllegalArgumentException and leaves the callback already
        // registered in place.
        if (this.callbacks.containsKey(tag)) {
            throw new IllegalArgumentException(androidx.navigation.n_2.b(
                    "LifecycleCallback with tag ", tag, " already added to this fragment."));
        }
        this.callbacks.put(tag, callback);
        // At state 0 nothing is posted, because onCreate will reach the new callback along with
        // the rest; otherwise the starter is posted to the main looper instead of running inline.
        if (this.state > 0) {
            new posting.PostHandler(Looper.getMainLooper()).post(new FragmentCallbackStarter(this, callback, tag));
        }
    }

    public final Activity getActivity2() {
        return getActivity();
    }

    @Override
    public final Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public final LifecycleCallback getCallback(Class type, String tag) {
        // Returns null for an unknown tag; a stored callback that is not of the given type throws
        // ClassCastException.
        return (LifecycleCallback) type.cast(this.callbacks.get(tag));
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        for (LifecycleCallback next : (Collection<LifecycleCallback>) this.callbacks.values()) {
            next.dump(prefix, fd, writer, args);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback next : (Collection<LifecycleCallback>) this.callbacks.values()) {
            next.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.state = 1;
        this.savedState = bundle;
        // Each callback receives only the child Bundle saved under its tag, or null when the
        // fragment has no saved state.
        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            ((LifecycleCallback) entry.getValue()).onCreate(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        for (LifecycleCallback next : (Collection<LifecycleCallback>) this.callbacks.values()) {
            // callbacks get no destroy step
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        for (LifecycleCallback next : (Collection<LifecycleCallback>) this.callbacks.values()) {
            next.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each callback writes into a new Bundle that is stored under its tag, the same key
        // onCreate reads back.
        if (outState != null) {
            for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
                Bundle bundle = new Bundle();
                ((LifecycleCallback) entry.getValue()).onSaveInstanceState(bundle);
                outState.putBundle((String) entry.getKey(), bundle);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        for (LifecycleCallback next : (Collection<LifecycleCallback>) this.callbacks.values()) {
            next.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        for (LifecycleCallback next : (Collection<LifecycleCallback>) this.callbacks.values()) {
            next.onStop();
        }
    }
}
