/*
 * Flags a dead click, meaning a tap or long press on a view that looks clickable while no click
 * listener is set on it or on any nearby ancestor. accepts makes that decision, and handle then
 * records a DEAD_CLICK struggle on the event.
 */
package com.soltefen.mobile.event.process.handlers;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.SequenceInfo;
import com.soltefen.mobile.view.ViewUtils;

public final class DeadClickHandler implements StruggleProcessor.StruggleDetector {

    @Override
    @SuppressLint({"NewApi"})
    public boolean accepts(EventInfo eventInfo) {
        EventType eventType = eventInfo.eventType;
        // Only taps and long presses with a target view are considered; all other events are
        // rejected at once.
        boolean accepted = (EventType.Tap == eventType || EventType.LongPress == eventType) && eventInfo.view != null;
        if (accepted) {
            View view = eventInfo.view;
            // Checkboxes, switches and other CompoundButtons are left out even though they extend
            // Button, because the other cases cover only plain buttons, radio groups, image
            // buttons and views matching hasType 6.
            boolean likelyClickable = (view instanceof Button && !(view instanceof CompoundButton))
                                      || view instanceof RadioGroup
                                      || view instanceof ImageButton
                                      || ViewUtils.hasType(6, view);
            StruggleProcessor.LOGGER.log('d', "shouldHaveClickListener %s", likelyClickable);
            accepted = likelyClickable;
            if (likelyClickable) {
                // A listener on the view itself already makes the click live.
                accepted = !eventInfo.view.hasOnClickListeners();
                if (accepted) {
                    // A click listener on one of the nearest five ancestors handles the click.
                    View ancestor = eventInfo.view;
                    // The walk ends early at the top of the hierarchy, when getParentGroup returns
                    // null.
                    for (int depth = 0; depth < 5; depth++) {
                        ancestor = ViewUtils.getParentGroup(ancestor);
                        if (ancestor == null) {
                            break;
                        }
                        if (ancestor.hasOnClickListeners()) {
                            accepted = false;
                            break;
                        }
                    }
                }
            }
        }
        StruggleProcessor.LOGGER.log('d', "DeadClick accept %s", accepted);
        return accepted;
    }

    @Override
    public void handle(EventInfo eventInfo) {
        StruggleProcessor.LOGGER.log('d', "DeadClick action %s", SequenceInfo.InteractionIssue.DEAD_CLICK);
        // Dead clicks are reported at once, with the flag set to true and no count.
        eventInfo.struggle = new SequenceInfo(SequenceInfo.InteractionIssue.DEAD_CLICK, true, null);
    }

    @Override
    public String toString() {
        return "deadClick";
    }
}
