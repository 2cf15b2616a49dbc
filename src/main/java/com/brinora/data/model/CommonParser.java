package com.brinora.data.model;

/** The backend's common reply to a request that returns only a status; its fields come with the screens that read them. */
public class CommonParser {
    public String RESPONSECODE;
}
