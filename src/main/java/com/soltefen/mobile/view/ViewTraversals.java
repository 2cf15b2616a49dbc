/*
 * Traversal strategies over Android view hierarchies, plus a visitor that detects interactive
 * views. The pre-order and breadth-first walks extend TreeTraversal, so they run through start and
 * keep the id and class trackers in step: visitView pushes a node and these walks pop it. The
 * parent-chain and reverse-child walks call the callback directly with null paths and need no
 * setup. Every walk returns at once on Stop; how the other results act depends on the walk.
 */
package com.soltefen.mobile.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import traversal.TraversalCallback;

import com.soltefen.mobile.event.process.handlers.ViewPredicate;

import java.util.LinkedList;

public final class ViewTraversals<Node> {
    public static ViewTraversals<View> instance;

    /**
     * Creates one shared instance on the first call and returns that same instance afterwards.
     */
    public static ViewTraversals<View> getInstance() {
        if (instance == null) {
            instance = new ViewTraversals<>();
        }
        return instance;
    }

    /**
     * Depth-first, pre-order traversal of a view hierarchy.
     */
    public static final class PreOrderTraversal<Node> extends TreeTraversal<Node> {

        @Override
        public final void traverse(Node obj, TraversalCallback callback) {
            visitRecursive(obj, callback, 1);
        }

        /**
         * A root that is not a ViewGroup yields Stop and nothing is visited. The root's children
         * are reported at nodeDepth 1, grandchildren at 2, and so on. Stop from any visit returns
         * at once and skips exitGroup, leaving pushed nodes for the reset in start to clear.
         * ContinueCurrentBranchOnly is handled here like Continue.
         */
        public final TraversalResult visitRecursive(Node obj, TraversalCallback callback, int nodeDepth) {
            View view = (View)obj;
            if (!(view instanceof ViewGroup)) {
                return TraversalResult.Stop;
            }
            callback.enterGroup(obj);
            ViewGroup group = (ViewGroup)view;
            int i = 0;
            int len = group.getChildCount();
            View child = null;

            for (; i < len; i++) {
                child = group.getChildAt(i);

                if (child != null) {
                    TraversalResult result = visitView(child, callback, nodeDepth);
                    if (result == TraversalResult.Stop) {
                        return result;
                    }
                    // Recurse further if child is a ViewGroup
                    if (result != TraversalResult.IgnoreChildren && child instanceof ViewGroup) {
                        result = visitRecursive((Node)child, callback, nodeDepth + 1);
                        if (result == TraversalResult.Stop) {
                            return result;
                        }
                    }
                }
                // The pop comes only after the child's subtree, so every path reported inside that
                // subtree still ends with the child.
                if (options.captureIds) {
                    idTracker.popNode();
                }
                if (options.captureClassNames) {
                    classTracker.popNode();
                }
            }
            callback.exitGroup(obj);
            return TraversalResult.Continue;
        }
    }

    /**
     * Breadth-first traversal of a view hierarchy.
     */
    public static final class BreadthFirstTraversal<Node> extends TreeTraversal<Node> {
        @Override
        public final void traverse(Node obj, TraversalCallback callback) {
            View view;

            view = (View)obj;
            // As in the pre-order walk, a root that is not a ViewGroup visits nothing.
            if (!(view instanceof ViewGroup)) {
                return;
            }
            // Deque
            LinkedList<Node> queue = new LinkedList<>();
            queue.add(obj);

            int len = 0;
            int i = 0;
            boolean isFirstRun = true;

            // Groups are handled in the order they were queued, so all children of one group are
            // reported before any grandchildren; each child is reported with nodeDepth -1, since
            // this walk tracks no level.
            while (!queue.isEmpty()) {
                obj = queue.poll();
                if (obj == null) {
                    continue;
                }
                // The root is never pushed, while each dequeued group takes the place of the group
                // dequeued before it, so its children's paths include it and no earlier group.
                if (isFirstRun) {
                    isFirstRun = false;
                } else {
                    if (options.captureIds) {
                        idTracker.popNode();
                        idTracker.pushNode((View) obj);
                    }
                    if (options.captureClassNames) {
                        classTracker.popNode();
                        classTracker.pushNode((View) obj);
                    }
                }
                view = (View)obj;
                boolean isGroup = view instanceof ViewGroup;
                i = 0;
                len = isGroup ? ((ViewGroup)view).getChildCount() : 0;
                View child = null;
                for (; i < len; i++) {
                    child = null;
                    if (isGroup) {
                        child = ((ViewGroup)view).getChildAt(i);
                    }
                    TraversalResult result = visitView(child, callback, -1);

                    if (result == TraversalResult.Stop) {
                        return;
                    }
                    // IgnoreChildren keeps a child group out of the queue, so none of its
                    // descendants are visited.
                    if (result != TraversalResult.IgnoreChildren && child instanceof ViewGroup) {
                        queue.add((Node)child);
                    }
                    // Pops only the child; the parent pushed when it was dequeued is popped when
                    // the next group is dequeued.
                    if (options.captureIds) {
                        idTracker.popNode();
                    }
                    if (options.captureClassNames) {
                        classTracker.popNode();
                    }
                }
            }
        }
    }

