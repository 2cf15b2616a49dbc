/*
 * Holds a snapshot of one view's identity, text, geometry and privacy flags, built through the
 * mutable ViewInfoBuilder. The builder collects raw values; build masks identifying fields of
 * sensitive views, derives a display text, converts CharSequences to Strings and copies the result
 * into a mostly final ViewInfo. A few flags (encryption group, checked) stay mutable and are
 * assigned on the instance after construction.
 */
package com.soltefen.mobile.view;

import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.EditText;

public final class ViewInfo {
    public final Class<?> viewClass;
    public final String resourceId;
    public final String text;
    public final String description;
    public final String hint;
    public final String labelValue;
    public final String tagValue;
    /**
     * Never 0 when built through the builder, which stores a hash of 0 as -1.
     */
    public final int viewHash;
    /**
     * -1 when the builder was given no child index.
     */
    public final int childIndex;
    public final String selector;
    public final String viewId;
    public final Rect bounds;
    /**
     * Either the builder's display text or the hint/text fallback chosen in build; null when
     * neither applies.
     */
    public final String displayText;
    public final String contentDescription;
    public final boolean isEditable;
    public final boolean isPassword;
    public final boolean isSensitive;
    /**
     * Set for views of an encryption group; encryptionKey names the group.
     */
    public boolean encrypted;
    public String encryptionKey;
    public boolean checked;
    /** A class label given for the view (a hybrid element's); null uses the class's simple name. */
    public String className;
    /** Whether the view hosts hybrid (web) content, whose events keep their own screenshots. */
    public boolean hybridEnabled;

    /**
     * Leaves encrypted, encryptionKey, checked, className and hybridEnabled at their Java defaults
     * (false or null) until they are assigned.
     */
    public ViewInfo(Class<?> viewClass, String resourceId, int viewHash, String text, String description, String hint,
             String displayText, String contentDescription, Rect bounds, boolean isEditable,
             boolean isPassword, boolean isSensitive, String selector, String viewId, int childIndex, String tagValue, String labelValue) {
        this.viewClass = viewClass;
        this.resourceId = resourceId;
        this.viewHash = viewHash;
        this.text = text;
        this.description = description;
        this.hint = hint;
        this.displayText = displayText;
        this.isEditable = isEditable;
        this.isPassword = isPassword;
        this.isSensitive = isSensitive;
        this.contentDescription = contentDescription;
        this.bounds = bounds;
        this.selector = selector;
        this.viewId = viewId;
        this.childIndex = childIndex;
        this.tagValue = tagValue;
        this.labelValue = labelValue;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ViewInfo{");
        builder.append("viewClass=");
        builder.append(viewClass);
        builder.append(", ");
        builder.append("id='");
        builder.append(resourceId);
        builder.append('\'');
        builder.append(", ");
        builder.append("viewHash=");
        builder.append(viewHash);
        builder.append(", ");
        builder.append("text=");
        builder.append(text);
        builder.append(", ");
        builder.append("isShown=true");
        builder.append(", ");
        builder.append("desc=");
        builder.append(description);
        builder.append(", ");
        builder.append("hint=");
        builder.append(hint);
        builder.append(", ");
        builder.append("selector=");
        builder.append(selector);
        builder.append(", ");
        builder.append("viewId=");
        builder.append(viewId);
        builder.append('}');
        return builder.toString().replace('%', '-');
    }


    /**
     * Callers fill the public fields and then call build. build overwrites the masked fields and
     * displayText on the builder itself, so after build the builder no longer holds the raw input.
     */
    public static final class ViewInfoBuilder {
        public String selector;
        public String displayText;
        public String viewId;
        public int viewHash;
        public int childIndex = -1;
        public Class<?> viewClass;
        public String resourceId;
        public CharSequence text;
        public CharSequence description;
        public CharSequence hint;
        public String contentDescription;
        public Rect bounds;
        public boolean isEditable;
        public boolean isPassword;
        public boolean isSensitive;
        /**
         * Has effect only together with isPassword or isSensitive; with either of them set, build
         * replaces selector, viewId, description, resourceId and hint with *****.
         */
        public boolean shouldMask;
        public String tagValue;
        public String labelValue;
        public String trackableText;
        public String path;
        public int progress;
        public boolean grouped;
        public String group;
        public boolean interactive;
        public boolean checked;
        public String visibleText;

        public ViewInfo build() {
            if (shouldMask && (isPassword || isSensitive)) {
                selector = "*****";
                viewId = "*****";
                description = "*****";
                resourceId = "*****";
                hint = "*****";
            }
            // Example: an EditText with an empty displayText and the hint Email gets Email; a
            // TextView with the text OK gets OK; a password field, or a view whose viewClass is
            // null, gets null.
            if (TextUtils.isEmpty(displayText)) {
                // Fall back to the hint or text, unless the view is masked
                displayText = null;
                if (!isPassword && !isSensitive) {
                    if (viewClass != null) {
                        if (EditText.class.isAssignableFrom(viewClass)) {
                            displayText = TextUtils.isEmpty(hint) ? null : hint.toString();
                        } else {
                            displayText = TextUtils.isEmpty(text) ? null : text.toString();
                        }
                    }
                }
            }
            ViewInfo info = new ViewInfo(viewClass,
                    resourceId,
                    (viewHash == 0 ? -1 : viewHash),
                    text != null ? text.toString() : null,
                    description != null ? description.toString() : null,
                    hint != null ? hint.toString() : null,
                    displayText,
                    contentDescription,
                    bounds,
                    isEditable,
                    isPassword,
                    isSensitive,
                    selector,
                    viewId,
                    childIndex,
                    tagValue,
                    labelValue
            );
            // grouped and group become encrypted and encryptionKey on the result.
            info.encrypted = grouped;
            info.encryptionKey = group;
            info.checked = checked;
            return info;

        }
    }

}
