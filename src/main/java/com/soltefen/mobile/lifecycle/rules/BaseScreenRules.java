/*
 * Holds the settings shared by screen-rule builders and mergers: public flags and numbers that
 * subclasses fill in, plus an insertion-ordered set of masking rules that addRules grows. In that
 * set a later rule replaces an earlier equal one.
 */
package com.soltefen.mobile.lifecycle.rules;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.lifecycle.MaskViewProperty;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BaseScreenRules {

    public static final Logger LOGGER = LoggerFactory.getLogger(BaseScreenRules.class);

    public final LinkedHashSet<MaskViewProperty> rules = new LinkedHashSet<>();
    public String screenName;
    public int level = 0;
    public boolean enabled = false;
    public int maskMode = 0;
    public boolean hasInputRule;
    public boolean hasTextualRule;
    public boolean processDrawingCache;
    public boolean privateMode;
    public boolean hasEditableRule = false;
    public double threshold = 0.3d;
    /**
     * Starts null, so a value that was never set stays distinct from false.
     */
    public Boolean tracked;
    public Set<EventType> eventTypes = new HashSet<>();
    public boolean maskingEnabled;

    // rules supplied to builder from all the rules in the screen views
    public final void addRules(Collection<MaskViewProperty> inputRules) {
        if (!CollectionUtils.isNullOrEmpty(inputRules)) {
            if (rules.isEmpty()) {
                rules.addAll(inputRules);
            } else {
                // LinkedHashSet.add keeps an existing equal element and its position, so without
                // the remove the newer rule would be dropped. With rules [A, B] and input [A2]
                // equal to A, the result is [B, A2].
                for (MaskViewProperty input : inputRules) {
                    //LinkedHashSet uses equals / hashcode to override the same ViewProperty since it's the same id
                    rules.remove(input);
                    rules.add(input);
                }
            }
        }
    }

}
