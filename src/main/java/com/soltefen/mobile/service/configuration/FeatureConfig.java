/*
 * Keeps an on/off flag for every RolloutFeature, each chosen once by comparing a weight with
 * ConfigurationManager.randomPercent. load takes the weights from the "capabilities" list
 * ("feature", "ratio"). initDefaults then fills any feature still missing from its enum weight. A
 * bad entry is logged and skipped; any other parsing failure resets all flags to the defaults.
 */
package com.soltefen.mobile.service.configuration;

import com.soltefen.mobile.lifecycle.RolloutFeature;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class FeatureConfig implements ConfigurableSettings {

    public static final Logger logger = LoggerFactory.getLogger(FeatureConfig.class);

    public HashMap<RolloutFeature, Boolean> features = new HashMap<>();

    public FeatureConfig() {
        initDefaults();
    }

    public final void initDefaults() {
        final RolloutFeature[] all = RolloutFeature.values();
        for(RolloutFeature f : all) {
            if(!features.containsKey(f)) {
                // Each feature draws its own random value. The flag stays fixed until the next
                // load, and a higher weight passes more draws.
                boolean enabled = f.weight >= ConfigurationManager.randomPercent();
                features.put(f, enabled);
            }
        }
    }

    public final synchronized boolean isEnabled(RolloutFeature feature) {
        Boolean res = features.get(feature);
        // A feature with no entry counts as disabled.
        return res != null && res;
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.CONFIG_REMOVE_FLAG;
    }

    @Override
    public final synchronized void load(Configuration config) {
        try {
            // A new map drops the previous load's flags. Features absent from "capabilities" are
            // refilled from enum weights at the end.
            features = new HashMap<>();
            Collection capabilities = config.getCollection(null, "capabilities");
            if (capabilities == null) {
                initDefaults();
                return;
            }
            for (Object per : capabilities) {
                Map<String, Object> p = (Map<String, Object>) per;
                String feat = (String) p.get("feature");
                try {
                    // "ratio" must be an Integer, and a missing ratio means weight 0. A Long ratio
                    // or an unknown feature name throws here and is logged. That feature then
                    // takes its enum default in initDefaults.
                    Integer w = (Integer) p.get("ratio");
                    int weight = w != null ? w : 0;
                    final boolean enabled = weight >= ConfigurationManager.randomPercent();
                    features.put(RolloutFeature.valueOf(feat), enabled);
                } catch (Exception e) {
                    logger.log('w', "Failed parsing capability: %s", feat);
                }
            }
            initDefaults();
        } catch (Exception e) {
            features.clear();
            initDefaults();
            logger.logException('e', "exception when parsing features list", e);
        }
    }
}
