package com.brinora.data.model;

import java.io.Serializable;

/**
 * A search-form field as the form reply lists it: its key (mainObjectsLabel) and its contents.
 */
public class Search_Json_MainObjectsClass implements Serializable {
    public String mainObjectsLabel;
    /**
     * The model has a getter but no setter, so it is fixed at construction.
     */
    private RefineSearch_ModelClass mainObjects_ModelClass;

    /**
     * Keeps the given model itself, not a copy, so later changes to it show through here.
     */
    public Search_Json_MainObjectsClass(String mainObjectsLabel, RefineSearch_ModelClass mainObjects_ModelClass) {
        this.mainObjectsLabel = mainObjectsLabel;
        this.mainObjects_ModelClass = mainObjects_ModelClass;
    }

    public RefineSearch_ModelClass getMainObjects_ModelClass() {
        return mainObjects_ModelClass;
    }
}
