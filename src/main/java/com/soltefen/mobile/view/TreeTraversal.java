/*
 * Base for walks over a view tree that report each visited view to a TraversalCallback, along with
 * selector paths. start takes the callback's options, builds fresh id and class trackers, hands
 * the root to the subclass's traverse, then resets both trackers so paths do not carry over
 * between runs. Subclasses call visitView for each child; it pushes the child onto the enabled
 * trackers and leaves the pop to the subclass once that child's subtree is done.
 */
package com.soltefen.mobile.view;

import android.view.View;

import traversal.TraversalCallback;

import com.soltefen.mobile.event.process.handlers.SelectorBuilderSettings;
import com.soltefen.mobile.event.process.handlers.ViewPathBuilder;

import java.util.Arrays;
import java.util.HashMap;

public abstract class TreeTraversal<Node> {
    /**
     * Raised on every visit here and stored per view in visitedIds, so it numbers views in visit
     * order rather than giving their level in the tree.
     */
    public int depth = 0;
    public TraversalOptions options;
    public ViewPathBuilder.ViewPathBuilderImpl idTracker;
    public ViewPathBuilder.ViewPathBuilderImpl classTracker;
    public final HashMap visitedIds;
    public TreeTraversal() {
        visitedIds = new HashMap();
        idTracker = new ViewPathBuilder.ViewPathBuilderImpl(true, null);
        classTracker = new ViewPathBuilder.ViewPathBuilderImpl(true, null);
    }

    /**
     * @param node     An instance of object that can be traversed
     * @param callback Visitor for object elements that are traversed.
     */
    public abstract void traverse(Node node, TraversalCallback callback);

    /**
     * options is assigned only here, so visitView depends on traverse having been entered through
     * start.
     */
    public final void start(Node node, TraversalCallback callback) {
        options = callback.getOptions();
        SelectorBuilderSettings settings = new SelectorBuilderSettings(Integer.MAX_VALUE, Arrays.asList("id", "class_name"));

        idTracker = new ViewPathBuilder.ViewPathBuilderImpl(true, settings);
        SelectorBuilderSettings callbackSettings = callback.getSelectorSettings();
        classTracker = new ViewPathBuilder.ViewPathBuilderImpl(true, callbackSettings);

        traverse(node, callback);

        idTracker.reset();
        classTracker.reset();
    }

    public final TraversalResult visitView(View cur, TraversalCallback callback, int nodeDepth) {
        depth++;
        visitedIds.put(System.identityHashCode(cur), depth);

        // Descend
        if (options.captureIds) {
            idTracker.pushNode(cur);
        }
        if (options.captureClassNames) {
            classTracker.pushNode(cur);
        }

        TraversalResult result = callback.visitNode(
                nodeDepth,
                cur,
                options.captureIds ? idTracker.getPath() : "",
                options.captureClassNames ? classTracker.getPath() : ""
        );

        return result;
    }
}
