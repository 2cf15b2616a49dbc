/*
 * Immutable masking and visibility options for a view, built through Builder and usually started
 * from defaults(). TouchState parses a text setting and falls back to DISPLAY.
 */
package app.core2;

import android.text.TextUtils;

public final class VisibilityFlags {

    public enum TouchState {
        CENTER,
        NONE,
        DISPLAY;

        /**
         * Returns a new array on each call, so a caller may change it without affecting others.
         */
        public static TouchState[] allValues() {
            return new TouchState[]{CENTER, NONE, DISPLAY};
        }

        @Override
        public String toString() {
            return name();
        }

        public static TouchState fromString(String value) {
            // Parsing ignores case and surrounding spaces: " Center " gives CENTER, while null,
            // "display" and any unknown text give DISPLAY.
            if (value == null)
                return TouchState.DISPLAY;
            else
                switch (value.trim().toLowerCase()) {
                    case "center":
                        return CENTER;

                    case "none":
                        return NONE;

                    case "display":
                    default:
                        return DISPLAY;
                }
        }
    }

    /**
     * Mutable staging object whose fields start at Java defaults (null, 0, false) unless
     * defaults() filled them. build() copies the current values into new flags and can be called
     * repeatedly.
     */
    public static final class Builder {
        public String group;
        public TouchState touchState;
        public int maskMode;
        public boolean omitAnalytics;
        public boolean selectorHidden;
        public boolean isSensitive;
        public boolean sensitiveByDefault;
        public boolean unmask;

        public Builder() {
        }

        public VisibilityFlags build() {
            return new VisibilityFlags(touchState, maskMode, omitAnalytics, group, selectorHidden, isSensitive, sensitiveByDefault, unmask);
        }
    }

    public final TouchState touchState;
    public final int maskMode;
    public final boolean omitAnalytics;
    public final String group;
    public final boolean selectorHidden;
    public final boolean unmask;
    public final boolean isSensitive;
    public final boolean sensitiveByDefault;

    /**
     * Parameters follow the order build() passes them, which differs from the field declaration
     * order.
     */
    public VisibilityFlags(TouchState touchState, int maskMode, boolean omitAnalytics, String group, boolean selectorHidden, boolean isSensitive, boolean sensitiveByDefault, boolean unmask) {
        this.touchState = touchState;
        this.maskMode = maskMode;
        this.omitAnalytics = omitAnalytics;
        this.group = group;
        this.isSensitive = isSensitive;
        this.selectorHidden = selectorHidden;
        this.sensitiveByDefault = sensitiveByDefault;
        this.unmask = unmask;
    }

    /**
     * Creates a new builder and fills it with default values to avoid null values for basic data
     * members.
     */
    public static Builder defaults() {
        // Group stays null, so hasGroup() is false; maskMode is 1, and isSensitive is the only
        // boolean set to true.
        Builder builder = new Builder();
        builder.touchState = TouchState.DISPLAY;
        builder.maskMode = 1;
        builder.omitAnalytics = false;
        builder.unmask = false;
        builder.sensitiveByDefault = false;
        builder.isSensitive = true;
        builder.selectorHidden = false;
        return builder;
    }

    public boolean isMaskedHidden() {
        // True only when maskMode is 10; the default of 1 gives false.
        return maskMode == 10;
    }

    public boolean hasGroup() {
        // A null group and an empty group both count as no group.
        return !TextUtils.isEmpty(group);
    }


    @Override
    public boolean equals(Object obj) {
        // Only touchState and maskMode are compared, so flags that differ in group or any boolean
        // still count as equal.
        if (obj instanceof VisibilityFlags) {
            VisibilityFlags other = (VisibilityFlags) obj;
            return other.touchState == touchState && other.maskMode == maskMode;
        }
        return false;
    }

    @Override
    public String toString() {
        // The selector and screenName entries are always printed as the literal text null.
        return "VisibilityFlags{" +
                "touchState=" + touchState +
                ", maskMode=" + maskMode +
                ", omitAnalytics=" + omitAnalytics +
                ", group=" + group +
                ", selector=" + "null" +
                ", isSensitive=" + isSensitive +
                ", sensitiveByDefault=" + sensitiveByDefault +
                ", unmask=" + unmask +
                ", screenName=" + "null" +
                '}';
    }
}
