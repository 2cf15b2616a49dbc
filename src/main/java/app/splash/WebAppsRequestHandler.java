/*
 * Handles a successful check by passing code-2 results to the activity's response handler. For a
 * timed capture step, it instead registers a result listener on the camera control and returns a
 * timeout-bounded future. source must suit the method called, or the cast fails.
 */
package app.splash;

import com.brinora.ui.activities.WebAppsActivity;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import adapter.FutureAdapter;
import camera.CaptureControl;
import camera.CapturePipeline;
import chain.FutureTransform;
import chain.TimeoutResolver;
import checks.CheckResult;
import concurrent.ResultFuture;
import executors.SerialExecutor;
import listeners.SuccessListener;
import logging.ErrorLogger;
import tasks.ControlRunnable;
import updates.ResultCheck;

public final class WebAppsRequestHandler implements SuccessListener, FutureTransform {

    // A WebAppsActivity for onSuccess, a CapturePipeline.TimedTask for apply.
    public final Object source;

    public WebAppsRequestHandler(Object source){this.source = source;}

    @Override
    public void onSuccess(Object result) {
        WebAppsActivity activity = (WebAppsActivity) source;
        CheckResult checkResult = (CheckResult) result;
        // Results with any other code are dropped, and exceptions from the handler are logged
        // rather than thrown.
        if (checkResult.code == 2) {
            try {
                activity.responseHandler.handle(checkResult, activity);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public ResultFuture apply(Object input) {
        CapturePipeline.TimedTask task = (CapturePipeline.TimedTask) source;
        // The timeout is a static value shared by every TimedTask, and toMillis truncates it, so
        // 1,500,000 ns becomes 1 ms.
        long timeoutNanos = CapturePipeline.TimedTask.timeoutNanos;
        ScheduledExecutorService scheduledExecutorService = task.scheduler;
        CaptureControl control = task.control;
        ResultCheck resultCheck = new ResultCheck();
        long millis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
        CapturePipeline.ResultListener listener = new CapturePipeline.ResultListener(resultCheck);
        // The listener is added to the control before the runnable is attached to its future. The
        // runnable then runs on the control's serial executor once that future completes.
        control.addResultListener(listener);
        ControlRunnable runnable = new ControlRunnable(control, 2, listener);
        SerialExecutor executor = control.executor;
        FutureAdapter.AdapterFuture future = listener.future;
        future.delegate.addListener(runnable, executor);
        return FutureAdapter.getFuture(new TimeoutResolver(future, scheduledExecutorService, millis));
    }
}
