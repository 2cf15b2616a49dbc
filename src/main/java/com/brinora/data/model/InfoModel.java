/*
 * Serializable holder for one form field's settings: key, value, label, display and request types,
 * database field, mandatory, editable and multi-selection flags, and a list of StatusModel
 * entries. Every String starts as the empty string and the list starts empty, so a fresh object
 * returns no nulls until a setter is given one. Setters store what they receive with no checks,
 * and the flags are plain text, not booleans.
 */
package com.brinora.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InfoModel implements Serializable {
    private String key = "";
    private String value = "";
    private String feature = "";
    private String mandatory = "";
    private String dispType = "";
    private String reqType = "";
    private String label = "";
    private String dbField = "";
    private String editable = "";
    private String multiSelection = "";

    /**
     * Serializing this object also serializes each StatusModel in the list, which fails with
     * NotSerializableException unless StatusModel is Serializable.
     */
    private ArrayList<StatusModel> statusList = new ArrayList<>();

    public String getDbField() {
        return dbField;
    }

    public void setDbField(String dbField) {
        this.dbField = dbField;
    }

    public String getDispType() {
        return dispType;
    }

    public void setDispType(String dispType) {
        this.dispType = dispType;
    }

    public String getEditable() {
        return editable;
    }

    public void setEditable(String editable) {
        this.editable = editable;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getMultiSelection() {
        return multiSelection;
    }

    public void setMultiSelection(String multiSelection) {
        this.multiSelection = multiSelection;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public ArrayList<StatusModel> getStatusList() {
        return statusList;
    }

    /**
     * Keeps the caller's list itself, so later changes through either reference are seen by both.
     */
    public void setStatusList(ArrayList<StatusModel> statusList) {
        this.statusList = statusList;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
