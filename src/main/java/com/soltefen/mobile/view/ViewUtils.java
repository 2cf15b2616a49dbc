/*
 * Static helpers that read a view's screen geometry, resource name, text and input type, and
 * decide whether a view is visible, interactive, covered or overlapping a region. In the bounds
 * and identity helpers, a TrackableView is answered through its own getters before any Android
 * View call. A static initializer resolves two optional list container classes once at load time;
 * when a lookup fails, its field stays null and isListContainer skips it.
 */
package com.soltefen.mobile.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.ReflectionUtils;
import com.soltefen.mobile.utils.WorkManagerInitializer;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.Predicate;

public final class ViewUtils {

    public static final Logger log = LoggerFactory.getLogger(ViewUtils.class);

    public static final Class<?> reflectedClass;
    public static final ViewPagerReflector helper = new ViewPagerReflector();
    public static final Class<?> recyclerViewClass;
    public static final HashMap inputTypeNames;

    static {
        Class<?> clazz = null;
        try {
            // The result must be a Class; any failure, including a failed cast, is swallowed and
            // leaves reflectedClass null.
            clazz = (Class<?>)ReflectionUtils.invokeByArgCount(WorkManagerInitializer.class, new Object[]{0});
        } catch (Throwable t) {
            // the class stays unresolved
        }
        reflectedClass = clazz;

        Class<?> recyclerClass = null;
        try {
            // Looked up by name, so this class still loads when that library is absent; a failure
            // is logged and leaves recyclerViewClass null.
            recyclerClass = Class.forName("android.support.v7.widget.RecyclerView");
        } catch (Throwable t) {
            log.log('e', "Error trying to create v7 RecyclerView class: %s", new Object[]{t.getMessage()});
        }
        recyclerViewClass = recyclerClass;
    }

    static {
        // Names of the android.text.InputType values
        inputTypeNames = new HashMap();
        // 0 maps to null, so getInputTypeName returns null for 0.
        inputTypeNames.put(0, null);
        inputTypeNames.put(1, "text");
        inputTypeNames.put(17, "textUri");
        inputTypeNames.put(33, "textEmailAddress");
        inputTypeNames.put(49, "textEmailSubject");
        inputTypeNames.put(65, "textShortMessage");
        inputTypeNames.put(81, "textLongMessage");
        inputTypeNames.put(97, "textPersonName");
        inputTypeNames.put(113, "textPostalAddress");
        inputTypeNames.put(129, "textPassword");
        inputTypeNames.put(145, "textVisiblePassword");
        inputTypeNames.put(161, "textWebEditText");
        inputTypeNames.put(177, "textFilter");
        inputTypeNames.put(193, "textPhonetic");
        inputTypeNames.put(209, "textWebEmailAddress");
        inputTypeNames.put(225, "textWebPassword");
        inputTypeNames.put(2, "number");
        inputTypeNames.put(18, "numberPassword");
        inputTypeNames.put(3, "phone");
        inputTypeNames.put(4, "datetime");
        inputTypeNames.put(20, "date");
        inputTypeNames.put(36, "time");
        inputTypeNames.put(4097, "textCapCharacters");
        inputTypeNames.put(8193, "textCapWords");
        inputTypeNames.put(16385, "textCapSentences");
        inputTypeNames.put(32769, "textAutoCorrect");
        inputTypeNames.put(65537, "textAutoComplete");
        inputTypeNames.put(131073, "textMultiLine");
        inputTypeNames.put(262145, "textImeMultiLine");
        inputTypeNames.put(524289, "textNoSuggestions");
        inputTypeNames.put(4098, "numberSigned");
        inputTypeNames.put(8194, "numberDecimal");
    }

