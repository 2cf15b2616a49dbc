package app.core2;

import android.content.Intent;

public final class GlassboxJobService extends androidx.core.app.JobIntentService {
    public static final com.soltefen.mobile.logging.Logger log = com.soltefen.mobile.logging.LoggerFactory.getLogger(GlassboxJobService.class);


    public GlassboxJobService() {
        Object[] args = new Object[0];
        log.a('d', "GlassboxJob", args);
    }

    // Handles a work intent by passing its extras, converted to a map, on to the service.
    @Override
    public final void e(Intent intent) {
        Object[] args = new Object[]{intent};
        com.soltefen.mobile.logging.Logger logger = log;
        logger.a('d', "onHandleWork=%s", args);
        try {
            a.f(BundleConverter.bundleToMap(intent.getExtras()));
        } catch (Throwable t) {
            logger.b('e', "Failed converting bundle to map", t);
        }
    }
}
