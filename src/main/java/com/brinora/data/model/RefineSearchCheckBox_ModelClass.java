package com.brinora.data.model;

import java.io.Serializable;

/**
 * A refine-search value kept in the preferences: one entry of a picker or refine list, its key
 * (position), shown value and whether it is ticked.
 */
public class RefineSearchCheckBox_ModelClass implements Serializable {
    public String position;
    public String value;
    public boolean selected;

    /**
     * Leaves position and value null, and selected false.
     */
    public RefineSearchCheckBox_ModelClass() {
    }

    public RefineSearchCheckBox_ModelClass(String position, String value, boolean selected) {
        this.position = position;
        this.value = value;
        this.selected = selected;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** A copy of the given entry (key, value, ticked), to be stored in a list in its place. */
    public RefineSearchCheckBox_ModelClass addAllValues(RefineSearchCheckBox_ModelClass item) {
        return new RefineSearchCheckBox_ModelClass(item.position, item.value, item.selected);
    }

    /** A copy of the given entry, as addAllValues. */
    public RefineSearchCheckBox_ModelClass addValues(RefineSearchCheckBox_ModelClass item) {
        return addAllValues(item);
    }

    /** Whether the entry's row is shown (a refine list hides the options a "No" answer leaves out). */
    public boolean visibility = true;

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
