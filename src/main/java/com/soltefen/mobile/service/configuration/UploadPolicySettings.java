/*
 * Turns the configured upload policy name into a numeric policy id.
 */
package com.soltefen.mobile.service.configuration;

import com.soltefen.mobile.model.DeviceModel;

import java.util.HashMap;
import java.util.HashSet;

public final class UploadPolicySettings implements ConfigurableSettings {

    /**
     * Policy names and their ids; load falls back to 0, the id of All.
     */
    public static final HashMap<String, Integer> policyIds = new HashMap<>();

    static {
        policyIds.put("All", 0);
        policyIds.put("WiFi", 1);
        policyIds.put("RecordAllUploadWiFi", 2);
    }

    public Integer policy;
    public DeviceModel model;


    @Override
    public HashSet getKeys() {
        return Configuration.KEYS;
    }

    @Override
    public void load(Configuration configuration) {
        // Reads recordAndUploadPolicy with All as default; an unknown name such as "Cellular" also
        // ends at 0, while "WiFi" gives 1.
        String configValue = configuration.getValue("All", "recordAndUploadPolicy");
        Integer integer = policyIds.get(configValue);
        policy = (integer != null) ? integer : 0;
    }
}
