/*
 * Holds a context and the Service classes given to the constructor; the list is kept as passed,
 * not copied. A static method checks whether a Service class resolves through the package manager.
 */
package app.core2;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ServiceAvailabilityChecker {

    public static final Logger logger = LoggerFactory.getLogger(ServiceAvailabilityChecker.class);

    public final Context context;
    public final Collection<Class<? extends Service>> services;
    public Class<? extends Service> serviceClass;

    public ServiceAvailabilityChecker(Context context, ArrayList<Class<? extends Service>> serviceClasses) {
        this.context = context;
        this.services = serviceClasses;
    }

    public static boolean serviceExists(Class<? extends Service> serviceClass, PackageManager packageManager, Context context) {
        List<ResolveInfo> services;
        try {
            Intent serviceIntent = new Intent(context, serviceClass);

            // An explicit intent for the class is resolved with MATCH_DEFAULT_ONLY, and at least
            // one match means the service exists. Any exception is logged and reported as false,
            // the same as no match.
            services = packageManager.queryIntentServices(serviceIntent, PackageManager.MATCH_DEFAULT_ONLY);

            return services.size() > 0;
        } catch(Exception e) {
            logger.logException('e', "Exception when trying to verify existence of service %s", e, serviceClass);
        }

        return false;
    }
}
