package init;

import com.brinora.CommunityApplication;
import com.brinora.utils.CommonUtilities;

/**
 * Prepares the process-wide state when the app comes up.
 */
public final class AppInitializer {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /** Restores the stored session values into Constants. */
    public void init() {
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(CommunityApplication.getAppContext());
    }
}