    public static String nullIfEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0 ? null : charSequence.toString();
    }

    /**
     * Prefers the visible, clipped rectangle; when getGlobalVisibleRect reports nothing visible,
     * the full on-screen rectangle is used instead. A null view yields an empty Rect, and a
     * TrackableView answers through its getBounds.
     */
    public static Rect getBounds(View view) {
        if (view instanceof TrackableView) {
            return ((TrackableView)view).getBounds();
        }
        Rect r = new Rect();
        if (view != null) {
            if (!view.getGlobalVisibleRect(r)) {
                setScreenBounds(r, view);
            }
        }
        return r;
    }

    /**
     * An exact key wins; otherwise every non-zero key whose bits all lie within inputType is
     * joined with '|'. Example: 12289 has no exact key but holds the bits of 1, 4097 and 8193, so
     * it gives text, textCapCharacters and textCapWords joined in the map's iteration order.
     * Returns null for 0 and when no key fits.
     */
    public static String getInputTypeName(int inputType) {
        String ret = (String)inputTypeNames.get(inputType);
        if (ret == null && inputType != 0) {
            StringBuilder sb = new StringBuilder();
            Iterator iter = inputTypeNames.keySet().iterator();

            while (iter.hasNext()) {
                int val = ((Integer)iter.next()).intValue();
                if ((val & inputType) == val && val != 0) {
                    sb.append((String)inputTypeNames.get(val)).append('|');
                }
            }
            if (sb.length() == 0) {
                return null;
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return ret;
    }

    /**
     * Util to get a parent of a View (with cast Object to ViewGroup)
     *
     * @param view
     * @return ViewGroup cast from parent View or null
     */
    public static ViewGroup getParentGroup(View view) {
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                return (ViewGroup)view.getParent();
            }
        }
        return null;
    }

    /**
     * Finds the first descendant matching the predicate, searching up to the given depth.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static View findChild(ViewGroup group, int maxDepth, Predicate<View> predicate) {
        // Each child is tested before its descendants, in child order. A child group is searched
        // while maxDepth is at least 0, so maxDepth 0 checks children and grandchildren, while -1
        // checks only direct children. A null or empty group gives null.
        if (group != null && group.getChildCount() > 0) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (predicate.test(child)) {
                    return child;
                }
                if (child instanceof ViewGroup && maxDepth >= 0) {
                    View found = findChild((ViewGroup)child, maxDepth - 1, predicate);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses the hash of a TrackableView's identifier when it has one; otherwise returns the Android
     * view id, which is -1 (View.NO_ID) for a view without an id.
     */
    public static int getViewKey(View view) {
        if (view instanceof TrackableView) {
            TrackableView trackableView = (TrackableView)view;
            if (trackableView.getIdentifier() != null) {
                return trackableView.getIdentifier().hashCode();
            }
        }
        return view.getId();
    }

    /**
     * A TrackableView returns its identifier, even when that is null. For a view with an id, the
     * full resource name (package:type/entry) is split on '/' and the entry is returned, so
     * com.app:id/login gives login; a missing resource or any other shape gives null.
     */
    public static String getResourceName(View view) {
        if (view instanceof TrackableView) {
            return ((TrackableView)view).getIdentifier();
        }
        if ((view.getId() != -1) && (view.getContext() != null)) {
            try {
                String[] s = view.getContext().getResources().getResourceName(view.getId()).split("/");
                if (s.length == 2) {
                    return s[1];
                }
            }
            catch (Resources.NotFoundException ex) {
                // no resource for this id
            }
        }
        return null;
    }

    public static CharSequence getText(View view) {
        return view instanceof TextView ? ((TextView) view).getText() : null;
    }

    /**
     * Screen bounds written into rect; with the visible-bounds fallback on, an empty result is
     * replaced by the view's visible rectangle.
     */
    public static Rect getScreenBoundsOrSet(boolean visibleFallback, View view, Rect rect) {
        setScreenBounds(rect, view);
        if (visibleFallback && rect.isEmpty()) {
            view.getGlobalVisibleRect(rect);
        }
        return rect;
    }

    /**
     * Unlike getBounds, returns the full on-screen rectangle even for clipped or off-screen views;
     * a null view yields an empty Rect.
     */
    public static Rect getScreenBounds(View view) {
        if (view instanceof TrackableView) {
            return ((TrackableView)view).getBounds();
        }
        Rect screenBounds = new Rect();
        if (view != null) {
            setScreenBounds(screenBounds, view);
        }
        return screenBounds;
    }

    /**
     * Overwrites screenBounds in place and leaves it unchanged for a null view. Example: a 100x50
     * view whose top-left is at (10, 20) gives (10, 20, 110, 70).
     */
    public static void setScreenBounds(Rect screenBounds, View view) {
        if (view instanceof TrackableView) {
            Rect bounds = ((TrackableView)view).getBounds();
            screenBounds.set(bounds);
            return;
        }
        if (view != null) {
            // Picks the view's position on the screen.
            int[] viewTopLeft = new int[2];
            view.getLocationOnScreen(viewTopLeft);

            int height = view.getHeight();
            int width = view.getWidth();
            int left = viewTopLeft[0];
            int top = viewTopLeft[1];
            int right = left + width;
            int bottom = top + height;

            screenBounds.set(left, top, right, bottom);
        }
    }

    /**
     * Only works when the view's context is itself an Activity; any other context, including a
     * wrapper around one, logs an error and returns null.
     */
    public static Window getWindow2(View view) {
        Window ret = null;
        if (view != null
                && view.getContext() != null
                && view.getContext() instanceof Activity) {
            ret = ((Activity)view.getContext()).getWindow();
        }
        else {
            log.log('e', "Error retrieving Window from view: %s", new Object[]{view});
        }
        return ret;
    }

    /**
     * The same 31-based rolling hash as String.hashCode, applied to lower-cased chars, so case
     * variants hash alike. Example: ab and AB both give 31*97+98 = 3105.
     */
    public static int hashIgnoreCase(char[] arr) {
        int h = 0;
        for (int i = 0, len = arr.length; i < len; i++) {
            h = 31 * h + Character.toLowerCase(arr[i]);
        }
        return h;
    }

    /**
     * Checks whether the given view can receive interactions.
     *
     * @param view the investigated view
     * @return whether the given view can receive interactions
     */
    public static boolean isInteractive(View view) {
        ViewParent parent = view.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup)parent : null;

        // A view that is INVISIBLE or GONE is never interactive. A visible view counts when it is
        // one of the listed widget types or a subclass, a TrackableView of type 6 or 1, a view
        // with click listeners, or any view whose direct parent is a list container.
        if (view.getVisibility() == View.VISIBLE) {
            return view instanceof WebView ||
                    view instanceof EditText ||
                    view instanceof AbsSeekBar ||
                    view instanceof Button ||
                    hasType(6, view) ||
                    hasType(1, view) ||
                    view.hasOnClickListeners() ||      // any other view listening to click events
                    viewGroup != null && isListContainer(viewGroup);
        }

        return false;
    }

    /**
     * Checks whether the given view group is a list.
     *
     */
    public static boolean isListContainer(ViewGroup viewGroup) {
        // Each reflection-based check is false when its class could not be resolved at load time.
        boolean isReflectedClassEnabled = reflectedClass != null && reflectedClass.isInstance(viewGroup);
        boolean isRecyclerViewEnabled = recyclerViewClass != null && recyclerViewClass.isInstance(viewGroup);
        return viewGroup instanceof AdapterView ||
                isReflectedClassEnabled ||
                isRecyclerViewEnabled;
    }

    public static boolean hasType(final int type, final Object o) {
        return (o instanceof TrackableView && ((TrackableView)o).getType() == type);
    }

    /**
     * Checks whether the given view is covered by any of the given occlusions.
     *
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isCoveredBy(View view, ArrayList<Rect> occlusions) {
        // True when at least one occlusion fully contains the view's screen bounds; partial
        // overlap does not count, and a null or empty list gives false.
        Rect spotlightBounds = getScreenBounds(view);
        if (!CollectionUtils.isNullOrEmpty(occlusions)) {
            return occlusions.stream().anyMatch(new ContainsBoundsPredicate(spotlightBounds));
        }
        return false;
    }

    /**
     * Only the starting view's visibility flag is checked; the walk up then needs a non-zero alpha
     * on every view before the parent where it stops. It returns true on reaching a parent that is
     * not a View or a TrackableView parent of type 4, and false on a zero alpha or a null parent.
     */
    public static boolean isEffectivelyVisible(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        while (view.getAlpha() != 0.0f) {
            ViewParent nextParent = view.getParent();

            if (nextParent == null) {
                return false;
            } else if (!(nextParent instanceof View) || hasType(4, nextParent)) {
                return true;
            }

            view = (View)nextParent;
        }
        return false;
    }

    /**
     * Checks this view alone; the visibility and alpha of its ancestors are not considered.
     */
    public static boolean isVisibleNow(View view) {
        return view != null && view.getVisibility() == View.VISIBLE &&
                view.getAlpha() > 0 &&
                view.isAttachedToWindow();
    }

    /**
     * Gives false only for a view that is neither shown, VISIBLE nor attached to a window; any one
     * of these is enough to continue. Overlap counts when the rectangles intersect or when input
     * fully contains the view's bounds.
     */
    public static boolean overlaps(Rect input, View inputView) {
        if (inputView == null) {
            return false;
        }
        if (!(inputView.isShown() || inputView.getVisibility() == View.VISIBLE) && !inputView.isAttachedToWindow()) {
            return false;
        }
        Rect viewBounds = ViewUtils.getBounds(inputView);
        boolean intersects = viewBounds.intersect(input);
        return (intersects || input.contains(viewBounds));
    }
}
