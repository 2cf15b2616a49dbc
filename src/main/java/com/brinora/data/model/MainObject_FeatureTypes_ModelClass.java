package com.brinora.data.model;

import java.io.Serializable;

/**
 * A refine-search value kept in the preferences: a field's name (RELIGION, CASTE, ...) and how it
 * is asked.
 */
public class MainObject_FeatureTypes_ModelClass implements Serializable {
    public String mainTitle = "";
    /**
     * Starts non-null, so getFeatureTypes_ModelClass returns an object unless the public field is
     * reassigned. Its class is Serializable as this one requires.
     */
    public FeatureTypes_ModelClass featureTypes_ModelClass = new FeatureTypes_ModelClass();

    public String getMainTitle() {
        return mainTitle;
    }

    public FeatureTypes_ModelClass getFeatureTypes_ModelClass() {
        return featureTypes_ModelClass;
    }
}
