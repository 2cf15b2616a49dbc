package com.soltefen.mobile.lifecycle.rules;

import android.text.TextUtils;

import com.soltefen.mobile.lifecycle.ViewTypeClassifier;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

/**
 * Merges the fields of several screen rules objects into a single one.
 */
public final class ScreenRulesMerger extends BaseScreenRules {

    public static final Logger LOGGER = LoggerFactory.getLogger(ScreenRulesMerger.class);
    public int defaultLevel;
    /**
     * Folds one screen's rules into this accumulator: flags are OR-ed, level and threshold keep
     * the maximum, while screenName and maskMode take the last merged value.
     */
    public final void mergeFrom(ViewTypeClassifier fromRules) {
        // Skip null or default screen rules
        if (fromRules == null || TextUtils.isEmpty(fromRules.viewName) || "defaultScreen".equals(fromRules.viewName)) {
            LOGGER.log('i', "invalid screen rules or screen rules were not set, merge rules NOT applied!", new Object[0]);
            return;
        }

        Boolean requiredFlag = fromRules.requiredFlag;

        screenName = fromRules.viewName;
        level = Math.max(fromRules.level, level);
        enabled = enabled || fromRules.enabled;
        eventTypes.addAll(fromRules.eventTypes);
        hasEditableRule = hasEditableRule || fromRules.hasEditableRule;
        // threshold starts at 0.3, so a merged ratio below 0.3 never lowers it; e.g. ratios 0.1
        // and 0.5 give 0.5.
        threshold = Math.max(fromRules.ratio, threshold);
        hasInputRule = hasInputRule || fromRules.hasInputRule;
        hasTextualRule = hasTextualRule || fromRules.hasTextualRule;
        processDrawingCache = processDrawingCache || fromRules.processDrawingCache;
        privateMode = privateMode || fromRules.privateMode;
        maskingEnabled = maskingEnabled || fromRules.maskingEnabled;

        // Get all rules flags and calculate new flag to pass to rules object
        if (requiredFlag != null) {
            if (tracked == null)
                tracked = requiredFlag;
            else
                tracked = tracked || requiredFlag;
        }

        // Unlike the other fields this is overwritten, so the last merged source decides maskMode.
        maskMode = fromRules.maskMode;

        // Collect all rules to await merge
        addRules(fromRules.rules);
    }

}
