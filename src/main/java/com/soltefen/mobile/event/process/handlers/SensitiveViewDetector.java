/*
 * Walks a view tree in pre-order through a MaskingTraversal visitor, which decides for each view,
 * from a ViewTypeClassifier rule, whether it is masked, unmasked or inherits its parent's flags.
 * The visitor collects masked views, group-masked text views, canvas-tracked views and overlapping
 * rects into a MaskingResult. A per-level cache of masked views (weak references keyed by view
 * hash) seeds each new traversal and is pruned when views disappear, turn insensitive or are
 * covered by a large opaque view. Each detection builds a fresh visitor, runs the walk, builds the
 * result and then resets the visitor, in that order, because reset discards the parent-flag map. A
 * static screen area scales the overlap and opacity checks, and MaskingResult.restoreDrawingCache
 * undoes any drawing-cache changes made during the walk.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.UserEventProcessor;
import com.soltefen.mobile.lifecycle.MaskViewProperty;
import com.soltefen.mobile.lifecycle.ViewLocator;
import com.soltefen.mobile.lifecycle.ViewTypeClassifier;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.factory.DeviceInfoFactory;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.view.ViewTraversals;
import com.soltefen.mobile.view.TraversalOptions;
import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.ViewPagerReflector;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.hybrid.SensitiveViewWrapper;

import app.core2.CurrentApplication;
import app.core2.PropertySink;
import app.core2.VisibilityFlags;
import traversal.TraversalCallback;

/**
 * This class is responsible for traversing a {@link View} tree and detecting any
 * sensitive {@link View} within it.
 */
public final class SensitiveViewDetector {

    public static final Logger log = LoggerFactory.getLogger(SensitiveViewDetector.class);
    /**
     * Per-level caches for detectForLevel. Each key is a level, and each value maps a view hash
     * code to a weak view reference and the flags it was masked with. The traversal adds and
     * removes entries in place, so they carry over to the next call for the same level.
     */
    public final HashMap viewInfoCache;
    public final ViewLocator lifecycle;
    public final ViewTraversals.PreOrderTraversal<View> traverser;
    public final PropertySink eventRecorder;

    /**
     * Pixel area of the display, shared by all instances and overwritten by each constructor that
     * gets display metrics. -1 means unknown, which turns off the overlap scan in visitNode; for a
     * 1080 by 1920 display it is 2,073,600.
     */
    public static int screenArea = -1;

    public SensitiveViewDetector(ViewTraversals.PreOrderTraversal aTraversal, ViewLocator aTracker, HashMap aViewInfoCache, PropertySink recorder) {
        traverser = aTraversal;
        lifecycle = aTracker;
        viewInfoCache = aViewInfoCache;
        eventRecorder = recorder;

        DisplayMetrics details = DeviceInfoFactory.getDisplayMetrics(CurrentApplication.get());
        if (details != null) {
            screenArea = (details.widthPixels * details.heightPixels);
        }
    }

    /**
     * Traverses the given root {@link View} in order to detect {@link TagSource}s.
     *
     * @param edt          incoming event
     * @param aViewMatcher lookup matcher
     * @param aRoot        view tree root
     * @return the result of the traversal
     */
    public final MaskingResult detect(EventInfo edt, ViewTypeClassifier aViewMatcher, View aRoot, boolean unmode) {
        // No cache map is passed, so nothing is seeded from earlier calls and nothing is kept.
        // Caching is off and the mode is view masking, so the drawing-cache and canvas branches of
        // the visitor do not run here.
        MaskingTraversal sensitiveVisitor = new MaskingTraversal(lifecycle, aViewMatcher, null, eventRecorder, unmode, false, com.soltefen.mobile.view.MaskingTraversal.ViewMaskingTraversal);
        traverser.start(aRoot, sensitiveVisitor);
        MaskingResult mobject = sensitiveVisitor.buildResult();
        // cleanup caches and remove references.
        sensitiveVisitor.reset();
        // The traverser's visited ids are read after the walk, so they describe this traversal.
        edt.traversalData = traverser.visitedIds;
        return mobject;
    }

