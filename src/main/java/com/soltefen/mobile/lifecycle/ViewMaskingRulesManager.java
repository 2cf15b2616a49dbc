/*
 * Keeps masking rules per screen name and decides, for a view tree, which view and which
 * VisibilityFlags govern its masking. load() rebuilds those rules from the sensitiveData.android
 * section. It removes snapshot rules from every screen, builds an optional global screen and one
 * entry per configured screen, and uses parseViewRules to turn each JSON rule map into a
 * MaskViewProperty. getTracker() merges the default, global, activity, fragment and screen entries
 * into one ViewTypeClassifier. findView() classifies the root with that classifier and, when
 * needed, walks the tree with MaskingViewVisitor. The rule map is a ConcurrentHashMap shared by
 * load and the lookups, and its "defaultScreen" entry exists from construction on.
 */
package com.soltefen.mobile.lifecycle;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.MaskingModeUtils;
import com.soltefen.mobile.utils.StackTraceCompactor;
import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.ViewTraversals;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.ViewVisitor;
import com.soltefen.mobile.lifecycle.rules.BaseScreenRules;
import com.soltefen.mobile.lifecycle.rules.ScreenRulesBuilder;
import com.soltefen.mobile.lifecycle.rules.ScreenRulesMerger;
import app.core2.VisibilityFlags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Default implementation of {@link ViewLocator}.
 * <p>
 * Decides whether a certain view should be masked or excluded from the analytics, based on per-screen rules
 * built from the default masking level and the "sensitiveData" configuration.
 * </p>
 */
public final class ViewMaskingRulesManager implements ViewLocator, ConfigurableSettings {

    public static final Logger logger = LoggerFactory.getLogger(ViewMaskingRulesManager.class);

    // region Fields
    public final WeakReference<Context> contextRef;
    /**
     * Holds "defaultScreen" from the constructor on, and "GLBX_digital_globalScreen" once a load
     * finds any global setting. Screen entries are stored under the
     * StackTraceCompactor.stripPackage form of the name, and getScreenRules applies the same
     * transform before looking up, so stores and lookups agree.
     */
    public final ConcurrentHashMap<String, ViewTypeClassifier> screenRules;
    public final ViewTraversals.ParentChainTraversal viewTraverser;
    public final MaskingModeUtils utils;
    /**
     * Reset on every load from includeVisibleBoundsFallback, default false, before the
     * empty-section check; isEnabled returns it.
     */
    public boolean includeVisibleBoundsFallback = false;
    /**
     * Dynamic rule names that parseViewRules accepts. A rule that lists any other name loses all
     * of its dynamic rules, not just the unknown one.
     */
    public final HashSet<String> knownRules;
    // endregion

    // region Static decisions
    public static final VisibilityFlags baseOptions;

    public static final VisibilityFlags fallbackOptions;

    public static final VisibilityFlags plainOptions;

    public static final VisibilityFlags unmaskOptions;

    public static final VisibilityFlags ignoredOptions;

    public static final VisibilityFlags encryptOptions;

    public static final VisibilityFlags priorityOptions;

    static {
        // not sensitive
        VisibilityFlags.Builder baseBuilder = VisibilityFlags.defaults();
        // Not sensitive: this is the "nothing to mask" answer that findView and the visitor start
        // from.
        baseBuilder.isSensitive = false;
        baseOptions = baseBuilder.build();

        // not sensitive, hidden by selector
        VisibilityFlags.Builder fallbackBuilder = VisibilityFlags.defaults();
        // Used for overlapping_views; selectorHidden also forces isSensitive off in
        // parseViewRules.
        fallbackBuilder.isSensitive = false;
        fallbackBuilder.selectorHidden = true;
        fallbackOptions = fallbackBuilder.build();

        // Plain defaults, used as the template for mask_views rules.
        plainOptions = VisibilityFlags.defaults().build();

        VisibilityFlags.Builder unmaskBuilder = VisibilityFlags.defaults();
        // Used where sensitiveness is only a fallback: findView and the visitor do not stop on
        // flags with sensitiveByDefault set.
        unmaskBuilder.sensitiveByDefault = true;
        unmaskOptions = unmaskBuilder.build();

        // unmasked views are not sensitive
        VisibilityFlags.Builder ignoredBuilder = VisibilityFlags.defaults();
        // Template for unmask_views rules.
        ignoredBuilder.unmask = true;
        ignoredBuilder.isSensitive = false;
        ignoredOptions = ignoredBuilder.build();

        VisibilityFlags.Builder encryptBuilder = VisibilityFlags.defaults();
        // The group is filled only when the defaults leave it empty; these flags are the template
        // for encrypt_views rules.
        if (TextUtils.isEmpty(encryptBuilder.group)) {
            encryptBuilder.group = "default-enc";
        }
        encryptOptions = encryptBuilder.build();

        VisibilityFlags.Builder priorityBuilder = VisibilityFlags.defaults();
        // Used by the visitor when it describes views. createViewInfo compares maskMode with 3
        // through 9 one by one, so 10 matches none of them and only isMaskedHidden() decides which
        // attributes are captured.
        priorityBuilder.maskMode = 10;
        priorityOptions = priorityBuilder.build();
    }
    // endregion

