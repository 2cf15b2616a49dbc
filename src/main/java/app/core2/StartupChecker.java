/*
 * Runs the ordered startup validations and then finalizes the service properties. The constructor
 * builds a fixed list of checks, wiring each one with the properties, the context, a permission
 * checker or an asset holder. ConfigLoader and MaxSdkCheck receive this instance, so they can act
 * on its config field before runChecks reads it. runChecks executes the checks in list order and
 * stops at the first StartupException. On success it publishes localConfig and rewrites "url" with
 * the CUID appended.
 */
package app.core2;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class StartupChecker {
    public static final com.soltefen.mobile.logging.Logger log = com.soltefen.mobile.logging.LoggerFactory.getLogger(StartupChecker.class);
    public static final Integer maxAge = 36;
    public static final Integer minAge = 24;
    /**
     * A fixed-size list from Arrays.asList; its order is the order in which the checks run, so it
     * decides which failure is reported first.
     */
    public final List<Check> checks;
    /**
     * Left null unless something assigns it while the checks run; runChecks stores it in the
     * properties only when it is non-null.
     */
    public com.soltefen.mobile.service.configuration.MapConfiguration config;
    public final com.soltefen.mobile.service.ServiceProperties settings;

    public interface Check {
        void check() throws com.soltefen.mobile.exceptions.StartupException;
    }

    public StartupChecker(Context context, com.soltefen.mobile.service.ServiceMetadata serviceProperties) {
        com.soltefen.mobile.context.ViewStackTracker.getInstance();
        com.soltefen.mobile.context.PermissionUtils.PermissionChecker permissionChecker = new com.soltefen.mobile.context.PermissionUtils.PermissionChecker();
        permissionChecker.appContext = context;
        com.soltefen.mobile.utils.MaskingModeUtils maskingModeUtils = com.soltefen.mobile.utils.MaskingModeUtils.instance;
        com.soltefen.mobile.utils.AssetHolder assetHolder = new com.soltefen.mobile.utils.AssetHolder();
        // With a null context the asset holder keeps no AssetManager, but the checks are still
        // built.
        if (context != null) {
            assetHolder.assets = context.getAssets();
        }
        this.settings = serviceProperties;
        this.checks = Arrays.asList(new MinSdkCheck(), new ConfigLoader(this, serviceProperties, assetHolder, maskingModeUtils), new MaxSdkCheck(this), new UrlCheck(serviceProperties), new AppIdCheck(serviceProperties), new CuidCheck(serviceProperties), new OptOutCheck(context), new SessionRatioCheck(serviceProperties, context), new InternetPermissionCheck(permissionChecker), new RecursionCheck(serviceProperties, context));
    }

    /**
     * Throws the first check's StartupException. After all checks pass, stores the local config and
     * rewrites the "url" setting.
     */
    public void runChecks() throws com.soltefen.mobile.exceptions.StartupException {
        for (Check next : this.checks) {
            next.check();
        }
        com.soltefen.mobile.service.configuration.MapConfiguration localConfig = this.config;
        com.soltefen.mobile.service.ServiceProperties properties = this.settings;
        if (localConfig != null) {
            properties.put("localConfig", localConfig);
        }
        String url = (String) properties.getOrDefault(null, "url");
        String cuid = (String) properties.getOrDefault(null, "CUID");
        // The CUID, when present, is appended to the report url as a path segment.
        String reportUrl = null;
        if (url != null && cuid != null) {
            // For example, url "base" with CUID "abcd" gives "base/abcd".
            reportUrl = url + "/" + cuid;
        } else if (url != null) {
            reportUrl = url;
        }
        // Reached only after every check has passed, so a failed startup leaves "url" unchanged.
        properties.put("url", reportUrl);
    }
}
