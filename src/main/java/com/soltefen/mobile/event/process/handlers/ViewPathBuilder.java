/*
 * Builds a selector-like text path for a view from a stack of anchors, one for each node the
 * caller pushes. pushNode describes a node by the first non-empty attribute in the anchor priority
 * list and by its index among siblings of the same class; popNode and reset undo pushes. getPath
 * decides whether there are enough non-class-name anchors to use anchor values, then joins the
 * anchors with ">" in the direction set by the top-down flag. Methods touching the shared deque
 * and text buffer are synchronized.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.TrackableView;
import com.soltefen.mobile.view.ViewUtils;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static android.text.TextUtils.isEmpty;

/**
 * Node is cast to View throughout, so any other type fails with a ClassCastException.
 */
public abstract class ViewPathBuilder<Node> {

/**
 * ViewPathBuilder is a class responsible for traversing a view tree and calculate the
 * necessary nodes for a view path
 * */

    public final ArrayDeque<PathAnchor> path = new ArrayDeque<PathAnchor>();
    /**
     * Reused between calls, and each getPath clears it first.
     */
    public final StringBuilder pathText = new StringBuilder(4000);
    public final boolean anchorsEnabled;
    public final boolean topDown;
    public int minAnchors = 1;
    public List<String> anchorPriority = Arrays.asList("id", "hint", "content_description", "class_name");

    /**
     * The boolean passed in is used as the top-down flag.
     */
    public final static class ViewPathBuilderImpl extends ViewPathBuilder<View> {
        public ViewPathBuilderImpl(boolean requestedMinimumAnchors, SelectorBuilderSettings anchors) {
            super(requestedMinimumAnchors, anchors);
        }
    }

    public ViewPathBuilder(boolean shouldCreateTopDown,SelectorBuilderSettings settings) {
        if (null != settings) {
            // Settings replace both defaults, and a minimum below 1 or a null or empty priority
            // list is rejected.
            minAnchors = settings.minimumAnchorsInPath;
            anchorPriority = settings.anchors;

        }
        if ( minAnchors < 1 ) {
            throw new IllegalArgumentException("minimum Anchors In Path must be >= 1");
        }
        if (CollectionUtils.isNullOrEmpty(anchorPriority)) {
            throw new IllegalArgumentException("anchor priority list must contain at least 1 anchor");
        }
        anchorsEnabled = true; //always allowed to add anchors to path
        topDown = shouldCreateTopDown;
    }

    public PathAnchor buildAnchor(Node node) {
        String anchorValue = null;
        String anchor = null;
        // Kinds are tried in list order and matched case-insensitively, stopping at the first
        // non-empty value. If no kind yields a value, the anchor keeps the last kind tried with a
        // null value, and unknown kinds never yield one.
        for (String anchorPriority : this.anchorPriority) {
            anchor = anchorPriority;
            if (!isEmpty(anchorPriority) && null != node) {
                anchorPriority = anchorPriority.toLowerCase();
                switch (anchorPriority) {
                    case "content_description":
                        CharSequence contentDescription = ((View)node).getContentDescription();
                        anchorValue = isEmpty(contentDescription) ? null : contentDescription.toString();
                        break;
                    case "id":
                        anchorValue = ViewUtils.getResourceName((View)node);
                        break;
                    case "hint":
                        View hintView = (View)node;
                        anchorValue = null;
                        if (hintView instanceof TextView){
                            CharSequence hint = ((TextView) hintView).getHint();
                            anchorValue = isEmpty(hint) ? null : hint.toString();
                        }
                        break;
                    case "class_name":
                        anchorValue = ((View)node) instanceof TrackableView ? ((TrackableView) node).getText() : node.getClass().getSimpleName();
                        break;
                    default:
                        anchorValue = null;
                }
            } else {
                anchorValue = null;
            }
            if (!isEmpty(anchorValue)) {
                break;
            }
        }
        final View nodeView = (View) node;
        // index among the preceding siblings of the same class, -1 without a ViewGroup parent
        int index = -1;
        ViewParent parent = nodeView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            index = 0;
            // Example: children TextView, Button, TextView, then the node itself (a TextView) give
            // index 2. Only the exact same class counts, not a subclass.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.equals(nodeView)) {
                    break;
                }
                if (child.getClass().equals(nodeView.getClass())) {
                    index++;
                }
            }
        }
        ViewParent listParent = nodeView.getParent();
        boolean isInList = listParent instanceof ViewGroup && ViewUtils.isListContainer((ViewGroup) listParent);
        return new PathAnchor(anchorValue, anchor, isInList, index);
    }

    public synchronized String getPath() {
        // Anchor values are used only when at least minAnchors anchors, not counting the one
        // written last, are of a kind other than class_name.
        boolean useAnchorsInPath = anchorsEnabled && !path.isEmpty();
        if (useAnchorsInPath) {
            Iterator<PathAnchor> anchorsIterator;
            if (topDown) {
                anchorsIterator = path.iterator();
            } else {
                anchorsIterator = path.descendingIterator();
            }
            // Skips the anchor that will be written last: the last pushed one when top-down, the
            // first pushed one otherwise.
            anchorsIterator.next();
            int alternatives = 0;
            while (anchorsIterator.hasNext()) {
                PathAnchor anchor = anchorsIterator.next();
                if (!"class_name".equalsIgnoreCase(anchor.attribute)) {
                    alternatives++;
                }
            }
            useAnchorsInPath = alternatives >= minAnchors;
        }
        pathText.setLength(0);
        Iterator<PathAnchor> iter;
        // Top-down writes from the first pushed node to the last pushed one, otherwise in reverse.
        if (topDown) {
            iter = this.path.descendingIterator();
        } else {
            iter = this.path.iterator();
        }
        while (iter.hasNext()) {
            PathAnchor nxtAnchor = iter.next();
            if (anchorsEnabled && useAnchorsInPath) {
                // With anchors in use, class_name anchors outside lists are dropped, except the
                // final one. Example with minAnchors 1 and, in text order, LinearLayout
                // (class_name, index 0), login (id, index 2) and Button (class_name, index 1): the
                // result is "login>Button[1]". With minAnchors 2 the result is
                // "LinearLayout[0]>login[2]>Button[1]".
                if (iter.hasNext() && "class_name".equalsIgnoreCase(nxtAnchor.attribute) && !nxtAnchor.inList) {
                    continue;
                }
            }
            pathText.append(nxtAnchor.value);
            // The index suffix is added for class-name anchors and list items, and whenever anchor
            // values are not in use.
            if (!anchorsEnabled || !useAnchorsInPath || "class_name".equalsIgnoreCase(nxtAnchor.attribute) || nxtAnchor.inList) {
                pathText.append("[").append(nxtAnchor.index).append("]");
            }
            if (iter.hasNext()) {
                pathText.append(">");
            }
        }
        return pathText.toString();
    }

    public synchronized void popNode() {
        // Removes the most recently pushed anchor, and leaves an empty path as it is.
        if (!path.isEmpty()) {
            PathAnchor popped = this.path.pop();
        }
    }

    public synchronized void reset() {
        pathText.setLength(0);
        this.path.clear();
    }

    public synchronized void pushNode(Node node) {
        // Null nodes add nothing, and a new anchor goes to the head of the deque.
        if (null != node) {
            PathAnchor mark = buildAnchor(node);
            this.path.push(mark);
        }
    }
}
