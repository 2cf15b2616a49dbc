package com.soltefen.mobile.event.process.handlers;

/**
 * One node of a view path: the anchor value, the attribute it came from, and the node's index
 * among its same-class siblings.
 */
public final class PathAnchor {
    public final String value;
    public final String attribute;
    public final boolean inList;
    public final int index;

    /**
     * Stored as given; no value is checked, including index.
     */
    public PathAnchor(String value, String attribute, boolean inList, int index) {
        this.value = value;
        this.attribute = attribute;
        this.inList = inList;
        this.index = index;
    }
}
