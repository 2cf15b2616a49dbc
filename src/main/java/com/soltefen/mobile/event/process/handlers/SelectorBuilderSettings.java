/*
 * Holds the anchor kinds and the minimum anchor count used to build view selector paths. A shared
 * default is lazily created and then replaced whenever fromConfiguration receives a non-empty
 * "selector" section.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.service.configuration.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class SelectorBuilderSettings {

    public static SelectorBuilderSettings defaultSettings;
    public final int minimumAnchorsInPath;
    public final List<String> anchors;

    public SelectorBuilderSettings(int minimumAnchorsInPath, List<String> anchors) {
        this.minimumAnchorsInPath = minimumAnchorsInPath;
        this.anchors = anchors;
    }

    /**
     * Synchronized because it creates and overwrites the shared static default. Once configured,
     * later calls without a configuration return the last configured settings rather than the
     * built-in ones.
     */
    public static synchronized SelectorBuilderSettings fromConfiguration(Configuration config) {
        if (null == defaultSettings) {
            defaultSettings = new SelectorBuilderSettings (1, Arrays.asList("id", "hint", "content_description", "class_name"));
        }

        if (null != config && !config.isEmpty()) {
            config = config.getSubConfiguration("selector");
            if (!config.isEmpty()) {
                int minimumAnchorsInPath = (Integer) config.getOrDefault(1, "minimumAnchorsInPath");
                Collection<String> configuredAnchors = config.getCollection(Arrays.asList("id", "hint", "content_description", "class_name"), "anchorsPriority");
                // Normalize anchors to lower case.
                List<String> normalizedAnchors = new ArrayList<>();
                // Anchors are lower-cased and class_name is appended if missing. For example,
                // ["ID","Hint"] becomes ["id","hint","class_name"].
                for (String anchor : configuredAnchors) {
                    normalizedAnchors.add(anchor.toLowerCase());
                }

                if (!normalizedAnchors.contains("class_name")) {
                    normalizedAnchors.add("class_name"); // class_name is always an anchor.
                }
                defaultSettings = new SelectorBuilderSettings(minimumAnchorsInPath, normalizedAnchors);
            }
        }
        return defaultSettings;
    }

    @Override
    public final String toString() {
        return "SelectorBuilderSettings{" +
                "minimumAnchorsInPath=" + minimumAnchorsInPath +
                ", anchors=" + anchors +
                '}';
    }
}
