/*
 * Looks up a string resource by name in the calling app's own package.
 */
package com.soltefen.mobile.utils;

import android.content.Context;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public final class ResourceUtils {

    public static final Logger LOG = LoggerFactory.getLogger(ResourceUtils.class);

    public static String getStringResource(Context context, String resourceName) {
        String resourceValue = null;
        try {
            String packageName = context.getPackageName();
            int resourceId = context.getResources().getIdentifier(resourceName, "string", packageName);
            // getIdentifier returns 0 for an unknown name, which leaves the result null.
            if (resourceId > 0) {
                resourceValue = context.getResources().getString(resourceId);
            }
        } catch (Exception e) {
            // Any exception, such as one from a null context, is logged and null is returned.
            LOG.log('e', "Failed to load resource = '%s'", resourceName, e);
        }
        return resourceValue;
    }
}
