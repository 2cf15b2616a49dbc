/*
 * Decides whether an Activity event shows a blank page and, if so, tags it with a BLANK_PAGE
 * struggle. accepts first rejects sensitive screens and excluded screens. It then checks the
 * event's view elements: when none yields a non-empty value through EventFieldFunction, it reports
 * a blank page unless a media-class element covers at least 80% of the screen. The screen size
 * comes from display metrics held by the owning StruggleProcessor. handle only writes the struggle
 * marker.
 */
package com.soltefen.mobile.event.process.handlers;

import android.util.DisplayMetrics;

import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.SequenceInfo;
import com.soltefen.mobile.event.process.ViewElementInfo;


import java.util.HashSet;
import java.util.Map;

public final class BlankPageHandler implements StruggleProcessor.StruggleDetector {
    public final Map blankPageConfigs;
    public final StruggleProcessor owner;

    public BlankPageHandler(StruggleProcessor owner,Map configs) {
        this.owner = owner;
        blankPageConfigs = configs;
    }

    @Override
    public boolean accepts(EventInfo eventInfo) {
        if (eventInfo.eventType == com.soltefen.mobile.event.EventType.Activity) {
            if (eventInfo.viewClassifier != null) {
                // This skips whenever level is above 3 or the screen is marked sensitive. A null
                // viewClassifier skips this check entirely.
                if (eventInfo.viewClassifier.level > 3  ||
                        (eventInfo.viewClassifier.level <= 3 && eventInfo.sensitiveScreen)) {
                    StruggleProcessor.LOGGER.log('d', "Skipping BLANK_PAGE detection for sensitive screen (masking mode %d)", eventInfo.viewClassifier.level);
                    return false;
                }
            }

            //Check for exclusion list.
            RepeatedActionConfig actionConfig = (RepeatedActionConfig) blankPageConfigs.get(SequenceInfo.InteractionIssue.BLANK_PAGE);
            // A missing BLANK_PAGE entry is an error, and this NullPointerException propagates to
            // the caller of accepts.
            if (actionConfig == null) {
                throw new NullPointerException("Blank Page configuration is null");
            }
            // A screen without names is matched against the exclusion list as the literal "NULL".
            String screenName = "NULL";
            if (eventInfo.screenNames != null) {
                screenName = eventInfo.screenNames.resolveScreenName();
            }
            if (actionConfig.excludedScreens.contains(screenName)) {
                StruggleProcessor.LOGGER.log('d', "Ignoring blank page verification as screen %s is excluded", screenName);
                return false;
            }

            HashSet<ViewElementInfo> elements = eventInfo.viewElements;
            //Check blank screen
            if (elements != null && !elements.isEmpty()) {
                // This is true as soon as any element maps to a non-empty value. In that case no
                // branch below returns, and accepts falls through to false.
                boolean accept = elements.stream()
                        .map(new EventFieldFunction())
                        .filter(new NonEmptyStringPredicate())
                        .findAny()
                        .isPresent();
                if (!accept) {
                    // When the owner's context yields null, no coverage check runs and accepts
                    // returns false at the end.
                    DisplayMetrics displayMetrics = (DisplayMetrics) owner.context.get();
                    if (displayMetrics != null) {
                        int screenWidth = displayMetrics.widthPixels;
                        int screenHeight = displayMetrics.heightPixels;
                        // Keeps named elements whose class is a media view, takes their loc
                        // rectangles, and looks for one covering at least 80% of width times
                        // height.
                        accept = elements.stream()
                                .filter(new EventNotEmptyPredicate())
                                .filter(new EventInSetPredicate())
                                .map(new EventFieldExtractor())
                                .filter(new ScreenCoverPredicate(screenWidth, screenHeight))
                                .findAny()
                                .isPresent();
                        if (accept) {
                            StruggleProcessor.LOGGER.log('i',
                                    "Discarding Blank page struggle on screen %s as an image cover most of the screen", screenName);
                        }
                        return !accept;
                    }
                }
            }
        }
        // Reached for non-Activity events, null or empty element sets, elements with a non-empty
        // value, and missing display metrics.
        return false;
    }


    @Override
    public void handle(EventInfo eventInfo) {
        StruggleProcessor.LOGGER.log('d', "DeadClick action %s", SequenceInfo.InteractionIssue.BLANK_PAGE);
        // The struggle is set without rechecking accepts, and it replaces any struggle already on
        // the event.
        eventInfo.struggle = new SequenceInfo(SequenceInfo.InteractionIssue.BLANK_PAGE, Boolean.TRUE, null);
    }
}
