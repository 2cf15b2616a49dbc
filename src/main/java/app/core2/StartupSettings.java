/*
 * Holds the options that GlassboxFacade.start logs and passes to AgentCore.initialize; every field
 * is final and set once in the constructor. The hybrid, fragment and AndroidX flags are always
 * true, and certBytes is always null. toString builds a single-line description that mixes the
 * real field values with fixed false and null entries for options this class does not carry. Its
 * layout therefore stays the same whatever the caller supplies.
 */
package app.core2;

import com.brinora.CommunityApplication;
import com.brinora.utils.UrlGenerator;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * Startup options passed to GlassboxFacade.start. The report url is the collector's setting
 * (UrlGenerator.getCollectorUrl), the app id and cuid are fixed by the constructor, and only the
 * collections, properties and application come from the caller.
 */
public final class StartupSettings {
    public final boolean androidXSupported;
    public final String appId;
    public final ArrayList certPath;
    /** Pinned certificates as bytes; none are given. */
    public final ArrayList certBytes = null;
    public final ArrayList activityContext;
    public final CommunityApplication applicationContext;
    public final String cuid;
    public final boolean fragmentsSupported;
    public final String reportUrl;
    public final boolean hybridMode;
    public final ArrayList screensToExclude;
    public final HashSet<String> sensitiveFields;
    public final JSONObject userProperties;

    /**
     * sensitiveFields arrives as a raw HashSet and is assigned to a HashSet<String> field, so
     * non-String elements are not rejected here.
     */
    public StartupSettings(final JSONObject userProperties, final ArrayList certPath, final ArrayList activityContext, final CommunityApplication activity, final ArrayList screensToExclude, final HashSet sensitiveFields) {
        this.userProperties = userProperties;
        // Read once at construction, so later changes to the collector url do not reach an
        // existing instance.
        this.reportUrl = UrlGenerator.getCollectorUrl();
        this.appId = "00000000-0000-0000-0000-000000000000";
        this.certPath = certPath;
        this.activityContext = activityContext;
        this.applicationContext = activity;
        this.hybridMode = true;
        this.fragmentsSupported = true;
        this.androidXSupported = true;
        this.screensToExclude = screensToExclude;
        this.cuid = "YOUR_CUID";
        this.sensitiveFields = sensitiveFields;
    }

    @Override
    public String toString() {
        final boolean hybridMode = this.hybridMode;
        final boolean fragmentsSupported = this.fragmentsSupported;
        final boolean androidXSupported = this.androidXSupported;
        // Each formatted fragment starts with ", " so it can follow the previous entry directly; a
        // null field prints as "null".
        final String format = String.format(", reportUrl=%s", this.reportUrl);
        final String format2 = String.format(", appId=%s", this.appId);
        final String format3 = String.format(", userProperties=%s", this.userProperties);
        final String format4 = String.format(", certPath=%s", this.certPath);
        final String format5 = String.format(", applicationContext=%s", this.applicationContext);
        final String format6 = String.format(", cuid=%s", this.cuid);
        final StringBuilder sb = new StringBuilder();
        sb.append("StartupSettings{isInternalConfig=");
        // The literal false and null entries stand for options this class lacks; they never
        // reflect anything the caller passed.
        sb.append(false);
        sb.append(", isHybridMode=");
        sb.append(hybridMode);
        sb.append(", isFragmentsSupported=");
        sb.append(fragmentsSupported);
        sb.append(", isAndroidXSupported=");
        sb.append(androidXSupported);
        sb.append(", permitOfflineExecution=");
        sb.append(false);
        sb.append(", isDisableNativeDetection=");
        sb.append(false);
        sb.append(format);
        sb.append(", configurationUrl=");
        sb.append((Object)null);
        sb.append(format2);
        sb.append(format3);
        sb.append(format4);
        sb.append(", configPath=");
        sb.append((Object)null);
        // activityContext is printed as null whatever list was passed in.
        sb.append(", activityContext=");
        sb.append((Object)null);
        sb.append(format5);
        sb.append(format6);
        sb.append(", sdkType=");
        sb.append((Object)null);
        sb.append(", sensitiveDataHardeningAnalytics=");
        sb.append(false);
        sb.append(", sensitiveDataHardeningConfiguration=");
        sb.append(false);
        sb.append(", screensToExclude=");
        sb.append(this.screensToExclude);
        sb.append(", disableNativeScreenDetection=");
        sb.append(false);
        sb.append(", monitorSessionRatio=");
        sb.append((Object)null);
        sb.append(", deviceMonitorSessionRatio=");
        sb.append((Object)null);
        sb.append(", defaultMaskingMode=");
        sb.append((Object)null);
        sb.append('}');
        return sb.toString();
    }


}
