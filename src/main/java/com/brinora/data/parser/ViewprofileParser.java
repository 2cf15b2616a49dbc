/*
 * Holds one profile-view response as a tree of plain objects whose leaf values are Strings
 * initialised to empty text, and flattens sections of that tree into ordered label-to-value maps.
 * The outer object owns seven section objects: member info, family, lifestyle, partner
 * preferences, photos, last conversation and similar matches. Each is created when the parser is
 * constructed, so a read never meets null unless a setter stored null. Nothing here fills the
 * fields: callers write them through the public fields or setters, hand a section to its map
 * builder such as getHabits, and iterate the returned LinkedHashMap in insertion order.
 */
package com.brinora.data.parser;

import com.brinora.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Despite its name, the class does no parsing; it only stores values and builds maps from them.
 * Every nested type is static, so a section object can be created and filled on its own and then
 * attached with the matching setter. The map builders read only their argument, never this
 * instance's fields.
 */
public class ViewprofileParser {

    /**
     * Top-level status text, empty until set. Its accessors are spelled getResponseCode and
     * setResponseCode rather than after the field name. Memberphotoinfo, Lastconversation and
     * Similarmatches each hold their own RESPONSECODE and nothing copies values between them, so
     * each block's status has to be read from that block.
     */
    public String RESPONSECODE = "";

    /**
     * One entry of the similar-profiles list: seven text fields with plain accessors and no
     * validation. A setter stores null or any text as given, and the getter hands it back
     * unchanged.
     */
    public static class Similarmatchdetails {
        /**
         * Every field here starts as empty text rather than null, so a caller that calls isEmpty()
         * or equals on a field never set gets a result instead of a NullPointerException.
         */
        public String NAME = "";
        /**
         * MATRIID is an identifier kept as text, so leading zeros or letters survive as set;
         * compare ids with equals rather than ==, since two equal strings can be different
         * objects.
         */
        public String MATRIID = "";
        /**
         * AGE and HEIGHT are kept as text, so arithmetic needs parsing first. Integer.parseInt on
         * the empty default throws NumberFormatException, so a caller has to check for empty text
         * before converting.
         */
        public String AGE = "";
        public String HEIGHT = "";
        public String STATE = "";
        /**
         * NORMAL_PHOTO and THUMB_SMALL are two independent image references for the same entry.
         * Neither is derived from the other, so a caller wanting a fallback must test each one for
         * empty text itself.
         */
        public String NORMAL_PHOTO = "";
        public String THUMB_SMALL = "";

        public String getAGE() {
            return AGE;
        }

        public String getHEIGHT() {
            return HEIGHT;
        }

