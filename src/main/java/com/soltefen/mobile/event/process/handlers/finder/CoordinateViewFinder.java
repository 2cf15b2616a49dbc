/*
 * Searches a view hierarchy for the view under a tap or zoom touch point, pushing candidates onto
 * the inherited view stack with a label for why each was chosen. visit decides for each view
 * whether the walk stops, continues, or skips that view's children. It uses the touch point, tag
 * matcher, ignored classes, match radius and the root's screen bounds, all fixed at construction.
 * Interactive groups may defer to findTextualView for a nested text view, and leaf views are
 * weighed against the root bounds with coversMostOf.
 */
package com.soltefen.mobile.event.process.handlers.finder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltefen.mobile.event.process.handlers.EnginePluginHandler;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.TrackableView;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.tags.TagMatcher;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * A view visitor that searches for the view under a touch point.
 */
public final class CoordinateViewFinder extends ViewFinder {
    public final float touchX, touchY;
    public final boolean searchTextualValue;

    public final TagMatcher viewTags;
    public final Set<Class<?>> ignoredClasses;
    public final EnginePluginHandler hybridSupport;
    public static final Logger logger = LoggerFactory.getLogger(TouchViewFinderHandler.class);
    public final int radius;
    /**
     * Screen bounds of the root view passed as target, taken once at construction and used by
     * coversMostOf when judging leaf views.
     */
    public final Rect viewRect;
    /**
     * Holds the first visible scroll container found under the touch point; the null check keeps
     * later containers from replacing it.
     */
    public WeakReference<View> scrollCandidate;

    public CoordinateViewFinder(Set<Class<?>> ignoredClasses, TagMatcher viewTags, EnginePluginHandler hybridSupport,
                                float touchX, float touchY, View target, int radius, boolean searchTextualValue) {
        this.hybridSupport = hybridSupport;
        this.viewTags = viewTags;
        this.ignoredClasses = ignoredClasses;
        this.touchX = touchX;
        this.touchY = touchY;
        this.viewRect = ViewUtils.getScreenBounds(target);
        this.radius = radius;
        this.searchTextualValue = searchTextualValue;
    }


