package com.brinora.data.parser;

/**
 * One story of the assisted-service carousel: the couple's photo, names and reason.
 */
public class AssistedData {

    /**
     * This is an int, not a URL, and is 0 until set.
     */
    private int assisted_img;
    private String name;
    private String reason;

    public int getAssisted_img() {
        return assisted_img;
    }

    public void setAssisted_img(int assisted_img) {
        this.assisted_img = assisted_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
