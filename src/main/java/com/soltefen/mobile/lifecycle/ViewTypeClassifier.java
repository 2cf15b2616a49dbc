/*
 * Decides how a view is masked on one screen. A copy of the screen's rules from BaseScreenRules is
 * matched against a MaskViewProperty built for the view, and the chosen VisibilityFlags is
 * returned. Flags stored on the view itself come first, then hidden-selector and sensitive rules,
 * then unmask rules. When nothing matches, the screen's level is compared with a requirement
 * implied by the view's type. Static tables map view classes to type names and setting names to
 * numbers and back.
 */
package com.soltefen.mobile.lifecycle;

import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.core2.VisibilityFlags;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.lifecycle.rules.BaseScreenRules;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.view.ClassKeyedMap;

public final class ViewTypeClassifier {
    /**
     * Type names used by the fallback in resolveRule. A class whose lookup yields none of these
     * names gets the strictest requirement, 5.
     */
    public static final ClassKeyedMap<String> viewTypeNames;
    /**
     * Built with a case-insensitive order, so "Input" and "INPUT" both map to 2.
     */
    public static final TreeMap<String, Integer> settingsByName;
    public static final TreeMap<Integer, String> namesBySetting;
    public static final HashMap<String, Integer> typeCodes;
    public final String viewName;
    public final ConcurrentLinkedQueue<MaskViewProperty> rules;
    public final boolean enabled;
    public final Set<EventType> eventTypes;
    public final int maskMode;
    /**
     * The only non-final field. resolveRule compares it with the type-derived requirement, and
     * equals includes it.
     */
    public int level;
    public final boolean hasInputRule;
    public final boolean hasTextualRule;
    public final boolean processDrawingCache;
    public final boolean hasEditableRule;
    public final double ratio;
    public final boolean privateMode;
    public final boolean maskingEnabled;
    public final Boolean requiredFlag;

    static {
        LoggerFactory.getLogger(ViewTypeClassifier.class);
        viewTypeNames = new ClassKeyedMap<>();
        viewTypeNames.put(TextView.class, "Label");
        viewTypeNames.put(EditText.class, "Input");
        viewTypeNames.put(DatePicker.class, "DateSelector");
        viewTypeNames.put(WebView.class, "WebView");

        HashMap<String, Integer> settings = new HashMap<>();

        settings.put("editable", 1);
        settings.put("input", 2);
        settings.put("textual", 3);
        settings.put("strict", 5);
        settings.put("analytics", 4);
        settingsByName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        settingsByName.putAll(settings);

        HashMap<Integer, String> settingNames = new HashMap<>();

        settingNames.put(1, "editable");
        settingNames.put(2, "input");
        settingNames.put(3, "textual");
        settingNames.put(5, "strict");
        settingNames.put(4, "analytics");
        namesBySetting = new TreeMap<>();
        namesBySetting.putAll(settingNames);

        typeCodes = new HashMap<>();
        typeCodes.put("draw", 0);
        typeCodes.put("text", 1);

        HashMap<Integer, String> codeNames = new HashMap<>();

        codeNames.put(0, "draw");
        codeNames.put(1, "text");
    }

    public ViewTypeClassifier(BaseScreenRules __baseScreenRules) {
        viewName = __baseScreenRules.screenName;
        // The rules are copied into a concurrent queue, whose iterators do not throw if the queue
        // changes during resolveRule's loops.
        rules = new ConcurrentLinkedQueue<>(__baseScreenRules.rules);
        enabled = __baseScreenRules.enabled;
        eventTypes = __baseScreenRules.eventTypes;
        maskMode = __baseScreenRules.maskMode;
        level = __baseScreenRules.level;
        hasInputRule = __baseScreenRules.hasInputRule;
        hasTextualRule = __baseScreenRules.hasTextualRule;
        processDrawingCache = __baseScreenRules.processDrawingCache;
        hasEditableRule = __baseScreenRules.hasEditableRule;
        ratio = __baseScreenRules.threshold;
        privateMode = __baseScreenRules.privateMode;
        maskingEnabled = __baseScreenRules.maskingEnabled;
        requiredFlag = __baseScreenRules.tracked;
    }

