/*
 * Records the deep link that opened an activity in the device model as referrerInfo, cut to a
 * configurable maximum length. onActivityResumed checks the activity's intent for a VIEW action
 * carrying data. load sets the length limit from the referrerMonitor section. The other lifecycle
 * callbacks only log.
 */
package com.soltefen.mobile.monitoring;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;


import com.soltefen.mobile.lifecycle.ActivityLifecycleListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;

import java.util.HashSet;

public final class ReferrerMonitor implements ActivityLifecycleListener, ConfigurableSettings {
    public static final Logger logger;
    public final DeviceModel metrics;
    /**
     * Volatile, so a limit set by load is seen by the thread that runs onActivityResumed; defaults
     * to 4096 characters.
     */
    public volatile int maxReferrerUrlLength;


    static {
        logger = LoggerFactory.getLogger(ReferrerMonitor.class);

    }


    public ReferrerMonitor( DeviceModel model ) {
        maxReferrerUrlLength = 4096;
        metrics = model;
    }


    @Override
    public final HashSet getKeys() {
        return Configuration.lifecycleKeys;
    }


    @Override
    public final void onActivityResumed( Activity activity, String stackTrace ) {
        if (activity.getIntent() != null) {
            Intent intent = activity.getIntent();
            String action = intent.getAction();
            Uri appLinkData = intent.getData();
            // Only VIEW intents with a URI count; any other launch leaves referrerInfo as it was.
            if ("android.intent.action.VIEW".equals(action) && appLinkData != null) {
                logger.log('i', "received appLinkData");
                String link = appLinkData.toString();
                // Longer links keep their first maxReferrerUrlLength characters, e.g. a
                // 5000-character link becomes 4096 characters with the default; the full link is
                // logged before it is cut.
                if (!TextUtils.isEmpty(link) && link.length() > maxReferrerUrlLength) {
                    logger.log('w', "cut referrer url:" + link);
                    link = link.substring(0, maxReferrerUrlLength);
                }
                logger.log('i', ("send referrer event, appLinkData =" + link));
                // Written on every qualifying resume, including repeat resumes that carry the same
                // intent.
                metrics.putValue("referrerInfo", metrics.json, link);
            }
        }
    }


    @Override
    public final void onActivityPaused( Activity activity, String stackTrace ) {
        logger.log('d', "onActivityAppear", new Object[0]);
    }


    @Override
    public final void onActivityCreated( Activity activity ) {
        logger.log('d', "onActivityResumed", new Object[0]);
    }


    @Override
    public final void onActivityDestroyed( Activity activity ) {
        logger.log('d', "onActivityStarted", new Object[0]);
    }


    @Override
    public final void load( Configuration configuration ) {
        // A missing key keeps 4096; the value is cast to Integer.
        maxReferrerUrlLength = (Integer) configuration.getSection("referrerMonitor").getValue(4096, "maxReferrerUrlLength");
    }
}
