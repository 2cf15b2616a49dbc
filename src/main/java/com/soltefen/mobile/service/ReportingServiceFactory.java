/*
 * Builds a ReportingClient from objects looked up through a ViewFinder by numeric keys. It derives
 * a user-agent string from the device model JSON and a physical screen-size check, takes a session
 * cookie header from the first cookie selector that yields one for the configured correlation
 * cookie names, and picks a connection configurator depending on whether the dispatch state
 * carries event ids or frames. These are wrapped in a CookieHttpClient, and a failure while
 * building that client yields null instead of a client. buildErrorQuery makes the query suffix
 * that ReportingClient appends to its report URLs.
 */
package com.soltefen.mobile.service;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.service.communication.ConnectionConfigurator;
import com.soltefen.mobile.service.communication.ConnectionEndpoint;
import com.soltefen.mobile.service.communication.CookieHttpClient;
import com.soltefen.mobile.service.communication.CookieListener;
import com.soltefen.mobile.service.communication.HostVerificationConfigurator;
import com.soltefen.mobile.service.communication.SslCertificateConfigurator;
import com.soltefen.mobile.service.configuration.ChallengeKeySource;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.EncryptionManager;
import com.soltefen.mobile.service.cookies.CookieSelector;
import com.soltefen.mobile.service.cookies.CookieState;
import com.soltefen.mobile.service.cookies.JavaCookieSelector;
import com.soltefen.mobile.service.cookies.WebViewCookieSelector;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class ReportingServiceFactory {

    public static final Logger log = LoggerFactory.getLogger(ReportingServiceFactory.class);
    public static final DefaultHttpTransport defaultTransport = new DefaultHttpTransport();

    /**
     * Callers must handle a null return, which happens when building the connection configurator,
     * HTTP client or ReportingClient throws.
     */
    public static ReportingClient createService(DispatchContract.DispatchState config, ViewFinder viewFinder) {
        Collection<CookieSelector> cookies;
        Configuration configurator = (Configuration) viewFinder.find(11);
        CookieListener cookieListener = (CookieListener) viewFinder.find(15);
        ChallengeKeySource keySource = (ChallengeKeySource) viewFinder.find(18);
        ServiceLifecycleHook transport = defaultTransport;
        Context ctx = (Context) viewFinder.find(6);
        EncryptionManager settings = (EncryptionManager) viewFinder.find(20);

        DeviceModel model = (DeviceModel) viewFinder.find(13);
        boolean isValidTabletUI = false;
        // Physical size is real pixel count divided by dots per inch on each axis, e.g. 1200 px at
        // 160 xdpi gives 7.5 inches. Any exception here leaves isValidTabletUI false, so the
        // device is reported as mobile.
        try {
            float heightInches;
            float widthInches;
            Context c = ctx;
            DisplayManager displayManager = (DisplayManager) c.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            display.getRealMetrics(displaymetrics);
            float dpiWidth = c.getResources().getDisplayMetrics().xdpi;
            float dpiHeight = c.getResources().getDisplayMetrics().ydpi;
            // Non-positive dpi values force both sizes to zero, which makes the check below choose
            // mobile and log the fallback warning.
            if(dpiWidth > 0 && dpiHeight > 0){
                widthInches = displaymetrics.widthPixels / dpiWidth;
                heightInches = displaymetrics.heightPixels / dpiHeight;
            }
            else{
                widthInches = 0;
                heightInches = 0;
            }

            // One side of at least 7 inches is enough to count as a tablet.
            isValidTabletUI = widthInches >= 7 || heightInches >= 7;
            if(!isValidTabletUI && widthInches == 0){
                log.log('w', "DisplayMetrics calculation return invalid results fall back to device is a Phone");
            }
        } catch (Exception e) {
            log.log('e', "Exception %s when trying to calculate if device is a Tablet", e.getMessage());

        }

        JSONObject deviceModelJson = model.json;
        String appName = JsonUtils.safeGetString("appName", deviceModelJson);
        // An empty name becomes "unknown"; otherwise it is URL-encoded so that spaces and slashes
        // turn into + and %2F instead of acting as user-agent separators. If encoding throws, the
        // raw name is kept.
        if(TextUtils.isEmpty(appName)){
            appName = "unknown";
        } else {
            try {
                appName = URLEncoder.encode(appName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                log.log('e', "URLEncoder.encode unsupportedEncoding exception %s", e.getMessage()); // can't encode the app name
            } catch (Exception e){
                log.log('e', "Unexpected exception %s while trying to encode app name", e.getMessage()); // can't encode the app name
            }
        }
        final String fullAppVersion = JsonUtils.safeGetString("fullAppVersion", deviceModelJson);
        final String os = JsonUtils.safeGetString("osVersion", deviceModelJson);
        final String model1 = JsonUtils.safeGetString("model", deviceModelJson);
        final String deviceTypeStr = isValidTabletUI ? "tablet" : "mobile";

        // example of ua = SoltefenSDK/<sdkVersion> <app_name>/<version> Android/<os> <model> DeviceType/mobile
        StringBuilder sb = new StringBuilder();
        // Tokens are joined by single spaces; the device type token reads "tablet" only when the
        // size check above succeeded.
        sb.append("SoltefenSDK/7.3238").append(' ');
        sb.append(appName).append('/').append(fullAppVersion).append(' ');
        sb.append("Android").append('/').append(os).append(' ');
        sb.append(model1).append(' ');
        sb.append("DeviceType/").append(deviceTypeStr);
        final String ua = sb.toString();

        // With no correlation cookie names configured no selectors are tried, so the client
        // receives a null session cookie.
        final Collection<String> cookieNames = configurator.getCollection(Collections.<String>emptySet(), "correlationCookies");
        if (cookieNames.isEmpty()) {
            cookies = Collections.emptyList();
        } else {
            Logger cookieLog = CookieState.logger;
            // the cookie selectors are created once and shared
            if (CookieState.cookies == null) {
                // CookieState.cookies is static and shared, so the selectors are built on the
                // first call that has cookie names and reused afterwards. The list is assigned
                // before it is filled, so if both selectors fail to construct it stays empty and
                // is not rebuilt later. Each selector has its own try so one failure does not stop
                // the other.
                ArrayList<CookieSelector> selectorList = CookieState.cookies = new ArrayList<>();
                try {
                    selectorList.add(new JavaCookieSelector());
                } catch (Exception e) {
                    cookieLog.logThrowable('e', "Could not create JavaNetCookieReader", e);
                }
                String appDomain = null;
                try {
                    String packageName = ctx.getPackageName();
                    if (packageName != null) {
                        // Package name segments are reversed to form a domain, e.g.
                        // "com.example.app" becomes "app.example.com".
                        List<String> domainParts = Arrays.asList(packageName.split("\\."));
                        Collections.reverse(domainParts);
                        appDomain = TextUtils.join(".", domainParts);
                    } else {
                        appDomain = null;
                    }
                    CookieState.cookies.add(new WebViewCookieSelector(appDomain));
                } catch (Throwable e) {
                    cookieLog.logThrowable('e', "Could not create WebKitCookieReader for app domain %s", e, appDomain);
                }
            }
            cookies = CookieState.cookies;
        }
        String cookie = null;
        // The first non-null header wins; the Java selector was added first, so it is consulted
        // before the WebView one.
        for (CookieSelector selector : cookies) {
            cookie = selector.buildCookieHeader(cookieNames);
            if (null != cookie) {
                break;
            }
        }

        ReportingClient rc;
        try {
            final Logger clientLog = ReportingClient.log;
            final List<String> sslPinsFlags = config.getEventIds();
            final List<byte[]> publicKey = config.getFrames();
            final ConnectionEndpoint connectionEndpoint = new ConnectionEndpoint(ua, keySource);
            // When both the event id list and the frames are null or empty, host verification is
            // configured from the Configuration; otherwise both lists go to the SSL certificate
            // configurator.
            final ConnectionConfigurator cc = CollectionUtils.isNullOrEmpty(sslPinsFlags) && CollectionUtils.isNullOrEmpty(publicKey) ?
                new HostVerificationConfigurator(configurator) :
                new SslCertificateConfigurator(ctx, sslPinsFlags, publicKey);
            final CookieHttpClient dispatcher = new CookieHttpClient(cc, connectionEndpoint, cookieListener);
            rc = new ReportingClient(dispatcher, config, transport, settings, cookie);
        }
        catch (Exception e) {
            // The exception is logged with its own message and the method returns null.
            log.logThrowable('e', e.getMessage(), e);
            rc = null;
        }
        return rc;
    }

    /**
     * The query starts with "?" so it is appended straight after the path. For q "abc" and error
     * "E1" it yields "?_cls_s=abc&pv=2&cls_e=E1"; a null or empty error drops cls_e. Neither value
     * is URL-encoded.
     */
    public static String buildErrorQuery(String q, String error) {
        if(TextUtils.isEmpty(error)){
            return "?_cls_s=" + q + "&pv=2";
        }
        else {
            return "?_cls_s=" + q + "&pv=2&cls_e=" + error;
        }
    }

    /**
     * Declares no members of its own; the single static instance held in defaultTransport is
     * passed to every client created here.
     */
    public static class DefaultHttpTransport implements ServiceLifecycleHook {}
}
