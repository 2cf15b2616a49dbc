package com.brinora.ui.fragments;

/**
 * Search state the pickers share: whether the doctor-education list has been picked from.
 */
public final class SearchFlags {
    /**
     * Static, so the value is shared by the whole process and changes only when code sets it.
     */
    public static boolean doctorEduSelected = false;

    private SearchFlags() {
    }
}
