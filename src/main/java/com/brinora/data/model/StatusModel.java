package com.brinora.data.model;

import java.io.Serializable;

/**
 * One choice of a multi-choice form field (a partner preference's status list): its key, shown
 * value and whether it is chosen.
 */
public class StatusModel implements Serializable {
    /**
     * Defaults are "" and false, so a no-argument instance has empty texts; the setters can still
     * store null.
     */
    private String key = "";
    private String val = "";
    private boolean selected = false;

    public StatusModel() {
    }

    public StatusModel(String key, String val, boolean selected) {
        this.key = key;
        this.val = val;
        this.selected = selected;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
