package com.brinora.ui.interfaces;

/** The host of a list page that retries the page's request when its connection timed out. */
public interface onScrollForActionBarShowOrHide {
    /**
     * The host sends the page's request again when this is called.
     */
    void onConnectionTimeOut();
}
