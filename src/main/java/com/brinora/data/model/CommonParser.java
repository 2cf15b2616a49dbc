package com.brinora.data.model;

/** The backend's common reply to a request that returns only a status; its fields come with the screens that read them. */
public class CommonParser {
    /**
     * Gson fills these by key name.
     */
    public String RESPONSECODE;
    public String ERRORDESC;
    /** The labels of a reply's two buttons, when it asks the member to choose (a refused photo delete, 717). */
    public String CTABUTTON1;
    /**
     * Both stay null when the reply asks no choice.
     */
    public String CTABUTTON2;
}
