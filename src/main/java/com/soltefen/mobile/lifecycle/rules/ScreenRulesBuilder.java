/*
 * Collects a screen's masking rules from five public rule collections, merges them into the
 * inherited set in a fixed order, derives two flags from the merged set and hands itself to a
 * ViewTypeClassifier. Callers set screenName through the constructor and fill rulesFirst to
 * rulesFifth before calling build.
 */
package com.soltefen.mobile.lifecycle.rules;

import android.text.TextUtils;

import com.soltefen.mobile.lifecycle.MaskViewProperty;
import com.soltefen.mobile.lifecycle.ViewTypeClassifier;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;

public final class ScreenRulesBuilder extends BaseScreenRules {

    static {
        LoggerFactory.getLogger(ScreenRulesBuilder.class);
    }

    public ScreenRulesBuilder(String screenName) {
        this.screenName = screenName;
    }

    public final ViewTypeClassifier build() {

        // A null or empty screen name is logged and rejected with IllegalArgumentException before
        // any rule is touched.
        if (TextUtils.isEmpty(screenName)) {
            LOGGER.log('s', "Try set SensitiveScreenRules with empty name", new Object[0]);
            throw new IllegalArgumentException("screen name can't by empty");
        }

        // Process rules from screen views
        addRules(rulesFirst);
        // The order matters: a rule in a later collection replaces an equal rule from an earlier
        // one and moves to the end of the set.
        addRules(rulesSecond);
        addRules(rulesThird);
        addRules(rulesFourth);
        addRules(rulesFifth);
        updateFlags(rules);

        // Return updated constructed screen rules object
        return new ViewTypeClassifier(this);
    }

    // Get flags from provided Collection and set them in this object
    public final void updateFlags(Collection<MaskViewProperty> rules){
        // Each flag is searched for only while it is false, so a flag that is already true stays
        // true. Otherwise it becomes true when any rule has a non-empty selector (input) or a
        // non-empty selectorPath (textual).
        if (!hasInputRule) {
            boolean selectorFound = false;
            for (MaskViewProperty input : rules) {
                if (!TextUtils.isEmpty(input.selector)) {
                    selectorFound = true;
                    break;
                }
            }
            hasInputRule = selectorFound;
        }
        if (!hasTextualRule) {
            boolean selectorPathFound = false;
            for (MaskViewProperty input : rules) {
                if (!CollectionUtils.isNullOrEmpty(input.selectorPath)) {
                    selectorPathFound = true;
                    break;
                }
            }
            hasTextualRule = selectorPathFound;
        }
    }

    public Collection<MaskViewProperty>  rulesFirst;
    public Collection<MaskViewProperty>  rulesSecond;
    public Collection<MaskViewProperty>  rulesThird;
    public Collection<MaskViewProperty>  rulesFourth;
    public Collection<MaskViewProperty>  rulesFifth;
}