    public final MaskingResult detectForLevel(EventInfo edt, ViewTypeClassifier aViewMatcher, View aRoot, boolean unmode, int aLevel) {
        // The level's cache map is created on first use and then shared by every later call with
        // the same level.
        if (!viewInfoCache.containsKey(aLevel)) {
            viewInfoCache.put(aLevel, new HashMap());
        }
        // Unlike detect, the visitor gets this level's cache, so views masked in an earlier call
        // that are still alive and visible start out masked before the walk reaches them.
        MaskingTraversal sensitiveVisitor = new MaskingTraversal(lifecycle, aViewMatcher, (Map) viewInfoCache.get(aLevel), eventRecorder, unmode, false, com.soltefen.mobile.view.MaskingTraversal.ViewMaskingTraversal);
        traverser.start(aRoot, sensitiveVisitor);
        MaskingResult mobject = sensitiveVisitor.buildResult();
        // cleanup caches and remove references.
        sensitiveVisitor.reset();
        edt.traversalData = traverser.visitedIds;
        return mobject;
    }

    /**
     * Visitor that decides per view whether it is masked and records the outcome. One instance
     * serves a single traversal, because reset leaves its parent-flag map null.
     */
    public static final class MaskingTraversal extends TraversalCallback {

        /**
         * Fallback flags for a non-sensitive view whose parent has no recorded flags: the defaults
         * with unmask cleared.
         */
        public static final VisibilityFlags UNMASKED_INFO;
        /**
         * Masked views found so far, seeded from the cache in the constructor. Overlap checks
         * remove entries covered by a large opaque view.
         */
        public final Set<TagSource> maskedViews;
        /**
         * Visible group-masked text views whose drawing cache was handled; each is also added to
         * maskedViews.
         */
        public final Set<TagSource> overlappedViews;
        public final ViewTypeClassifier lifecycleState;
        /**
         * Views with unmask flags seen during a canvas traversal; their children are still
         * visited.
         */
        public final Set<TagSource> canvasMaskedViews;
        public final boolean checkOverlap;
        public final TraversalOptions maskingInfo;
        /**
         * Bounds of visible-enough views whose rule has selectorHidden while masked views exist.
         */
        public final HashSet overlappedRects;
        /**
         * Flags recorded per view so that children can inherit them. Only sensitive views, and
         * unmasked views in canvas mode, are put here.
         */
        public HashMap<View, VisibilityFlags> viewInfoMap;
        public final com.soltefen.mobile.view.MaskingTraversal traversalMode;
        public final ViewLocator lifecycleTracker;
        /**
         * Cache from view hash code to weak view reference and flags, or null when the caller
         * keeps no cache. It is the detector's own map and is changed in place.
         */
        public final Map<Integer, Pair<WeakReference<View>, VisibilityFlags>> viewPairs;
        /**
         * Rule input reused for every node. visitNode resets it after each resolution so that no
         * value leaks to the next view.
         */
        public final MaskViewProperty viewState;
        public final double minVisibleRatio;
        public final boolean trackInvisible;
        public final boolean cachingEnabled;
        /**
         * Stack of entered ancestors whose drawing cache was on, until they are exited or drained
         * by disableCachingFor.
         */
        public final ArrayDeque cachingContainers;
        /**
         * Drawing-cache state to restore per view: TRUE for drained containers, and the prior
         * state for the masked view itself.
         */
        public final HashMap cachedDrawingStates;
        public final PropertySink eventRecorder;
        /**
         * Class of the view whose drawing-cache change threw; null while none has failed.
         */
        public Class<?> failedViewClass;

        static {
            VisibilityFlags.Builder builder = VisibilityFlags.defaults();
            builder.unmask = false;
            UNMASKED_INFO = builder.build();
        }

