package com.brinora.data.model;

/**
 * The backend's privacy settings of the member (request 20069): which of photo, horoscope and phone
 * the member has, and who may see each ("1" all members, "2" only those given access).
 */
public class PrivacySettingsPreModel {
    public String RESPONSECODE;
    /**
     * The privacy values are text ("1" or "2") and are compared as strings; any of them is null
     * when absent.
     */
    public String PHOTOSTATUS, PHOTOPRIVACY;
    public String HOROSCOPE_AVAILABILITY, HOROSCOPESTATUS, HOROPRIVACY;
    public String PHONEVERIFIED, PHONEPRIVACY;
    public String PUBLISH, PROFILEVIEWED, PROFILESHORTLISTED;
}
