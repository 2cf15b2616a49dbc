/*
 * Immutable crash report paired with its session id and report file. equals accepts any
 * ReportWithSessionId and compares through its getters, so it can match other implementations that
 * hold the same three values.
 */
package app.ui3;

import app.model.CrashReport;
import app.model.CrashReportData;

import java.io.File;

public final class SessionReport extends ReportWithSessionId {
    public final CrashReportData report;
    public final File reportFile;
    public final String sessionId;

    public SessionReport(CrashReportData report, String sessionId, File reportFile) {
        this.report = report;
        // sessionId and reportFile are rejected when null, while report is stored as given.
        if (sessionId == null) {
            throw new NullPointerException("Null sessionId");
        }
        this.sessionId = sessionId;
        if (reportFile == null) {
            throw new NullPointerException("Null reportFile");
        }
        this.reportFile = reportFile;
    }

    @Override
    public final CrashReport getReport() {
        return report;
    }

    @Override
    public final File getReportFile() {
        return reportFile;
    }

    @Override
    public final String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        // The label in the text is CrashlyticsReportWithSessionId, not the class name.
        return "CrashlyticsReportWithSessionId{"
                + "report="
                + report
                + ", sessionId="
                + sessionId
                + ", reportFile="
                + reportFile
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReportWithSessionId) {
            ReportWithSessionId that = (ReportWithSessionId) o;
            return
                    report.equals(that.getReport())
                            && sessionId.equals(that.getSessionId())
                            && reportFile.equals(that.getReportFile());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003 and XOR scheme over report, session id and file, which
        // keeps it consistent with equals comparing those three.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= report.hashCode();
        h$ *= 1000003;
        h$ ^= sessionId.hashCode();
        h$ *= 1000003;
        h$ ^= reportFile.hashCode();
        return h$;
    }
}
