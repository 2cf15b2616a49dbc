package app.core2;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Gets the current Application object without needing a Context, by calling ActivityThread through
 * reflection.
 */
public final class CurrentApplication {
    public static final com.soltefen.mobile.logging.Logger log = com.soltefen.mobile.logging.LoggerFactory.getLogger(CurrentApplication.class);

    /**
     * Returns the application object obtained through
     * ActivityThread.currentApplication() by reflection, or null if it
     * cannot be obtained.
     */
    public static Application get() {
        Application application = null;
        // ActivityThread is a hidden platform class. Any failure here is logged, and get() then
        // returns null instead of throwing.
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // Retrieves the method currentApplication from ActivityThread
            Method currentApplicationMethod = activityThreadClass.getMethod("currentApplication");
            // Runs the method currentApplication and receives the Application object from ActivityThread
            application = (Application) currentApplicationMethod.invoke(null);
        } catch (ClassNotFoundException e) {
            log.logException('e',"Failed retrieving ActivityThread object",e);
        } catch (NoSuchMethodException e) {
            log.logException('e',"Failed retrieving method currentApplication from class ActivityThread",e);
        } catch (InvocationTargetException e) {
            log.logException('e',"Failed invoke method currentApplication from class ActivityThread",e);
        } catch (IllegalAccessException e) {
            log.logException('e',"Failed to invoke method currentApplication from class ActivityThread due to permission issues",e);
        }catch (Exception e) {
            log.logException('e',"General exception when trying to obtain Application object",e);
        }
        return application;
    }
}
