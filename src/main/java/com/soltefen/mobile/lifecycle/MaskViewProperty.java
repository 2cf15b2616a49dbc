/*
 * Holds the identifying attributes of a view and decides in equals whether two such descriptions
 * match. The attributes include id, text, selector and selector path, class names, tag,
 * accessibility label and resource id. When both sides are snapshots every attribute must agree.
 * Otherwise a single matching attribute suffices, and then class names and the selector chain must
 * also agree. The full constructor derives emptyMask, emptyMaskContent and needsMask, which pick
 * the matching path and report whether a description has more than a class name to go on.
 */
package com.soltefen.mobile.lifecycle;

import android.text.TextUtils;
import android.util.SparseArray;

import com.soltefen.mobile.utils.CollectionUtils;

import app.core2.VisibilityFlags;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MaskViewProperty {
    public Integer id;
    public String text;
    public String hint;
    public String selector;
    public List<String> selectorPath;
    public Set<String> classNames;
    public String className;
    public Object tag;
    public SparseArray<Object> extras;
    public String accLabel;
    /**
     * Picks the comparison mode in equals: two snapshots compare strictly, and in mixed
     * comparisons it decides whose selector is searched and whose path is searched for.
     */
    public boolean isSnapshot;
    public int hash;
    public VisibilityFlags visibility;
    /**
     * True for a snapshot identified only by a non-empty selectorPath: id -1, hash 0, no class
     * names, and every text attribute and the tag empty.
     */
    public boolean emptyMask;
    /**
     * True for a snapshot whose sole identifying data is a non-empty class name set, with no
     * selector path; it can never be true together with emptyMask.
     */
    public boolean emptyMaskContent;
    public boolean needsMask;
    public String resourceId;
    public String contentDesc;
    public String label;
    /** The input type name of a text view being described (ViewUtils.getInputTypeName). */
    public String inputType;

    /**
     * The set is created before reset so reset and later calls clear and reuse it; all three
     * derived flags stay false here.
     */
    public MaskViewProperty() {
        classNames = new HashSet<>();
        reset();
    }

    public MaskViewProperty(int id, String text, CharSequence accLabel, String selector, List<String> selectorPath, Set<String> classNames, String className,
                     Object tag, SparseArray<Object> extras, String resourceId,
                     String contentDesc, String hint, String label, Integer hash, VisibilityFlags visibility, boolean isSnapshot) {
        this.id = id;
        this.text = text;
        this.selector = selector;
        this.selectorPath = selectorPath;
        this.classNames = classNames;
        this.className = className;
        this.tag = tag;
        this.extras = extras;
        this.visibility = visibility;
        this.accLabel = accLabel != null ? accLabel.toString() : null;
        this.resourceId = resourceId;
        this.contentDesc = contentDesc;
        this.label = label;
        this.hint = hint;
        this.isSnapshot = isSnapshot;
        // A null hash becomes 0, which equals treats as having no hash.
        this.hash = hash != null ? hash : 0;

        this.emptyMask = isSnapshot && !CollectionUtils.isNullOrEmpty(selectorPath) && this.id == -1 && CollectionUtils.isNullOrEmpty(classNames) &&
                TextUtils.isEmpty(this.text) && this.hash == 0 && TextUtils.isEmpty(this.accLabel) && TextUtils.isEmpty(this.selector)
                && TextUtils.isEmpty(this.className) && (this.tag == null || TextUtils.isEmpty(this.tag.toString()))
                && TextUtils.isEmpty(this.resourceId) && TextUtils.isEmpty(this.contentDesc) && TextUtils.isEmpty(this.hint) && TextUtils.isEmpty(this.label);

        // Skipped when emptyMask holds or classNames is empty, leaving emptyMaskContent at its
        // default false.
        if (!this.emptyMask && !CollectionUtils.isNullOrEmpty(classNames)) {
            this.emptyMaskContent = isSnapshot && CollectionUtils.isNullOrEmpty(selectorPath) && !CollectionUtils.isNullOrEmpty(classNames) &&
                    this.id == -1 && TextUtils.isEmpty(this.text) && this.hash == 0 && TextUtils.isEmpty(this.accLabel) && TextUtils.isEmpty(this.selector)
                    && TextUtils.isEmpty(this.className) && (this.tag == null || TextUtils.isEmpty(this.tag.toString()))
                    && TextUtils.isEmpty(this.resourceId) && TextUtils.isEmpty(this.contentDesc) && TextUtils.isEmpty(this.hint) && TextUtils.isEmpty(this.label);
        }

        // Example: className "EditText" with no path, id -1, empty text, hash 0 and no label gives
        // false; adding resourceId "pwd", or any tag, selector, content description, hint or
        // label, gives true.
        this.needsMask = !(!TextUtils.isEmpty(this.className) && CollectionUtils.isNullOrEmpty(selectorPath) && this.id == -1 &&
                TextUtils.isEmpty(this.text) && this.hash == 0 && TextUtils.isEmpty(this.accLabel)) || ((this.tag != null && !TextUtils.isEmpty(this.tag.toString())) ||
                !TextUtils.isEmpty(this.selector) || !TextUtils.isEmpty(this.resourceId) || !TextUtils.isEmpty(this.contentDesc) || !TextUtils.isEmpty(this.hint)
                || !TextUtils.isEmpty(this.label));
    }

    /**
     * Fields not assigned here (selectorPath, className, tag, inputType, emptyMask,
     * emptyMaskContent) keep their values. classNames is cleared in place, and selector becomes ""
     * rather than null.
     */
    public final void reset() {
        this.id = -1;
        this.text = null;
        this.visibility = ViewMaskingRulesManager.plainOptions;
        this.hash = 0;
        this.accLabel = null;
        this.isSnapshot = false;
        this.selector = "";
        if (this.classNames != null) {
            this.classNames.clear();
        }
        this.resourceId = null;
        this.contentDesc = null;
        this.hint = null;
        this.label = null;
        this.needsMask = false;
        this.extras = null;
    }

    /**
     * Case-insensitive substring test, false when either side is null or empty:
     * containsText("Password field", "password", true) is true, while with false it is false.
     */
    public static boolean containsText(String val, String that, boolean snapshot) {
        if (TextUtils.isEmpty(val) || TextUtils.isEmpty(that))
            return false;
        if (snapshot)
            return val.toLowerCase().contains(that.toLowerCase());
        else
            return that.toLowerCase().contains(val.toLowerCase());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MaskViewProperty) {
            MaskViewProperty that = (MaskViewProperty) obj;
            List<String> selectorPath = that.selectorPath;
            Set<String> classNames = that.classNames;

            // Strict mode: the id test reduces to plain equality, so two ids of -1 pass.
            if (this.isSnapshot && that.isSnapshot) {
                if (!this.id.equals(that.id) && (this.id == -1 || !this.id.equals(that.id))) {
                    return false;
                }
                // TextUtils.equals treats two nulls as equal but null and "" as different; tags
                // compare by their toString values.
                if (this.hash != that.hash ||
                        !TextUtils.equals(this.accLabel,that.accLabel) ||
                        !TextUtils.equals(this.selector,that.selector) ||
                        !TextUtils.equals(this.className,that.className) ||
                        !TextUtils.equals(this.tag != null ? this.tag.toString() : null, that.tag != null ? that.tag.toString() : null) ||
                        !TextUtils.equals(this.contentDesc,that.contentDesc) ||
                        !TextUtils.equals(this.resourceId,that.resourceId) ||
                        !TextUtils.equals(this.hint,that.hint) ||
                        !TextUtils.equals(this.label,that.label) ||
                        !CollectionUtils.sameElements(this.classNames, classNames)) {
                    return false;
                }

                // Paths need the same size and equal elements in order; if either is null both
                // must be null.
                if (this.selectorPath != null && selectorPath != null) {
                    if (this.selectorPath.size() != selectorPath.size()) {
                        return false;
                    }
                    Iterator<String> tList = this.selectorPath.iterator();
                    Iterator<String> targetList = selectorPath.iterator();
                    while (tList.hasNext() && targetList.hasNext()) {
                        if (!tList.next().equals(targetList.next())) {
                            return false;
                        }
                    }
                } else if (this.selectorPath != selectorPath) {
                    return false;
                }
            } else {
                // Path-only matching: each element of one path (this one when this is a snapshot,
                // else that one) must occur in order after the previous hit in the other selector.
                // "LinearLayout>EditText[1]" with [LinearLayout, EditText] hits 0, then searches
                // from 12 and hits 13: true. An empty path returns false.
                if ((emptyMask || that.emptyMask) && (!TextUtils.isEmpty(this.selector) || !TextUtils.isEmpty(that.selector))) {
                    String masterSelector;
                    List<String> secondaryPath;
                    int mLength = 0, sIndex = 0, mLen = 0;
                    if (this.isSnapshot) {
                        masterSelector = that.selector;
                        secondaryPath = this.selectorPath;
                    } else {
                        masterSelector = this.selector;
                        secondaryPath = selectorPath;
                    }
                    // every path element must occur in order within the other selector
                    for (int s = 0; s < secondaryPath.size(); s++) {
                        String selector = secondaryPath.get(s);
                        sIndex = masterSelector.indexOf(selector, sIndex + mLength);
                        if (sIndex == -1) {
                            return false;
                        }
                        mLen++;
                        if (mLen == secondaryPath.size()) {
                            return true;
                        }
                        mLength = selector.length();
                    }
                    return false;
                } else if (emptyMaskContent || that.emptyMaskContent) {
                    return this.isSnapshot ? this.classNames.equals(classNames) : classNames.equals(this.classNames);
                } else if ((this.id != -1 && this.id.equals(that.id))
                        || (!TextUtils.isEmpty(that.text) && TextUtils.equals(this.text, that.text))
                        || (this.hash != 0 && this.hash == that.hash)
                        || (!TextUtils.isEmpty(accLabel) && accLabel.equalsIgnoreCase(that.accLabel))
                        || (!TextUtils.isEmpty(this.selector) && !TextUtils.isEmpty(that.selector) && (
                   that.isSnapshot && this.selector.length() >= that.selector.length() ? this.selector.startsWith(that.selector) :
                        that.selector.length() >= this.selector.length() && that.selector.startsWith(this.selector))
                        )
                        || (!TextUtils.isEmpty(this.className) && this.className.equalsIgnoreCase(that.className))
                        || (that.tag instanceof String && this.tag instanceof String && !TextUtils.isEmpty(this.tag.toString()) && this.tag.toString().equalsIgnoreCase(that.tag.toString()))
                        || (containsText(this.contentDesc, that.contentDesc, that.isSnapshot))
                        || (containsText(this.hint, that.hint, that.isSnapshot))
                        || containsText(this.resourceId, that.resourceId, that.isSnapshot)
                        || containsText(this.label, that.label, that.isSnapshot)) {

                } else {
                    // Any one of these matches: id (not -1), non-empty text, non-zero hash, label,
                    // class name, String tag, or containsText on the other fields. Selector
                    // prefixes match too, e.g. "A>B" against "A>B>C". When that is not a snapshot,
                    // only this selector may be the prefix.
                    return false;
                }

                // After an attribute match, class names must also agree: both null or empty, or
                // equal as sets.
                if ((CollectionUtils.isNullOrEmpty(this.classNames) && CollectionUtils.isNullOrEmpty(classNames)) ||
                        (this.isSnapshot ? this.classNames.equals(classNames) : classNames.equals(this.classNames))) {

                } else {
                    return false;
                }

                boolean foundChain;
                // The chain check passes when neither side has a path, and also when the searched
                // selector or path is empty.
                if (CollectionUtils.isNullOrEmpty(this.selectorPath) && CollectionUtils.isNullOrEmpty(selectorPath)) {
                    foundChain = true;
                } else {
                    String masterSelector;
                    List<String> slave;
                    if (this.isSnapshot) {
                        masterSelector = that.selector;
                        slave = this.selectorPath;
                    } else {
                        masterSelector = this.selector;
                        slave = selectorPath;
                    }
                    foundChain = true;
                    // Example: "List>Item[2]" with [List, Item]: List at 0 is followed by '>',
                    // Item is found at 5 and followed by '[', so the chain holds; [Lis] fails
                    // because 't' follows it.
                    if (!TextUtils.isEmpty(masterSelector) && !CollectionUtils.isNullOrEmpty(slave)) {
                        int sIndex = 0;
                        int sLen = 0;
                        // each path element must follow in order, ending the selector or followed by '>' or '['
                        for (String path : slave) {
                            sIndex = masterSelector.indexOf(path, sIndex + sLen);
                            if (sIndex == -1) {
                                foundChain = false;
                                break;
                            }
                            // A hit that ends the selector stops the scan as a success, leaving
                            // any later path elements unchecked.
                            if (path.length() + sIndex == masterSelector.length()) {
                                break;
                            }
                            char charAt = masterSelector.charAt(path.length() + sIndex);
                            if (charAt != '>' && charAt != '[') {
                                foundChain = false;
                                break;
                            }
                            sLen = path.length();
                        }
                    }
                }
                if (!foundChain) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints only some fields; text, hint, label, resource id and class names are left out.
        return String.format("MaskViewProperty [id=%s; accLabel=%s; hash=%d; visibilityFlags=%s; selector=%s; className:%s; tag:%s;]", id, accLabel, hash,
                visibility, selector, className, tag);
    }
}