        public MaskingTraversal(ViewLocator aTracker, ViewTypeClassifier aClassifier, Map<Integer, Pair<WeakReference<View>, VisibilityFlags>> aCacheMap, PropertySink recorder, boolean unmode, boolean aShouldCache, com.soltefen.mobile.view.MaskingTraversal aMode) {
            super(0);
            eventRecorder = recorder;
            viewInfoMap = new HashMap<>();
            lifecycleState = aClassifier;
            lifecycleTracker = aTracker;
            maskedViews = Collections.synchronizedSet(new HashSet<>());
            overlappedViews = Collections.synchronizedSet(new HashSet<>());
            canvasMaskedViews = Collections.synchronizedSet(new HashSet<>());
            cachedDrawingStates = new HashMap();
            cachingContainers = new ArrayDeque();
            viewPairs = aCacheMap;
            viewState = new MaskViewProperty();
            // Overlap checks run only when the classifier has an editable rule. The ratio both
            // gates which views count as large and sizes image drawables in isVisibleEnough.
            checkOverlap = aClassifier.hasEditableRule;
            minVisibleRatio = aClassifier.ratio;
            trackInvisible = unmode;
            cachingEnabled = aShouldCache;
            traversalMode = aMode;
            failedViewClass = null;
            overlappedRects = new HashSet();

            // Graph iteration is requested whenever input or textual rules exist, and this is
            // passed as the first TraversalOptions flag.
            boolean requiresGraphIterator = aClassifier.hasInputRule || aClassifier.hasTextualRule;
            Collection<TagSource> maskedViewPairs;
            // Seeding from the cache works per entry. A cleared weak reference drops its entry, a
            // live visible view becomes a masked TagSource, and a live hidden view stays cached
            // without being seeded.
            if (aCacheMap == null) {
                maskedViewPairs = Collections.emptySet();
            } else {
                Iterator<Map.Entry<Integer, Pair<WeakReference<View>, VisibilityFlags>>> pairIterator = aCacheMap.entrySet().iterator();
                Set<TagSource> visibleViews = new HashSet<>();
                while (pairIterator.hasNext()) {
                    Map.Entry<Integer, Pair<WeakReference<View>, VisibilityFlags>> viewVisibilityPair = pairIterator.next();
                    View view = viewVisibilityPair.getValue().first.get();
                    if (view != null) {
                        if (ViewUtils.isEffectivelyVisible(view)) {
                            visibleViews.add(TagSource.create(view, viewVisibilityPair.getValue().second, unmode, lifecycleTracker.isEnabled()));
                        }
                        continue;
                    }
                    // the view is gone, drop its cache entry
                    pairIterator.remove();
                }
                maskedViewPairs = visibleViews;
            }

            if (!maskedViewPairs.isEmpty()) {
                maskedViews.addAll(maskedViewPairs);
            }
            maskingInfo = new TraversalOptions(requiresGraphIterator, false);
        }

        public final SelectorBuilderSettings getSelectorSettings() {
            return null;
        }

        public final UserEventProcessor getEventProcessor() {
            return null;
        }

