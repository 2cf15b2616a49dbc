/*
 * Completion listener that ignores the task's outcome, for calls that require a listener but need
 * no follow-up.
 */
package app.viewprofile;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EmptyCompleteListener implements OnCompleteListener<Void> {

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
    }
}