    @Override
    public TraversalResult visit(final View view) {
        if (view == null) {
            return TraversalResult.Stop;
        }
        final Class<? extends View> viewClass = view.getClass();
        if (ignoredClasses.contains(viewClass)) {
            // ignored view classes are skipped, but the traversal goes on.
            return TraversalResult.Continue;
        }
        // Touch coordinates are truncated to int for the bounds test, so a touch at 99.9 is tested
        // as 99.
        boolean isVisible = ViewUtils.isVisibleNow(view);
        Rect screenBounds = ViewUtils.getScreenBounds(view);
        if (isVisible && screenBounds.contains((int) touchX, (int) touchY)) {
            if (scrollCandidate == null && view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                if (vg instanceof ScrollView || ViewUtils.isListContainer(vg) || ViewUtils.hasType(5, vg)) {
                    scrollCandidate = new WeakReference<>(view);
                }
            }
            // A tag match wins over every later rule and ends the search with this view on top of
            // the stack.
            if (viewTags.matches(view)) {
                pushView(view, "coordinateView", "viewTag");
                return TraversalResult.Stop;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (viewGroup instanceof WebView) {
                    pushView(viewGroup, "coordinateView", "viewWebView");
                    return TraversalResult.Stop;
                }
                View requiredView = null;
                // With searchTextualValue on, children are searched in order until one yields a
                // text view, which is pushed in place of the group while the walk continues.
                if (ViewUtils.isInteractive(viewGroup)) {
                    if (searchTextualValue) {
                        int childCount = viewGroup.getChildCount();
                        // get textual values from the underlying nested components
                        for (int i = 0; i < childCount && requiredView == null; i++) {
                            requiredView = findTextualView(0, viewGroup.getChildAt(i));
                        }
                        if (requiredView != null) {
                            logger.log('s', "Textual value found: %s", "");
                        } else {
                            logger.log('s', "Textual value NOT found in view: %s", "");
                        }
                        if (requiredView != null) {
                            pushView(requiredView, "coordinateView", "setTextualSiblingView");
                            return TraversalResult.Continue;
                        }
                    }
                    // Otherwise the group itself is pushed; the walk stops here only when
                    // ViewUtils.hasType accepts it, so deeper views may still be pushed on top.
                    pushView(view, "coordinateView", "viewFunctional");
                    return ViewUtils.hasType(6, view) ? TraversalResult.Stop : TraversalResult.Continue;
                }

                hybridSupport.hasCustomEngine();
                if (viewGroup instanceof TrackableView) {
                    pushView(viewGroup, "coordinateView", "generalPluginView");
                }

                // Only a group with exactly one child reaches this check, and that child must be a
                // visible, non-ignored leaf.
                if (viewGroup.getChildCount() > 0 && viewGroup.getChildCount() == 1) {
                    // In case current view is not interactive.
                    View childView = viewGroup.getChildAt(0);
                    // Making a clear distinction  not to get another parent but to operate on a none-trackable view.
                    if (!(childView instanceof ViewGroup) && !ignoredClasses.contains(childView.getClass())) {
                        if (ViewUtils.isVisibleNow(childView)) {
                            float resolveX;
                            float resolveY;

                            // Clamps the touch point into the child's bounds to get the child's
                            // nearest point, then compares the squared distance with the squared
                            // radius. Example: bounds left 100, right 200, top 0, bottom 50 and a
                            // touch at (40, 80) give the nearest point (100, 50). That yields 60²
                            // + 30² = 4500, which is within 100² = 10000, so the child is
                            // selected.
                            final Rect childRect = ViewUtils.getScreenBounds(childView);
                            if (touchX < childRect.left) {
                                resolveX = childRect.left;
                            } else if (touchX > childRect.right) {
                                resolveX = childRect.right;
                            } else {
                                resolveX = touchX;
                            }
                            if (touchY < childRect.top) {
                                resolveY = childRect.top;
                            } else if (touchY > childRect.bottom) {
                                resolveY = childRect.bottom;
                            } else {
                                resolveY = touchY;
                            }
                            float distanceX = resolveX - touchX;
                            float distanceY = resolveY - touchY;
                            if (((distanceX * distanceX) + (distanceY * distanceY)) <= (radius * radius)) {
                                // the touch point lies within the radius around the child view.
                                requiredView = childView;
                            }
                        }
                        logger.log('d', "current View: %s contain single none ViewGroup childView: %s attempting to fetch if intersects with the click coordinates", "", "");
                        if (requiredView != null) {
                            logger.log('d', "childView: %s intersects with the click on the parent, applying to targetView and continue the iteration.", "");
                            pushView(requiredView, "coordinateView", "childViewIntersects");
                            return TraversalResult.Continue;
                        }
                    }
                }
                return TraversalResult.Continue;
            }
            // Leaf views reach here; peek returns null while the stack is empty.
            Object top = viewStack.peek();
            // A leaf is pushed when it is the first candidate, or when it is a TextView that does
            // not cover most of the root bounds, since && binds tighter than ||.
            if (top == null || !coversMostOf(viewRect, screenBounds) && (view instanceof TextView)) {
                pushView(view, "coordinateView", "tapViewSet");
                // After the push, the walk continues only if the leaf covers most of the root
                // bounds; otherwise this leaf ends the search.
                return coversMostOf(viewRect, screenBounds) ? TraversalResult.Continue : TraversalResult.Stop;
            }
            return TraversalResult.Stop;
        }
        return TraversalResult.IgnoreChildren; // not visible or not under the touch point: skip its children.
    }

    /**
     * Depth-first search in child order for the first effectively visible TextView under parent.
     * The TextView check comes before the depth check, so depths 0 to 5 can match, but a group at
     * depth 5 is not opened. An invisible view returns null without its children being searched.
     */
    public static View findTextualView(int depth, View parent) {
        if (!ViewUtils.isEffectivelyVisible(parent)) {
            return null;
        }
        if (parent instanceof TextView) {
            logger.log('d', "Textual View found on depth: %s", depth);
            return parent;
        } else if (depth <= 4) {
            logger.log('d', "No textual sibling on depth: %s", depth);
            depth++;
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                int childCount = group.getChildCount();
                final int nextDepth = depth;
                for (int i = 0; i < childCount; i++) {
                    View required = findTextualView(nextDepth, group.getChildAt(i));
                    if (required != null) {
                        return required;
                    }
                }
            }
            logger.log('d', "Current View on depth: %s Not a ViewGroup returning NULL", depth);
        } else {
            logger.log('d', "Searching for sibling Textual View reached max depth limit: %s on View: %s", depth, parent);
        }
        return null;
    }

    /**
     * The first condition halves src's height with integer division: a src 1000 pixels tall gives
     * 500, so target must be taller than 500 pixels. The second condition compares half of src's
     * width with a horizontal extent computed from both rectangles.
     */
    public static boolean coversMostOf(Rect src, Rect target) {
        return (src.bottom - src.top) / 2 < (target.bottom - target.top) &&
                (src.right - src.left) / 2 < (target.right - src.left);
    }
}