        /**
         * Decides one view's fate and tells the traverser how to go on. It returns IgnoreChildren
         * for hidden views, wrappers, unmasked views outside canvas mode and plainly masked views,
         * and Stop when a drawing cache cannot be turned off. Otherwise it returns Continue, so
         * group-masked views and views without a mask have their children visited.
         */
        @Override
        public final TraversalResult visitNode(int visitLevel, Object visitee, String selector, String hierarchySelector) {
            View view = (View) visitee;
            MaskViewProperty selectorState = viewState;

            log.log('d', "view=%s", "");

            // An invisible view is skipped together with its whole subtree.
            if (!ViewUtils.isVisibleNow(view)) {
                return TraversalResult.IgnoreChildren;
            }

            // Hybrid applications render the sensitive child into a wrapper; the wrapper's children are not traversed.
            if (view instanceof SensitiveViewWrapper) {
                // Only the first child is described in the diagnostic event; with no child the
                // event reports NULL.
                View wrappedSensitiveChild = ((SensitiveViewWrapper) view).getChildAt(0);
                String diagnosticData = "NULL";
                if (wrappedSensitiveChild != null) {
                    String className = wrappedSensitiveChild.getClass().getSimpleName();
                    String resourceId = ViewUtils.getResourceName(wrappedSensitiveChild);
                    int hashId = wrappedSensitiveChild.hashCode();
                    CharSequence contentDescription = wrappedSensitiveChild.getContentDescription();
                    diagnosticData = String.format(Locale.US, "[Class %s; ID %s; hashId %d; contentDesc %s]", className, resourceId, hashId, contentDescription);
                }
                eventRecorder.accept("SensitiveViewWrapper", "Ignored child in SensitiveViewDetector : " + diagnosticData);
                return TraversalResult.IgnoreChildren;
            }

            /*
             * When overlap checks are enabled, a large and opaque view that covers already masked
             * views reports the bounds of the views it covers.
             */
            Rect rect = null;
            Map<Integer, Pair<WeakReference<View>, VisibilityFlags>> cache = viewPairs;
            Set<TagSource> maskedViewPairs = maskedViews;
            if (checkOverlap) {
                rect = ViewUtils.getBounds(view);

                // The scan needs a known screen area and at least one masked view. The view's
                // share of the screen gates it: a 1080 by 1000 view on a 2,073,600-pixel screen
                // gives about 0.52, which passes a ratio of 0.5, and the view must then also pass
                // isVisibleEnough.
                if (screenArea != -1 && !maskedViewPairs.isEmpty()) {
                    boolean isVisible;
                    float ratio = (float) (rect.width() * rect.height()) / screenArea;
                    if (ratio >= minVisibleRatio) {
                        isVisible = isVisibleEnough(view);
                    } else {
                        isVisible = false;
                    }

                    if (isVisible) {
                        // Masked views whose bounds lie fully inside this view are dropped from
                        // both the masked set and the cache, since the covering view hides them;
                        // partial overlap keeps them.
                        Iterator<TagSource> overlayIterator = maskedViewPairs.iterator();
                        List<Rect> contained = new ArrayList<>();
                        while (overlayIterator.hasNext()) {
                            TagSource cachedViewInfo = overlayIterator.next();
                            Rect position = cachedViewInfo.bounds;
                            if (rect.contains(position)) {
                                contained.add(position);
                                if (cache != null) {
                                    cache.remove(cachedViewInfo.viewHash);
                                }
                                overlayIterator.remove();
                            }
                        }

                        // Remaining cache entries are checked against each live view's current
                        // bounds. Contained ones leave the cache and join the report, while
                        // entries with cleared references are skipped, not removed.
                        if (!CollectionUtils.isMapEmpty(cache)) {
                            Iterator<Map.Entry<Integer, Pair<WeakReference<View>, VisibilityFlags>>> pairIterator = cache.entrySet().iterator();
                            while (pairIterator.hasNext()) {
                                Map.Entry<Integer, Pair<WeakReference<View>, VisibilityFlags>> viewVisibilityPair = pairIterator.next();
                                if (viewVisibilityPair.getValue().first != null && viewVisibilityPair.getValue().first.get() != null) {
                                    Rect viewPosition = ViewUtils.getBounds(viewVisibilityPair.getValue().first.get());
                                    if (rect.contains(viewPosition)) {
                                        contained.add(viewPosition);
                                        pairIterator.remove();
                                    }
                                }
                            }
                        }

                        // The contained rects are reported as a JSON array, which is empty when
                        // the opaque view covered nothing.
                        JSONArray containedRects = new JSONArray();
                        for (Rect containedRect : contained) {
                            containedRects.put(JsonUtils.rectToJson(containedRect));
                        }
                        eventRecorder.accept("overlapped_sensitive_rects", containedRects);
                    }
                }
            }

            // get the current View Rule.
            ViewTypeClassifier lifecycleState = this.lifecycleState;
            // Without a classifier no rule applies, and the view is treated as having no mask.
            if (lifecycleState != null) {
                VisibilityFlags info;
                try {
                    Object tag = view.getTag();
                    // The shared rule input is filled from the view. Tag 1001 is copied into
                    // extras unchanged, and the background marker is added only when a class-name
                    // set already exists.
                    selectorState.hash = view.hashCode();
                    CharSequence contentDescription = view.getContentDescription();
                    selectorState.accLabel = contentDescription == null ? null : contentDescription.toString();
                    selectorState.id = ViewUtils.getViewKey(view);
                    selectorState.selector = selector;
                    selectorState.className = view.getClass().getSimpleName();
                    selectorState.tag = tag;
                    Object eTag = view.getTag(1001);
                    if (selectorState.extras == null) {
                        selectorState.extras = new SparseArray<>();
                    }
                    selectorState.extras.put(1001, eTag);
                    if (view.getBackground() instanceof BitmapDrawable) {
                        Set<String> classNames = selectorState.classNames;
                        if (classNames != null) {
                            classNames.add("hasBackgroundBitmapDrawable");
                        }
                    }
                    // Tooltip text exists from API 26 (O), so older devices leave the label unset.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CharSequence tooltip = view.getTooltipText();
                        selectorState.label = ViewUtils.nullIfEmpty(tooltip);
                    }
                    // ViewPager detection needs the reflection helper to be available; such a
                    // pager may get replaced flags from maskViewPager.
                    boolean isViewPager = ViewUtils.helper.available && view instanceof ViewGroup
                            && ViewPagerReflector.viewPagerClass.isInstance(view);
                    if (isViewPager) {
                        info = maskViewPager(view);
                    } else {
                        info = null;
                    }
                    // A TextView's result from maskTextView replaces any earlier one, so its hint,
                    // text and input type take part in the rule lookup.
                    if (view instanceof TextView) {
                        info = maskTextView(view);
                    }

                    // When neither special case produced flags, the rule is resolved from the
                    // identity fields set above.
                    if (info == null) {
                        Class<? extends View> viewClass = view.getClass();
                        info = lifecycleState.resolveRule(selectorState, viewClass);
                    }
                } finally {
                    // reset cached data held in the MaskViewProperty.
                    selectorState.reset();
                }

                //Check that the view is sufficiently visible in order to make out maskings from it
                // and that maskings were found in its vicinity
                if (checkOverlap && info.selectorHidden && (!maskedViewPairs.isEmpty())) {
                    // The rect recorded here is the bounds taken at the start of the overlap
                    // check, which is always set when checkOverlap is true.
                    boolean isVisibleEnough = isVisibleEnough(view);
                    if (isVisibleEnough) {
                        overlappedRects.add(rect);
                        log.log('d', "overlapped_intersection View:" + "%s" + ", level: " + "%s", view, visitLevel);
                    } else {
                        log.log('e', "View has been flagged as overlapping but View is transparent " + "%s", view);
                    }
                }

                ViewLocator ruleMaskingTracker = lifecycleTracker;
                if (info.unmask) {
                    // An unmasked View has been found; during a canvas traversal it is tracked and its children are traversed.
                    if (traversalMode == com.soltefen.mobile.view.MaskingTraversal.CanvasMaskingTraversal) {
                        TagSource maskingStructure = TagSource.create(view, info, trackInvisible, ruleMaskingTracker.isEnabled());
                        canvasMaskedViews.add(maskingStructure);
                        viewInfoMap.put(view, info);
                        return TraversalResult.Continue;
                    }
                    return TraversalResult.IgnoreChildren;
                }

                // A view without its own mask inherits the flags recorded for its direct parent,
                // falling back to UNMASKED_INFO. This is how the children of a group-masked view,
                // which are visited, become masked as well.
                if (!info.isSensitive) {
                    ViewParent parent = view.getParent();
                    View mockParent = parent instanceof View ? (View) parent : null;
                    VisibilityFlags defaultInfo = mockParent != null ? viewInfoMap.get(mockParent) : null;
                    if (defaultInfo == null) {
                        defaultInfo = UNMASKED_INFO;
                    }
                    info = defaultInfo;
                } else if (info.sensitiveByDefault) {
                    // if sensitiveByDefault, the parent's result is used when there is one.
                    ViewParent parent = view.getParent();
                    View mockParent = parent instanceof View ? (View) parent : null;
                    VisibilityFlags parentInfo = mockParent != null ? viewInfoMap.get(mockParent) : null;
                    info = parentInfo == null ? info : parentInfo;
                }

                // mask found
                if (info.isSensitive) {
                    // A group-masked view is recorded for its children, but is itself added to the
                    // masked sets only when it is a visible TextView with non-empty text.
                    boolean isGroupMask = info.hasGroup();
                    viewInfoMap.put(view, info);
                    if (isGroupMask) {
                        CharSequence text = (view instanceof TextView) ? ((TextView) view).getText() : null;
                        String textStr = (text != null) ? text.toString() : null;
                        boolean mayOverlap = !TextUtils.isEmpty(textStr)
                                && info.hasGroup() && ViewUtils.isEffectivelyVisible(view);
                        if (mayOverlap) {
                            // A failed drawing-cache change stops the whole traversal, and
                            // failedViewClass then names the failing class in the result.
                            boolean cacheDisabledForView = disableCachingFor(view);
                            if (!cacheDisabledForView) {
                                return TraversalResult.Stop;
                            }
                            addMaskedView(view, info);
                            TagSource verified = TagSource.create(view, info, trackInvisible, ruleMaskingTracker.isEnabled());
                            overlappedViews.add(verified);
                        }
                        return TraversalResult.Continue;
                    }
                    // During a canvas traversal a masked leaf view needs its drawing cache disabled.
                    if (traversalMode == com.soltefen.mobile.view.MaskingTraversal.CanvasMaskingTraversal && !(view instanceof ViewGroup)) {
                        boolean cacheDisabledForView = disableCachingFor(view);
                        if (!cacheDisabledForView) {
                            return TraversalResult.Stop;
                        }
                    }
                    // A plainly masked view covers its subtree, so its children are not visited.
                    addMaskedView(view, info);
                    return TraversalResult.IgnoreChildren;
                }

                // not sensitive, remove it from the cached views
                if (cache != null) {
                    cache.remove(view.hashCode());
                }
            }
            // view has no mask.
            return TraversalResult.Continue;
        }

