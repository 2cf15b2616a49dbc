/*
 * Fails startup with code 5 unless the supplied PermissionChecker reports
 * android.permission.INTERNET as granted. StartupChecker builds that checker around the app
 * context and runs this check after SessionRatioCheck.
 */
package app.core2;

public final class InternetPermissionCheck implements StartupChecker.Check {
    public final com.soltefen.mobile.context.PermissionUtils.PermissionChecker permissions;

    public InternetPermissionCheck(com.soltefen.mobile.context.PermissionUtils.PermissionChecker permissionChecker) {
        this.permissions = permissionChecker;
    }

    @Override
    public void check() throws com.soltefen.mobile.exceptions.StartupException {
        if (!this.permissions.hasPermission("android.permission.INTERNET")) {
            throw new com.soltefen.mobile.exceptions.StartupException("android.permission.INTERNET permission is required.", 5);
        }
    }
}
