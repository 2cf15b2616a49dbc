/*
 * Snapshots a view's text, screen bounds, identity hashes, String tag and visibility flags as one
 * value. create derives the bounds by one of several routes and builds element details only for
 * visible text views in a flag group. Equality and hashing use only the bounds and the text.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.core2.VisibilityFlags;

import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.view.TrackableView;
import com.soltefen.mobile.view.ViewUtils;

public final class TagSource {

    public final String text;
    public final Rect bounds;
    public final int viewHash;
    public final VisibilityFlags flags;
    public final int identityHash;
    public final ViewElementInfo elementInfo;
    /**
     * The view's tag when it is a String; unmask and encrypt rules match on it.
     */
    public final String tag;

    public TagSource(Rect screenBounds, String text, VisibilityFlags flags, ViewElementInfo elementInfo, int hashCode, int identityHashCode, String tag) {
        bounds = screenBounds;
        this.text = text;
        this.flags = flags;
        this.elementInfo = elementInfo;
        viewHash = hashCode;
        identityHash = identityHashCode;
        this.tag = tag;
    }

    public static TagSource create(View view, VisibilityFlags f, boolean adjustByWebview, boolean alwaysReport){
        CharSequence txt = ViewUtils.getText(view);
        String text = txt == null ? null : txt.toString();
        // Bounds precedence: adjustByWebview takes plain screen bounds; otherwise a TrackableView
        // supplies its own bounds, any other view goes through getScreenBoundsOrSet with
        // alwaysReport, and a null view gets an empty Rect.
        Rect bounds = adjustByWebview ?
                ViewUtils.getScreenBounds(view) :
                view instanceof TrackableView ?
                        ((TrackableView) view).getBounds() :
                        (view != null) ?
                                ViewUtils.getScreenBoundsOrSet(alwaysReport, view ,new Rect()) : new Rect();

        ViewElementInfo elementInfo = null;
        boolean isText = TextUtils.isEmpty(text) == false;
        // Element info needs non-empty text, a flag group and an effectively visible view; the
        // view is then treated as a TextView.
        if (isText && f != null && f.hasGroup() && ViewUtils.isEffectivelyVisible(view)) {
            elementInfo = new ViewElementInfo((TextView) view, text, null /* action */, null /* touchedTargetGroup */);
            String group = f.group;
            // isRender records whether a group string was set, and that same string becomes the
            // transformation.
            elementInfo.isRender = group != null;
            elementInfo.transformation = group;
        }
        // A null view gets a zero view hash and no tag, matching the null handling above.
        return new TagSource(bounds,text, f, elementInfo,view == null ? 0 : view.hashCode(), System.identityHashCode(view),
                view != null && view.getTag() instanceof String ? (String) view.getTag() : null);
    }

    /**
     * Two snapshots are equal when their bounds and text match, even for different views, hashes
     * or tags; TextUtils.equals treats two null texts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TagSource)) {
            return false;
        }

        TagSource that = (TagSource) o;
        return that.bounds.equals(this.bounds) && TextUtils.equals(text, that.text);
    }

    /**
     * Built from the same two fields as equals: Rect's string form encodes its coordinates, so
     * equal snapshots give equal hashes, and a null text contributes "null".
     */
    @Override
    public int hashCode() {
        return (bounds + text).hashCode();
    }
}
