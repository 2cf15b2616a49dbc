package com.brinora.data.model;

/**
 * The backend's reply to a request for a member's phone number: the numbers and the viewer's count
 * of numbers viewed and left, or an error code (an unpaid member is refused).
 */
public class PhoneDetailModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    /** A warning the server gives with a refused mobile number (EditMobileno shows it). */
    public String FRAUDALERT;
    public String OPPMEMERNAME;
    /**
     * PHONEDETAIL and MEMBERFAMILYINFO have no initializer and are null unless the reply carries
     * them, so check them before reading a number.
     */
    public PHONEDETAIL PHONEDETAIL;
    public MEMBERFAMILYINFO MEMBERFAMILYINFO;

    public static class PHONEDETAIL {
        public String CONTACTNUM;
        public String PARENTCONTACTNUM;
        public String PARENTCOUNTRYCODE;
        /**
         * These counts are text, such as "2", and must be parsed before any arithmetic.
         */
        public String PHNUMBERSVIEWED;
        public String PHNUMBERSLEFT;
    }

    public static class MEMBERFAMILYINFO {
        /**
         * This code is separate from the reply's top-level RESPONSECODE.
         */
        public String RESPONSECODE;
    }
}