        public String getMATRIID() {
            return MATRIID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getNORMAL_PHOTO() {
            return NORMAL_PHOTO;
        }

        public String getSTATE() {
            return STATE;
        }

        public String getTHUMB_SMALL() {
            return THUMB_SMALL;
        }

        public void setAGE(String AGE) {
            this.AGE = AGE;
        }

        public void setHEIGHT(String HEIGHT) {
            this.HEIGHT = HEIGHT;
        }

        public void setMATRIID(String MATRIID) {
            this.MATRIID = MATRIID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setNORMAL_PHOTO(String NORMAL_PHOTO) {
            this.NORMAL_PHOTO = NORMAL_PHOTO;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public void setTHUMB_SMALL(String THUMB_SMALL) {
            this.THUMB_SMALL = THUMB_SMALL;
        }
    }




    /**
     * Similar-matches block: its own status and error text, a count and the list of entries. TOTAL
     * is stored as given and is not tied to SIMILARPROFILES.size(), and nothing here keeps them
     * equal, so a TOTAL of "5" can sit beside a list of two entries or none.
     */
    public static class Similarmatches {
        /**
         * This block's RESPONSECODE and ERRORDESC describe the similar-matches data only. The
         * outer parser's fields of the same names are separate and are not updated when these
         * change.
         */
        public String RESPONSECODE = "";
        public String ERRORDESC = "";
        public String TOTAL = "";
        /**
         * The list exists from construction, so a loop over it before any entry is added runs zero
         * times instead of failing. ArrayList keeps entries in the order they were added, which is
         * the order a caller iterating it sees.
         */
        public ArrayList<Similarmatchdetails> SIMILARPROFILES = new ArrayList<Similarmatchdetails>();

        public String getERRORDESC() {
            return ERRORDESC;
        }

        public String getRESPONSECODE() {
            return RESPONSECODE;
        }

        /**
         * Returns the live list rather than a copy, so an add or remove on the returned list
         * changes this block directly.
         */
        public ArrayList<Similarmatchdetails> getSIMILARPROFILES() {
            return SIMILARPROFILES;
        }

        public String getTOTAL() {
            return TOTAL;
        }

        public void setERRORDESC(String ERRORDESC) {
            this.ERRORDESC = ERRORDESC;
        }

        public void setRESPONSECODE(String RESPONSECODE) {
            this.RESPONSECODE = RESPONSECODE;
        }

        /**
         * Stores the caller's list reference itself, so later changes the caller makes to that
         * list show through getSIMILARPROFILES. Passing null replaces the empty list with null,
         * after which iterating getSIMILARPROFILES() throws NullPointerException.
         */
        public void setSIMILARPROFILES(
                ArrayList<Similarmatchdetails> SIMILARPROFILES) {
            this.SIMILARPROFILES = SIMILARPROFILES;
        }

        public void setTOTAL(String TOTAL) {
            this.TOTAL = TOTAL;
        }
    }

    /**
     * Top-level error text, read and written through getErrordesc and setErrordesc. It is separate
     * from the ERRORDESC fields of the photo, conversation and similar-matches blocks; setting one
     * does not change the others.
     */
    public String ERRORDESC = "";
    /**
     * Each section field below is initialised with an empty instance, so on a fresh parser a
     * chained read such as MEMBERINFO.BASICDETAILS.NAME returns empty text rather than throwing.
     * Replacing a section through its setter swaps the whole object; the old object's values are
     * not merged in.
     */
    public MemberInfo MEMBERINFO = new MemberInfo();
    public Familyinfo MEMBERFAMILYINFO = new Familyinfo();
    public MemberLifeStyle MEMBERLIFESTYLEINFO = new MemberLifeStyle();
    public Memberpartnerinfo MEMBERPARTNERINFO = new Memberpartnerinfo();
    public Memberphotoinfo MEMBERPHOTOINFO = new Memberphotoinfo();
    /**
     * LASTCONVERSATION and SIMILARMATCHES each carry their own status and error fields besides the
     * top-level ones. One response can therefore hold a top-level status alongside a different
     * status inside either block.
     */
    public Lastconversation LASTCONVERSATION = new Lastconversation();
    public Similarmatches SIMILARMATCHES = new Similarmatches();

    /**
     * Photo references held inside the photo section as three pairs, a PHOTOPATH and a CROP value
     * for each of the suffixes 75, 150 and 450. The six fields are independent: setting one leaves
     * the others empty and no value is derived from another, so a caller picking a size must check
     * that size's own field.
     */
    public static class Undervalidation {
        public String PHOTOPATH_75 = "";
        public String PHOTOPATH_150 = "";
        public String PHOTOPATH_450 = "";
        /**
         * The CROP fields sit beside the PHOTOPATH_ fields with the same suffixes, but nothing
         * pairs them in code; a caller matches them by suffix itself.
         */
        public String CROP75 = "";
        public String CROP150 = "";
        public String CROP450 = "";

        public String getCROP150() {
            return CROP150;
        }

        public String getCROP450() {
            return CROP450;
        }

        public String getCROP75() {
            return CROP75;
        }

        public String getPHOTOPATH_150() {
            return PHOTOPATH_150;
        }

        public String getPHOTOPATH_450() {
            return PHOTOPATH_450;
        }

        public String getPHOTOPATH_75() {
            return PHOTOPATH_75;
        }

        public void setCROP150(String CROP150) {
            this.CROP150 = CROP150;
        }

        public void setCROP450(String CROP450) {
            this.CROP450 = CROP450;
        }

        public void setCROP75(String CROP75) {
            this.CROP75 = CROP75;
        }

        public void setPHOTOPATH_150(String PHOTOPATH_150) {
            this.PHOTOPATH_150 = PHOTOPATH_150;
        }

        public void setPHOTOPATH_450(String PHOTOPATH_450) {
            this.PHOTOPATH_450 = PHOTOPATH_450;
        }

        public void setPHOTOPATH_75(String PHOTOPATH_75) {
            this.PHOTOPATH_75 = PHOTOPATH_75;
        }

    }

    /**
     * Photo section of the profile: its own status and error text, a count kept as text, several
     * image references and a nested Undervalidation block. That block is created empty with this
     * object, so getUNDERVALIDATION() returns an object on a fresh instance.
     */
    public static class Memberphotoinfo {
        public String RESPONSECODE = "";
        public String ERRORDESC = "";
        /**
         * TOTALCOUNT is text, not a number. It is not checked against how many path fields are
         * filled, and converting it needs a guard for the empty default.
         */
        public String TOTALCOUNT = "";
        /**
         * PHOTOPATH, THUMBSMALL, THUMBBIG and NORMAL are four separate strings. None is computed
         * from another, so any of them can be empty while the others hold values.
         */
        public String PHOTOPATH = "";
        public String THUMBSMALL = "";
        public String THUMBBIG = "";
        public String NORMAL = "";
        public String PHOTOREQUEST = "";
        public Undervalidation UNDERVALIDATION = new Undervalidation();

        public String getERRORDESC() {
            return ERRORDESC;
        }

        public String getNORMAL() {
            return NORMAL;
        }

        public String getPHOTOPATH() {
            return PHOTOPATH;
        }

        public String getPHOTOREQUEST() {
            return PHOTOREQUEST;
        }

        /**
         * Here, in Lastconversation and in the outer class the status accessors are spelled
         * getResponseCode and setResponseCode. Similarmatches uses getRESPONSECODE and
         * setRESPONSECODE for the same kind of field, so code working across blocks has to use
         * each class's own spelling.
         */
        public String getResponseCode() {
            return RESPONSECODE;
        }

        public String getTHUMBBIG() {
            return THUMBBIG;
        }

        public String getTHUMBSMALL() {
            return THUMBSMALL;
        }

        public String getTOTALCOUNT() {
            return TOTALCOUNT;
        }

        /**
         * Returns the nested block itself, so setting a field on the returned object changes this
         * photo section directly.
         */
        public Undervalidation getUNDERVALIDATION() {
            return UNDERVALIDATION;
        }

        public void setERRORDESC(String ERRORDESC) {
            this.ERRORDESC = ERRORDESC;
        }

        public void setNORMAL(String NORMAL) {
            this.NORMAL = NORMAL;
        }

        public void setPHOTOPATH(String PHOTOPATH) {
            this.PHOTOPATH = PHOTOPATH;
        }

        public void setPHOTOREQUEST(String PHOTOREQUEST) {
            this.PHOTOREQUEST = PHOTOREQUEST;
        }

        public void setResponseCode(String RESPONSECODE) {
            this.RESPONSECODE = RESPONSECODE;
        }

        public void setTHUMBBIG(String THUMBBIG) {
            this.THUMBBIG = THUMBBIG;
        }

        public void setTHUMBSMALL(String THUMBSMALL) {
            this.THUMBSMALL = THUMBSMALL;
        }

        public void setTOTALCOUNT(String TOTALCOUNT) {
            this.TOTALCOUNT = TOTALCOUNT;
        }

        /**
         * Replaces the nested block by reference. Passing null makes getUNDERVALIDATION() return
         * null, and a chained read such as getUNDERVALIDATION().getCROP75() then throws
         * NullPointerException.
         */
        public void setUNDERVALIDATION(Undervalidation UNDERVALIDATION) {
            this.UNDERVALIDATION = UNDERVALIDATION;
        }

    }

    /**
     * Holds one message record as 17 text fields with plain accessors. The dates are text as well,
     * so no parsing, ordering or comparison of them happens here; a caller sorting or formatting
     * them has to parse each one itself.
     */
    public static class Lastcommunication {
        public String MSGID = "";
        public String OPPOSITE_MATRIID = "";
        public String MSG_TYPE = "";
        public String STATUS = "";
        public String REPLIED_MESSAGE = "";
        public String NEED_STATUS = "";
        /**
         * The five DATE_ fields and DATEUPDATED are separate strings, each left as empty text when
         * unset, so a caller can test isEmpty() on each to tell which ones carry a value. Nothing
         * here checks, for instance, that DATE_REPLIED is later than DATE_SENT.
         */
        public String DATE_REPLIED = "";
        public String DATE_RECEIVED = "";
        public String DATE_SENT = "";
        public String DATE_DECLINED = "";
        public String DATE_READ = "";
        public String INT_READ_STATUS = "";
        public String MAIL_MESSAGE = "";
        public String INTEREST_OPTION = "";
        public String DATEUPDATED = "";
        public String MSGCK = "";
        public String MSGSENTREC = "";

        public String getDATEUPDATED() {
            return DATEUPDATED;
        }

        public String getDATE_DECLINED() {
            return DATE_DECLINED;
        }

        public String getDATE_READ() {
            return DATE_READ;
        }

        public String getDATE_RECEIVED() {
            return DATE_RECEIVED;
        }

        public String getDATE_REPLIED() {
            return DATE_REPLIED;
        }

        public String getDATE_SENT() {
            return DATE_SENT;
        }

        public String getINTEREST_OPTION() {
            return INTEREST_OPTION;
        }

        public String getINT_READ_STATUS() {
            return INT_READ_STATUS;
        }

        public String getMAIL_MESSAGE() {
            return MAIL_MESSAGE;
        }

        public String getMSGCK() {
            return MSGCK;
        }

        public String getMSGID() {
            return MSGID;
        }

        public String getMSGSENTREC() {
            return MSGSENTREC;
        }

        public String getMSG_TYPE() {
            return MSG_TYPE;
        }

        public String getNEED_STATUS() {
            return NEED_STATUS;
        }

        public String getOPPOSITE_MATRIID() {
            return OPPOSITE_MATRIID;
        }

        public String getREPLIED_MESSAGE() {
            return REPLIED_MESSAGE;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setDATEUPDATED(String DATEUPDATED) {
            this.DATEUPDATED = DATEUPDATED;
        }

        public void setDATE_DECLINED(String DATE_DECLINED) {
            this.DATE_DECLINED = DATE_DECLINED;
        }

        public void setDATE_READ(String DATE_READ) {
            this.DATE_READ = DATE_READ;
        }

        public void setDATE_RECEIVED(String DATE_RECEIVED) {
            this.DATE_RECEIVED = DATE_RECEIVED;
        }

        public void setDATE_REPLIED(String DATE_REPLIED) {
            this.DATE_REPLIED = DATE_REPLIED;
        }

        public void setDATE_SENT(String DATE_SENT) {
            this.DATE_SENT = DATE_SENT;
        }

        public void setINTEREST_OPTION(String INTEREST_OPTION) {
            this.INTEREST_OPTION = INTEREST_OPTION;
        }

        public void setINT_READ_STATUS(String INT_READ_STATUS) {
            this.INT_READ_STATUS = INT_READ_STATUS;
        }

        public void setMAIL_MESSAGE(String MAIL_MESSAGE) {
            this.MAIL_MESSAGE = MAIL_MESSAGE;
        }

        public void setMSGCK(String MSGCK) {
            this.MSGCK = MSGCK;
        }

        public void setMSGID(String MSGID) {
            this.MSGID = MSGID;
        }

        public void setMSGSENTREC(String MSGSENTREC) {
            this.MSGSENTREC = MSGSENTREC;
        }

        public void setMSG_TYPE(String MSG_TYPE) {
            this.MSG_TYPE = MSG_TYPE;
        }

        public void setNEED_STATUS(String NEED_STATUS) {
            this.NEED_STATUS = NEED_STATUS;
        }

        public void setOPPOSITE_MATRIID(String OPPOSITE_MATRIID) {
            this.OPPOSITE_MATRIID = OPPOSITE_MATRIID;
        }

        public void setREPLIED_MESSAGE(String REPLIED_MESSAGE) {
            this.REPLIED_MESSAGE = REPLIED_MESSAGE;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

    }

    /**
     * Wrapper that pairs a status and error text with one Lastcommunication record. The record is
     * created empty with the wrapper, so getLASTCOMMUNICATION() returns an object whose fields are
     * empty text until filled.
     */
    public static class Lastconversation {
        public String RESPONSECODE = "";
        public String ERRORDESC = "";
        public Lastcommunication LASTCOMMUNICATION = new Lastcommunication();

        public String getERRORDESC() {
            return ERRORDESC;
        }

        public Lastcommunication getLASTCOMMUNICATION() {
            return LASTCOMMUNICATION;
        }

        public String getResponseCode() {
            return RESPONSECODE;
        }

        public void setERRORDESC(String ERRORDESC) {
            this.ERRORDESC = ERRORDESC;
        }

        /**
         * Swaps the whole record by reference: the caller's object becomes this wrapper's, so
         * later changes the caller makes to it show here. Passing null makes chained reads through
         * getLASTCOMMUNICATION() throw NullPointerException.
         */
        public void setLASTCOMMUNICATION(Lastcommunication LASTCOMMUNICATION) {
            this.LASTCOMMUNICATION = LASTCOMMUNICATION;
        }

        public void setResponseCode(String RESPONSECODE) {
            this.RESPONSECODE = RESPONSECODE;
        }

    }

    /**
     * Partner-preference habits. The field names differ from the member's Habits: DRINKING_HABITS
     * and SMOKING_HABITS here, DRINK and SMOKE there. Even so, getpartnerhabits and getHabits give
     * both the same three labels, so the two resulting maps have identical keys.
     */
    public static class Partnerhabits {
        public String EATING_HABITS = "";
        public String DRINKING_HABITS = "";
        public String SMOKING_HABITS = "";

        public String getDRINKING_HABITS() {
            return DRINKING_HABITS;
        }

        public String getEATING_HABITS() {
            return EATING_HABITS;
        }

        public String getSMOKING_HABITS() {
            return SMOKING_HABITS;
        }

        public void setDRINKING_HABITS(String DRINKING_HABITS) {
            this.DRINKING_HABITS = DRINKING_HABITS;
        }

        public void setEATING_HABITS(String EATING_HABITS) {
            this.EATING_HABITS = EATING_HABITS;
        }

        public void setSMOKING_HABITS(String SMOKING_HABITS) {
            this.SMOKING_HABITS = SMOKING_HABITS;
        }
    }

    /**
     * Partner-preference location in seven text fields, of which getpartnerlocation turns only
     * four into rows: RESIDENT_STATE, COUNTRY, CITIZENSHIP and RESIDENT_STATUS.
     * RESIDENT_INDIA_STATE, RESIDENT_DISTRICT and RESIDENT_USA_STATE are held here but reach no
     * map, so a value set only in them does not appear in that output.
     */
    public static class Partnerlocation {

        public String COUNTRY = "";
        public String CITIZENSHIP = "";
        public String RESIDENT_INDIA_STATE = "";
        public String RESIDENT_DISTRICT = "";
        public String RESIDENT_USA_STATE = "";
        public String RESIDENT_STATE = "";
        public String RESIDENT_STATUS = "";

        public String getCITIZENSHIP() {
            return CITIZENSHIP;
        }

        public String getCOUNTRY() {
            return COUNTRY;
        }

        public String getRESIDENT_DISTRICT() {
            return RESIDENT_DISTRICT;
        }

        public String getRESIDENT_INDIA_STATE() {
            return RESIDENT_INDIA_STATE;
        }

        public String getRESIDENT_STATE() {
            return RESIDENT_STATE;
        }

        public String getRESIDENT_STATUS() {
            return RESIDENT_STATUS;
        }

        public String getRESIDENT_USA_STATE() {
            return RESIDENT_USA_STATE;
        }

        public void setCITIZENSHIP(String CITIZENSHIP) {
            this.CITIZENSHIP = CITIZENSHIP;
        }

        public void setCOUNTRY(String COUNTRY) {
            this.COUNTRY = COUNTRY;
        }

        public void setRESIDENT_DISTRICT(String RESIDENT_DISTRICT) {
            this.RESIDENT_DISTRICT = RESIDENT_DISTRICT;
        }

        public void setRESIDENT_INDIA_STATE(String RESIDENT_INDIA_STATE) {
            this.RESIDENT_INDIA_STATE = RESIDENT_INDIA_STATE;
        }

        public void setRESIDENT_STATE(String RESIDENT_STATE) {
            this.RESIDENT_STATE = RESIDENT_STATE;
        }

        public void setRESIDENT_STATUS(String RESIDENT_STATUS) {
            this.RESIDENT_STATUS = RESIDENT_STATUS;
        }

        public void setRESIDENT_USA_STATE(String RESIDENT_USA_STATE) {
            this.RESIDENT_USA_STATE = RESIDENT_USA_STATE;
        }
    }

    /**
     * Partner-preference education, occupation and income, each one ready-made string that
     * getpartnerprofessional maps one-to-one. This differs from the member's Professionalinfo,
     * where the Education row joins two fields.
     */
    public static class Partnerprofessional {
        public String EDUCATION_STR = "";
        public String OCCUPATION_STR = "";
        /**
         * INCOME is text as given; no currency, range or number handling happens here.
         */
        public String INCOME = "";

        public String getEDUCATION_STR() {
            return EDUCATION_STR;
        }

        public String getINCOME() {
            return INCOME;
        }

        public String getOCCUPATION_STR() {
            return OCCUPATION_STR;
        }

        public void setEDUCATION_STR(String EDUCATION_STR) {
            this.EDUCATION_STR = EDUCATION_STR;
        }

        public void setINCOME(String INCOME) {
            this.INCOME = INCOME;
        }

        public void setOCCUPATION_STR(String OCCUPATION_STR) {
            this.OCCUPATION_STR = OCCUPATION_STR;
        }
    }

    /**
     * Same 19 field names as Religiousinfo but a separate type, so an instance of one cannot be
     * passed to the other's map builder. getpartnerreligious maps 18 of them and leaves RAASI out,
     * whereas getReligiousinfo maps all 19; a RAASI set here is held but does not appear in the
     * map.
     */
    public static class Partnerreligious {
        public String RELIGION = "";
        public String DENOMINATION = "";
        public String DIOCESE = "";
        public String SECT = "";
        public String SUB_SECT = "";
        public String BRANCH = "";
        public String CASTE = "";
        public String SUBCASTE = "";
        public String STAR = "";
        public String RAASI = "";
        /**
         * GOTHRAM and GOTHRA are two separate fields, as are DOSHAM and DHOSAM below. Nothing
         * merges them and each gets its own row, so a map can show both spellings with one filled
         * and the other empty.
         */
        public String GOTHRAM = "";
        public String GOTHRA = "";
        public String DOSHAM = "";
        public String DHOSAM = "";
        public String MANGLIK = "";
        public String SUTHAJATAKAM = "";
        /**
         * This RELIGIOUS_VALUES is the partner preference. Status and Religiousinfo each hold
         * their own RELIGIOUS_VALUES field, kept separately from this one.
         */
        public String RELIGIOUS_VALUES = "";
        public String DIVISION = "";
        public String CASTE_DIVISION = "";

        public String getBRANCH() {
            return BRANCH;
        }

        public String getCASTE() {
            return CASTE;
        }

        public String getCASTE_DIVISION() {
            return CASTE_DIVISION;
        }

        public String getDENOMINATION() {
            return DENOMINATION;
        }

        public String getDHOSAM() {
            return DHOSAM;
        }

        public String getDIOCESE() {
            return DIOCESE;
        }

        public String getDIVISION() {
            return DIVISION;
        }

        public String getDOSHAM() {
            return DOSHAM;
        }

        public String getGOTHRA() {
            return GOTHRA;
        }

        public String getGOTHRAM() {
            return GOTHRAM;
        }

        public String getMANGLIK() {
            return MANGLIK;
        }

        public String getRAASI() {
            return RAASI;
        }

        public String getRELIGION() {
            return RELIGION;
        }

        public String getRELIGIOUS_VALUES() {
            return RELIGIOUS_VALUES;
        }

        public String getSECT() {
            return SECT;
        }

        public String getSTAR() {
            return STAR;
        }

        public String getSUBCASTE() {
            return SUBCASTE;
        }

        public String getSUB_SECT() {
            return SUB_SECT;
        }

        public String getSUTHAJATAKAM() {
            return SUTHAJATAKAM;
        }

        public void setBRANCH(String BRANCH) {
            this.BRANCH = BRANCH;
        }

        public void setCASTE(String CASTE) {
            this.CASTE = CASTE;
        }

        public void setCASTE_DIVISION(String CASTE_DIVISION) {
            this.CASTE_DIVISION = CASTE_DIVISION;
        }

        public void setDENOMINATION(String DENOMINATION) {
            this.DENOMINATION = DENOMINATION;
        }

        public void setDHOSAM(String DHOSAM) {
            this.DHOSAM = DHOSAM;
        }

        public void setDIOCESE(String DIOCESE) {
            this.DIOCESE = DIOCESE;
        }

        public void setDIVISION(String DIVISION) {
            this.DIVISION = DIVISION;
        }

        public void setDOSHAM(String DOSHAM) {
            this.DOSHAM = DOSHAM;
        }

        public void setGOTHRA(String GOTHRA) {
            this.GOTHRA = GOTHRA;
        }

        public void setGOTHRAM(String GOTHRAM) {
            this.GOTHRAM = GOTHRAM;
        }

        public void setMANGLIK(String MANGLIK) {
            this.MANGLIK = MANGLIK;
        }

        public void setRAASI(String RAASI) {
            this.RAASI = RAASI;
        }

        public void setRELIGION(String RELIGION) {
            this.RELIGION = RELIGION;
        }

        public void setRELIGIOUS_VALUES(String RELIGIOUS_VALUES) {
            this.RELIGIOUS_VALUES = RELIGIOUS_VALUES;
        }

        public void setSECT(String SECT) {
            this.SECT = SECT;
        }

        public void setSTAR(String STAR) {
            this.STAR = STAR;
        }

        public void setSUBCASTE(String SUBCASTE) {
            this.SUBCASTE = SUBCASTE;
        }

        public void setSUB_SECT(String SUB_SECT) {
            this.SUB_SECT = SUB_SECT;
        }

        public void setSUTHAJATAKAM(String SUTHAJATAKAM) {
            this.SUTHAJATAKAM = SUTHAJATAKAM;
        }
    }

    /**
     * Partner-preference basics in 11 text fields, of which getpartnerbasicdetail maps six.
     * STATUS, AGE_FROM, AGE_TO, HEIGHT_CMS and PARTNER_DESCRIPTION are held here but appear in no
     * map built in this class.
     */
    public static class Partnerbasicdetails {
        public String STATUS = "";
        /**
         * AGE_FROM, AGE_TO and AGE are independent strings. No range is built from the first two
         * and AGE is not computed from them, so setting "21" and "28" leaves AGE empty unless it
         * is set too.
         */
        public String AGE_FROM = "";
        public String AGE_TO = "";
        public String AGE = "";
        /**
         * HEIGHT_FT and HEIGHT_CMS are not converted into each other; filling one leaves the other
         * empty.
         */
        public String HEIGHT_FT = "";
        public String HEIGHT_CMS = "";
        public String HAVE_CHILDREN = "";
        public String LOOKING_STATUS = "";
        public String PHYSICAL_STATUS = "";
        public String MOTHER_TONGUE = "";
        /**
         * PARTNER_DESCRIPTION is held as free text and is not among getpartnerbasicdetail's rows;
         * a caller showing it reads the field directly.
         */
        public String PARTNER_DESCRIPTION = "";

        public String getAGE() {
            return AGE;
        }

        public String getAGE_FROM() {
            return AGE_FROM;
        }

        public String getAGE_TO() {
            return AGE_TO;
        }

        public String getHAVE_CHILDREN() {
            return HAVE_CHILDREN;
        }

        public String getHEIGHT_CMS() {
            return HEIGHT_CMS;
        }

        public String getHEIGHT_FT() {
            return HEIGHT_FT;
        }

        public String getLOOKING_STATUS() {
            return LOOKING_STATUS;
        }

        public String getMOTHER_TONGUE() {
            return MOTHER_TONGUE;
        }

        public String getPARTNER_DESCRIPTION() {
            return PARTNER_DESCRIPTION;
        }

        public String getPHYSICAL_STATUS() {
            return PHYSICAL_STATUS;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setAGE(String AGE) {
            this.AGE = AGE;
        }

        public void setAGE_FROM(String AGE_FROM) {
            this.AGE_FROM = AGE_FROM;
        }

        public void setAGE_TO(String AGE_TO) {
            this.AGE_TO = AGE_TO;
        }

        public void setHAVE_CHILDREN(String HAVE_CHILDREN) {
            this.HAVE_CHILDREN = HAVE_CHILDREN;
        }

        public void setHEIGHT_CMS(String HEIGHT_CMS) {
            this.HEIGHT_CMS = HEIGHT_CMS;
        }

        public void setHEIGHT_FT(String HEIGHT_FT) {
            this.HEIGHT_FT = HEIGHT_FT;
        }

        public void setLOOKING_STATUS(String LOOKING_STATUS) {
            this.LOOKING_STATUS = LOOKING_STATUS;
        }

        public void setMOTHER_TONGUE(String MOTHER_TONGUE) {
            this.MOTHER_TONGUE = MOTHER_TONGUE;
        }

        public void setPARTNER_DESCRIPTION(String PARTNER_DESCRIPTION) {
            this.PARTNER_DESCRIPTION = PARTNER_DESCRIPTION;
        }

        public void setPHYSICAL_STATUS(String PHYSICAL_STATUS) {
            this.PHYSICAL_STATUS = PHYSICAL_STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }
    }

    /**
     * Groups the five partner-preference sections, each created empty with this object. This class
     * builds no map; each section goes to its own builder in the outer class:
     * getpartnerbasicdetail, getpartnerreligious, getpartnerprofessional, getpartnerlocation or
     * getpartnerhabits.
     */
    public static class Memberpartnerinfo {
        /**
         * Each sub-section is created together with this object, so a chain such as
         * getBASICDETAILS().getAGE() on a fresh instance returns empty text.
         */
        public Partnerbasicdetails BASICDETAILS=new Partnerbasicdetails();
        public Partnerreligious RELIGIOUSINFO = new Partnerreligious();
        public Partnerprofessional PROFESSIONALINFO = new Partnerprofessional();
        public Partnerlocation RESIDENCE = new Partnerlocation();
        public Partnerhabits HABITS=new Partnerhabits();

        public Partnerbasicdetails getBASICDETAILS() {
            return BASICDETAILS;
        }

        public Partnerhabits getHABITS() {
            return HABITS;
        }

        public Partnerprofessional getPROFESSIONALINFO() {
            return PROFESSIONALINFO;
        }

        public Partnerreligious getRELIGIOUSINFO() {
            return RELIGIOUSINFO;
        }

        public Partnerlocation getRESIDENCE() {
            return RESIDENCE;
        }

        public void setBASICDETAILS(Partnerbasicdetails BASICDETAILS) {
            this.BASICDETAILS = BASICDETAILS;
        }

        public void setHABITS(Partnerhabits HABITS) {
            this.HABITS = HABITS;
        }

        public void setPROFESSIONALINFO(Partnerprofessional PROFESSIONALINFO) {
            this.PROFESSIONALINFO = PROFESSIONALINFO;
        }

        public void setRELIGIOUSINFO(Partnerreligious RELIGIOUSINFO) {
            this.RELIGIOUSINFO = RELIGIOUSINFO;
        }

        public void setRESIDENCE(Partnerlocation RESIDENCE) {
            this.RESIDENCE = RESIDENCE;
        }
    }

    /**
     * Five selection strings, each mapped to a single row by getmemberLifestyle. A multi-item
     * selection stays one string; nothing here splits or counts its items.
     */
    public static class MemberLifeStyle {
        public String HOBBIES_SELECTED = "";
        public String INTERESTS_SELECTED = "";
        public String MUSIC_SELECTED = "";
        public String SPORTS_SELECTED = "";
        public String FOOD_SELECTED = "";

        public String getFOOD_SELECTED() {
            return FOOD_SELECTED;
        }

        public String getHOBBIES_SELECTED() {
            return HOBBIES_SELECTED;
        }

        public String getINTERESTS_SELECTED() {
            return INTERESTS_SELECTED;
        }

        public String getMUSIC_SELECTED() {
            return MUSIC_SELECTED;
        }

        public String getSPORTS_SELECTED() {
            return SPORTS_SELECTED;
        }

        public void setFOOD_SELECTED(String FOOD_SELECTED) {
            this.FOOD_SELECTED = FOOD_SELECTED;
        }

        public void setHOBBIES_SELECTED(String HOBBIES_SELECTED) {
            this.HOBBIES_SELECTED = HOBBIES_SELECTED;
        }

        public void setINTERESTS_SELECTED(String INTERESTS_SELECTED) {
            this.INTERESTS_SELECTED = INTERESTS_SELECTED;
        }

        public void setMUSIC_SELECTED(String MUSIC_SELECTED) {
            this.MUSIC_SELECTED = MUSIC_SELECTED;
        }

        public void setSPORTS_SELECTED(String SPORTS_SELECTED) {
            this.SPORTS_SELECTED = SPORTS_SELECTED;
        }
    }

    /**
     * Family details in 19 text fields, of which getmemberFamilyinfo maps 17. FAMILY_VALUESTR and
     * ABOUT_FAMILY are held but left out, so text set only there does not reach that map.
     */
    public static class Familyinfo {
        public String FAMILY_VALUE = "";
        public String FAMILY_TYPE = "";
        public String FAMILY_STATUS = "";
        /**
         * FAMILY_VALUESTR is kept beside FAMILY_VALUE with no link between them; the "Family
         * Value" row reads FAMILY_VALUE only.
         */
        public String FAMILY_VALUESTR = "";
        public String FATHER_OCCUPATION = "";
        public String MOTHER_OCCUPATION = "";
        public String FATHER_NAME = "";
        public String MOTHER_NAME = "";
        public String FATHER_NATIVE_PLACE = "";
        public String MOTHER_NATIVE_PLACE = "";
        public String FATHER_HOUSE_NAME = "";
        public String MOTHER_HOUSE_NAME = "";
        public String FAMILY_ORIGIN = "";
        /**
         * Sibling counts are text and are not checked against each other. BROTHERS "2",
         * BROTHERS_MARRIED "1" and NO_OF_SIBLINGS "3" are stored as given, and nothing confirms
         * that married counts stay within totals or that NO_OF_SIBLINGS equals BROTHERS plus
         * SISTERS.
         */
        public String BROTHERS_MARRIED = "";
        public String BROTHERS = "";
        public String SISTERS_MARRIED = "";
        public String SISTERS = "";
        public String NO_OF_SIBLINGS = "";
        /**
         * ABOUT_FAMILY holds free text outside the family map; a caller that wants it reads
         * getABOUT_FAMILY() itself.
         */
        public String ABOUT_FAMILY="";

        public String getABOUT_FAMILY() {
            return ABOUT_FAMILY;
        }

        public String getBROTHERS() {
            return BROTHERS;
        }

        public String getBROTHERS_MARRIED() {
            return BROTHERS_MARRIED;
        }

        public String getFAMILY_ORIGIN() {
            return FAMILY_ORIGIN;
        }

        public String getFAMILY_STATUS() {
            return FAMILY_STATUS;
        }

        public String getFAMILY_TYPE() {
            return FAMILY_TYPE;
        }

        public String getFAMILY_VALUE() {
            return FAMILY_VALUE;
        }

        public String getFAMILY_VALUESTR() {
            return FAMILY_VALUESTR;
        }

        public String getFATHER_HOUSE_NAME() {
            return FATHER_HOUSE_NAME;
        }

        public String getFATHER_NAME() {
            return FATHER_NAME;
        }

        public String getFATHER_NATIVE_PLACE() {
            return FATHER_NATIVE_PLACE;
        }

        public String getFATHER_OCCUPATION() {
            return FATHER_OCCUPATION;
        }

        public String getMOTHER_HOUSE_NAME() {
            return MOTHER_HOUSE_NAME;
        }

        public String getMOTHER_NAME() {
            return MOTHER_NAME;
        }

        public String getMOTHER_NATIVE_PLACE() {
            return MOTHER_NATIVE_PLACE;
        }

        public String getMOTHER_OCCUPATION() {
            return MOTHER_OCCUPATION;
        }

        public String getNO_OF_SIBLINGS() {
            return NO_OF_SIBLINGS;
        }

        public String getSISTERS() {
            return SISTERS;
        }

        public String getSISTERS_MARRIED() {
            return SISTERS_MARRIED;
        }

        public void setABOUT_FAMILY(String ABOUT_FAMILY) {
            this.ABOUT_FAMILY = ABOUT_FAMILY;
        }

        public void setBROTHERS(String BROTHERS) {
            this.BROTHERS = BROTHERS;
        }

        public void setBROTHERS_MARRIED(String BROTHERS_MARRIED) {
            this.BROTHERS_MARRIED = BROTHERS_MARRIED;
        }

        public void setFAMILY_ORIGIN(String FAMILY_ORIGIN) {
            this.FAMILY_ORIGIN = FAMILY_ORIGIN;
        }

        public void setFAMILY_STATUS(String FAMILY_STATUS) {
            this.FAMILY_STATUS = FAMILY_STATUS;
        }

        public void setFAMILY_TYPE(String FAMILY_TYPE) {
            this.FAMILY_TYPE = FAMILY_TYPE;
        }

        public void setFAMILY_VALUE(String FAMILY_VALUE) {
            this.FAMILY_VALUE = FAMILY_VALUE;
        }

        public void setFAMILY_VALUESTR(String FAMILY_VALUESTR) {
            this.FAMILY_VALUESTR = FAMILY_VALUESTR;
        }

        public void setFATHER_HOUSE_NAME(String FATHER_HOUSE_NAME) {
            this.FATHER_HOUSE_NAME = FATHER_HOUSE_NAME;
        }

        public void setFATHER_NAME(String FATHER_NAME) {
            this.FATHER_NAME = FATHER_NAME;
        }

        public void setFATHER_NATIVE_PLACE(String FATHER_NATIVE_PLACE) {
            this.FATHER_NATIVE_PLACE = FATHER_NATIVE_PLACE;
        }

        public void setFATHER_OCCUPATION(String FATHER_OCCUPATION) {
            this.FATHER_OCCUPATION = FATHER_OCCUPATION;
        }

        public void setMOTHER_HOUSE_NAME(String MOTHER_HOUSE_NAME) {
            this.MOTHER_HOUSE_NAME = MOTHER_HOUSE_NAME;
        }

        public void setMOTHER_NAME(String MOTHER_NAME) {
            this.MOTHER_NAME = MOTHER_NAME;
        }

        public void setMOTHER_NATIVE_PLACE(String MOTHER_NATIVE_PLACE) {
            this.MOTHER_NATIVE_PLACE = MOTHER_NATIVE_PLACE;
        }

        public void setMOTHER_OCCUPATION(String MOTHER_OCCUPATION) {
            this.MOTHER_OCCUPATION = MOTHER_OCCUPATION;
        }

        public void setNO_OF_SIBLINGS(String NO_OF_SIBLINGS) {
            this.NO_OF_SIBLINGS = NO_OF_SIBLINGS;
        }

        public void setSISTERS(String SISTERS) {
            this.SISTERS = SISTERS;
        }

        public void setSISTERS_MARRIED(String SISTERS_MARRIED) {
            this.SISTERS_MARRIED = SISTERS_MARRIED;
        }
    }

    /**
     * Member residence in six text fields, all mapped by getLocationinfo. RESIDING_STATE and
     * RESIDINGSTATE are distinct fields and the map shows them as separate rows labelled "State"
     * and "Residingstate", so both rows appear even when they hold the same text.
     */
    public static class Locationinfo {
        public String COUNTRY = "";
        public String CITIZENSHIP = "";
        public String RESIDENT_STATUS = "";
        public String RESIDING_STATE = "";
        public String RESIDING_CITY = "";
        public String RESIDINGSTATE = "";

        public String getCITIZENSHIP() {
            return CITIZENSHIP;
        }

        public String getCOUNTRY() {
            return COUNTRY;
        }

        public String getRESIDENT_STATUS() {
            return RESIDENT_STATUS;
        }

        public String getRESIDINGSTATE() {
            return RESIDINGSTATE;
        }

        public String getRESIDING_CITY() {
            return RESIDING_CITY;
        }

        public String getRESIDING_STATE() {
            return RESIDING_STATE;
        }

        public void setCITIZENSHIP(String CITIZENSHIP) {
            this.CITIZENSHIP = CITIZENSHIP;
        }

        public void setCOUNTRY(String COUNTRY) {
            this.COUNTRY = COUNTRY;
        }

        public void setRESIDENT_STATUS(String RESIDENT_STATUS) {
            this.RESIDENT_STATUS = RESIDENT_STATUS;
        }

        public void setRESIDINGSTATE(String RESIDINGSTATE) {
            this.RESIDINGSTATE = RESIDINGSTATE;
        }

        public void setRESIDING_CITY(String RESIDING_CITY) {
            this.RESIDING_CITY = RESIDING_CITY;
        }

        public void setRESIDING_STATE(String RESIDING_STATE) {
            this.RESIDING_STATE = RESIDING_STATE;
        }
    }

    /**
     * Member education and work in 11 text fields. getProfessionalinfo reads EDUCATION_CATEGORY,
     * EDUCATION_SUBCATEGORY, EDUCATION_DETAIL, OCCUPATION, OCCUPATION_DETAIL, EMPLOYED_IN and
     * ANNUAL_INCOME. ADDITIONAL_EDUCATION, FB_INSTITUTION_NAME, INSTITUTIONNAME and EMPLOYEDINID
     * are held but reach no map.
     */
    public static class Professionalinfo {
        public String EDUCATION_CATEGORY = "";
        public String EDUCATION_SUBCATEGORY = "";
        public String ADDITIONAL_EDUCATION = "";
        public String EDUCATION_DETAIL = "";
        public String FB_INSTITUTION_NAME = "";
        public String INSTITUTIONNAME = "";
        /**
         * EMPLOYEDINID and EMPLOYED_IN are separate values with no link kept between them; the
         * "Employed In" row shows EMPLOYED_IN.
         */
        public String EMPLOYEDINID = "";
        public String EMPLOYED_IN = "";
        public String OCCUPATION = "";
        public String OCCUPATION_DETAIL = "";
        public String ANNUAL_INCOME = "";

        public String getADDITIONAL_EDUCATION() {
            return ADDITIONAL_EDUCATION;
        }

        public String getANNUAL_INCOME() {
            return ANNUAL_INCOME;
        }

        public String getEDUCATION_CATEGORY() {
            return EDUCATION_CATEGORY;
        }

        public String getEDUCATION_DETAIL() {
            return EDUCATION_DETAIL;
        }

        public String getEDUCATION_SUBCATEGORY() {
            return EDUCATION_SUBCATEGORY;
        }

        public String getEMPLOYEDINID() {
            return EMPLOYEDINID;
        }

        public String getEMPLOYED_IN() {
            return EMPLOYED_IN;
        }

        public String getFB_INSTITUTION_NAME() {
            return FB_INSTITUTION_NAME;
        }

        public String getINSTITUTIONNAME() {
            return INSTITUTIONNAME;
        }

        public String getOCCUPATION() {
            return OCCUPATION;
        }

        public String getOCCUPATION_DETAIL() {
            return OCCUPATION_DETAIL;
        }

        public void setADDITIONAL_EDUCATION(String ADDITIONAL_EDUCATION) {
            this.ADDITIONAL_EDUCATION = ADDITIONAL_EDUCATION;
        }

        public void setANNUAL_INCOME(String ANNUAL_INCOME) {
            this.ANNUAL_INCOME = ANNUAL_INCOME;
        }

        public void setEDUCATION_CATEGORY(String EDUCATION_CATEGORY) {
            this.EDUCATION_CATEGORY = EDUCATION_CATEGORY;
        }

        public void setEDUCATION_DETAIL(String EDUCATION_DETAIL) {
            this.EDUCATION_DETAIL = EDUCATION_DETAIL;
        }

        public void setEDUCATION_SUBCATEGORY(String EDUCATION_SUBCATEGORY) {
            this.EDUCATION_SUBCATEGORY = EDUCATION_SUBCATEGORY;
        }

        public void setEMPLOYEDINID(String EMPLOYEDINID) {
            this.EMPLOYEDINID = EMPLOYEDINID;
        }

        public void setEMPLOYED_IN(String EMPLOYED_IN) {
            this.EMPLOYED_IN = EMPLOYED_IN;
        }

        public void setFB_INSTITUTION_NAME(String FB_INSTITUTION_NAME) {
            this.FB_INSTITUTION_NAME = FB_INSTITUTION_NAME;
        }

        public void setINSTITUTIONNAME(String INSTITUTIONNAME) {
            this.INSTITUTIONNAME = INSTITUTIONNAME;
        }

        public void setOCCUPATION(String OCCUPATION) {
            this.OCCUPATION = OCCUPATION;
        }

        public void setOCCUPATION_DETAIL(String OCCUPATION_DETAIL) {
            this.OCCUPATION_DETAIL = OCCUPATION_DETAIL;
        }
    }

    /**
     * Member habits in three text fields with shorter names than the partner-side Partnerhabits.
     * getHabits bridges the difference by using the same row labels as getpartnerhabits.
     */
    public static class Habits {
        public String EATING_HABITS = "";
        public String SMOKE = "";
        public String DRINK = "";

        public String getDRINK() {
            return DRINK;
        }

        public String getEATING_HABITS() {
            return EATING_HABITS;
        }

        public String getSMOKE() {
            return SMOKE;
        }

        public void setDRINK(String DRINK) {
            this.DRINK = DRINK;
        }

        public void setEATING_HABITS(String EATING_HABITS) {
            this.EATING_HABITS = EATING_HABITS;
        }

        public void setSMOKE(String SMOKE) {
            this.SMOKE = SMOKE;
        }
    }

    /**
     * Member religious details. getReligiousinfo turns all 19 fields into rows, including RAASI,
     * which the partner map leaves out. The GOTHRAM/GOTHRA and DOSHAM/DHOSAM pairs are separate
     * fields here too.
     */
    public static class Religiousinfo {
        public String RELIGION = "";
        public String DENOMINATION = "";
        public String DIOCESE = "";
        public String SECT = "";
        public String SUB_SECT = "";
        public String BRANCH = "";
        public String CASTE = "";
        public String SUBCASTE = "";
        public String STAR = "";
        public String RAASI = "";
        public String GOTHRAM = "";
        public String GOTHRA = "";
        public String DOSHAM = "";
        public String DHOSAM = "";
        public String MANGLIK = "";
        public String SUTHAJATAKAM = "";
        public String RELIGIOUS_VALUES = "";
        public String DIVISION = "";
        public String CASTE_DIVISION = "";

        public String getBRANCH() {
            return BRANCH;
        }

        public String getCASTE() {
            return CASTE;
        }

        public String getCASTE_DIVISION() {
            return CASTE_DIVISION;
        }

        public String getDENOMINATION() {
            return DENOMINATION;
        }

        public String getDHOSAM() {
            return DHOSAM;
        }

        public String getDIOCESE() {
            return DIOCESE;
        }

        public String getDIVISION() {
            return DIVISION;
        }

        public String getDOSHAM() {
            return DOSHAM;
        }

        public String getGOTHRA() {
            return GOTHRA;
        }

        public String getGOTHRAM() {
            return GOTHRAM;
        }

        public String getMANGLIK() {
            return MANGLIK;
        }

        public String getRAASI() {
            return RAASI;
        }

        public String getRELIGION() {
            return RELIGION;
        }

        public String getRELIGIOUS_VALUES() {
            return RELIGIOUS_VALUES;
        }

        public String getSECT() {
            return SECT;
        }

        public String getSTAR() {
            return STAR;
        }

        public String getSUBCASTE() {
            return SUBCASTE;
        }

        public String getSUB_SECT() {
            return SUB_SECT;
        }

        public String getSUTHAJATAKAM() {
            return SUTHAJATAKAM;
        }

        public void setBRANCH(String BRANCH) {
            this.BRANCH = BRANCH;
        }

        public void setCASTE(String CASTE) {
            this.CASTE = CASTE;
        }

        public void setCASTE_DIVISION(String CASTE_DIVISION) {
            this.CASTE_DIVISION = CASTE_DIVISION;
        }

        public void setDENOMINATION(String DENOMINATION) {
            this.DENOMINATION = DENOMINATION;
        }

        public void setDHOSAM(String DHOSAM) {
            this.DHOSAM = DHOSAM;
        }

        public void setDIOCESE(String DIOCESE) {
            this.DIOCESE = DIOCESE;
        }

        public void setDIVISION(String DIVISION) {
            this.DIVISION = DIVISION;
        }

        public void setDOSHAM(String DOSHAM) {
            this.DOSHAM = DOSHAM;
        }

        public void setGOTHRA(String GOTHRA) {
            this.GOTHRA = GOTHRA;
        }

        public void setGOTHRAM(String GOTHRAM) {
            this.GOTHRAM = GOTHRAM;
        }

        public void setMANGLIK(String MANGLIK) {
            this.MANGLIK = MANGLIK;
        }

        public void setRAASI(String RAASI) {
            this.RAASI = RAASI;
        }

        public void setRELIGION(String RELIGION) {
            this.RELIGION = RELIGION;
        }

        public void setRELIGIOUS_VALUES(String RELIGIOUS_VALUES) {
            this.RELIGIOUS_VALUES = RELIGIOUS_VALUES;
        }

        public void setSECT(String SECT) {
            this.SECT = SECT;
        }

        public void setSTAR(String STAR) {
            this.STAR = STAR;
        }

        public void setSUBCASTE(String SUBCASTE) {
            this.SUBCASTE = SUBCASTE;
        }

        public void setSUB_SECT(String SUB_SECT) {
            this.SUB_SECT = SUB_SECT;
        }

        public void setSUTHAJATAKAM(String SUTHAJATAKAM) {
            this.SUTHAJATAKAM = SUTHAJATAKAM;
        }
    }

    /**
     * Member basic details in 17 text fields, of which getBasicDtails maps 14. MATRIID, USER_NAME
     * and ABOUT_MYSELF are held but left out of that map.
     */
    public static class BasicDetails {
        public String MATRIID = "";
        public String USER_NAME="";
        public String ABOUT_MYSELF="";
        /**
         * NAME is stored as set. Only the map built by getBasicDtails changes its case, through
         * CommonUtilities, so getNAME() itself returns the text unchanged.
         */
        public String NAME = "";
        /**
         * AGE is bare text here. The " yrs" suffix is added only in getBasicDtails, so anyone
         * reading getAGE() directly gets no unit.
         */
        public String AGE = "";
        public String PROFILE_CREATED_BY = "";
        public String GENDER = "";
        public String HEIGHT = "";
        public String WEIGHT = "";
        public String MARITAL_STATUS = "";
        public String BODY_TYPE = "";
        public String COMPLEXION = "";
        public String NO_OF_CHILDREN = "";
        public String CHILDREN_LIVING_STATUS = "";
        public String MOTHERTONGUE = "";
        public String PHYSICAL_STATUS = "";
        /**
         * LANGUAGES_SELECTED is one string even when several languages are chosen, and the map
         * shows it as a single row without splitting.
         */
        public String LANGUAGES_SELECTED="";

        public String getABOUT_MYSELF() {
            return ABOUT_MYSELF;
        }

        public String getAGE() {
            return AGE;
        }

        public String getBODY_TYPE() {
            return BODY_TYPE;
        }

        public String getCHILDREN_LIVING_STATUS() {
            return CHILDREN_LIVING_STATUS;
        }

        public String getCOMPLEXION() {
            return COMPLEXION;
        }

        public String getGENDER() {
            return GENDER;
        }

        public String getHEIGHT() {
            return HEIGHT;
        }

        public String getLANGUAGES_SELECTED() {
            return LANGUAGES_SELECTED;
        }

        public String getMARITAL_STATUS() {
            return MARITAL_STATUS;
        }

        public String getMATRIID() {
            return MATRIID;
        }

        public String getMOTHERTONGUE() {
            return MOTHERTONGUE;
        }

        public String getNAME() {
            return NAME;
        }

        public String getNO_OF_CHILDREN() {
            return NO_OF_CHILDREN;
        }

        public String getPHYSICAL_STATUS() {
            return PHYSICAL_STATUS;
        }

        public String getPROFILE_CREATED_BY() {
            return PROFILE_CREATED_BY;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public String getWEIGHT() {
            return WEIGHT;
        }

        public void setABOUT_MYSELF(String ABOUT_MYSELF) {
            this.ABOUT_MYSELF = ABOUT_MYSELF;
        }

        public void setAGE(String AGE) {
            this.AGE = AGE;
        }

        public void setBODY_TYPE(String BODY_TYPE) {
            this.BODY_TYPE = BODY_TYPE;
        }

        public void setCHILDREN_LIVING_STATUS(String CHILDREN_LIVING_STATUS) {
            this.CHILDREN_LIVING_STATUS = CHILDREN_LIVING_STATUS;
        }

        public void setCOMPLEXION(String COMPLEXION) {
            this.COMPLEXION = COMPLEXION;
        }

        public void setGENDER(String GENDER) {
            this.GENDER = GENDER;
        }

        public void setHEIGHT(String HEIGHT) {
            this.HEIGHT = HEIGHT;
        }

        public void setLANGUAGES_SELECTED(String LANGUAGES_SELECTED) {
            this.LANGUAGES_SELECTED = LANGUAGES_SELECTED;
        }

        public void setMARITAL_STATUS(String MARITAL_STATUS) {
            this.MARITAL_STATUS = MARITAL_STATUS;
        }

        public void setMATRIID(String MATRIID) {
            this.MATRIID = MATRIID;
        }

        public void setMOTHERTONGUE(String MOTHERTONGUE) {
            this.MOTHERTONGUE = MOTHERTONGUE;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setNO_OF_CHILDREN(String NO_OF_CHILDREN) {
            this.NO_OF_CHILDREN = NO_OF_CHILDREN;
        }

        public void setPHYSICAL_STATUS(String PHYSICAL_STATUS) {
            this.PHYSICAL_STATUS = PHYSICAL_STATUS;
        }

        public void setPROFILE_CREATED_BY(String PROFILE_CREATED_BY) {
            this.PROFILE_CREATED_BY = PROFILE_CREATED_BY;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public void setWEIGHT(String WEIGHT) {
            this.WEIGHT = WEIGHT;
        }
    }
    /**
     * Member flags and account details in 40 text fields, with plain accessors and no map builder
     * in this class. Values are text, so a caller tests them with equals against whatever values
     * the response carries. An empty string means the field was never set, which a caller must
     * treat as its own case.
     */
    public static class Status {
        public String BLOCKIGNORE = "";
        public String PHOTOGRANTREQSENT = "";
        public String HOROSCOPEGRANTREQSENT = "";
        public String PHONEGRANTREQSENT = "";
        public String PUBLISH = "";
        public String PAID_STATUS = "";
        public String SPECIAL_PRIV = "";
        public String PACKAGETYPE = "";
        public String PHOTO_SET_STATUS = "";
        public String PROTECT_PHOTO_SET_STATUS = "";
        public String PRIVACY_PHOTO_STATUS = "";
        public String PHONE_VERIFIED = "";
        public String PHONE_PROTECTED = "";
        public String HOROSCOPE_AVAILABLE = "";
        public String HOROSCOPE_FEATURE = "";
        public String FAMILY_DETAIS_ADDED = "";
        public String HOROSCOPE_PROTECTED = "";
        public String PRIVACY_HOROSCOPE_STATUS = "";
        public String FAMILY_SET_STATUS = "";
        public String INTEREST_SET_STATUS = "";
        public String PARTNER_SET_STATUS = "";
        public String MEMBERSTATUS = "";
        /**
         * CITIZENSHIP and RELIGIOUS_VALUES also exist in Locationinfo and Religiousinfo. These
         * copies are separate, and setting one leaves the others unchanged.
         */
        public String CITIZENSHIP = "";
        public String APPEARANCE = "";
        public String RELIGIOUS_VALUES = "";
        public String ETHNICITY = "";
        public String FILTER_SET_STATUS = "";
        public String FACEBOOK_STATUS = "";
        public String TWITTER_STATUS = "";
        public String LINKEDIN_STATUS = "";
        /**
         * LAST_LOGIN is text, so any time comparison needs parsing by the caller.
         */
        public String LAST_LOGIN = "";
        public String HOROSCOPE_MATCH = "";
        public String INTERESTFLAGS = "";
        public String SHORTLISTED_STATUS = "";
        /**
         * ONLINESTATUS and ONLINEFLAG are two independent strings; nothing keeps them consistent
         * with each other or with LAST_LOGIN.
         */
        public String ONLINESTATUS = "";
        public String ONLINEFLAG = "";
        /**
         * RMNAME, RMCODECOUNTRY and RMDIDNUMBER are three separate strings; nothing here joins the
         * country code and the number into one value.
         */
        public String RMNAME = "";
        public String RMCODECOUNTRY = "";
        public String RMDIDNUMBER = "";
        public String PARENTCONTACT="";

        public String getAPPEARANCE() {
            return APPEARANCE;
        }

        public String getBLOCKIGNORE() {
            return BLOCKIGNORE;
        }

        public String getCITIZENSHIP() {
            return CITIZENSHIP;
        }

        public String getETHNICITY() {
            return ETHNICITY;
        }

        public String getFACEBOOK_STATUS() {
            return FACEBOOK_STATUS;
        }

        public String getFAMILY_DETAIS_ADDED() {
            return FAMILY_DETAIS_ADDED;
        }

        public String getFAMILY_SET_STATUS() {
            return FAMILY_SET_STATUS;
        }

        public String getFILTER_SET_STATUS() {
            return FILTER_SET_STATUS;
        }

        public String getHOROSCOPEGRANTREQSENT() {
            return HOROSCOPEGRANTREQSENT;
        }

        public String getHOROSCOPE_AVAILABLE() {
            return HOROSCOPE_AVAILABLE;
        }

        public String getHOROSCOPE_FEATURE() {
            return HOROSCOPE_FEATURE;
        }

        public String getHOROSCOPE_MATCH() {
            return HOROSCOPE_MATCH;
        }

        public String getHOROSCOPE_PROTECTED() {
            return HOROSCOPE_PROTECTED;
        }

        public String getINTERESTFLAGS() {
            return INTERESTFLAGS;
        }

        public String getINTEREST_SET_STATUS() {
            return INTEREST_SET_STATUS;
        }

        public String getLAST_LOGIN() {
            return LAST_LOGIN;
        }

        public String getLINKEDIN_STATUS() {
            return LINKEDIN_STATUS;
        }

        public String getMEMBERSTATUS() {
            return MEMBERSTATUS;
        }

        public String getONLINEFLAG() {
            return ONLINEFLAG;
        }

        public String getONLINESTATUS() {
            return ONLINESTATUS;
        }

        public String getPACKAGETYPE() {
            return PACKAGETYPE;
        }

        public String getPAID_STATUS() {
            return PAID_STATUS;
        }

        public String getPARENTCONTACT() {
            return PARENTCONTACT;
        }

        public String getPARTNER_SET_STATUS() {
            return PARTNER_SET_STATUS;
        }

        public String getPHONEGRANTREQSENT() {
            return PHONEGRANTREQSENT;
        }

        public String getPHONE_PROTECTED() {
            return PHONE_PROTECTED;
        }

        public String getPHONE_VERIFIED() {
            return PHONE_VERIFIED;
        }

        public String getPHOTOGRANTREQSENT() {
            return PHOTOGRANTREQSENT;
        }

        public String getPHOTO_SET_STATUS() {
            return PHOTO_SET_STATUS;
        }

        public String getPRIVACY_HOROSCOPE_STATUS() {
            return PRIVACY_HOROSCOPE_STATUS;
        }

        public String getPRIVACY_PHOTO_STATUS() {
            return PRIVACY_PHOTO_STATUS;
        }

        public String getPROTECT_PHOTO_SET_STATUS() {
            return PROTECT_PHOTO_SET_STATUS;
        }

        public String getPUBLISH() {
            return PUBLISH;
        }

        public String getRELIGIOUS_VALUES() {
            return RELIGIOUS_VALUES;
        }

        public String getRMCODECOUNTRY() {
            return RMCODECOUNTRY;
        }

        public String getRMDIDNUMBER() {
            return RMDIDNUMBER;
        }

        public String getRMNAME() {
            return RMNAME;
        }

        public String getSHORTLISTED_STATUS() {
            return SHORTLISTED_STATUS;
        }

        public String getSPECIAL_PRIV() {
            return SPECIAL_PRIV;
        }

        public String getTWITTER_STATUS() {
            return TWITTER_STATUS;
        }

        public void setAPPEARANCE(String APPEARANCE) {
            this.APPEARANCE = APPEARANCE;
        }

        public void setBLOCKIGNORE(String BLOCKIGNORE) {
            this.BLOCKIGNORE = BLOCKIGNORE;
        }

        public void setCITIZENSHIP(String CITIZENSHIP) {
            this.CITIZENSHIP = CITIZENSHIP;
        }

        public void setETHNICITY(String ETHNICITY) {
            this.ETHNICITY = ETHNICITY;
        }

        public void setFACEBOOK_STATUS(String FACEBOOK_STATUS) {
            this.FACEBOOK_STATUS = FACEBOOK_STATUS;
        }

        public void setFAMILY_DETAIS_ADDED(String FAMILY_DETAIS_ADDED) {
            this.FAMILY_DETAIS_ADDED = FAMILY_DETAIS_ADDED;
        }

        public void setFAMILY_SET_STATUS(String FAMILY_SET_STATUS) {
            this.FAMILY_SET_STATUS = FAMILY_SET_STATUS;
        }

        public void setFILTER_SET_STATUS(String FILTER_SET_STATUS) {
            this.FILTER_SET_STATUS = FILTER_SET_STATUS;
        }

        public void setHOROSCOPEGRANTREQSENT(String HOROSCOPEGRANTREQSENT) {
            this.HOROSCOPEGRANTREQSENT = HOROSCOPEGRANTREQSENT;
        }

        public void setHOROSCOPE_AVAILABLE(String HOROSCOPE_AVAILABLE) {
            this.HOROSCOPE_AVAILABLE = HOROSCOPE_AVAILABLE;
        }

        public void setHOROSCOPE_FEATURE(String HOROSCOPE_FEATURE) {
            this.HOROSCOPE_FEATURE = HOROSCOPE_FEATURE;
        }

        public void setHOROSCOPE_MATCH(String HOROSCOPE_MATCH) {
            this.HOROSCOPE_MATCH = HOROSCOPE_MATCH;
        }

        public void setHOROSCOPE_PROTECTED(String HOROSCOPE_PROTECTED) {
            this.HOROSCOPE_PROTECTED = HOROSCOPE_PROTECTED;
        }

        public void setINTERESTFLAGS(String INTERESTFLAGS) {
            this.INTERESTFLAGS = INTERESTFLAGS;
        }

        public void setINTEREST_SET_STATUS(String INTEREST_SET_STATUS) {
            this.INTEREST_SET_STATUS = INTEREST_SET_STATUS;
        }

        public void setLAST_LOGIN(String LAST_LOGIN) {
            this.LAST_LOGIN = LAST_LOGIN;
        }

        public void setLINKEDIN_STATUS(String LINKEDIN_STATUS) {
            this.LINKEDIN_STATUS = LINKEDIN_STATUS;
        }

        public void setMEMBERSTATUS(String MEMBERSTATUS) {
            this.MEMBERSTATUS = MEMBERSTATUS;
        }

        public void setONLINEFLAG(String ONLINEFLAG) {
            this.ONLINEFLAG = ONLINEFLAG;
        }

        public void setONLINESTATUS(String ONLINESTATUS) {
            this.ONLINESTATUS = ONLINESTATUS;
        }

        public void setPACKAGETYPE(String PACKAGETYPE) {
            this.PACKAGETYPE = PACKAGETYPE;
        }

        public void setPAID_STATUS(String PAID_STATUS) {
            this.PAID_STATUS = PAID_STATUS;
        }

        public void setPARENTCONTACT(String PARENTCONTACT) {
            this.PARENTCONTACT = PARENTCONTACT;
        }

        public void setPARTNER_SET_STATUS(String PARTNER_SET_STATUS) {
            this.PARTNER_SET_STATUS = PARTNER_SET_STATUS;
        }

        public void setPHONEGRANTREQSENT(String PHONEGRANTREQSENT) {
            this.PHONEGRANTREQSENT = PHONEGRANTREQSENT;
        }

        public void setPHONE_PROTECTED(String PHONE_PROTECTED) {
            this.PHONE_PROTECTED = PHONE_PROTECTED;
        }

        public void setPHONE_VERIFIED(String PHONE_VERIFIED) {
            this.PHONE_VERIFIED = PHONE_VERIFIED;
        }

        public void setPHOTOGRANTREQSENT(String PHOTOGRANTREQSENT) {
            this.PHOTOGRANTREQSENT = PHOTOGRANTREQSENT;
        }

        public void setPHOTO_SET_STATUS(String PHOTO_SET_STATUS) {
            this.PHOTO_SET_STATUS = PHOTO_SET_STATUS;
        }

        public void setPRIVACY_HOROSCOPE_STATUS(String PRIVACY_HOROSCOPE_STATUS) {
            this.PRIVACY_HOROSCOPE_STATUS = PRIVACY_HOROSCOPE_STATUS;
        }

        public void setPRIVACY_PHOTO_STATUS(String PRIVACY_PHOTO_STATUS) {
            this.PRIVACY_PHOTO_STATUS = PRIVACY_PHOTO_STATUS;
        }

        public void setPROTECT_PHOTO_SET_STATUS(String PROTECT_PHOTO_SET_STATUS) {
            this.PROTECT_PHOTO_SET_STATUS = PROTECT_PHOTO_SET_STATUS;
        }

        public void setPUBLISH(String PUBLISH) {
            this.PUBLISH = PUBLISH;
        }

        public void setRELIGIOUS_VALUES(String RELIGIOUS_VALUES) {
            this.RELIGIOUS_VALUES = RELIGIOUS_VALUES;
        }

        public void setRMCODECOUNTRY(String RMCODECOUNTRY) {
            this.RMCODECOUNTRY = RMCODECOUNTRY;
        }

        public void setRMDIDNUMBER(String RMDIDNUMBER) {
            this.RMDIDNUMBER = RMDIDNUMBER;
        }

        public void setRMNAME(String RMNAME) {
            this.RMNAME = RMNAME;
        }

        public void setSHORTLISTED_STATUS(String SHORTLISTED_STATUS) {
            this.SHORTLISTED_STATUS = SHORTLISTED_STATUS;
        }

        public void setSPECIAL_PRIV(String SPECIAL_PRIV) {
            this.SPECIAL_PRIV = SPECIAL_PRIV;
        }

        public void setTWITTER_STATUS(String TWITTER_STATUS) {
            this.TWITTER_STATUS = TWITTER_STATUS;
        }
    }


    /**
     * Member's own profile in six sections, each created empty with this object. Five of them have
     * a map builder in the outer class: getBasicDtails, getHabits, getLocationinfo,
     * getProfessionalinfo and getReligiousinfo. STATUS has none and is read field by field.
     */
    public static class MemberInfo{
        /**
         * The fields are initialised with fresh empty sections, so each MemberInfo owns its own
         * six sub-objects, and two instances share one only if a setter makes them.
         */
        public Status STATUS=new Status();
        public Religiousinfo RELIGIOUSINFO=new Religiousinfo();
        public BasicDetails BASICDETAILS=new BasicDetails();
        public Habits HABITS=new Habits();
        public Professionalinfo PROFESSIONALINFO=new Professionalinfo();
        public Locationinfo RESIDENCE=new Locationinfo();

        public BasicDetails getBASICDETAILS() {
            return BASICDETAILS;
        }

        public Habits getHABITS() {
            return HABITS;
        }

        public Professionalinfo getPROFESSIONALINFO() {
            return PROFESSIONALINFO;
        }

        public Religiousinfo getRELIGIOUSINFO() {
            return RELIGIOUSINFO;
        }

        public Locationinfo getRESIDENCE() {
            return RESIDENCE;
        }

        public Status getSTATUS() {
            return STATUS;
        }

        public void setBASICDETAILS(BasicDetails BASICDETAILS) {
            this.BASICDETAILS = BASICDETAILS;
        }

        public void setHABITS(Habits HABITS) {
            this.HABITS = HABITS;
        }

        public void setPROFESSIONALINFO(Professionalinfo PROFESSIONALINFO) {
            this.PROFESSIONALINFO = PROFESSIONALINFO;
        }

        public void setRELIGIOUSINFO(Religiousinfo RELIGIOUSINFO) {
            this.RELIGIOUSINFO = RELIGIOUSINFO;
        }

        public void setRESIDENCE(Locationinfo RESIDENCE) {
            this.RESIDENCE = RESIDENCE;
        }

        public void setSTATUS(Status STATUS) {
            this.STATUS = STATUS;
        }
    }

    // Label/value maps for the profile view, in display order.
    public LinkedHashMap<String, String> getBasicDtails(BasicDetails details) {
        // Fills 14 rows from details. LinkedHashMap keeps insertion order, so the put order below
        // is the order entrySet() yields. A null details throws NullPointerException at the first
        // getter call, so no partial map is returned.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Values go in as returned, empty text included, so an unset field still produces a row
        // with an empty value. Dropping blank rows is left to the caller.
        map.put("Profile created for", details.getPROFILE_CREATED_BY());
        // Only the name is reformatted, through the CommonUtilities singleton's toCamelCase; the
        // other rows copy their fields unchanged.
        map.put("Name", CommonUtilities.getInstance().toCamelCase(details.getNAME()));
        map.put("Gender", details.getGENDER());
        // Appends the unit to the stored text: AGE "27" gives "27 yrs", and an empty AGE gives "
        // yrs". This row is therefore never empty, even when the age was never set.
        map.put("Age", details.getAGE() + " yrs");
        map.put("Height", details.getHEIGHT());
        map.put("Weight", details.getWEIGHT());
        map.put("Marital Status", details.getMARITAL_STATUS());
        // Labels are the map keys, so a caller looking a row up by label must use the exact
        // spelling written here, including its punctuation and case.
        map.put("No.of Childrens", details.getNO_OF_CHILDREN());
        map.put("Children Living Status", details.getCHILDREN_LIVING_STATUS());
        map.put("Mother Tongue", details.getMOTHERTONGUE());
        map.put("Body Type", details.getBODY_TYPE());
        map.put("Complextion", details.getCOMPLEXION());
        map.put("Physical Status", details.getPHYSICAL_STATUS());
        map.put("Languages Known", details.getLANGUAGES_SELECTED());
        return map;
    }

    /**
     * Three rows from the member's Habits, in the order eating, drinking, smoking. A null habits
     * argument throws NullPointerException at the first getter call.
     */
    public LinkedHashMap<String, String> getHabits(Habits habits) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Eating habits use the same field name, EATING_HABITS, in both habit types, unlike drink
        // and smoke.
        map.put("Eating Habits", habits.getEATING_HABITS());
        map.put("Drinking Habits", habits.getDRINK());
        map.put("Smoking Habits", habits.getSMOKE());
        return map;
    }

    /**
     * Six rows, city first. RESIDING_STATE and RESIDINGSTATE go in under different labels, so both
     * rows are present even when one is empty or both match.
     */
    public LinkedHashMap<String, String> getLocationinfo(Locationinfo locationinfo) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("City", locationinfo.getRESIDING_CITY());
        map.put("State", locationinfo.getRESIDING_STATE());
        map.put("Resident Status", locationinfo.getRESIDENT_STATUS());
        map.put("Country", locationinfo.getCOUNTRY());
        map.put("Citizenship", locationinfo.getCITIZENSHIP());
        map.put("Residingstate", locationinfo.getRESIDINGSTATE());
        return map;
    }

    /**
     * Builds the member's professional rows. With a null argument the first getter throws before
     * any row is added.
     */
    public LinkedHashMap<String, String> getProfessionalinfo(Professionalinfo professionalinfo) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Joins category and subcategory with no separator: "A" and "B" give "AB", and an empty
        // subcategory leaves the category as it is. The row is empty only when both parts are.
        map.put("Education", professionalinfo.getEDUCATION_CATEGORY() + professionalinfo.getEDUCATION_SUBCATEGORY());
        map.put("Education Detail", professionalinfo.getEDUCATION_DETAIL());
        // OCCUPATION and OCCUPATION_DETAIL are separate rows; the detail is not folded into the
        // occupation text.
        map.put("Occupation", professionalinfo.getOCCUPATION());
        map.put("Occupation Detail", professionalinfo.getOCCUPATION_DETAIL());
        map.put("Employed In", professionalinfo.getEMPLOYED_IN());
        map.put("Occupation Detail", professionalinfo.getOCCUPATION_DETAIL());
        // Income goes in as the given text; no formatting or currency handling happens here.
        map.put("Annual Income", professionalinfo.getANNUAL_INCOME());
        return map;
    }

    /**
     * All 19 religious fields become rows in the order below, each present whether or not it was
     * set, so any non-null argument yields 19 entries.
     */
    public LinkedHashMap<String, String> getReligiousinfo(Religiousinfo religiousinfo) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("Religion", religiousinfo.getRELIGION());
        map.put("Denomination", religiousinfo.getDENOMINATION());
        map.put("Diocese", religiousinfo.getDIOCESE());
        map.put("Sect", religiousinfo.getSECT());
        map.put("Sub Sect", religiousinfo.getSUB_SECT());
        map.put("Branch", religiousinfo.getBRANCH());
        map.put("Caste", religiousinfo.getCASTE());
        map.put("Caste/Division", religiousinfo.getCASTE_DIVISION());
        map.put("Subcaste", religiousinfo.getSUBCASTE());
        map.put("Star", religiousinfo.getSTAR());
        // Raasi appears only in the member's map; getpartnerreligious has no such row.
        map.put("Raasi", religiousinfo.getRAASI());
        map.put("Gothram", religiousinfo.getGOTHRAM());
        map.put("Gothra", religiousinfo.getGOTHRA());
        // Dhosam is put before Dosham, and both rows go in whichever spelling holds the value.
        map.put("Dhosam", religiousinfo.getDHOSAM());
        map.put("Dosham", religiousinfo.getDOSHAM());
        map.put("Manglik", religiousinfo.getMANGLIK());
        map.put("Suthajatakam", religiousinfo.getSUTHAJATAKAM());
        map.put("Division", religiousinfo.getDIVISION());
        map.put("Religious value", religiousinfo.getRELIGIOUS_VALUES());
        return map;
    }

    /**
     * Seventeen rows of family details in the order below, each present even when empty.
     */
    public LinkedHashMap<String, String> getmemberFamilyinfo(Familyinfo familyinfo) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // FAMILY_VALUE supplies this row; this method never reads FAMILY_VALUESTR.
        map.put("Family Value", familyinfo.getFAMILY_VALUE());
        map.put("Family Type", familyinfo.getFAMILY_TYPE());
        map.put("Family Status", familyinfo.getFAMILY_STATUS());
        map.put("Father's Occupation", familyinfo.getFATHER_OCCUPATION());
        map.put("Mother's Occupation", familyinfo.getMOTHER_OCCUPATION());
        map.put("Father Name", familyinfo.getFATHER_NAME());
        map.put("Mother Name", familyinfo.getMOTHER_NAME());
        map.put("Father Native Place", familyinfo.getFATHER_NATIVE_PLACE());
        map.put("Mother Native Place", familyinfo.getMOTHER_NATIVE_PLACE());
        map.put("Father House Name", familyinfo.getFATHER_HOUSE_NAME());
        map.put("Mother House Name", familyinfo.getMOTHER_HOUSE_NAME());
        map.put("Family Origin", familyinfo.getFAMILY_ORIGIN());
        // Brother and sister counts go in as stored text, so "2" stays "2" and an unset count
        // shows as empty; no totals are computed here.
        map.put("No.of Brothers", familyinfo.getBROTHERS());
        map.put("Brothers Married", familyinfo.getBROTHERS_MARRIED());
        map.put("No.of sisters", familyinfo.getSISTERS());
        map.put("Sisters Married", familyinfo.getSISTERS_MARRIED());
        map.put("No.of Siblings", familyinfo.getNO_OF_SIBLINGS());
        return map;
    }

    /**
     * Five lifestyle rows, one per selection string, copied unchanged.
     */
    public LinkedHashMap<String, String> getmemberLifestyle(MemberLifeStyle style) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("Hobbies", style.getHOBBIES_SELECTED());
        map.put("Interests", style.getINTERESTS_SELECTED());
        map.put("Music", style.getMUSIC_SELECTED());
        map.put("Sports", style.getSPORTS_SELECTED());
        map.put("Food", style.getFOOD_SELECTED());
        return map;
    }

    /**
     * Six partner-preference rows. The age and height given here are single stored strings, not
     * ranges assembled from AGE_FROM and AGE_TO.
     */
    public LinkedHashMap<String, String> getpartnerbasicdetail(Partnerbasicdetails partnerbasicdetails) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("Partner Looking Status", partnerbasicdetails.getLOOKING_STATUS());
        map.put("Have Children", partnerbasicdetails.getHAVE_CHILDREN());
        // Unlike the member map, no " yrs" is appended: AGE "25" shows as "25".
        map.put("Age", partnerbasicdetails.getAGE());
        // Uses HEIGHT_FT only; HEIGHT_CMS is not shown and is not used as a fallback when
        // HEIGHT_FT is empty.
        map.put("Height", partnerbasicdetails.getHEIGHT_FT());
        map.put("Mother Tongue", partnerbasicdetails.getMOTHER_TONGUE());
        map.put("Physical Status", partnerbasicdetails.getPHYSICAL_STATUS());
        return map;
    }

    /**
     * Three partner habit rows, keyed exactly like getHabits.
     */
    public LinkedHashMap<String, String> getpartnerhabits(Partnerhabits partnerhabits) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("Eating Habits", partnerhabits.getEATING_HABITS());
        map.put("Drinking Habits", partnerhabits.getDRINKING_HABITS());
        map.put("Smoking Habits", partnerhabits.getSMOKING_HABITS());
        return map;
    }

