package api.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the shared GAC executor.
 */
public final class GacExecutors {

    public static final ExecutorService EXECUTOR;

    static {
        com.google.android.gms.common.util.concurrent.NamedThreadFactory gacThreadFactory = new com.google.android.gms.common.util.concurrent.NamedThreadFactory("GAC_Executor");
        // Create a thread pool with a minimum of 2 and a maximum of 2 threads
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), gacThreadFactory);
        // Allow core threads to time out
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // Make the executor unmodifiable
        EXECUTOR = Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
