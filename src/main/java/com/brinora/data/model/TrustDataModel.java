package com.brinora.data.model;

/**
 * The trust badge's state and the answer to an ID card upload (request 20123): the member's badges;
 * the identity badge names the kinds of ID card it takes (IDENTITYCATEGORY) and its status.
 */
public class TrustDataModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    /**
     * BADGES and IDENTITY are each null unless the reply carries them, so reading STATUS needs a
     * check at both levels.
     */
    public BADGES BADGES;

    public static class BADGES {
        public IDENTITY IDENTITY;
    }

    public static class IDENTITY {
        public String IDENTITYCATEGORY;
        public String STATUS;
    }
}