    // region c'tor
    public ViewMaskingRulesManager(Context context, ViewTraversals.ParentChainTraversal parentChainTraversal,
                                   Integer globalLevelDefault) {
        // Held weakly so this manager does not keep the context alive; load gives up when the
        // context is gone.
        contextRef = new WeakReference<>(context);
        screenRules = new ConcurrentHashMap<>();
        ScreenRulesBuilder basicRulingBuilder = new ScreenRulesBuilder("defaultScreen");
        // Levels outside 1..5, and null, fall back to 2: for example 7 or null gives 2, and 3
        // stays 3.
        basicRulingBuilder.level = isValidMaskingMode(globalLevelDefault) ? globalLevelDefault.intValue() : 2;
        screenRules.put("defaultScreen", basicRulingBuilder.build());
        viewTraverser = parentChainTraversal;
        utils = MaskingModeUtils.instance;
        knownRules = new HashSet<>(Collections.singletonList("hasBackgroundBitmapDrawable"));
    }

    private static boolean isValidMaskingMode(Integer globalLevel) {
        // Inclusive range check; the null test comes first so the unboxing cannot throw.
        return globalLevel != null && globalLevel >= 1 && globalLevel <= 5;
    }
    // endregion

    // region API

    /**
     * @return the set of configuration keys handled by this implementation
     */
    @Override
    public final HashSet getKeys() {
        return Configuration.keys;
    }