        /**
         * Pops the caching-container stack when the group just finished is its top entry. A group
         * that was never pushed, or was already drained by disableCachingFor, leaves the stack
         * unchanged.
         */
        @Override
        public final void exitGroup(Object visitor) {
            View view = (View) visitor;
            if (cachingEnabled) {
                ArrayDeque cachedContainers = cachingContainers;
                // A caching container is popped once all of its children have been traversed.
                if (!cachedContainers.isEmpty()) {
                    String msgPattern = "onParentTraversed: " + ViewUtils.getResourceName(view) + "that was set to caching finished traversing on its children";
                    View parentVisitor = (View) cachedContainers.peek();
                    if (parentVisitor == view) {
                        cachedContainers.pop();

                        msgPattern += " ViewParent Matched to pop, on its caching: " + parentVisitor.isDrawingCacheEnabled();
                    }
                    log.log('d', msgPattern);
                }
            }
        }

        @Override
        public final TraversalOptions getOptions() {
            return maskingInfo;
        }

        /**
         * Pushes a group onto the caching-container stack when caching is on and the group's
         * drawing cache is enabled, so that exitGroup can match it later.
         */
        @Override
        public final void enterGroup(Object visitor) {
            View parent = (View) visitor;
            if (cachingEnabled) {
                boolean cachingEnabled = parent.isDrawingCacheEnabled();
                if (cachingEnabled) {
                    String resourceName = ViewUtils.getResourceName(parent);
                    log.log('d', "onParentStart onCachingContainer: %s", resourceName);
                    cachingContainers.push(parent);
                }
            }
        }

