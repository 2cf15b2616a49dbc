package com.brinora.utils;

/**
 * What a view model hands its observers while a request runs: showHide true to show the progress
 * dialog, false to close it.
 */
public class ProgressHandler {
    public final boolean showHide;

    public ProgressHandler(boolean showHide) {
        this.showHide = showHide;
    }
}