    /**
     * Applies the sensitive data configuration.
     *
     * @param configuration
     */
    @Override
    public final void load(Configuration configuration) {
        Configuration mobileConf = configuration.
                getSection("sensitiveData").
                getSection("android");
        // Read before the size check, so an empty section still resets the flag to false.
        includeVisibleBoundsFallback = mobileConf.getValue(false, "includeVisibleBoundsFallback");
        // Returning here leaves every rule from earlier loads in place, including snapshot rules
        // and the global screen.
        if (mobileConf.size() == 0) {
            logger.log('d', "android isn’t configured");
            return;
        }
        Integer maskingMode = MaskingModeUtils.getMaskingMode(mobileConf, null);
        ViewTypeClassifier defaultRules = screenRules.get("defaultScreen");
        if (maskingMode != null) {
            // Mutates the stored default classifier in place, so the level persists across later
            // loads that configure no masking mode.
            defaultRules.level = maskingMode;
        }
        // Taken after the override above; screens whose "mode" cannot be parsed fall back to this
        // level.
        int configuredDefaultLevel = screenRules.get("defaultScreen").level;
        Context context = contextRef.get();
        // If the context has been collected, the snapshot cleanup and all new rules are skipped,
        // because resource ids cannot be resolved without it.
        if (context == null) {
            // no context, no rules can be applied
            logger.log('s', "cant parse config with null context");
            return;
        }
        // removing all server-side mask rules from old config
        for (ViewTypeClassifier classifier : screenRules.values()) {
            // Matching rules are first collected and then removed in a separate step, so the
            // collection being iterated is not modified during the loop. Rules without isSnapshot
            // survive the reload.
            ArrayList<MaskViewProperty> configuredRules = new ArrayList<>();
            for (MaskViewProperty property : (Collection<MaskViewProperty>) classifier.rules) {
                if (property.isSnapshot) {
                    configuredRules.add(property);
                }
            }
            classifier.rules.removeAll(configuredRules);
        }
        Configuration globalConfiguration = mobileConf.getSection("global");
        Collection<Map<String, Object>> maskViews = globalConfiguration.getCollection(Collections.emptyList(), "mask_views");
        Collection<Map<String, Object>> unmaskViews = globalConfiguration.getCollection(Collections.emptyList(), "unmask_views");
        // create the implicitly "global" screen out of all the global rules
        List<MaskViewProperty> unmaskings = parseViewRules(context, unmaskViews, false, ignoredOptions);
        List<MaskViewProperty> maskings = parseViewRules(context, maskViews, false, plainOptions);
        // Excluding behaviours for Swipe
        boolean excludeOnSwipe = globalConfiguration.getValue(false, "excludeOnSwipe");
        // A null result is replaced with an empty set, so the builders never receive null event
        // types.
        Set excludeOnEvents = MaskingModeUtils.parseEvents(globalConfiguration.getProperty("excludeSnapshotOnActions"));
        if (excludeOnEvents == null) {
            excludeOnEvents = Collections.emptySet();
        }
        // Over Masking Configuration
        boolean resolveOverMasking = globalConfiguration.getValue(false, "resolveOverMasking");
        double reduceOverMaskingRatio = globalConfiguration.getValue(0.3, "reduceOverMaskingRatio");
        // ViewPager Configuration
        Object oMaskViewPagerOnAnimation = globalConfiguration.getProperty("maskViewPagerOnAnimation");
        Boolean maskViewPagerOnAnimation = null;
        // Only a real Boolean counts. Any other type leaves null, which stands for "not
        // configured" in the condition below and in the builder.
        if (oMaskViewPagerOnAnimation instanceof Boolean) {
            maskViewPagerOnAnimation = (Boolean) oMaskViewPagerOnAnimation;
        }

        // The global screen is created only when some global setting differs from its default: a
        // rule list, swipe exclusion, over-masking resolution, an explicit false for
        // maskViewPagerOnAnimation, or action exclusions. An explicit true alone does not create
        // it. When none applies, a global entry from an earlier load stays in the map.
        if (!CollectionUtils.isNullOrEmpty(maskings) || !CollectionUtils.isNullOrEmpty(unmaskings) || excludeOnSwipe
                || resolveOverMasking || (null != maskViewPagerOnAnimation && !maskViewPagerOnAnimation) || !CollectionUtils.isNullOrEmpty(excludeOnEvents)) {
            ScreenRulesBuilder globalRulesBuilder = new ScreenRulesBuilder("GLBX_digital_globalScreen");
            // A merged level of 0 is replaced by the default level in getTracker, so this entry
            // carries rules and behaviour but no level of its own.
            globalRulesBuilder.level = 0;
            if (!CollectionUtils.isNullOrEmpty(unmaskings)) {
                globalRulesBuilder.addRules(unmaskings);
                globalRulesBuilder.rulesSecond = unmaskings;
            }
            if (!CollectionUtils.isNullOrEmpty(maskings)) {
                globalRulesBuilder.addRules(maskings);
                globalRulesBuilder.rulesThird = maskings;
            }
            globalRulesBuilder.enabled = excludeOnSwipe;
            globalRulesBuilder.eventTypes = excludeOnEvents;
            globalRulesBuilder.maskMode = 0;
            globalRulesBuilder.hasEditableRule = resolveOverMasking;
            globalRulesBuilder.threshold = reduceOverMaskingRatio;
            globalRulesBuilder.tracked = maskViewPagerOnAnimation;
            ViewTypeClassifier globalRules = globalRulesBuilder.build();
            screenRules.put("GLBX_digital_globalScreen", globalRules);
        }
        Collection<Map<String, Object>> screens = mobileConf.getCollection(Collections.emptyList(), "screens");
        logger.log('d', "working on screens %s", screenRules);
        for (Map<String, Object> item : screens) {
            // String.valueOf turns a missing name into the text "null", which then becomes the map
            // key like any other name.
            String screenName = String.valueOf(item.get("name"));
            String name = StackTraceCompactor.stripPackage(screenName);
            String defaultMode = String.valueOf(item.get("mode"));
            // An unparsable or absent mode falls back to the default level captured above.
            int level = MaskingModeUtils.parseMaskingMode(defaultMode, configuredDefaultLevel);
            String rawMaskStrategy = String.valueOf(item.get("mask_strategy"));
            int maskStrategy;
            // The strategy name is looked up in ViewTypeClassifier.typeCodes; an empty value or a
            // name not in that table logs a warning and uses 0.
            if (TextUtils.isEmpty(rawMaskStrategy)) {
                MaskingModeUtils.logger.log('w', "Failed to getMaskStrategy with empty value");
                maskStrategy = 0;
            } else {
                Integer knownStrategy = (Integer) ViewTypeClassifier.typeCodes.get(rawMaskStrategy);
                if (knownStrategy != null) {
                    maskStrategy = knownStrategy;
                } else {
                    MaskingModeUtils.logger.log('w', "Failed to getMaskStrategy with %s value", rawMaskStrategy);
                    maskStrategy = 0;
                }
            }
            // Build rules
            List<MaskViewProperty> overlappingItems = parseViewRules(context,
                    (Collection<Map<String, Object>>) item.get("overlapping_views"),
                    false, fallbackOptions);
            List<MaskViewProperty> unmaskItems = parseViewRules(context,
                    (Collection<Map<String, Object>>) item.get("unmask_views"),
                    false, ignoredOptions);
            List<MaskViewProperty> maskItems = parseViewRules(context,
                    (Collection<Map<String, Object>>) item.get("mask_views"),
                    false, plainOptions);
            List<MaskViewProperty> encryptorItems = parseViewRules(context,
                    (Collection<Map<String, Object>>) item.get("encrypt_views"),
                    true, encryptOptions);
            boolean excludeScreenOnSwipe = Boolean.TRUE.equals(item.get("excludeOnSwipe"));
            Set excludeScreenOnEvents = MaskingModeUtils.parseEvents((Collection) item.get("excludeSnapshotOnActions"));
            if (excludeScreenOnEvents == null) {
                excludeScreenOnEvents = Collections.emptySet();
            }
            List<MaskViewProperty> globalRemoveItems = new ArrayList<>();
            // Snapshot rules were stripped at the top of load, so only rules that did not come
            // from that cleanup are carried into the rebuilt entry as rulesFifth.
            if (screenRules.containsKey(name)) {
                // keep the rules already registered for this screen
                ViewTypeClassifier screenRulesDef = screenRules.get(name);
                globalRemoveItems.addAll(screenRulesDef.rules);
            }
            boolean safelyResolveOverMasking = Boolean.TRUE.equals(item.get("resolveOverMasking"));
            // The ratio must be a Double: an Integer such as 1 falls back to 0.3.
            double ratio = item.get("reduceOverMaskingRatio") instanceof Double ? (double) item.get("reduceOverMaskingRatio") : 0.3;
            boolean cleanCachedDrawing = Boolean.TRUE.equals(item.get("cleanCachedDrawing"));
            boolean avoidDrawingCachedBitmaps = Boolean.TRUE.equals(item.get("avoidDrawingCachedBitmaps"));
            Boolean screenMaskViewPagerOnAnimation = null;
            // Tri-state: absent gives null, true gives TRUE, and any other present value gives
            // FALSE.
            if (item.get("maskViewPagerOnAnimation") != null) {
                screenMaskViewPagerOnAnimation = Boolean.TRUE.equals(item.get("maskViewPagerOnAnimation"));
            }
            ScreenRulesBuilder rulesBuilder = new ScreenRulesBuilder(name);
            rulesBuilder.level = level;
            if (!CollectionUtils.isNullOrEmpty(overlappingItems)) {
                rulesBuilder.addRules(overlappingItems);
                rulesBuilder.rulesFirst = overlappingItems;
            }
            if (!CollectionUtils.isNullOrEmpty(unmaskItems)) {
                rulesBuilder.addRules(unmaskItems);
                rulesBuilder.rulesSecond = unmaskItems;
            }
            if (!CollectionUtils.isNullOrEmpty(maskItems)) {
                rulesBuilder.addRules(maskItems);
                rulesBuilder.rulesThird = maskItems;
            }
            if (!CollectionUtils.isNullOrEmpty(encryptorItems)) {
                // maskingEnabled is turned on only for screens that have encrypt rules.
                rulesBuilder.maskingEnabled = true;
                rulesBuilder.addRules(encryptorItems);
                rulesBuilder.rulesFourth = encryptorItems;
            }
            if (!CollectionUtils.isNullOrEmpty(globalRemoveItems)) {
                rulesBuilder.rulesFifth = globalRemoveItems;
            }
            rulesBuilder.enabled = excludeScreenOnSwipe;
            rulesBuilder.eventTypes = excludeScreenOnEvents;
            rulesBuilder.maskMode = maskStrategy;
            rulesBuilder.hasEditableRule = safelyResolveOverMasking;
            rulesBuilder.threshold = ratio;
            rulesBuilder.processDrawingCache = cleanCachedDrawing;
            rulesBuilder.privateMode = avoidDrawingCachedBitmaps;
            rulesBuilder.tracked = screenMaskViewPagerOnAnimation;
            ViewTypeClassifier rules = rulesBuilder.build();
            // This replaces any earlier entry with the same stripped name, so when two screens in
            // one configuration strip to the same name, the later one wins.
            screenRules.put(StackTraceCompactor.stripPackage(name), rules);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isEnabled() {
        return includeVisibleBoundsFallback;
    }

    /**
     * Scans the view tree in search of the candidate views that have the corresponding flags (mask, unmask).
     *
     * @param root     - root that will be scanned for candidates
     * @param viewType - the rules used to classify the candidates
     * @param name     - the current screen name
     * @return a pair of weak reference and flags, the flags hold how the provided view and its children should be masked
     */
    @Override
    public final Pair<WeakReference<View>, VisibilityFlags> findView(View root, ViewTypeClassifier viewType, String name) {
        // The root is classified first, and there are three outcomes. An unmask rule yields
        // baseOptions for the whole subtree. An explicitly sensitive rule yields the root's own
        // flags. Anything else, including sensitiveByDefault, falls through to the walk.
        VisibilityFlags flags = viewType.classifyView(root, name, false);
        if (flags.unmask) {
            // do we have an view that marked as UNMASK, we will unmask everything below
            return new Pair<>(new WeakReference<>(root), baseOptions);
        }
        if (flags.isSensitive && !flags.sensitiveByDefault) {
            // should we stop here?
            return new Pair<>(new WeakReference<>(root), flags);
        }
        MaskingViewVisitor visitor = new MaskingViewVisitor(root, viewType, name);
        // The parent-chain traverser drives the visitor, which records the first explicitly
        // sensitive view and the last sensitive-by-default one.
        viewTraverser.traverse(root, visitor);
        // An explicit sensitive match beats a sensitive-by-default one. If neither was found,
        // defaultMask is still the root with baseOptions.
        if (visitor.visibleMask.second.isSensitive) {
            return visitor.visibleMask;
        }
        return visitor.defaultMask;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getIndex(ScreenMonitor.ScreenNamesState state) {
        // Each call builds a fully merged classifier just to read its level, and it can throw like
        // getTracker.
        ViewTypeClassifier rules = getTracker(state);
        return rules.level;
    }

    /**
     * Provides the rules tracker to associate with the observed view.
     * The rules of the groups [ 'default', 'global', 'activity', 'fragments', 'screen' ] are merged,
     * whereas later rules are enforced over earlier rules.
     *
     * @param state - current screen names state
     * @return rules tracker to apply over the view in {VisibilityFlags} notation
     */
    @Override
    public final ViewTypeClassifier getTracker(ScreenMonitor.ScreenNamesState state) {
        final String activityName = state.activityName;
        final List<String> fragmentNames = state.fragmentNames;
        final String screenName = state.screenName;

        final ViewTypeClassifier defaultTracker = screenRules.get("defaultScreen");
        final ViewTypeClassifier globalTracker = screenRules.get("GLBX_digital_globalScreen");
        logger.log('d', "global rules was set = %s",
                globalTracker != null);
        final ViewTypeClassifier activityTracker = getScreenRules(activityName);
        logger.log('d', "activity %s rules was set = %s",
                activityName, activityTracker != null);
        // Fragments without rules are dropped by mapNonNull; when there are no fragment names at
        // all, this is null and the fragment merge step is skipped.
        final Collection<ViewTypeClassifier> fragmentTrackers = CollectionUtils.isNullOrEmpty(fragmentNames)
                ? null
                : (List<ViewTypeClassifier>) CollectionUtils.mapNonNull(fragmentNames, this::getScreenRules);
        logger.log('d', "fragments %s rules was set = %s",
                CollectionUtils.joinElements(fragmentNames),
                fragmentTrackers != null);
        final ViewTypeClassifier screenRule = getScreenRules(screenName);
        logger.log('d', "screen %s rules was set = %s",
                screenName,
                screenRule != null);

        final ScreenRulesMerger screenRulesMerger = new ScreenRulesMerger();
        // The default entry seeds the merger directly, including its name, level, strategy,
        // over-masking settings and rules; later merges then override it in order.
        if (defaultTracker != null) {
            screenRulesMerger.screenName = defaultTracker.viewName;
            screenRulesMerger.defaultLevel = defaultTracker.level;
            screenRulesMerger.maskMode = defaultTracker.maskMode;
            screenRulesMerger.hasEditableRule = defaultTracker.hasEditableRule;
            screenRulesMerger.threshold = defaultTracker.ratio;
            if (!CollectionUtils.isNullOrEmpty(defaultTracker.rules)) {
                screenRulesMerger.rules.addAll(defaultTracker.rules);
            }
        }
        screenRulesMerger.mergeFrom(globalTracker); // global was set from config
        screenRulesMerger.mergeFrom(activityTracker); // activity was set from config

        if (!CollectionUtils.isNullOrEmpty(fragmentTrackers)) {
            fragmentTrackers.forEach(screenRulesMerger::mergeFrom);
        }

        screenRulesMerger.mergeFrom(screenRule); // screen was set from config

        // An empty merged name throws IllegalArgumentException instead of producing an unnamed
        // classifier.
        if (TextUtils.isEmpty(screenRulesMerger.screenName)) {
            BaseScreenRules.LOGGER.log('s', "Try set SensitiveScreenRules with empty name");
            throw new IllegalArgumentException("screen name can't by empty");
        }
        // without an explicit level, fall back to the default one
        if (screenRulesMerger.level == 0) {
            screenRulesMerger.level = screenRulesMerger.defaultLevel;
        }
        return new ViewTypeClassifier(screenRulesMerger);
    }

    public final ViewTypeClassifier getScreenRules(String name) {
        // Null and empty names both return null, which callers treat as "no rules for this
        // screen".
        if (TextUtils.isEmpty(name)) {
            logger.log('i', "screen name is null, no screen rules to fetch.");
            return null;
        }
        name = StackTraceCompactor.stripPackage(name);
        return screenRules.get(name);
    }

    public static MaskViewProperty createViewInfo(View view, String label, VisibilityFlags maskingOptions, boolean isEncryptable) {
        // Each attribute is captured only when maskMode equals its own value or isMaskedHidden()
        // is true. For example, maskMode 5 captures only the text of a non-editable TextView and
        // leaves every other attribute null.
        int mode = maskingOptions.maskMode;
        // The tooltip is read only on API 26 or later, since getTooltipText needs it.
        String tooltip = (mode == 8 || maskingOptions.isMaskedHidden()) && Build.VERSION.SDK_INT >= 26 ? ViewUtils.nullIfEmpty(view.getTooltipText()) : null;
        String textDescription = null, hint = null;
        String type = null;
        // EditText is excluded, so text, hint and input type are never read from editable fields.
        if (view instanceof TextView && !(view instanceof EditText)) {
            TextView textView = (TextView) view;
            textDescription = (mode == 5 || maskingOptions.isMaskedHidden()) ? ViewUtils.nullIfEmpty(textView.getText()) : null;
            hint = (mode == 6 || maskingOptions.isMaskedHidden()) ? ViewUtils.nullIfEmpty(textView.getHint()) : null;
            type = (mode == 7 || maskingOptions.isMaskedHidden()) ? ViewUtils.getInputTypeName(textView.getInputType()) : null;
        }

        Object tag = view.getTag();

        // Only a VisibilityFlags stored under key 1001 is copied; any other value there is
        // ignored.
        Object maskingTag = view.getTag(1001);
        SparseArray<Object> tags = null;
        if (maskingTag instanceof VisibilityFlags) {
            tags = new SparseArray<>();
            tags.put(1001, maskingTag);
        }

        int id = ViewUtils.getViewKey(view);
        String resourceName = null;
        // The resource name is looked up only for encryptable views that have an id.
        if (isEncryptable && id != View.NO_ID) {
            resourceName = ViewUtils.getResourceName(view);
        }

        CharSequence contentDescription = (mode == 3 || maskingOptions.isMaskedHidden()) ? view.getContentDescription() : null;
        String labelObj = null;
        List<String> labelList = Collections.emptyList();
        Set<String> sensitiveRulesList = Collections.emptySet();
        // The label falls back to an empty string when the caller passes null.
        if (TextUtils.isEmpty(labelObj)) {
            labelObj = label != null ? label : "";
        }

        String simpleName = (mode == 4 || maskingOptions.isMaskedHidden()) ? view.getClass().getSimpleName() : null;
        Object rawTag = (mode == 9 || maskingOptions.isMaskedHidden()) ? tag : null;
        Integer hashcode = view.hashCode();
        return new MaskViewProperty(id, resourceName, contentDescription,
                labelObj, labelList, sensitiveRulesList, simpleName, rawTag,
                tags, textDescription, hint, type,
                tooltip, hashcode, maskingOptions, isEncryptable);
    }

    /**
     * Parses a set of rules from received {@code from} according to the {@code maskingOptions} as default and
     * enforce the correspondent namespace for encryption ({@code encryptor} is true)
     *
     * @param from      - a collection of rules to parse
     * @param encryptor - name rules with the correspond namespace
     * @return union of parsed set of rules, or null when there is nothing to parse
     */
    public final ArrayList<MaskViewProperty> parseViewRules(Context context, Collection<Map<String, Object>> from,
                                                            boolean encryptor,
                                                            VisibilityFlags maskingOptions) {
        // Returns null rather than an empty list for null or empty input; the callers test with
        // isNullOrEmpty.
        if (CollectionUtils.isNullOrEmpty(from)) {
            return null;
        }
        ArrayList<MaskViewProperty> parsed = new ArrayList<>();
        for (Map<String, Object> rule : from) {
            Set<String> dynamicRules = Collections.emptySet();
            String label = null;
            int id = View.NO_ID;
            if (rule.containsKey("id")) {
                label = String.valueOf(rule.get("id"));
                // The id name is resolved as an "id" resource in the app's package. An unresolved
                // name (0) becomes NO_ID, but label keeps the raw string.
                id = context.getResources().getIdentifier(label, "id", context.getPackageName());
                if (id <= 0) {
                    id = View.NO_ID;
                }
            }
            String accessibilityLabel = null;
            if (rule.containsKey("accLabel")) {
                accessibilityLabel = String.valueOf(rule.get("accLabel"));
            }
            String selector = null;
            if (rule.containsKey("selector")) {
                selector = String.valueOf(rule.get("selector"));
            }
            List<String> hierarchicalPath = null;
            if (rule.containsKey("path")) {
                hierarchicalPath = (List<String>) rule.get("path");
            }
            if (rule.containsKey("rules")) {
                // For example, ["hasBackgroundBitmapDrawable"] is kept, while
                // ["hasBackgroundBitmapDrawable", "x"] becomes an empty set.
                dynamicRules = new HashSet<>((List) rule.get("rules"));
                if(!knownRules.containsAll(dynamicRules))
                    dynamicRules = Collections.emptySet();
            }
            String className = null;
            if (rule.containsKey("className")) {
                className = String.valueOf(rule.get("className"));
            }
            Object tag = null;
            if (rule.containsKey("tag")) {
                tag = rule.get("tag");
            }
            String text = null;
            if (rule.containsKey("text")) {
                text = String.valueOf(rule.get("text"));
            }
            String hint = null;
            if (rule.containsKey("hint")) {
                hint = String.valueOf(rule.get("hint"));
            }
            String type = null;
            if (rule.containsKey("inputType")) {
                type = String.valueOf(rule.get("inputType"));
            }
            String toolTip = null;
            if (rule.containsKey("toolTipText")) {
                toolTip = String.valueOf(rule.get("toolTipText"));
            }
            // Starts from the template flags, copying touch state, sensitiveness, group and mask
            // mode; the boolean markers are then added only when the template has them set.
            VisibilityFlags.Builder builder = VisibilityFlags.defaults();
            builder.touchState = maskingOptions.touchState;
            builder.isSensitive = maskingOptions.isSensitive;
            builder.group = maskingOptions.group;
            builder.maskMode = maskingOptions.maskMode;
            if (maskingOptions.omitAnalytics) {
                builder.omitAnalytics = true;
            }
            // Unmask rules are never sensitive
            if (maskingOptions.unmask) {
                builder.unmask = true;
                builder.isSensitive = false;
            }
            if (maskingOptions.sensitiveByDefault) {
                builder.sensitiveByDefault = true;
            }
            if (maskingOptions.selectorHidden) {
                // selectorHidden overrides isSensitive even when the template is sensitive.
                builder.isSensitive = false;
                builder.selectorHidden = true;
            }
            if(encryptor){
                // A non-empty "group" restarts from plain defaults with that group, which drops
                // the template's fields. With no "group" key, the rule gets default-enc. A present
                // but empty group keeps the template copy built above.
                if(rule.containsKey("group")){
                    String group = String.valueOf(rule.get("group"));
                    if(!TextUtils.isEmpty(group)){
                        builder = VisibilityFlags.defaults();
                        builder.group = group;
                        if (TextUtils.isEmpty(group)) {
                            builder.group = "default-enc";
                        }
                    }
                } else {
                    // Ignore Global Masking Rules and use the default encryption group
                    builder = VisibilityFlags.defaults();
                    builder.group = "default-enc";
                    if (TextUtils.isEmpty("default-enc")) {
                        builder.group = "default-enc";
                    }
                }
            }

            // Accepts a Boolean or a String parsed with Boolean.parseBoolean, which ignores case.
            // It can only turn omitAnalytics on, never clear one inherited from the template.
            if (rule.containsKey("omitAnalytics")) {
                Object value = rule.get("omitAnalytics");
                boolean blocked = false;
                if (value instanceof Boolean) {
                    blocked = (Boolean) value;
                } else if (value instanceof String) {
                    blocked = Boolean.parseBoolean(String.valueOf(value));
                }
                if (blocked) {
                    builder.omitAnalytics = true;
                }
            }
            if (rule.containsKey("touchMode")) {
                VisibilityFlags.TouchState state = VisibilityFlags.TouchState.NONE;
                try {
                    // The value is upper-cased before the enum lookup; an unknown name, or any
                    // failure in the lookup, leaves NONE.
                    state = VisibilityFlags.TouchState.valueOf(String.valueOf(rule.get("touchMode")).toUpperCase());
                } catch (Throwable ignored) {
                }
                builder.touchState = state;
            }
            MaskViewProperty property = null;
            // A rule is kept only if it has at least one matching attribute. For example,
            // {"omitAnalytics": true} alone, or {"id": "missing"} whose id does not resolve,
            // yields no property.
            if (id != View.NO_ID ||
                    !TextUtils.isEmpty(accessibilityLabel) ||
                    !TextUtils.isEmpty(selector) ||
                    !TextUtils.isEmpty(className) ||
                    tag != null ||
                    !TextUtils.isEmpty(text) ||
                    !TextUtils.isEmpty(hint) ||
                    !TextUtils.isEmpty(type) ||
                    !TextUtils.isEmpty(toolTip) ||
                    !CollectionUtils.isNullOrEmpty(hierarchicalPath) ||
                    !CollectionUtils.isNullOrEmpty(dynamicRules)
            ) {
                property = new MaskViewProperty(id, label, accessibilityLabel,
                        selector, hierarchicalPath, dynamicRules,
                        className, tag, null,
                        text, hint, type,
                        toolTip, null, builder.build(), true);
            }
            if (property != null) {
                parsed.add(property);
            }

        }
        return parsed;
    }

    // endregion

    // region Internal class
    public static final class MaskingViewVisitor extends ViewVisitor {
        /**
         * Both results start as the visited root with baseOptions, so findView always gets a
         * usable pair even when no view matches.
         */
        public Pair<WeakReference<View>, VisibilityFlags> visibleMask;
        public Pair<WeakReference<View>, VisibilityFlags> defaultMask;
        public final String screenName;
        public final ViewTypeClassifier screenRules;

        public MaskingViewVisitor(View item, ViewTypeClassifier screenRules, String name) {
            visibleMask = new Pair<>(new WeakReference<>(item), baseOptions);
            defaultMask = new Pair<>(new WeakReference<>(item), baseOptions);
            screenName = name;
            this.screenRules = screenRules;
        }

        @Override
        public final TraversalResult visit(View targetView) {
            // Each view is described with priorityOptions, then resolved against the screen rules
            // for its concrete class.
            final MaskViewProperty maskInfo = ViewMaskingRulesManager.createViewInfo(targetView, screenName, ViewMaskingRulesManager.priorityOptions, false);
            final VisibilityFlags optionsToApply = screenRules.resolveRule(maskInfo, targetView.getClass());
            if (optionsToApply.unmask) {
                // Unmasked views are not recorded, and the walk continues past them.
                return TraversalResult.Continue;
            }

            if (optionsToApply.isSensitive) {
                if (optionsToApply.sensitiveByDefault) {
                    // A later sensitive-by-default view overwrites an earlier one, and the walk
                    // continues looking for an explicit match.
                    defaultMask = new Pair<>(new WeakReference<>(targetView), optionsToApply);
                    return TraversalResult.Continue;
                }
                // The first explicitly sensitive view ends the walk.
                visibleMask = new Pair<>(new WeakReference<>(targetView), optionsToApply);
                return TraversalResult.Stop;
            }
            return TraversalResult.Continue;
        }
    }
    // endregion

}
