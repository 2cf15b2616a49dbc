/*
 * Immutable bundle of app identity values. create reads the package name, the installer value, the
 * version code and the version name, then passes them to the constructor together with the
 * caller's app id, build id, framework list and platform provider.
 */
package app.ui3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.analytics.PlatformProvider;

import java.util.ArrayList;

public final class AppData {

    public final String apiKey;
    public final String buildId;

    public final ArrayList frameworkVersions;
    public final PlatformProvider settings;
    public final String installationId;
    public final String packageName;
    public final String versionCode;
    public final String versionName;


    /**
     * The parameter order differs from the field order: settings comes last here, so callers must
     * follow this signature rather than the field list.
     */
    public AppData(String apiKey,
            String buildId,
            ArrayList frameworkVersions,
            String installationId,
            String packageName,
            String versionCode,
            String versionName,
            PlatformProvider settings
    ) {
        this.apiKey = apiKey;

        this.buildId = buildId;

        this.frameworkVersions = frameworkVersions;
        this.installationId = installationId;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.settings = settings;
    }


    /**
     * Create application data.
     *
     * @param context           the context
     * @param installIdProvider the install
     * @param googleAppId       the google app id
     * @param buildId           the build id
     * @param frameworkVersions the frameworkVersions
     * @param platformProvider  the platform provider
     * @return the application data
     * @throws PackageManager.NameNotFoundException the name not found exception
     */
    public static AppData create(
            Context context,
            InstallIdProvider installIdProvider,
            String googleAppId,
            String buildId,
            ArrayList frameworkVersions,
            PlatformProvider platformProvider) throws PackageManager.NameNotFoundException {

        final String packageName = context.getPackageName();
        // The installer package name is the value stored in the installationId field.
        final String installerPackageName = installIdProvider.getInstallerPackageName();

        // Flags 0 asks for no extra package details; an unknown package name makes this throw
        // NameNotFoundException out of create.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);


        // From Android P onward the long version code is used, so values above the int range
        // survive; older releases read the int field.
        final String versionCode =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? Long.toString(packageInfo.getLongVersionCode())
                        : Integer.toString(packageInfo.versionCode);
        // A missing version name is reported as "0.0".
        final String versionName = packageInfo.versionName == null
                ? "0.0" : packageInfo.versionName;


        // googleAppId is stored as apiKey.
        return new AppData(
                googleAppId,
                buildId,
                frameworkVersions,
                installerPackageName,
                packageName,
                versionCode,
                versionName,
                platformProvider);
    }


}
