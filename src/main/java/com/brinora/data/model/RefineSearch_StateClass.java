package com.brinora.data.model;

import java.io.Serializable;

/**
 * One value of a form field that the backend's form replies give: its key and shown value.
 */
public class RefineSearch_StateClass implements Serializable {
    private String key;
    private String value;

    /**
     * Leaves key and value null.
     */
    public RefineSearch_StateClass() {
    }

    public RefineSearch_StateClass(String key, String value) {
        this.key = key;
        this.value = value;
    }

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
}
