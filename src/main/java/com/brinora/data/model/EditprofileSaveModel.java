package com.brinora.data.model;

/**
 * The backend's reply to an edit-profile save (request 2068): its code and, for the partner preference
 * sections, the result of saving the preference.
 */
public class EditprofileSaveModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    /**
     * Carries its own code, apart from the top-level one. It is null when the reply has no such
     * key.
     */
    public MEMBERPARTNERINFO MEMBERPARTNERINFO;

    public static class MEMBERPARTNERINFO {
        public String RESPONSECODE;
        public String ERRORDESC;
    }
}
