/*
 * Fails startup with code 3 when a "CUID" setting is present but shorter than four characters; an
 * absent CUID passes this check.
 */
package app.core2;

public final class CuidCheck implements StartupChecker.Check {
    public final com.soltefen.mobile.service.ServiceProperties settings;

    public CuidCheck(com.soltefen.mobile.service.ServiceProperties settings) {
        this.settings = settings;
    }

    @Override
    public void check() throws com.soltefen.mobile.exceptions.StartupException {
        String cuid = (String) this.settings.get("CUID");
        // For example, "abc" (length 3) throws and "abcd" passes, while null skips the length
        // test.
        if (cuid != null && cuid.length() < 4) {
            throw new com.soltefen.mobile.exceptions.StartupException("Session didn't start, CUID:" + cuid + " format is invalid," +
                    "CUID must be at least 4 characters long!", 3);
        }
    }
}
