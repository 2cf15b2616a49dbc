/*
 * Gives intent services a shared frame: onCreate builds a WorkRequestHandler, and each intent
 * delivered on the IntentService worker thread is checked for null, after which agent.init() runs
 * and then the subclass's processIntent. Exceptions from either step are logged rather than
 * rethrown. On destroy, the shared context reference is cleared when the handler reports its
 * database as available.
 */
package app.core2;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import app.core.ContextHolder;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Set;

/**
 * Base intent service that prepares the agent and hands every non-null
 * intent to {@link #processIntent(Intent)}.
 */
public abstract class BaseIntentService extends IntentService {
    public static final com.soltefen.mobile.logging.Logger log = com.soltefen.mobile.logging.LoggerFactory.getLogger(BaseIntentService.class);
    public WorkRequestHandler agent;

    public abstract void processIntent(Intent intent);

    /**
     * Copies every key and value of the bundle into a new map; a null or empty bundle yields null,
     * not an empty map, so callers must check for null.
     */
    public static HashMap<String, Object> bundleToMap(Bundle bundle) {
        HashMap<String, Object> result = null;
        if (bundle != null && !bundle.isEmpty()) {
            result = new HashMap<>();
            Set<String> keySet = bundle.keySet();
            for (String key : keySet) {
                Object value = bundle.get(key);
                result.put(key, value);
            }
        }
        return result;
    }

    public BaseIntentService() {
        super("");
    }

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        agent = new WorkRequestHandler(this);
    }

    @Override
    public void onDestroy() {
        log.log('d', "Service On Destroy");
        super.onDestroy();
        if (agent.dbAvailable) {
            Reference reference = ContextHolder.contextReference;
            if (reference != null) {
                reference.clear();
            }
        }
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            if (intent == null) {
                log.log('w', "null Intent to parse");
                return;
            }

            // init runs before every intent, not only once, so processIntent always sees a
            // prepared agent.
            agent.init();
            processIntent(intent);
        } catch (Exception e) {
            log.logException('e', "Exception when trying to handle intent", e);
        }
    }
}
