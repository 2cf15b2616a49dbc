package com.soltefen.mobile.dal;

/**
 * Marker interface.
 */
public interface DalMarker {
}
