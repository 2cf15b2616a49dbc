/*
 * Captures what a view shows and how it can be identified, and turns that into JSON. The View
 * constructor fills identity and layout fields through populateFromView, adds text styling through
 * populateFromTextView for TextViews, and finally sets text from its argument. newJson emits the
 * full record, while toSelectorJson emits only the identifying fields and the rect.
 */
package com.soltefen.mobile.event.process;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.soltefen.mobile.model.json.JsonSupplier;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.MiscUtils;
import com.soltefen.mobile.utils.TrackedJsonObject;
import com.soltefen.mobile.view.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewElementInfo implements JsonSupplier {
    public String text;
    /**
     * When set, newJson writes this under the "text" key in place of text.
     */
    public String encryptedText;
    public Integer color;

    public Integer numberOfLines;
    public Integer size;

    /**
     * Screen bounds of the view, written as "loc" by newJson and as "rect" by toSelectorJson.
     */
    public Rect loc;
    public String alignment;

    public String transformation;
    public boolean isRender;
    public String id;
    public String selector;
    public String viewId;
    public String accLabel;
    public String className;
    public String tooltip;
    /**
     * Written twice in both JSON forms, once under "hint" and once under "placeholder".
     */
    public String hint;
    public String inputType;
    public String tag;
    public boolean isClickable;

    /**
     * The text argument is assigned last, so it replaces any text read from a TextView, even when
     * the argument is null. populateFromTextView then sets hint, input type and className again
     * from the same TextView.
     */
    public ViewElementInfo(View v, String text, String selector, String viewId) {
        populateFromView(v, selector, viewId);
        if (v instanceof TextView) {
            populateFromTextView((TextView) v);
        }
        this.text = (text);
    }

    /**
     * Leaves every field null, or false for the two booleans.
     */
    public ViewElementInfo() {
    }


    @Override
    public final JSONObject newJson() {
        TrackedJsonObject result = new TrackedJsonObject();
        // The color goes through colorToJson instead of being written as the raw int.
        JsonUtils.safePut("color", result, JsonUtils.colorToJson(color));
        JsonUtils.safePut("numberOfLines", result, numberOfLines);
        JsonUtils.safePut("size", result, size);
        // encryptedText takes precedence over text. The value goes through putEscaped, and a
        // JSONException there is only logged, so the rest of the object is still built.
        String valueToSet = (encryptedText != null) ? encryptedText : text;
        if (valueToSet != null) {
            try {
                result.putEscaped("text", valueToSet);
            } catch (JSONException e) {
                JsonUtils.LOG.logException('e', "Failed insert value %s for key %s to object %s", e, valueToSet, "text",
                        result);
            }
        }
        JsonUtils.safePut("loc", result, JsonUtils.rectToJson(loc));
        JsonUtils.safePut("alignment", result, alignment);
        JsonUtils.safePut("transformation", result, transformation);
        JsonUtils.safePut("isRender", result, isRender);
        JsonUtils.safePut("id", result, id);
        JsonUtils.safePut("viewId", result, viewId);
        JsonUtils.safePut("accLabel", result, accLabel);
        JsonUtils.safePut("className", result, className);
        JsonUtils.safePut("tooltip", result, tooltip);
        JsonUtils.safePut("hint", result, hint);
        JsonUtils.safePut("placeholder", result, hint);
        JsonUtils.safePut("inputType", result, inputType);
        JsonUtils.safePut("tag", result, tag);
        JsonUtils.safePut("isClickable", result, isClickable);
        return result;
    }

    /**
     * Sets the resource name, the content description as accLabel, the simple class name, the
     * screen bounds, interactivity and the tag's string form. For a TextView it also records the
     * input type name and the hint.
     */
    public final void populateFromView(View v, String selector, String viewId) {
        id = ViewUtils.getResourceName(v);
        this.selector = selector;
        this.viewId = viewId;
        accLabel = ViewUtils.nullIfEmpty(v.getContentDescription());
        className = v.getClass().getSimpleName();
        loc = ViewUtils.getScreenBounds(v);
        isClickable = ViewUtils.isInteractive(v);
        // A null tag stays null instead of becoming the string "null".
        tag = (v.getTag() != null) ? v.getTag().toString() : null;
        if (v instanceof TextView) {
            final TextView tv = (TextView) v;
            inputType = ViewUtils.getInputTypeName(tv.getInputType());
            hint = ViewUtils.nullIfEmpty(tv.getHint());
        }
    }


    /**
     * Reads text, hint, input type, color, line count, rounded text size and alignment from the
     * TextView. Alignment starts as left, and only the cases below change it.
     */
    public final void populateFromTextView(TextView tv) {
        // getTooltipText exists only from API 26, so on older devices tooltip keeps whatever value
        // it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tooltip = ViewUtils.nullIfEmpty(tv.getTooltipText());
        }
        text = ViewUtils.nullIfEmpty(tv.getText());
        hint = ViewUtils.nullIfEmpty(tv.getHint());
        inputType = ViewUtils.getInputTypeName(tv.getInputType());
        color = tv.getCurrentTextColor();
        numberOfLines = tv.getLineCount();
        // Math.round on the float size rounds half up, so 42.5 becomes 43 and 42.4 becomes 42.
        size = Math.round(tv.getTextSize());
        alignment = "left";
        int textAlignment = tv.getTextAlignment();
        // TEXT_START, VIEW_START, INHERIT and any other value keep left. TEXT_END and VIEW_END
        // both map to right.
        switch (textAlignment) {
            case View.TEXT_ALIGNMENT_CENTER:
                alignment = "center";
                break;
            case View.TEXT_ALIGNMENT_TEXT_END:
            case View.TEXT_ALIGNMENT_VIEW_END:
                alignment = "right";
                break;
            case View.TEXT_ALIGNMENT_GRAVITY:
                // Only the horizontal part of the gravity is matched; vertical flags such as
                // CENTER_VERTICAL are ignored.
                switch (tv.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
                    // Example: gravity END | CENTER_VERTICAL keeps END after the mask and gives
                    // right. A horizontal value that matches no case, such as FILL_HORIZONTAL,
                    // leaves left.
                    case Gravity.START:
                    case Gravity.LEFT:
                        alignment = "left";
                        break;
                    case Gravity.CENTER:
                    case Gravity.CENTER_HORIZONTAL:
                        alignment = "center";
                        break;
                    case Gravity.END:
                    case Gravity.RIGHT:
                        alignment = "right";
                        break;
                }
        }
        className = tv.getClass().getSimpleName();
    }

    /**
     * Writes only the fields that identify the view, plus its rect. Text, styling, isRender and
     * isClickable are left out, and hint again appears as both hint and placeholder.
     */
    public final TrackedJsonObject toSelectorJson() {
        TrackedJsonObject o = new TrackedJsonObject();
        JsonUtils.safePut("id", o, id);
        JsonUtils.safePut("selector", o, selector);
        JsonUtils.safePut("viewId", o, viewId);
        JsonUtils.safePut("accLabel", o, accLabel);
        JsonUtils.safePut("className", o, className);
        JsonUtils.safePut("tooltip", o, tooltip);
        JsonUtils.safePut("hint", o, hint);
        JsonUtils.safePut("placeholder", o, hint);
        JsonUtils.safePut("inputType", o, inputType);
        JsonUtils.safePut("rect", o, JsonUtils.rectToJson(loc));
        JsonUtils.safePut("tag", o, tag);
        return o;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ViewElementInfo.class != o.getClass()) return false;

        ViewElementInfo that = (ViewElementInfo) o;

        if (isRender != that.isRender) return false;
        if (isClickable != that.isClickable) return false;
        if (!MiscUtils.equalsSafe(text, that.text)) return false;
        if (!MiscUtils.equalsSafe(encryptedText, that.encryptedText)) return false;
        if (!MiscUtils.equalsSafe(color, that.color)) return false;
        if (!MiscUtils.equalsSafe(numberOfLines, that.numberOfLines)) return false;
        if (!MiscUtils.equalsSafe(size, that.size)) return false;
        if (!MiscUtils.equalsSafe(loc, that.loc)) return false;
        if (!MiscUtils.equalsSafe(alignment, that.alignment)) return false;
        if (!MiscUtils.equalsSafe(id, that.id)) return false;
        if (!MiscUtils.equalsSafe(selector, that.selector)) return false;
        if (!MiscUtils.equalsSafe(viewId, that.viewId)) return false;
        if (!MiscUtils.equalsSafe(accLabel, that.accLabel)) return false;
        if (!MiscUtils.equalsSafe(className, that.className)) return false;
        if (!MiscUtils.equalsSafe(tooltip, that.tooltip)) return false;
        if (!MiscUtils.equalsSafe(hint, that.hint)) return false;
        if (!MiscUtils.equalsSafe(inputType, that.inputType)) return false;
        if (!MiscUtils.equalsSafe(tag, that.tag)) return false;

        return MiscUtils.equalsSafe(transformation, that.transformation);
    }

    @Override
    public final int hashCode() {
        int result;
        result = (text != null ? text.hashCode() : 0);
        result = 31 * result + (encryptedText != null ? encryptedText.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (numberOfLines != null ? numberOfLines.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (loc != null ? loc.hashCode() : 0);
        result = 31 * result + (alignment != null ? alignment.hashCode() : 0);
        result = 31 * result + (transformation != null ? transformation.hashCode() : 0);
        result = 31 * result + (isRender ? 1 : 0);
        result = 31 * result + (isClickable ? 1 : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (selector != null ? selector.hashCode() : 0);
        result = 31 * result + (viewId != null ? viewId.hashCode() : 0);
        result = 31 * result + (accLabel != null ? accLabel.hashCode() : 0);
        result = 31 * result + (className != null ? className.hashCode() : 0);
        result = 31 * result + (tooltip != null ? tooltip.hashCode() : 0);
        result = 31 * result + (hint != null ? hint.hashCode() : 0);
        result = 31 * result + (inputType != null ? inputType.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "ViewElementInfo{" +
                "text='" + text + '\'' +
                ", encryptedText='" + (encryptedText == null ? "NULL" : encryptedText) + '\'' +
                ", color=" + (color == null ? "NULL" : color) +
                ", numberOfLines=" + (numberOfLines == null ? "NULL" : numberOfLines) +
                ", size=" + (size == null ? "NULL" : size) +
                ", loc=" + (loc == null ? "NULL" : loc) +
                ", alignment='" + (alignment == null ? "NULL" : alignment) + '\'' +
                ", transformation='" + (transformation == null ? "NULL" : transformation) + '\'' +
                ", id='" + id + '\'' +
                ", selector='" + selector + '\'' +
                ", viewId='" + viewId + '\'' +
                ", accLabel='" + accLabel + '\'' +
                ", className='" + className + '\'' +
                ", hint='" + tooltip + '\'' +
                ", placeholder='" + hint + '\'' +
                ", inputType='" + inputType + '\'' +
                ", tag='" + tag + '\'' +
                ", isClickable='" + isClickable + '\'' +
                '}';
    }

}
