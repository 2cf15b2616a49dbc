/*
 * Value object holding three installation identifiers. Only crashlyticsInstallId must be non-null;
 * equals and hashCode treat the other two as nullable, so instances compare by content and work as
 * map keys.
 */
package app.ui3;

public final class InstallIds {
    public final String crashlyticsInstallId;

    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;


    public InstallIds(String crashlyticsInstallId,
                      String firebaseInstallationId,
                      String firebaseAuthenticationToken) {
        // Rejecting null here lets equals and hashCode dereference this field without a null
        // check.
        if (crashlyticsInstallId == null) {
            throw new NullPointerException("Null crashlyticsInstallId");
        }
        this.crashlyticsInstallId = crashlyticsInstallId;

        this.firebaseInstallationId = firebaseInstallationId;

        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    public final String getFirebaseAuthenticationToken() {
        return firebaseAuthenticationToken;
    }

    public final String getFirebaseInstallationId() {
        return firebaseInstallationId;
    }

    @Override
    public String toString() {
        // The text includes all three fields, the authentication token among them.
        return new StringBuilder("InstallIds{crashlyticsInstallId=")
                        .append(crashlyticsInstallId)
                        .append(", firebaseInstallationId=")
                        .append(firebaseInstallationId)
                        .append(", firebaseAuthenticationToken=")
                        .append(firebaseAuthenticationToken)
                        .append("}").toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof InstallIds)) {
            return false;
        }

        InstallIds that = (InstallIds) o;
        // A nullable field matches when both sides are null or both are equal; for example, a null
        // installation id equals only another null one.
        return
                (crashlyticsInstallId.equals(that.crashlyticsInstallId))
                        && ((firebaseInstallationId == null)
                        ? that.getFirebaseInstallationId() == null
                        : firebaseInstallationId.equals(that.getFirebaseInstallationId()))
                        && (
                        (firebaseAuthenticationToken == null)
                                ? that.getFirebaseAuthenticationToken() == null
                                :
                                firebaseAuthenticationToken.equals(that.getFirebaseAuthenticationToken()));
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field's hash, with null fields
        // adding 0. With both nullable fields null, the result is ((1000003 ^ h) * 1000003) *
        // 1000003, where h is the first id's hash, all in wrapping int arithmetic.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= crashlyticsInstallId.hashCode();
        h$ *= 1000003;
        h$ ^= ((firebaseInstallationId == null) ? 0 : firebaseInstallationId.hashCode());
        h$ *= 1000003;
        h$ ^= ((firebaseAuthenticationToken == null) ? 0 : firebaseAuthenticationToken.hashCode());
        return h$;
    }
}
