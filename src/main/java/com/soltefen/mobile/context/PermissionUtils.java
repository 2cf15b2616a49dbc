/*
 * Wraps Android runtime permission checks: PermissionChecker asks its Context whether a permission
 * is granted and logs the answer.
 */
package com.soltefen.mobile.context;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public final class PermissionUtils {

	public static final Logger LOG = LoggerFactory.getLogger(PermissionUtils.class);

	/**
	 * Implementation of {@link PermissionSource} backed by a {@link Context}.
	 */
	public static final class PermissionChecker implements PermissionSource {

		public Context appContext;

		@TargetApi(Build.VERSION_CODES.M)
        public final boolean hasPermission(String permission) {
            boolean supported;
			supported = appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
			LOG.log('i', "Permission %s supported %b", permission, supported);
			return supported;
        }
    }


}