    /**
     * Builds the view's description with the manager's priority options and the hit flag, then
     * resolves it against the view's runtime class.
     */
    public final VisibilityFlags classifyView(View __view, String __event, boolean __hit){
        Class<? extends View> viewClass = __view.getClass();
        MaskViewProperty viewinfo = ViewMaskingRulesManager.createViewInfo(__view, __event, ViewMaskingRulesManager.priorityOptions, __hit);
        VisibilityFlags flag = resolveRule(viewinfo, viewClass);
        return flag;
    }


    /**
     * Precedence is as follows. First come flags preset on the view. Next is the first matching
     * rule that has selectorHidden or is a sensitive rule with a group, whichever comes first in
     * the queue. Then the last matching sensitive rule that needs a mask, and then the first
     * matching unmask rule that needs a mask. After that, the first matching sensitive rule or,
     * failing that, the first matching unmask rule. The type-based level fallback comes last.
     */
    public final VisibilityFlags resolveRule(MaskViewProperty viewinfo, Class<? extends View> viewClass) {
        // flags attached directly to the view take precedence over any rule
        SparseArray<Object> tags = viewinfo.extras;
        Object presetFlags;
        if (tags != null) {
            // Only a VisibilityFlags object under this tag ends the search early; any other value
            // stored there is ignored.
            presetFlags = tags.get(1001);
        } else {
            presetFlags = null;
        }
        if (presetFlags instanceof VisibilityFlags) {
            return (VisibilityFlags) presetFlags;
        }
        MaskViewProperty maskedRule = null;
        MaskViewProperty firstMatch = null;

        for (MaskViewProperty rule : rules){
            VisibilityFlags definedRule = rule.visibility;
            if(null != definedRule && definedRule.selectorHidden && rule.equals(viewinfo)){
                return definedRule;
            }
            if(null != definedRule && definedRule.isSensitive && rule.equals(viewinfo)) {
                if (definedRule.hasGroup()){
                    return definedRule;
                }
                if (rule.needsMask) {
                    // Later masking rules overwrite earlier ones, so the last matching sensitive
                    // rule that needs a mask wins.
                    maskedRule = rule;
                }
                if (null == firstMatch) {
                    firstMatch = rule;
                }
            }
        }

        if(null != maskedRule) return maskedRule.visibility;

        for (MaskViewProperty rule : rules){
            VisibilityFlags definedRule = rule.visibility;
            if(null != definedRule && definedRule.unmask && rule.equals(viewinfo)) {
                if(rule.needsMask){
                    return definedRule;
                }else if(null == firstMatch){
                    // Reached only when no sensitive rule matched, because firstMatch is still
                    // null only in that case.
                    firstMatch = rule;
                }
            }
        }
        
        if(null != firstMatch) return firstMatch.visibility;

        // no rule matched: fall back to the level needed for this kind of view
        final String viewName = viewTypeNames.get(viewClass);
        // Worked example: a Label needs level 3, so a screen at level 3 or above gets
        // unmaskOptions, and one at level 2 gets baseOptions. Input and DateSelector need 1,
        // WebView needs 2, and unlisted types need 5.
        int levelRequired = 5;
        if("Input".equalsIgnoreCase(viewName) || "DateSelector".equalsIgnoreCase(viewName)) {
            levelRequired = 1;
        } else if("WebView".equalsIgnoreCase(viewName)) {
            levelRequired = 2;
        } else if("Label".equalsIgnoreCase(viewName)){
            levelRequired = 3;
        }

        if(level >= levelRequired) {
            return ViewMaskingRulesManager.unmaskOptions;
        }

        return ViewMaskingRulesManager.baseOptions;
    }


    /**
     * Equal when screen names match ignoring case, levels match, and the rule queues are the same
     * object or have the same size with one containing all of the other's rules.
     */
    @Override
    public final boolean equals(Object __o) {
        boolean equals = __o instanceof ViewTypeClassifier;
        if (equals) {
            ViewTypeClassifier another = (ViewTypeClassifier)__o;
            if (this.viewName.equalsIgnoreCase(another.viewName) &&
                    this.level == another.level &&
                    (this.rules == another.rules || (this.rules != null &&
                            another.rules != null &&
                            this.rules.size() == another.rules.size() &&
                            this.rules.containsAll(another.rules)))){
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.viewName.hashCode();
    }


}
