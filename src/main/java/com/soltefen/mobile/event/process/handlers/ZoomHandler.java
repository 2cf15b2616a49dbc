/*
 * Reports a zoom gesture as a struggle when the target view is unlikely to handle zooming itself.
 * accepts rejects WebViews, ImageViews using a MATRIX scale type, and views with a scale-gesture
 * listener at the view or within three parent levels. handle records a ZOOM struggle.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.ScaleGestureDetector;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.SequenceInfo;
import com.soltefen.mobile.view.ViewUtils;

public final class ZoomHandler implements StruggleProcessor.StruggleDetector {

    @Override
    public boolean accepts(EventInfo eventInfo) {
        EventType eventType = eventInfo.eventType;
        boolean accepts = (EventType.ZoomIn == eventType || EventType.ZoomOut == eventType);
        if (accepts) {
            View view = eventInfo.view;
            // These views normally support zooming, so pinching them is not a struggle.
            accepts = !(view instanceof WebView)
                    && !(view instanceof ImageView && ImageView.ScaleType.MATRIX == ((ImageView) view).getScaleType());
            if (accepts) {
                // Look up to three levels for a view that handles scale gestures itself.
                for (int depth = 0; depth < 3 && view != null
                        && !(view instanceof ScaleGestureDetector.OnScaleGestureListener); depth++) {
                    // Starts at the view itself, so the view and up to three ancestors are
                    // checked; the walk stops at the first listener or at a null parent.
                    view = ViewUtils.getParentGroup(view);
                }
                // For example, when the parent is a listener, the loop stops there and the event
                // is rejected. A null view also leaves accepts true.
                accepts = !(view instanceof ScaleGestureDetector.OnScaleGestureListener);
            }
        }
        StruggleProcessor.LOGGER.log('d', "zoom accept %s", accepts);
        return accepts;
    }

    @Override
    public void handle(EventInfo eventInfo) {
        StruggleProcessor.LOGGER.log('d', "ZOOM action %s", SequenceInfo.InteractionIssue.ZOOM);
        // The zoom struggle is recorded at once, with the flag set to true and no count.
        eventInfo.struggle = new SequenceInfo(SequenceInfo.InteractionIssue.ZOOM, true, null);
    }

    @Override
    public String toString() {
        return "zoom";
    }
}
