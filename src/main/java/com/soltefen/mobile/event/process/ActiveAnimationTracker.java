/*
 * Reports whether watched child views of parent layouts are still animating or have gone missing.
 * isAnimating walks each tracked parent's current children, counts the tracked ones it finds and
 * keeps the longest duration among their unfinished animations. That maximum persists until clear
 * or reset.
 */
package com.soltefen.mobile.event.process;

import android.view.View;
import android.view.ViewGroup;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.HashMap;
import java.util.Set;

public final class ActiveAnimationTracker {

    public static final Logger LOG = LoggerFactory.getLogger(ActiveAnimationTracker.class);

    /**
     * Parent to child hash codes. This class only reads, empties or drops the map, so entries come
     * from callers; null and empty both mean nothing is tracked.
     */
    public HashMap<ViewGroup, Set<Integer>> segmentsByParent;
    /**
     * Longest duration seen among unfinished tracked animations; zero means none found so far.
     */
    public long maxAnimationDuration = 0L;

    /**
     * Unlike clear, this also drops the map, so a caller must assign a new one before tracking
     * again.
     */
    public void reset(){
        clear();
        segmentsByParent = null;
    }

    public void clear() {
        this.maxAnimationDuration = 0L;
        if (!CollectionUtils.isMapEmpty(segmentsByParent)) {
            segmentsByParent.clear();
        }
    }

    /**
     * True if any tracked child is missing from its parent or an unfinished animation had a
     * positive duration. Example: set {A,B} with A animating 300 ms and B idle gives count 2 and
     * max 300, so true. If B was removed, the count is 1 rather than 2, so it returns true before
     * later parents are checked.
     */
    public boolean isAnimating() {
        // sanity
        if (!CollectionUtils.isMapEmpty(segmentsByParent)) {
            for (ViewGroup key : segmentsByParent.keySet()) {
                Set<Integer> list = segmentsByParent.get(key);
                // sanity
                if (CollectionUtils.isNullOrEmpty(list)) {
                    LOG.log('e', "Error existing parent Key contains Empty Set of Segments!");
                    continue;
                }
                int currentChildCount = key.getChildCount();
                int currentExistingSegments = 0;
                int segmentCount = list.size();
                for (int i = 0; i < currentChildCount; i++) {
                    View child = key.getChildAt(i);
                    int childHashCode = child.hashCode();
                    boolean animating = child.getAnimation() != null && !child.getAnimation().hasEnded();
                    if (list.contains(childHashCode)) {
                        // is current child in tracked list
                        currentExistingSegments++;
                        if (animating) {
                            // animating
                            long duration = child.getAnimation().getDuration();
                            maxAnimationDuration = Math.max(maxAnimationDuration, duration);
                            LOG.log('w', "Fragment View: " + child + ", has an active animation with duration: "
                                    + maxAnimationDuration);
                        }
                    }
                    // Stop scanning once every tracked child has been found.
                    if (currentExistingSegments == segmentCount) {
                        break;
                    }
                }
                if (currentExistingSegments != list.size()) {
                    LOG.log('e', "Missing segments on parent: %s segments found: %s, expected Segments: %s", key, currentExistingSegments, list.size());
                    return true;
                }
            }
            if (maxAnimationDuration > 0L) {
                return true;
            }
        }
        return false;
    }
   
}