        /**
         * Adds the view to the masked set. When a cache exists, it also stores the view under its
         * hash code with a weak reference, so a later traversal for the same level can seed it.
         */
        public final void addMaskedView(View view, VisibilityFlags info) {
            boolean masksEnabled = lifecycleTracker.isEnabled();
            TagSource tagSource = TagSource.create(view, info, trackInvisible, masksEnabled);
            maskedViews.add(tagSource);
            Map<Integer, Pair<WeakReference<View>, VisibilityFlags>> cache = viewPairs;
            if (cache != null) {
                cache.put(view.hashCode(), new Pair<>(new WeakReference<>(view), info));
            }
        }

        /**
         * Turns off drawing caching for the view and for every pending caching ancestor, recording
         * what restoreDrawingCache must restore. It returns true when caching is off altogether or
         * when every change succeeded. On an exception it records the failing view's class and
         * returns false, which visitNode turns into Stop; drained containers leave the stack, so
         * later masked views do not touch them again.
         */
        public final boolean disableCachingFor(View view) {
            ArrayDeque cachedContainers = cachingContainers;
            if (!cachingEnabled) {
                return true;
            }
            View current = view;
            try {
                if (!CollectionUtils.isNullOrEmpty(cachedContainers)) {
                    Iterator<View> iterator = cachedContainers.iterator();
                    while (iterator.hasNext()) {
                        current = iterator.next();
                        current.setDrawingCacheEnabled(false);
                        // A container is recorded as TRUE because it was pushed only while its
                        // cache was on.
                        cachedDrawingStates.put(current, Boolean.TRUE);
                        iterator.remove();
                    }
                }
                // The view's own state is read before it is switched off, so restoring gives back
                // its earlier value.
                cachedDrawingStates.put(view, view.isDrawingCacheEnabled());
            } catch (Exception ignored) {
                failedViewClass = current.getClass();
                return false;
            }
            try {
                view.setDrawingCacheEnabled(false);
                return true;
            } catch (Exception ignored) {
                failedViewClass = view.getClass();
                return false;
            }
        }