    /**
     * Visits a view and then each of its ancestors.
     */
    public static final class ParentChainTraversal<Node> {

        /**
         * Reports obj at depth 0, then its parent at 1, its grandparent at 2, and so on. The walk
         * ends on Stop, on a null parent, on a parent that is not a View (the top of the
         * hierarchy) or on a parent equal to the current view. A null obj visits nothing, and the
         * paths passed are always null.
         */
        public final void traverse(Node obj, TraversalCallback callback) {
            ViewParent parent;
            int parentDepth = 0;
            if (obj != null) {
                // handle node
                if (callback.visitNode(0, obj, null, null) == TraversalResult.Stop) {
                    return;
                }
                while (true) {
                    parent = ((View)obj).getParent();
                    if (parent == null) {
                        break;
                    }
                    // handle parent break on recursion
                    if (!(parent instanceof View) || parent == obj) {
                        break;
                    }
                    obj = (Node)parent;
                    // handle parent
                    TraversalResult result = callback.visitNode(++parentDepth, obj, null, null);
                    if (result == TraversalResult.Stop) {
                        return;
                    }
                }
            }
        }
    }

    public static final class ReverseChildTraversal<Node> {
        /**
         * Static depth-first, pre-order walk that takes children from the last index to the first;
         * nodeDepth starts at the caller's value and grows by one per level. IgnoreChildren skips
         * a child's subtree. ContinueCurrentBranchOnly lets that child's subtree finish and then
         * returns Stop, which every enclosing call passes up. Example: for children A, B, C where
         * C returns ContinueCurrentBranchOnly, C and its descendants are visited, but B and A are
         * not.
         */
        public static TraversalResult reverseVisit(Object obj, TraversalCallback callback, int nodeDepth) {
            TraversalResult result;

            View view = (View)obj;
            if (!(view instanceof ViewGroup)) {
                return TraversalResult.Stop;
            }
            ViewGroup group = (ViewGroup)view;
            // Children are in an order ascending from bottom-most to top-most
            int i = group.getChildCount() - 1;
            while (i >= 0) {
                View child = group.getChildAt(i);
                result = callback.visitNode(nodeDepth, child, null, null);
                if (result == TraversalResult.Stop) {
                    return result;
                }
                // decrement
                if (result == TraversalResult.IgnoreChildren) {
                    --i;
                    continue;
                }
                if (child instanceof ViewGroup) {
                    if (reverseVisit(child, callback, nodeDepth + 1) == TraversalResult.Stop) {
                        return TraversalResult.Stop;
                    }
                }
                // A result limited to the current branch ends the traversal here
                if (result == TraversalResult.ContinueCurrentBranchOnly) {
                    return TraversalResult.Stop;
                }
                // decrement
                --i;
            }
            return TraversalResult.Continue;
        }
    }

    /**
     * Stops a traversal at the first view that ViewUtils.isInteractive accepts.
     */
    public static final class MaskingVisitor extends ViewVisitor {
        /**
         * Overwritten on every visit with that view's result, so after a walk that visited at
         * least one view it is true exactly when the walk stopped at an interactive view.
         */
        public boolean masked;
        public final ViewPredicate filter;

        public MaskingVisitor(ViewPredicate filter) {
            this.filter = filter;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final TraversalResult visit(View view) {
            if (masked = ViewUtils.isInteractive(view)) {
                return TraversalResult.Stop;
            }
            return TraversalResult.Continue;
        }
    }
}
