package app.core2;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * The job service (job id 4859) that sends stored events: each work intent's extras, as a map, go
 * to the work request handler.
 */
public final class GlassboxJobService extends JobIntentService {
    public static final com.soltefen.mobile.logging.Logger log = com.soltefen.mobile.logging.LoggerFactory.getLogger(GlassboxJobService.class);

    public WorkRequestHandler handler;

    public GlassboxJobService() {
        Object[] args = new Object[0];
        log.log('d', "GlassboxJob", args);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new WorkRequestHandler(this);
        handler.init();
    }

    // Handles a work intent by passing its extras, converted to a map, on to the service.
    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        Object[] args = new Object[]{intent};
        com.soltefen.mobile.logging.Logger logger = log;
        logger.log('d', "onHandleWork=%s", args);
        try {
            handler.processRequest(BaseIntentService.bundleToMap(intent.getExtras()));
        } catch (Throwable t) {
            logger.logException('e', "Failed converting bundle to map", t);
        }
    }
}