        /**
         * An EditText's content is left out of the rule input, and only its hint and input type
         * are set; other text views also supply their text.
         */
        public final VisibilityFlags maskTextView(View aVisitee) {
            TextView tv = (TextView) aVisitee;
            String hint = ViewUtils.nullIfEmpty(tv.getHint());
            MaskViewProperty selectorState = viewState;
            selectorState.hint = hint;
            if (!(aVisitee instanceof EditText)) {
                CharSequence text = tv.getText();
                selectorState.text = ViewUtils.nullIfEmpty(text);
            }
            selectorState.inputType = ViewUtils.getInputTypeName(tv.getInputType());
            return lifecycleState.resolveRule(selectorState, aVisitee.getClass());
        }

        /**
         * Resolves a ViewPager's rule. When the rule neither masks nor unmasks it and the
         * classifier's requiredFlag is set, it reads the page transformer and scroll state by
         * reflection to decide whether to replace the flags with defaults that have unmask set.
         */
        public final VisibilityFlags maskViewPager(View aVisitee) {
            VisibilityFlags info;
            MaskViewProperty selectorState = viewState;
            Class<? extends View> viewClass = aVisitee.getClass();
            ViewTypeClassifier lifecycleState = this.lifecycleState;
            info = lifecycleState.resolveRule(selectorState, viewClass);
            boolean hasUnrequiredMask = !info.isSensitive && !info.unmask && lifecycleState.requiredFlag;
            if (hasUnrequiredMask) {
                ViewPagerReflector reflector = ViewUtils.helper;
                Object noopTransformer = reflector.noopTransformer;
                Object pageTransformer = null;
                boolean transformerFetched = false;
                Field transformerField = reflector.pageTransformerField;
                if (transformerField != null) {
                    try {
                        pageTransformer = transformerField.get(aVisitee);
                        transformerFetched = true;
                    } catch (IllegalAccessException e) {
                        ViewPagerReflector.logger.logException('e', "IllegalAccessException getting ViewPager PageTransformer", e);
                    } catch (IllegalArgumentException e) {
                        ViewPagerReflector.logger.logException('e', "IllegalArgumentException getting ViewPager PageTransformer", e);
                    }
                }
                // A missing field or a failed read falls back to the no-op transformer, which
                // leads to the replacement below. If that no-op is itself null, the resolved flags
                // are kept.
                if (!transformerFetched) {
                    ViewPagerReflector.logger.log('e', "No ViewPager to fetch PageTransformer, returning Noop");
                    pageTransformer = noopTransformer;
                }
                if (pageTransformer != null) {
                    if (pageTransformer != noopTransformer) {
                        // For a custom transformer, only a read scroll state of 0 keeps the
                        // resolved flags. -1, meaning the state could not be read, or any other
                        // value falls through to the replacement.
                        int scrollState = -1;
                        Field scrollStateField = reflector.scrollStateField;
                        if (scrollStateField != null) {
                            try {
                                scrollState = scrollStateField.getInt(aVisitee);
                            } catch (IllegalAccessException e) {
                                ViewPagerReflector.logger.logException('e', "IllegalAccessException getting ViewPager scroll state", e);
                            } catch (IllegalArgumentException e) {
                                ViewPagerReflector.logger.logException('e', "IllegalArgumentException getting ViewPager scroll state", e);
                            }
                        } else {
                            ViewPagerReflector.logger.log('e', "No ViewPager scrollState available retuning unknown state");
                        }
                        if (scrollState == 0) {
                            return info;
                        }
                    }
                    eventRecorder.accept("ViewPager", "Masking ViewPager, due to custom transformer in transition state");
                    VisibilityFlags.Builder builder = VisibilityFlags.defaults();
                    builder.unmask = true;
                    info = builder.build();
                }
            }
            return info;
        }

        /**
         * Clears and drops the parent-flag map and empties the caching stack, leaving the
         * collected sets untouched. visitNode cannot run after this, because it writes to that
         * map.
         */
        public final void reset() {
            viewInfoMap.clear();
            viewInfoMap = null;

            cachingContainers.clear();
        }