    /**
     * Four partner location rows; the India, USA and district fields of Partnerlocation are not
     * read.
     */
    public LinkedHashMap<String, String> getpartnerlocation(Partnerlocation partnerlocation) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // RESIDENT_STATE supplies "State"; RESIDENT_INDIA_STATE and RESIDENT_USA_STATE are not
        // consulted even when RESIDENT_STATE is empty.
        map.put("State", partnerlocation.getRESIDENT_STATE());
        map.put("Country", partnerlocation.getCOUNTRY());
        map.put("Citizenship", partnerlocation.getCITIZENSHIP());
        map.put("Resident Status", partnerlocation.getRESIDENT_STATUS());
        return map;
    }

    /**
     * Three partner professional rows copied one-to-one from the ready-made strings.
     */
    public LinkedHashMap<String, String> getpartnerprofessional(Partnerprofessional partnerprofessional) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("Education", partnerprofessional.getEDUCATION_STR());
        map.put("Occupation", partnerprofessional.getOCCUPATION_STR());
        map.put("Annual Income", partnerprofessional.getINCOME());
        return map;
    }

    /**
     * Eighteen partner religious rows in the same order as getReligiousinfo but without a Raasi
     * row, so the two maps differ by that one key.
     */
    public LinkedHashMap<String, String> getpartnerreligious(Partnerreligious partnerreligious) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("Religion", partnerreligious.getRELIGION());
        map.put("Denomination", partnerreligious.getDENOMINATION());
        map.put("Diocese", partnerreligious.getDIOCESE());
        map.put("Sect", partnerreligious.getSECT());
        map.put("Sub Sect", partnerreligious.getSUB_SECT());
        map.put("Branch", partnerreligious.getBRANCH());
        map.put("Caste", partnerreligious.getCASTE());
        map.put("Caste/Division", partnerreligious.getCASTE_DIVISION());
        map.put("Subcaste", partnerreligious.getSUBCASTE());
        map.put("Star", partnerreligious.getSTAR());
        map.put("Gothram", partnerreligious.getGOTHRAM());
        map.put("Gothra", partnerreligious.getGOTHRA());
        map.put("Dhosam", partnerreligious.getDHOSAM());
        map.put("Dosham", partnerreligious.getDOSHAM());
        map.put("Manglik", partnerreligious.getMANGLIK());
        map.put("Suthajatakam", partnerreligious.getSUTHAJATAKAM());
        map.put("Division", partnerreligious.getDIVISION());
        map.put("Religious value", partnerreligious.getRELIGIOUS_VALUES());
        return map;
    }

    /**
     * Top-level error text, spelled getErrordesc though the field is ERRORDESC. It is unrelated to
     * the section-level ERRORDESC values.
     */
    public String getErrordesc() {
        return ERRORDESC;
    }

    /**
     * Section getters return the live objects, not copies. A caller that edits a returned section
     * changes this parser's state, and one section object ends up shared if it is also passed to
     * another parser's setter.
     */
    public Lastconversation getLASTCONVERSATION() {
        return LASTCONVERSATION;
    }

    public Familyinfo getMEMBERFAMILYINFO() {
        return MEMBERFAMILYINFO;
    }

    /**
     * Returns the live member section; its six sub-sections can be handed to getBasicDtails,
     * getHabits, getLocationinfo, getProfessionalinfo and getReligiousinfo to build the member's
     * rows.
     */
    public MemberInfo getMEMBERINFO() {
        return MEMBERINFO;
    }

    public MemberLifeStyle getMEMBERLIFESTYLEINFO() {
        return MEMBERLIFESTYLEINFO;
    }

    /**
     * Returns the live partner section, whose five sub-sections are the inputs of the getpartner
     * map builders.
     */
    public Memberpartnerinfo getMEMBERPARTNERINFO() {
        return MEMBERPARTNERINFO;
    }

    public Memberphotoinfo getMEMBERPHOTOINFO() {
        return MEMBERPHOTOINFO;
    }

    /**
     * Top-level status only. To learn the photo, conversation or similar-matches outcome, read
     * that block's own status accessor.
     */
    public String getResponseCode() {
        return RESPONSECODE;
    }

    public Similarmatches getSIMILARMATCHES() {
        return SIMILARMATCHES;
    }

    public void setErrordesc(String ERRORDESC) {
        this.ERRORDESC = ERRORDESC;
    }

    /**
     * Section setters replace the object by reference. Passing null makes the matching getter
     * return null, and a chained read through it then throws NullPointerException.
     */
    public void setLASTCONVERSATION(Lastconversation LASTCONVERSATION) {
        this.LASTCONVERSATION = LASTCONVERSATION;
    }

    public void setMEMBERFAMILYINFO(Familyinfo MEMBERFAMILYINFO) {
        this.MEMBERFAMILYINFO = MEMBERFAMILYINFO;
    }

    /**
     * Replacing MEMBERINFO swaps all six member sub-sections at once, since they live inside the
     * replaced object.
     */
    public void setMEMBERINFO(MemberInfo MEMBERINFO) {
        this.MEMBERINFO = MEMBERINFO;
    }

    public void setMEMBERLIFESTYLEINFO(
            MemberLifeStyle MEMBERLIFESTYLEINFO) {
        this.MEMBERLIFESTYLEINFO = MEMBERLIFESTYLEINFO;
    }

    public void setMEMBERPARTNERINFO(Memberpartnerinfo MEMBERPARTNERINFO) {
        this.MEMBERPARTNERINFO = MEMBERPARTNERINFO;
    }

    public void setMEMBERPHOTOINFO(Memberphotoinfo MEMBERPHOTOINFO) {
        this.MEMBERPHOTOINFO = MEMBERPHOTOINFO;
    }

    /**
     * Sets only the top-level status; section statuses are untouched.
     */
    public void setResponseCode(String RESPONSECODE) {
        this.RESPONSECODE = RESPONSECODE;
    }

    /**
     * Replaces the whole similar-matches block, including its list; the previous block's entries
     * are not carried over.
     */
    public void setSIMILARMATCHES(Similarmatches SIMILARMATCHES) {
        this.SIMILARMATCHES = SIMILARMATCHES;
    }

}
