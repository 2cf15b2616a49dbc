package com.brinora;

/** The binding variables' ids, as the data-binding compiler numbers them (_all first, then by name). */
public class BR {
    /**
     * Code that sets a variable by its number instead of its BR name breaks when a new name shifts
     * the later ids.
     */
    public static final int _all = 0;
    public static final int apiObservable = 1;
    public static final int branchHandler = 2;
    public static final int clickListener = 3;
    public static final int contactHandler = 4;
    public static final int handler = 5;
    public static final int horoscopeListener = 6;
    public static final int horoscopeModel = 7;
    public static final int listener = 8;
    public static final int model = 9;
    public static final int profileSummary = 10;
    public static final int viewModel = 11;
}