        /**
         * Tells whether a view is opaque enough to hide what lies under it. For an ImageView
         * without a usable background, a drawable of intrinsic size 540 by 960 on a
         * 2,073,600-pixel screen covers 0.25 and passes only when minVisibleRatio is at most 0.25.
         * An intrinsic size of -1 by -1, meaning none, passes regardless of the ratio.
         */
        public final boolean isVisibleEnough(View view) {
            boolean isVisible = true;
            /*
             * A view hides what lies beneath it only when it is fully opaque and either has an opaque
             * background or is an ImageView with an opaque drawable that is large enough.
             */
            if (view.getAlpha() == 1) {

                // This is reached only at an alpha of exactly 1; a background counts when it
                // exists and its drawable alpha is 255.
                Drawable cDrawable = view.getBackground();
                boolean backGroundValid = cDrawable != null && cDrawable.getAlpha() == 255;
                if (cDrawable == null) {
                    log.log('d', "current Drawable is NULL ");
                }

                if (!backGroundValid) {
                    log.log('d', "current view view=%s background is transparent or not set!", "");
                }

                // If the background is not satisfied, test the image drawable.
                if (!backGroundValid) {
                    boolean imageBackGroundValid = false;
                    if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        Drawable currentDrawable = imageView.getDrawable();

                        if (currentDrawable == null) {
                            log.log('d', "current Drawable is NULL ");
                        } else if (currentDrawable.getAlpha() == 255) {
                            currentDrawable.getBounds();
                            int width = currentDrawable.getIntrinsicWidth(), height = currentDrawable.getIntrinsicHeight();

                            boolean validWidthHeightCondition = (width == -1 && height == -1) ||
                                    (float) (width * height) / screenArea >= minVisibleRatio;

                            imageBackGroundValid = validWidthHeightCondition;
                            if (!validWidthHeightCondition) {
                                log.log('d', "Current ImageView: %s contains resource smaller than valid ratio ", "");
                            }
                        }
                    }

                    isVisible = imageBackGroundValid;
                }
            } else {
                isVisible = false;
            }
            return isVisible;
        }

        /**
         * Hands the collected sets, drawing-cache states, overlap rects and failing class to a
         * MaskingResult, which copies them, so the result does not follow later changes to the
         * visitor.
         */
        public final MaskingResult buildResult() {
            HashSet rects = overlappedRects;
            Class<?> unsafeClass = failedViewClass;
            Set<TagSource> overlappingSet = overlappedViews;
            Set<TagSource> canvasMasks = canvasMaskedViews;
            Set<TagSource> viewMasks = maskedViews;
            HashMap cachedState = cachedDrawingStates;
            return new MaskingResult(overlappingSet, canvasMasks, viewMasks, cachedState, rects, unsafeClass);
        }
    }

    /**
     * Outcome of one traversal; rootClass is the class whose drawing-cache change failed, or null
     * if none failed.
     */
    public static final class MaskingResult {

        public final Set<TagSource> overlappingMasks;
        public final Set<TagSource> canvasMasks;
        public final Set<TagSource> maskedViewSet;
        public final Set<Rect> maskedRects;
        public final Map<View, Boolean> drawingCacheStates;
        public final Class<?> rootClass;
        public MaskingResult(Collection<TagSource> aOverlappedObjects,
                             Collection<TagSource> aCanvasTrackedMasks,
                             Collection<TagSource> aMaskedViewSet,
                             HashMap aCachedStateMap,
                             HashSet aMaskedRects,
                             Class<?> aRooClass) {
            // Empty inputs map to shared immutable empty collections, and non-empty ones to fresh
            // copies.
            overlappingMasks = aOverlappedObjects.isEmpty() ? Collections.emptySet() :
                    new HashSet<>(aOverlappedObjects);
            canvasMasks = aCanvasTrackedMasks.isEmpty() ? Collections.emptySet() :
                    new HashSet<>(aCanvasTrackedMasks);
            maskedViewSet = aMaskedViewSet.isEmpty() ? Collections.emptySet() :
                    new HashSet<>(aMaskedViewSet);
            drawingCacheStates = aCachedStateMap.isEmpty() ? Collections.emptyMap() :
                    new HashMap<>(aCachedStateMap);
            maskedRects = aMaskedRects.isEmpty() ? Collections.emptySet() :
                    new HashSet<>(aMaskedRects);
            rootClass = aRooClass;
        }

        /**
         * Sets each recorded view's drawing cache back to its recorded state, with a missing value
         * counting as off. It undoes disableCachingFor and does nothing when caching was disabled
         * for the traversal.
         */
        public final void restoreDrawingCache() {
            for (View view : drawingCacheStates.keySet()) {
                Boolean cacheEnabled = drawingCacheStates.get(view);
                view.setDrawingCacheEnabled(Boolean.TRUE.equals(cacheEnabled));
            }
        }
    }
}
