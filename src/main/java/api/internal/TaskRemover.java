/*
 * Removes the stored TaskSource from the owner's pendingTasks once the task completes. The Task
 * passed to onComplete is ignored, and only the stored source is removed.
 */
package api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Removes the pending task.
 */
public final class TaskRemover implements OnCompleteListener {
    public final ClientManager owner;
    public final tasks.TaskSource task;

    public TaskRemover(ClientManager owner, tasks.TaskSource task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        this.owner.pendingTasks.remove(this.task);
    }
}
