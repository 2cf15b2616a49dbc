package com.brinora.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How a community asks one registration field (a feature list's entry, request 526): its label,
 * whether it is asked ("1") and mandatory ("1"), how it is shown (display type "1" a picker, "2"
 * fixed to its options, "3" typed), the profile field it is stored in, and its options.
 */
public class FeatureTypes_ModelClass implements Serializable {
    /**
     * Defaults are "" rather than null, so checks like "1".equals(mandatory) hold when a key is
     * absent.
     */
    public String label = "";
    public String feature = "";
    public String displayType = "";
    public String mandatory = "";
    public String dbField = "";
    /**
     * Java serialization of this object also serializes each RefineSearch_StateClass in this list,
     * so that class must be Serializable too.
     */
    public ArrayList<RefineSearch_StateClass> refineSearchStateClasses = new ArrayList<>();

    public String getLabel() {
        return label;
    }

    public String getFeature() {
        return feature;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getMandatory() {
        return mandatory;
    }

    public String getDbField() {
        return dbField;
    }

    public ArrayList<RefineSearch_StateClass> getRefineSearchStateClasses() {
        return refineSearchStateClasses;
    }
}
