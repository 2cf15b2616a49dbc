/*
 * Rejects startup when the "appid" setting is missing or is not a dashed 8-4-4-4-12 hexadecimal
 * identifier, throwing a StartupException with code 3 in both cases. StartupChecker runs it after
 * UrlCheck and before CuidCheck.
 */
package app.core2;

import java.util.regex.Pattern;

public final class AppIdCheck implements StartupChecker.Check {
    public final com.soltefen.mobile.service.ServiceProperties settings;

    public AppIdCheck(com.soltefen.mobile.service.ServiceProperties settings) {
        this.settings = settings;
    }

    @Override
    public void check() throws com.soltefen.mobile.exceptions.StartupException {
        // The value is cast to String, so a non-String stored under "appid" raises
        // ClassCastException instead of a StartupException.
        String appId = (String) this.settings.get("appid");
        if (appId == null) {
            throw new com.soltefen.mobile.exceptions.StartupException("SDK StartupSettings or Glassboxjob service not configured properly, " +
                    "no appid is configured in your StartupSettings or no meta-data for key appid\n " +
                    "in Glassboxjob service in your application manifest ", 3);
        } else if (!Pattern.compile("^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$", 2).matcher(appId).find()) {
            // Flag 2 is Pattern.CASE_INSENSITIVE, so uppercase hex digits also match. The ^ and $
            // anchors require the whole string to fit the pattern, so a trailing space fails.
            throw new com.soltefen.mobile.exceptions.StartupException("SDK StartupSettings or Glassboxjob service not configured properly, " +
                    "invalid appid was provided \n in StartupSettings or in meta-data for key appid\n in " +
                    "Glassboxjob service in your application manifest ", 3);
        }
    }
}
