package com.brinora.data.model;

import java.io.Serializable;

import callbacks.ListRow;

/**
 * A refine-search value kept in the preferences.
 */
public class List_Items implements Serializable, ListRow {
    public String key;
    public String value;
    public boolean isChecked;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /** A copy of the given item (key, value, checked state), to be stored in a list in its place. */
    public List_Items addAllItemsForEducation(List_Items item) {
        List_Items copy = new List_Items();
        copy.key = item.key;
        copy.value = item.value;
        copy.isChecked = item.isChecked;
        return copy;
    }

    /** A copy of the given item, as addAllItemsForEducation. */
    public List_Items addAllItems(List_Items item) {
        return addAllItemsForEducation(item);
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
