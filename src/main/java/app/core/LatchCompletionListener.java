/*
 * Wraps one object: either a CountDownLatch that is counted down when a task completes, or a
 * ConsentState that fromInitial parses from a one-character code.
 */
package app.core;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class LatchCompletionListener implements OnCompleteListener {
    public final Object latch;

    public LatchCompletionListener(Object obj) {
        this.latch = obj;
    }

    public static LatchCompletionListener fromInitial(String str) {
        // Only a single-character code is parsed; anything else counts as uninitialized.
        ConsentState state = !TextUtils.isEmpty(str) && str.length() <= 1 ? ConsentCodes.fromCode(str.charAt(0)) : ConsentState.UNINITIALIZED;
        return new LatchCompletionListener(state);
    }

    /**
     * The held object must be a CountDownLatch; an instance made by fromInitial holds a
     * ConsentState and would fail this cast.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ((CountDownLatch) this.latch).countDown();
    }
}
