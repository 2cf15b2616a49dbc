/*
 * Holds one profile's worth of values, all kept as Java Strings in mutable public fields, with a
 * plain getter and setter for each field and three constructors that fill none, three or
 * thirty-two of them. No method checks, converts or derives anything: a setter stores exactly what
 * it is given, and a getter hands back exactly what was stored, null included. Values can be
 * written through a constructor, a setter or direct field access, and all three paths reach the
 * same fields, so the last write wins whichever path made it. PHOTOCOUNT is the one field
 * reachable through two getter and setter pairs that differ only in letter case.
 */
package com.brinora.data.parser;

/**
 * There is no superclass, interface, equals, hashCode or toString here, so two instances holding
 * identical values are still unequal under equals and print as the default class-name-and-hash
 * text. Code that needs to compare two profiles must compare the fields one by one.
 */
public class ProfileInfo
{
   /**
    * Every field is public, non-final and a String, so until a constructor, setter or direct write
    * touches it, a field holds null. Code that reads a field should null-check it, or compare with
    * a literal on the left, as in "Y".equals(info.GENDER) style, since calling equals on a null
    * field throws NullPointerException.
    */
   public String AGE;
   public String ANDROIDBUILDVERSION;
   /**
    * Count-named fields such as BLOCKLISTCNT are held as text, not numbers. Turning one into an
    * int is the reader's job, and Integer.parseInt throws NumberFormatException for null, for ""
    * and for text like "12a", so each parse needs a guard or a catch.
    */
   public String BLOCKLISTCNT;
   public String BMMATRIID;
   /**
    * BOOSTERSCHEDULEDATE, like EXPIRYDATE, LASTLOGIN, LASTPAYMENT and TIMECREATED below, is plain
    * text with no format enforced here. Comparing two of these as dates means parsing them first;
    * comparing the raw strings only orders them correctly if every value shares one fixed-width
    * layout.
    */
   public String BOOSTERSCHEDULEDATE;
   public String CASTEID;
   public String CASTENOBAR;
   /**
    * CERTIFICATEURL and PHOTOTHUMBURL are stored as given, with no check that they parse as URLs
    * or are non-empty.
    */
   public String CERTIFICATEURL;
   public String CHAT;
   public String COUNTRY;
   public String CREATEDWITHIN;
   public String CUMULATIVEACCEPTRECEIVEDINTEREST;
   public String CUMULATIVEACCEPTSENTINTEREST;
   public String DIVORCEECERTIFICATESTATUS;
   public String EDUCATIONSUBCATEGORY;
   public String EMAILTYPE;
   /**
    * ERRORDESC and RESPONSECODE are ordinary fields like the rest. Nothing in this class reads
    * them or clears other fields when they are set, so an object can carry both an error text and
    * profile values at once.
    */
   public String ERRORDESC;
   /**
    * EXPIRYDATE and VALIDDAYSLEFT are independent fields. Neither is computed from the other here,
    * so updating one leaves the other as it was, and they can disagree.
    */
   public String EXPIRYDATE;
   public String FACEBOOKSTATUS;
   public String FAMILYSTATUS;
   public String FEATUREBUZZ;
   public String GENDER;
   public String GOTHRAM;
   public String HOBBIESSTATUS;
   public String HOMESCREEN;
   public String HOROSCOPE;
   public String HOROSCOPESTATUS;
   /**
    * INBOXTOTALCNT is not summed from the MESSAGE fields and SENTBOXTOTALCNT is not summed from
    * the SENT fields. Every total here is whatever value was last stored, so changing a part never
    * changes a total.
    */
   public String INBOXTOTALCNT;
   /**
    * INGNORELISTCNT has this exact spelling in the field, its getter and its setter. A search for
    * any other spelling will not find it, and renaming it changes the public API in three places.
    */
   public String INGNORELISTCNT;
   /**
    * The INT fields come in REC and SENT pairs. Each of the six is set on its own, and none of
    * them is filled by either non-default constructor.
    */
   public String INTACCEPTREC;
   public String INTACCEPTSENT;
   public String INTNEEDINFOREC;
   public String INTNEEDINFOSENT;
   public String INTNEEDTIMEREC;
   public String INTNEEDTIMESENT;
   public String IPLOCATECOUNTRY;
   /**
    * LOGINAPP, LOGINWAP and LOGINWEB are three separate text fields. Nothing here enforces that
    * only one is set or that they hold a particular set of values.
    */
   public String LASTLOGIN;
   public String LASTPAYMENT;
   /**
    * LATESTMACTHESCOUNT keeps this spelling in its getter, its setter and as a parameter name in
    * both non-default constructors. It is one of the three fields set by the three-argument
    * constructor.
    */
   public String LATESTMACTHESCOUNT;
   public String LINKEDINSTATUS;
   public String LOGINAPP;
   public String LOGINWAP;
   public String LOGINWEB;
   public String MARITALSTATUS;
   /**
    * MATRIID and BMMATRIID are distinct fields that no code here links. Setting one leaves the
    * other unchanged. MATRIID is filled by the 32-argument constructor and BMMATRIID is not.
    */
   public String MATRIID;
   public String MATRIMONYBOOSTERSTATUS;
   public String MEMBERHEIGHT;
   public String MEMBERSHIPNAME;
   /**
    * The eight MESSAGE fields split into four REC and four SENT values. All eight are parameters
    * of the 32-argument constructor, in the order UNREAD, READ, REPL, DECL for REC and then the
    * same order for SENT.
    */
   public String MESSAGEDECLREC;
   public String MESSAGEDECLSENT;
   public String MESSAGEREADREC;
   public String MESSAGEREADSENT;
   public String MESSAGEREPLREC;
   public String MESSAGEREPLSENT;
   public String MESSAGEUNREADREC;
   public String MESSAGEUNREADSENT;
   public String MOBILEVERIFIEDON;
   public String MOTHERTONGUE;
   public String MOTHERTONGUEREAD;
   /**
    * MSGPMREPLIEDREC and MSGPMREPLIEDSENT are separate from the MESSAGEREPL pair above. No
    * constructor sets them, so they stay null unless their setters are called.
    */
   public String MSGPMREPLIEDREC;
   public String MSGPMREPLIEDSENT;
   public String NAME;
   public String NUMBEROFPAYMENTS;
   public String NUMBERSLEFT;
   public String OCCUPATIONSTATUS;
   public String OFFERAVAILABLE;
   public String OFFERCATEGORYID;
   /**
    * PAIDSTATUS, like the other STATUS-named fields, is free text rather than an enum. A check
    * against an expected value must use equals, because == compares references and can fail for
    * equal text built at run time.
    */
   public String PAIDSTATUS;
   public String PARTNERSTATUS;
   public String PHONEVERIFIED;
   public String PHOTO;
   /**
    * PHOTOCOUNT is the only field with two accessor pairs, getPHOTOCOUNT/setPHOTOCOUNT and
    * getPHOTOCount/setPHOTOCount. Both pairs read and write this single field.
    */
   public String PHOTOCOUNT;
   public String PHOTOPENDINGVAL;
   public String PHOTOSTATUS;
   public String PHOTOTHUMBURL;
   /**
    * PP is its own field and is not a container for the PP-prefixed fields that follow. Setting PP
    * changes none of them, and the 32-argument constructor sets PP while leaving every PP-prefixed
    * field null.
    */
   public String PP;
   public String PPAGE;
   public String PPCASTE;
   public String PPCHEVVAIDOSHAM;
   public String PPCITIZENSHIP;
   public String PPCOUNTRY;
   public String PPDENOMINATION;
   public String PPDRINKHABITS;
   public String PPEATHABITS;
   public String PPEDUCATION;
   public String PPENDINCOME;
   public String PPGOTHRAMID;
   public String PPHAVECHILDREN;
   public String PPHEIGHT;
   public String PPINCLUDEOTHERRELIGION;
   /**
    * PPINDIASTATE, PPUSASTATE and PPRESIDENTDISTRICT are independent text fields with no rule here
    * that only one applies to a given profile.
    */
   public String PPINDIASTATE;
   public String PPLOOKINGFOR;
   public String PPMOTHERTONGUE;
   public String PPOCCUPATION;
   public String PPPHYSICALSTATUS;
   public String PPRAASI;
   public String PPRELIGION;
   public String PPRESIDENTDISTRICT;
   public String PPRESIDENTSTATUS;
   public String PPSMOKEHABITS;
   public String PPSTAR;
   public String PPSTATUS;
   /**
    * PPSTINCOME and PPENDINCOME are stored separately as text. No check keeps one at or below the
    * other, and comparing them numerically needs parsing first.
    */
   public String PPSTINCOME;
   public String PPSUBCASTE;
   public String PPUSASTATE;
   /**
    * The three PRIVACY fields are text set only through their setters or by direct assignment. No
    * constructor here fills them.
    */
   public String PRIVACYHOROSCOPESTATUS;
   public String PRIVACYPHONESTATUS;
   public String PRIVACYPHOTOSTATUS;
   public String PRODUCTID;
   public String PROFILECREATEDBY;
   public String PUBLISH;
   public String PUSHNOTIFICATION;
   public String RELIGION;
   /**
    * The twelve REQ count fields split by GRANT or not, REC/RECV or SENT, and HOROSCOPE, PHONE or
    * PHOTO. Only REQRECVPHOTOCNT is set by a constructor; the other eleven start as null.
    */
   public String REQGRANTRECHOROSCOPECNT;
   public String REQGRANTRECPHONECNT;
   public String REQGRANTRECPHOTOCNT;
   public String REQGRANTSENTHOROSCOPECNT;
   public String REQGRANTSENTPHONECNT;
   public String REQGRANTSENTPHOTOCNT;
   public String REQRECVHOROSCOPECNT;
   public String REQRECVPHONECNT;
   public String REQRECVPHOTOCNT;
   public String REQSENTHOROSCOPECNT;
   public String REQSENTPHONECNT;
   public String REQSENTPHOTOCNT;
   /**
    * RESIDING_CITY and RESIDING_STATE are the only fields whose names contain underscores, and
    * their getters and setters keep them, for example getRESIDING_CITY.
    */
   public String RESIDING_CITY;
   public String RESIDING_STATE;
   public String RESPONSECODE;
   public String SAVEDSEARCHINFO;
   public String SENTBOXTOTALCNT;
   public String SHORTLISTCNT;
   /**
    * SMSLEFT, TOTALSMSNOS and the SMS count and info fields are separate. None is derived from
    * another here, so a remaining count is not reduced when a sent count grows.
    */
   public String SMSLEFT;
   public String SMSRECEIVEDCOUNT;
   public String SMSRECEIVEDINFO;
   public String SMSSENTCOUNT;
   public String SMSSENTINFO;
   public String SPECIALPRIV;
   public String STAR;
   public String SUPERDOMAIN;
   public String SYSTEMNOTIFY;
   public String TIMECREATED;
   /**
    * TOTALPHONENOS and NUMBERSLEFT are both constructor parameters, but neither is computed from
    * the other, so code needing a used count must parse and subtract itself.
    */
   public String TOTALPHONENOS;
   public String TOTALREQUEST;
   public String TOTALSMSNOS;
   public String TWITTERSTATUS;
   public String USPAIDVALIDATED;
   public String VALIDDAYSLEFT;
   public String VIEWSPHONEBYMECNT;
   public String VIEWSPHONEBYOTHERCNT;
   public String VIEWSPROFILEBYOTHERCNT;
   /**
    * WHOSHORTLISTED and WHOVIEWED are filled by the 32-argument constructor, next to HOMESCREEN,
    * which sits between WHOSHORTLISTED and REQRECVPHOTOCNT in that parameter list.
    */
   public String WHOSHORTLISTED;
   public String WHOVIEWED;

    /**
     * Each getter returns the field as stored, with no default for null and no trimming. Because
     * String is immutable, a caller cannot alter the stored value through what it gets back,
     * though anyone can still overwrite the public field.
     */
    public String getAGE() {
        return this.AGE;
    }

    public String getANDROIDBUILDVERSION() {
        return this.ANDROIDBUILDVERSION;
    }

    public String getBLOCKLISTCNT() {
        return this.BLOCKLISTCNT;
    }

    public String getBMMATRIID() {
        return this.BMMATRIID;
    }

    public String getBOOSTERSCHEDULEDATE() {
        return this.BOOSTERSCHEDULEDATE;
    }

    public String getCASTEID() {
        return this.CASTEID;
    }

    public String getCASTENOBAR() {
        return this.CASTENOBAR;
    }

    public String getCERTIFICATEURL() {
        return this.CERTIFICATEURL;
    }

    public String getCHAT() {
        return this.CHAT;
    }

    public String getCOUNTRY() {
        return this.COUNTRY;
    }

    public String getCREATEDWITHIN() {
        return this.CREATEDWITHIN;
    }

    public String getCUMULATIVEACCEPTRECEIVEDINTEREST() {
        return this.CUMULATIVEACCEPTRECEIVEDINTEREST;
    }

    public String getCUMULATIVEACCEPTSENTINTEREST() {
        return this.CUMULATIVEACCEPTSENTINTEREST;
    }

    public String getDIVORCEECERTIFICATESTATUS() {
        return this.DIVORCEECERTIFICATESTATUS;
    }

    public String getEDUCATIONSUBCATEGORY() {
        return this.EDUCATIONSUBCATEGORY;
    }

    public String getEMAILTYPE() {
        return this.EMAILTYPE;
    }

    public String getERRORDESC() {
        return this.ERRORDESC;
    }

    public String getEXPIRYDATE() {
        return this.EXPIRYDATE;
    }

    public String getFACEBOOKSTATUS() {
        return this.FACEBOOKSTATUS;
    }

    public String getFAMILYSTATUS() {
        return this.FAMILYSTATUS;
    }

    public String getFEATUREBUZZ() {
        return this.FEATUREBUZZ;
    }

    public String getGENDER() {
        return this.GENDER;
    }

    public String getGOTHRAM() {
        return this.GOTHRAM;
    }

    public String getHOBBIESSTATUS() {
        return this.HOBBIESSTATUS;
    }

    public String getHOMESCREEN() {
        return this.HOMESCREEN;
    }

    public String getHOROSCOPE() {
        return this.HOROSCOPE;
    }

    public String getHOROSCOPESTATUS() {
        return this.HOROSCOPESTATUS;
    }

    public String getINBOXTOTALCNT() {
        return this.INBOXTOTALCNT;
    }

    /**
     * Returns INGNORELISTCNT under that same spelling, so code calling this getter must use this
     * name.
     */
    public String getINGNORELISTCNT() {
        return this.INGNORELISTCNT;
    }

    public String getINTACCEPTREC() {
        return this.INTACCEPTREC;
    }

    public String getINTACCEPTSENT() {
        return this.INTACCEPTSENT;
    }

    public String getINTNEEDINFOREC() {
        return this.INTNEEDINFOREC;
    }

    public String getINTNEEDINFOSENT() {
        return this.INTNEEDINFOSENT;
    }

    public String getINTNEEDTIMEREC() {
        return this.INTNEEDTIMEREC;
    }

    public String getINTNEEDTIMESENT() {
        return this.INTNEEDTIMESENT;
    }

    public String getIPLOCATECOUNTRY() {
        return this.IPLOCATECOUNTRY;
    }

    public String getLASTLOGIN() {
        return this.LASTLOGIN;
    }

    public String getLASTPAYMENT() {
        return this.LASTPAYMENT;
    }

    /**
     * Returns the value set by either non-default constructor or by setLATESTMACTHESCOUNT,
     * whichever wrote last.
     */
    public String getLATESTMACTHESCOUNT() {
        return this.LATESTMACTHESCOUNT;
    }

    public String getLINKEDINSTATUS() {
        return this.LINKEDINSTATUS;
    }

    public String getLOGINAPP() {
        return this.LOGINAPP;
    }

    public String getLOGINWAP() {
        return this.LOGINWAP;
    }

    public String getLOGINWEB() {
        return this.LOGINWEB;
    }

    public String getMARITALSTATUS() {
        return this.MARITALSTATUS;
    }

    public String getMATRIID() {
        return this.MATRIID;
    }

    public String getMATRIMONYBOOSTERSTATUS() {
        return this.MATRIMONYBOOSTERSTATUS;
    }

    public String getMEMBERHEIGHT() {
        return this.MEMBERHEIGHT;
    }

    public String getMEMBERSHIPNAME() {
        return this.MEMBERSHIPNAME;
    }

    public String getMESSAGEDECLREC() {
        return this.MESSAGEDECLREC;
    }

    public String getMESSAGEDECLSENT() {
        return this.MESSAGEDECLSENT;
    }

    public String getMESSAGEREADREC() {
        return this.MESSAGEREADREC;
    }

    public String getMESSAGEREADSENT() {
        return this.MESSAGEREADSENT;
    }

    public String getMESSAGEREPLREC() {
        return this.MESSAGEREPLREC;
    }

    public String getMESSAGEREPLSENT() {
        return this.MESSAGEREPLSENT;
    }

    public String getMESSAGEUNREADREC() {
        return this.MESSAGEUNREADREC;
    }

    public String getMESSAGEUNREADSENT() {
        return this.MESSAGEUNREADSENT;
    }

    public String getMOBILEVERIFIEDON() {
        return this.MOBILEVERIFIEDON;
    }

    public String getMOTHERTONGUE() {
        return this.MOTHERTONGUE;
    }

    public String getMOTHERTONGUEREAD() {
        return this.MOTHERTONGUEREAD;
    }

    public String getMSGPMREPLIEDREC() {
        return this.MSGPMREPLIEDREC;
    }

    public String getMSGPMREPLIEDSENT() {
        return this.MSGPMREPLIEDSENT;
    }

    public String getNAME() {
        return this.NAME;
    }

    public String getNUMBEROFPAYMENTS() {
        return this.NUMBEROFPAYMENTS;
    }

    public String getNUMBERSLEFT() {
        return this.NUMBERSLEFT;
    }

    public String getOCCUPATIONSTATUS() {
        return this.OCCUPATIONSTATUS;
    }

    public String getOFFERAVAILABLE() {
        return this.OFFERAVAILABLE;
    }

    public String getOFFERCATEGORYID() {
        return this.OFFERCATEGORYID;
    }

    public String getPAIDSTATUS() {
        return this.PAIDSTATUS;
    }

    public String getPARTNERSTATUS() {
        return this.PARTNERSTATUS;
    }

    public String getPHONEVERIFIED() {
        return this.PHONEVERIFIED;
    }

    public String getPHOTO() {
        return this.PHOTO;
    }

    /**
     * Returns PHOTOCOUNT and gives exactly the same result as getPHOTOCount below, since both read
     * the one field.
     */
    public String getPHOTOCOUNT() {
        return this.PHOTOCOUNT;
    }

    /**
     * Differs from getPHOTOCOUNT only in letter case. Java treats the two names as distinct
     * methods, yet both return the same field, so either can be used interchangeably.
     */
    public String getPHOTOCount() {
        return this.PHOTOCOUNT;
    }

    public String getPHOTOPENDINGVAL() {
        return this.PHOTOPENDINGVAL;
    }

    public String getPHOTOSTATUS() {
        return this.PHOTOSTATUS;
    }

    public String getPHOTOTHUMBURL() {
        return this.PHOTOTHUMBURL;
    }

    /**
     * Returns only the PP field. None of the PP-prefixed values is included or combined into this
     * result.
     */
    public String getPP() {
        return this.PP;
    }

    public String getPPAGE() {
        return this.PPAGE;
    }

    public String getPPCASTE() {
        return this.PPCASTE;
    }

    public String getPPCHEVVAIDOSHAM() {
        return this.PPCHEVVAIDOSHAM;
    }

    public String getPPCITIZENSHIP() {
        return this.PPCITIZENSHIP;
    }

    public String getPPCOUNTRY() {
        return this.PPCOUNTRY;
    }

    public String getPPDENOMINATION() {
        return this.PPDENOMINATION;
    }

    public String getPPDRINKHABITS() {
        return this.PPDRINKHABITS;
    }

    public String getPPEATHABITS() {
        return this.PPEATHABITS;
    }

    public String getPPEDUCATION() {
        return this.PPEDUCATION;
    }

    public String getPPENDINCOME() {
        return this.PPENDINCOME;
    }

    public String getPPGOTHRAMID() {
        return this.PPGOTHRAMID;
    }

    public String getPPHAVECHILDREN() {
        return this.PPHAVECHILDREN;
    }

    public String getPPHEIGHT() {
        return this.PPHEIGHT;
    }

    public String getPPINCLUDEOTHERRELIGION() {
        return this.PPINCLUDEOTHERRELIGION;
    }

    public String getPPINDIASTATE() {
        return this.PPINDIASTATE;
    }

    public String getPPLOOKINGFOR() {
        return this.PPLOOKINGFOR;
    }

    public String getPPMOTHERTONGUE() {
        return this.PPMOTHERTONGUE;
    }

    public String getPPOCCUPATION() {
        return this.PPOCCUPATION;
    }

    public String getPPPHYSICALSTATUS() {
        return this.PPPHYSICALSTATUS;
    }

    public String getPPRAASI() {
        return this.PPRAASI;
    }

    public String getPPRELIGION() {
        return this.PPRELIGION;
    }

    public String getPPRESIDENTDISTRICT() {
        return this.PPRESIDENTDISTRICT;
    }

    public String getPPRESIDENTSTATUS() {
        return this.PPRESIDENTSTATUS;
    }

    public String getPPSMOKEHABITS() {
        return this.PPSMOKEHABITS;
    }

    public String getPPSTAR() {
        return this.PPSTAR;
    }

    public String getPPSTATUS() {
        return this.PPSTATUS;
    }

    public String getPPSTINCOME() {
        return this.PPSTINCOME;
    }

    public String getPPSUBCASTE() {
        return this.PPSUBCASTE;
    }

    public String getPPUSASTATE() {
        return this.PPUSASTATE;
    }

    public String getPRIVACYHOROSCOPESTATUS() {
        return this.PRIVACYHOROSCOPESTATUS;
    }

    public String getPRIVACYPHONESTATUS() {
        return this.PRIVACYPHONESTATUS;
    }

    public String getPRIVACYPHOTOSTATUS() {
        return this.PRIVACYPHOTOSTATUS;
    }

    public String getPRODUCTID() {
        return this.PRODUCTID;
    }

    public String getPROFILECREATEDBY() {
        return this.PROFILECREATEDBY;
    }

    public String getPUBLISH() {
        return this.PUBLISH;
    }

    public String getPUSHNOTIFICATION() {
        return this.PUSHNOTIFICATION;
    }

    public String getRELIGION() {
        return this.RELIGION;
    }

    public String getREQGRANTRECHOROSCOPECNT() {
        return this.REQGRANTRECHOROSCOPECNT;
    }

    public String getREQGRANTRECPHONECNT() {
        return this.REQGRANTRECPHONECNT;
    }

    public String getREQGRANTRECPHOTOCNT() {
        return this.REQGRANTRECPHOTOCNT;
    }

    public String getREQGRANTSENTHOROSCOPECNT() {
        return this.REQGRANTSENTHOROSCOPECNT;
    }

    public String getREQGRANTSENTPHONECNT() {
        return this.REQGRANTSENTPHONECNT;
    }

    public String getREQGRANTSENTPHOTOCNT() {
        return this.REQGRANTSENTPHOTOCNT;
    }

    public String getREQRECVHOROSCOPECNT() {
        return this.REQRECVHOROSCOPECNT;
    }

    public String getREQRECVPHONECNT() {
        return this.REQRECVPHONECNT;
    }

    public String getREQRECVPHOTOCNT() {
        return this.REQRECVPHOTOCNT;
    }

    public String getREQSENTHOROSCOPECNT() {
        return this.REQSENTHOROSCOPECNT;
    }

    public String getREQSENTPHONECNT() {
        return this.REQSENTPHONECNT;
    }

    public String getREQSENTPHOTOCNT() {
        return this.REQSENTPHOTOCNT;
    }

    /**
     * The underscore in this getter's name follows the field name RESIDING_CITY.
     */
    public String getRESIDING_CITY() {
        return this.RESIDING_CITY;
    }

    public String getRESIDING_STATE() {
        return this.RESIDING_STATE;
    }

    /**
     * Returns whatever text was stored. Nothing here maps it to a number or checks it against a
     * set of codes.
     */
    public String getRESPONSECODE() {
        return this.RESPONSECODE;
    }

    public String getSAVEDSEARCHINFO() {
        return this.SAVEDSEARCHINFO;
    }

    public String getSENTBOXTOTALCNT() {
        return this.SENTBOXTOTALCNT;
    }

    public String getSHORTLISTCNT() {
        return this.SHORTLISTCNT;
    }

    public String getSMSLEFT() {
        return this.SMSLEFT;
    }

    public String getSMSRECEIVEDCOUNT() {
        return this.SMSRECEIVEDCOUNT;
    }

    public String getSMSRECEIVEDINFO() {
        return this.SMSRECEIVEDINFO;
    }

    public String getSMSSENTCOUNT() {
        return this.SMSSENTCOUNT;
    }

    public String getSMSSENTINFO() {
        return this.SMSSENTINFO;
    }

    public String getSPECIALPRIV() {
        return this.SPECIALPRIV;
    }

    public String getSTAR() {
        return this.STAR;
    }

    public String getSUPERDOMAIN() {
        return this.SUPERDOMAIN;
    }

    public String getSYSTEMNOTIFY() {
        return this.SYSTEMNOTIFY;
    }

    public String getTIMECREATED() {
        return this.TIMECREATED;
    }

    public String getTOTALPHONENOS() {
        return this.TOTALPHONENOS;
    }

    public String getTOTALREQUEST() {
        return this.TOTALREQUEST;
    }

    public String getTOTALSMSNOS() {
        return this.TOTALSMSNOS;
    }

    public String getTWITTERSTATUS() {
        return this.TWITTERSTATUS;
    }

    public String getUSPAIDVALIDATED() {
        return this.USPAIDVALIDATED;
    }

    /**
     * Returns VALIDDAYSLEFT as text, so treating it as a number of days requires parsing, which
     * throws on null or "".
     */
    public String getVALIDDAYSLEFT() {
        return this.VALIDDAYSLEFT;
    }

    public String getVIEWSPHONEBYMECNT() {
        return this.VIEWSPHONEBYMECNT;
    }

    public String getVIEWSPHONEBYOTHERCNT() {
        return this.VIEWSPHONEBYOTHERCNT;
    }

    public String getVIEWSPROFILEBYOTHERCNT() {
        return this.VIEWSPROFILEBYOTHERCNT;
    }

    public String getWHOSHORTLISTED() {
        return this.WHOSHORTLISTED;
    }

    public String getWHOVIEWED() {
        return this.WHOVIEWED;
    }

    /**
     * Each setter stores its argument unchanged, including null, "" and text that is not a number.
     * Calling a setter again replaces the earlier value, and no other field is touched.
     */
    public void setAGE(String aGE) {
        this.AGE = aGE;
    }

    public void setANDROIDBUILDVERSION(String aNDROIDBUILDVERSION) {
        this.ANDROIDBUILDVERSION = aNDROIDBUILDVERSION;
    }

    public void setBLOCKLISTCNT(String bLOCKLISTCNT) {
        this.BLOCKLISTCNT = bLOCKLISTCNT;
    }

    public void setBMMATRIID(String bMMATRIID) {
        this.BMMATRIID = bMMATRIID;
    }

    public void setBOOSTERSCHEDULEDATE(String bOOSTERSCHEDULEDATE) {
        this.BOOSTERSCHEDULEDATE = bOOSTERSCHEDULEDATE;
    }

    public void setCASTEID(String cASTEID) {
        this.CASTEID = cASTEID;
    }

    public void setCASTENOBAR(String cASTENOBAR) {
        this.CASTENOBAR = cASTENOBAR;
    }

    public void setCERTIFICATEURL(String cERTIFICATEURL) {
        this.CERTIFICATEURL = cERTIFICATEURL;
    }

    public void setCHAT(String cHAT) {
        this.CHAT = cHAT;
    }

    public void setCOUNTRY(String cOUNTRY) {
        this.COUNTRY = cOUNTRY;
    }

    public void setCREATEDWITHIN(String cREATEDWITHIN) {
        this.CREATEDWITHIN = cREATEDWITHIN;
    }

    public void setCUMULATIVEACCEPTRECEIVEDINTEREST(String cUMULATIVEACCEPTRECEIVEDINTEREST) {
        this.CUMULATIVEACCEPTRECEIVEDINTEREST = cUMULATIVEACCEPTRECEIVEDINTEREST;
    }

    public void setCUMULATIVEACCEPTSENTINTEREST(String cUMULATIVEACCEPTSENTINTEREST) {
        this.CUMULATIVEACCEPTSENTINTEREST = cUMULATIVEACCEPTSENTINTEREST;
    }

    public void setDIVORCEECERTIFICATESTATUS(String dIVORCEECERTIFICATESTATUS) {
        this.DIVORCEECERTIFICATESTATUS = dIVORCEECERTIFICATESTATUS;
    }

    public void setEDUCATIONSUBCATEGORY(String eDUCATIONSUBCATEGORY) {
        this.EDUCATIONSUBCATEGORY = eDUCATIONSUBCATEGORY;
    }

    public void setEMAILTYPE(String eMAILTYPE) {
        this.EMAILTYPE = eMAILTYPE;
    }

    public void setERRORDESC(String eRRORDESC) {
        this.ERRORDESC = eRRORDESC;
    }

    public void setEXPIRYDATE(String eXPIRYDATE) {
        this.EXPIRYDATE = eXPIRYDATE;
    }

    public void setFACEBOOKSTATUS(String fACEBOOKSTATUS) {
        this.FACEBOOKSTATUS = fACEBOOKSTATUS;
    }

    public void setFAMILYSTATUS(String fAMILYSTATUS) {
        this.FAMILYSTATUS = fAMILYSTATUS;
    }

    public void setFEATUREBUZZ(String fEATUREBUZZ) {
        this.FEATUREBUZZ = fEATUREBUZZ;
    }

    public void setGENDER(String gENDER) {
        this.GENDER = gENDER;
    }

    public void setGOTHRAM(String gOTHRAM) {
        this.GOTHRAM = gOTHRAM;
    }

    public void setHOBBIESSTATUS(String hOBBIESSTATUS) {
        this.HOBBIESSTATUS = hOBBIESSTATUS;
    }

    public void setHOMESCREEN(String hOMESCREEN) {
        this.HOMESCREEN = hOMESCREEN;
    }

    public void setHOROSCOPE(String hOROSCOPE) {
        this.HOROSCOPE = hOROSCOPE;
    }

    public void setHOROSCOPESTATUS(String hOROSCOPESTATUS) {
        this.HOROSCOPESTATUS = hOROSCOPESTATUS;
    }

    public void setINBOXTOTALCNT(String iNBOXTOTALCNT) {
        this.INBOXTOTALCNT = iNBOXTOTALCNT;
    }

    /**
     * Writes INGNORELISTCNT under the same spelling as the field and getter.
     */
    public void setINGNORELISTCNT(String iNGNORELISTCNT) {
        this.INGNORELISTCNT = iNGNORELISTCNT;
    }

    public void setINTACCEPTREC(String iNTACCEPTREC) {
        this.INTACCEPTREC = iNTACCEPTREC;
    }

    public void setINTACCEPTSENT(String iNTACCEPTSENT) {
        this.INTACCEPTSENT = iNTACCEPTSENT;
    }

    public void setINTNEEDINFOREC(String iNTNEEDINFOREC) {
        this.INTNEEDINFOREC = iNTNEEDINFOREC;
    }

    public void setINTNEEDINFOSENT(String iNTNEEDINFOSENT) {
        this.INTNEEDINFOSENT = iNTNEEDINFOSENT;
    }

    public void setINTNEEDTIMEREC(String iNTNEEDTIMEREC) {
        this.INTNEEDTIMEREC = iNTNEEDTIMEREC;
    }

    public void setINTNEEDTIMESENT(String iNTNEEDTIMESENT) {
        this.INTNEEDTIMESENT = iNTNEEDTIMESENT;
    }

    public void setIPLOCATECOUNTRY(String iPLOCATECOUNTRY) {
        this.IPLOCATECOUNTRY = iPLOCATECOUNTRY;
    }

    /**
     * Stores LASTLOGIN as text. No parsing happens, so a malformed date is accepted here and only
     * fails later where something parses it.
     */
    public void setLASTLOGIN(String lASTLOGIN) {
        this.LASTLOGIN = lASTLOGIN;
    }

    public void setLASTPAYMENT(String lASTPAYMENT) {
        this.LASTPAYMENT = lASTPAYMENT;
    }

    /**
     * Writes the same field that both non-default constructors fill. A later call overrides the
     * constructor's value.
     */
    public void setLATESTMACTHESCOUNT(String lATESTMACTHESCOUNT) {
        this.LATESTMACTHESCOUNT = lATESTMACTHESCOUNT;
    }

    public void setLINKEDINSTATUS(String lINKEDINSTATUS) {
        this.LINKEDINSTATUS = lINKEDINSTATUS;
    }

    public void setLOGINAPP(String lOGINAPP) {
        this.LOGINAPP = lOGINAPP;
    }

    public void setLOGINWAP(String lOGINWAP) {
        this.LOGINWAP = lOGINWAP;
    }

    public void setLOGINWEB(String lOGINWEB) {
        this.LOGINWEB = lOGINWEB;
    }

    public void setMARITALSTATUS(String mARITALSTATUS) {
        this.MARITALSTATUS = mARITALSTATUS;
    }

    public void setMATRIID(String mATRIID) {
        this.MATRIID = mATRIID;
    }

    public void setMATRIMONYBOOSTERSTATUS(String mATRIMONYBOOSTERSTATUS) {
        this.MATRIMONYBOOSTERSTATUS = mATRIMONYBOOSTERSTATUS;
    }

    public void setMEMBERHEIGHT(String mEMBERHEIGHT) {
        this.MEMBERHEIGHT = mEMBERHEIGHT;
    }

    public void setMEMBERSHIPNAME(String mEMBERSHIPNAME) {
        this.MEMBERSHIPNAME = mEMBERSHIPNAME;
    }

    public void setMESSAGEDECLREC(String mESSAGEDECLREC) {
        this.MESSAGEDECLREC = mESSAGEDECLREC;
    }

    public void setMESSAGEDECLSENT(String mESSAGEDECLSENT) {
        this.MESSAGEDECLSENT = mESSAGEDECLSENT;
    }

    public void setMESSAGEREADREC(String mESSAGEREADREC) {
        this.MESSAGEREADREC = mESSAGEREADREC;
    }

    public void setMESSAGEREADSENT(String mESSAGEREADSENT) {
        this.MESSAGEREADSENT = mESSAGEREADSENT;
    }

    public void setMESSAGEREPLREC(String mESSAGEREPLREC) {
        this.MESSAGEREPLREC = mESSAGEREPLREC;
    }

    public void setMESSAGEREPLSENT(String mESSAGEREPLSENT) {
        this.MESSAGEREPLSENT = mESSAGEREPLSENT;
    }

    public void setMESSAGEUNREADREC(String mESSAGEUNREADREC) {
        this.MESSAGEUNREADREC = mESSAGEUNREADREC;
    }

    public void setMESSAGEUNREADSENT(String mESSAGEUNREADSENT) {
        this.MESSAGEUNREADSENT = mESSAGEUNREADSENT;
    }

    public void setMOBILEVERIFIEDON(String mOBILEVERIFIEDON) {
        this.MOBILEVERIFIEDON = mOBILEVERIFIEDON;
    }

    public void setMOTHERTONGUE(String mOTHERTONGUE) {
        this.MOTHERTONGUE = mOTHERTONGUE;
    }

    public void setMOTHERTONGUEREAD(String mOTHERTONGUEREAD) {
        this.MOTHERTONGUEREAD = mOTHERTONGUEREAD;
    }

    public void setMSGPMREPLIEDREC(String mSGPMREPLIEDREC) {
        this.MSGPMREPLIEDREC = mSGPMREPLIEDREC;
    }

    public void setMSGPMREPLIEDSENT(String mSGPMREPLIEDSENT) {
        this.MSGPMREPLIEDSENT = mSGPMREPLIEDSENT;
    }

    public void setNAME(String nAME) {
        this.NAME = nAME;
    }

    public void setNUMBEROFPAYMENTS(String nUMBEROFPAYMENTS) {
        this.NUMBEROFPAYMENTS = nUMBEROFPAYMENTS;
    }

    public void setNUMBERSLEFT(String nUMBERSLEFT) {
        this.NUMBERSLEFT = nUMBERSLEFT;
    }

    public void setOCCUPATIONSTATUS(String oCCUPATIONSTATUS) {
        this.OCCUPATIONSTATUS = oCCUPATIONSTATUS;
    }

    public void setOFFERAVAILABLE(String oFFERAVAILABLE) {
        this.OFFERAVAILABLE = oFFERAVAILABLE;
    }

    public void setOFFERCATEGORYID(String oFFERCATEGORYID) {
        this.OFFERCATEGORYID = oFFERCATEGORYID;
    }

    /**
     * PAIDSTATUS is accepted as any text. No list of allowed values is enforced, so a typo is
     * stored as it stands.
     */
    public void setPAIDSTATUS(String pAIDSTATUS) {
        this.PAIDSTATUS = pAIDSTATUS;
    }

    public void setPARTNERSTATUS(String pARTNERSTATUS) {
        this.PARTNERSTATUS = pARTNERSTATUS;
    }

    public void setPHONEVERIFIED(String pHONEVERIFIED) {
        this.PHONEVERIFIED = pHONEVERIFIED;
    }

    public void setPHOTO(String pHOTO) {
        this.PHOTO = pHOTO;
    }

    /**
     * Writes PHOTOCOUNT, the same field setPHOTOCount writes. For example, setPHOTOCOUNT("2")
     * followed by setPHOTOCount("5") leaves "5", and both getters then return "5".
     */
    public void setPHOTOCOUNT(String pHOTOCOUNT) {
        this.PHOTOCOUNT = pHOTOCOUNT;
    }

    /**
     * The parameter PHOTOCount differs from the field PHOTOCOUNT only in case. Java names are
     * case-sensitive, so they do not clash, and the assignment reaches the field.
     */
    public void setPHOTOCount(String PHOTOCount) {
        this.PHOTOCOUNT = PHOTOCount;
    }

    public void setPHOTOPENDINGVAL(String pHOTOPENDINGVAL) {
        this.PHOTOPENDINGVAL = pHOTOPENDINGVAL;
    }

    public void setPHOTOSTATUS(String pHOTOSTATUS) {
        this.PHOTOSTATUS = pHOTOSTATUS;
    }

    public void setPHOTOTHUMBURL(String pHOTOTHUMBURL) {
        this.PHOTOTHUMBURL = pHOTOTHUMBURL;
    }

    /**
     * Sets the single PP field and leaves every PP-prefixed field as it was.
     */
    public void setPP(String pP) {
        this.PP = pP;
    }

    public void setPPAGE(String pPAGE) {
        this.PPAGE = pPAGE;
    }

    public void setPPCASTE(String pPCASTE) {
        this.PPCASTE = pPCASTE;
    }

    public void setPPCHEVVAIDOSHAM(String pPCHEVVAIDOSHAM) {
        this.PPCHEVVAIDOSHAM = pPCHEVVAIDOSHAM;
    }

    public void setPPCITIZENSHIP(String pPCITIZENSHIP) {
        this.PPCITIZENSHIP = pPCITIZENSHIP;
    }

    public void setPPCOUNTRY(String pPCOUNTRY) {
        this.PPCOUNTRY = pPCOUNTRY;
    }

    public void setPPDENOMINATION(String pPDENOMINATION) {
        this.PPDENOMINATION = pPDENOMINATION;
    }

    public void setPPDRINKHABITS(String pPDRINKHABITS) {
        this.PPDRINKHABITS = pPDRINKHABITS;
    }

    public void setPPEATHABITS(String pPEATHABITS) {
        this.PPEATHABITS = pPEATHABITS;
    }

    public void setPPEDUCATION(String pPEDUCATION) {
        this.PPEDUCATION = pPEDUCATION;
    }

    public void setPPENDINCOME(String pPENDINCOME) {
        this.PPENDINCOME = pPENDINCOME;
    }

    public void setPPGOTHRAMID(String pPGOTHRAMID) {
        this.PPGOTHRAMID = pPGOTHRAMID;
    }

    public void setPPHAVECHILDREN(String pPHAVECHILDREN) {
        this.PPHAVECHILDREN = pPHAVECHILDREN;
    }

    public void setPPHEIGHT(String pPHEIGHT) {
        this.PPHEIGHT = pPHEIGHT;
    }

    public void setPPINCLUDEOTHERRELIGION(String pPINCLUDEOTHERRELIGION) {
        this.PPINCLUDEOTHERRELIGION = pPINCLUDEOTHERRELIGION;
    }

    public void setPPINDIASTATE(String pPINDIASTATE) {
        this.PPINDIASTATE = pPINDIASTATE;
    }

    public void setPPLOOKINGFOR(String pPLOOKINGFOR) {
        this.PPLOOKINGFOR = pPLOOKINGFOR;
    }

    public void setPPMOTHERTONGUE(String pPMOTHERTONGUE) {
        this.PPMOTHERTONGUE = pPMOTHERTONGUE;
    }

    public void setPPOCCUPATION(String pPOCCUPATION) {
        this.PPOCCUPATION = pPOCCUPATION;
    }

    public void setPPPHYSICALSTATUS(String pPPHYSICALSTATUS) {
        this.PPPHYSICALSTATUS = pPPHYSICALSTATUS;
    }

    public void setPPRAASI(String pPRAASI) {
        this.PPRAASI = pPRAASI;
    }

    public void setPPRELIGION(String pPRELIGION) {
        this.PPRELIGION = pPRELIGION;
    }

    public void setPPRESIDENTDISTRICT(String pPRESIDENTDISTRICT) {
        this.PPRESIDENTDISTRICT = pPRESIDENTDISTRICT;
    }

    public void setPPRESIDENTSTATUS(String pPRESIDENTSTATUS) {
        this.PPRESIDENTSTATUS = pPRESIDENTSTATUS;
    }

    public void setPPSMOKEHABITS(String pPSMOKEHABITS) {
        this.PPSMOKEHABITS = pPSMOKEHABITS;
    }

    public void setPPSTAR(String pPSTAR) {
        this.PPSTAR = pPSTAR;
    }

    public void setPPSTATUS(String pPSTATUS) {
        this.PPSTATUS = pPSTATUS;
    }

    public void setPPSTINCOME(String pPSTINCOME) {
        this.PPSTINCOME = pPSTINCOME;
    }

    public void setPPSUBCASTE(String pPSUBCASTE) {
        this.PPSUBCASTE = pPSUBCASTE;
    }

    public void setPPUSASTATE(String pPUSASTATE) {
        this.PPUSASTATE = pPUSASTATE;
    }

    /**
     * Privacy values are stored as given. Nothing here ties them to HOROSCOPE, PHOTO or the phone
     * fields they are named after.
     */
    public void setPRIVACYHOROSCOPESTATUS(String pRIVACYHOROSCOPESTATUS) {
        this.PRIVACYHOROSCOPESTATUS = pRIVACYHOROSCOPESTATUS;
    }

    public void setPRIVACYPHONESTATUS(String pRIVACYPHONESTATUS) {
        this.PRIVACYPHONESTATUS = pRIVACYPHONESTATUS;
    }

    public void setPRIVACYPHOTOSTATUS(String pRIVACYPHOTOSTATUS) {
        this.PRIVACYPHOTOSTATUS = pRIVACYPHOTOSTATUS;
    }

    public void setPRODUCTID(String pRODUCTID) {
        this.PRODUCTID = pRODUCTID;
    }

    public void setPROFILECREATEDBY(String pROFILECREATEDBY) {
        this.PROFILECREATEDBY = pROFILECREATEDBY;
    }

    public void setPUBLISH(String pUBLISH) {
        this.PUBLISH = pUBLISH;
    }

    public void setPUSHNOTIFICATION(String pUSHNOTIFICATION) {
        this.PUSHNOTIFICATION = pUSHNOTIFICATION;
    }

    public void setRELIGION(String rELIGION) {
        this.RELIGION = rELIGION;
    }

    /**
     * Each REQ setter writes one counter on its own. Nothing here bumps a related total such as
     * TOTALREQUEST.
     */
    public void setREQGRANTRECHOROSCOPECNT(String rEQGRANTRECHOROSCOPECNT) {
        this.REQGRANTRECHOROSCOPECNT = rEQGRANTRECHOROSCOPECNT;
    }

    public void setREQGRANTRECPHONECNT(String rEQGRANTRECPHONECNT) {
        this.REQGRANTRECPHONECNT = rEQGRANTRECPHONECNT;
    }

    public void setREQGRANTRECPHOTOCNT(String rEQGRANTRECPHOTOCNT) {
        this.REQGRANTRECPHOTOCNT = rEQGRANTRECPHOTOCNT;
    }

    public void setREQGRANTSENTHOROSCOPECNT(String rEQGRANTSENTHOROSCOPECNT) {
        this.REQGRANTSENTHOROSCOPECNT = rEQGRANTSENTHOROSCOPECNT;
    }

    public void setREQGRANTSENTPHONECNT(String rEQGRANTSENTPHONECNT) {
        this.REQGRANTSENTPHONECNT = rEQGRANTSENTPHONECNT;
    }

    public void setREQGRANTSENTPHOTOCNT(String rEQGRANTSENTPHOTOCNT) {
        this.REQGRANTSENTPHOTOCNT = rEQGRANTSENTPHOTOCNT;
    }

    public void setREQRECVHOROSCOPECNT(String rEQRECVHOROSCOPECNT) {
        this.REQRECVHOROSCOPECNT = rEQRECVHOROSCOPECNT;
    }

    public void setREQRECVPHONECNT(String rEQRECVPHONECNT) {
        this.REQRECVPHONECNT = rEQRECVPHONECNT;
    }

    public void setREQRECVPHOTOCNT(String rEQRECVPHOTOCNT) {
        this.REQRECVPHOTOCNT = rEQRECVPHOTOCNT;
    }

    public void setREQSENTHOROSCOPECNT(String rEQSENTHOROSCOPECNT) {
        this.REQSENTHOROSCOPECNT = rEQSENTHOROSCOPECNT;
    }

    public void setREQSENTPHONECNT(String rEQSENTPHONECNT) {
        this.REQSENTPHONECNT = rEQSENTPHONECNT;
    }

    public void setREQSENTPHOTOCNT(String rEQSENTPHOTOCNT) {
        this.REQSENTPHOTOCNT = rEQSENTPHOTOCNT;
    }

    /**
     * The unqualified RESIDING_CITY resolves to the field only because the parameter has a
     * different name. If the parameter were renamed RESIDING_CITY, this line would assign the
     * parameter to itself and the field would stay unchanged, so add this. before any such rename.
     */
    public void setRESIDING_CITY(String residingCity) {
        RESIDING_CITY = residingCity;
    }

    /**
     * Relies on the same name difference as setRESIDING_CITY: the parameter residingState does not
     * shadow the field, so the bare RESIDING_STATE refers to the field.
     */
    public void setRESIDING_STATE(String residingState) {
        RESIDING_STATE = residingState;
    }

    public void setRESPONSECODE(String rESPONSECODE) {
        this.RESPONSECODE = rESPONSECODE;
    }

    public void setSAVEDSEARCHINFO(String sAVEDSEARCHINFO) {
        this.SAVEDSEARCHINFO = sAVEDSEARCHINFO;
    }

    public void setSENTBOXTOTALCNT(String sENTBOXTOTALCNT) {
        this.SENTBOXTOTALCNT = sENTBOXTOTALCNT;
    }

    public void setSHORTLISTCNT(String sHORTLISTCNT) {
        this.SHORTLISTCNT = sHORTLISTCNT;
    }

    /**
     * Stores SMSLEFT unchanged. No other SMS field is adjusted to match.
     */
    public void setSMSLEFT(String sMSLEFT) {
        this.SMSLEFT = sMSLEFT;
    }

    public void setSMSRECEIVEDCOUNT(String sMSRECEIVEDCOUNT) {
        this.SMSRECEIVEDCOUNT = sMSRECEIVEDCOUNT;
    }

    public void setSMSRECEIVEDINFO(String sMSRECEIVEDINFO) {
        this.SMSRECEIVEDINFO = sMSRECEIVEDINFO;
    }

    public void setSMSSENTCOUNT(String sMSSENTCOUNT) {
        this.SMSSENTCOUNT = sMSSENTCOUNT;
    }

    public void setSMSSENTINFO(String sMSSENTINFO) {
        this.SMSSENTINFO = sMSSENTINFO;
    }

    public void setSPECIALPRIV(String sPECIALPRIV) {
        this.SPECIALPRIV = sPECIALPRIV;
    }

    public void setSTAR(String sTAR) {
        this.STAR = sTAR;
    }

    public void setSUPERDOMAIN(String sUPERDOMAIN) {
        this.SUPERDOMAIN = sUPERDOMAIN;
    }

    public void setSYSTEMNOTIFY(String sYSTEMNOTIFY) {
        this.SYSTEMNOTIFY = sYSTEMNOTIFY;
    }

    public void setTIMECREATED(String tIMECREATED) {
        this.TIMECREATED = tIMECREATED;
    }

    public void setTOTALPHONENOS(String tOTALPHONENOS) {
        this.TOTALPHONENOS = tOTALPHONENOS;
    }

    public void setTOTALREQUEST(String tOTALREQUEST) {
        this.TOTALREQUEST = tOTALREQUEST;
    }

    public void setTOTALSMSNOS(String tOTALSMSNOS) {
        this.TOTALSMSNOS = tOTALSMSNOS;
    }

    public void setTWITTERSTATUS(String tWITTERSTATUS) {
        this.TWITTERSTATUS = tWITTERSTATUS;
    }

    public void setUSPAIDVALIDATED(String uSPAIDVALIDATED) {
        this.USPAIDVALIDATED = uSPAIDVALIDATED;
    }

    /**
     * Sets VALIDDAYSLEFT without touching EXPIRYDATE, so the two can disagree after an update.
     */
    public void setVALIDDAYSLEFT(String vALIDDAYSLEFT) {
        this.VALIDDAYSLEFT = vALIDDAYSLEFT;
    }

    public void setVIEWSPHONEBYMECNT(String vIEWSPHONEBYMECNT) {
        this.VIEWSPHONEBYMECNT = vIEWSPHONEBYMECNT;
    }

    public void setVIEWSPHONEBYOTHERCNT(String vIEWSPHONEBYOTHERCNT) {
        this.VIEWSPHONEBYOTHERCNT = vIEWSPHONEBYOTHERCNT;
    }

    public void setVIEWSPROFILEBYOTHERCNT(String vIEWSPROFILEBYOTHERCNT) {
        this.VIEWSPROFILEBYOTHERCNT = vIEWSPROFILEBYOTHERCNT;
    }

    public void setWHOSHORTLISTED(String wHOSHORTLISTED) {
        this.WHOSHORTLISTED = wHOSHORTLISTED;
    }

    /**
     * WHOVIEWED is the last field in declaration order. The getter and setter blocks follow that
     * same alphabetical order, which is where a new field's accessors belong.
     */
    public void setWHOVIEWED(String wHOVIEWED) {
        this.WHOVIEWED = wHOVIEWED;
    }

    /**
     * Leaves every field null, so an object built this way is filled only through the setters or
     * direct field writes.
     */
    public ProfileInfo(){
    }

    /**
     * The order here is LATESTMACTHESCOUNT, SENTBOXTOTALCNT, INBOXTOTALCNT, putting
     * SENTBOXTOTALCNT before INBOXTOTALCNT, which is the reverse of their order in the 32-argument
     * constructor. Since both are Strings, swapped arguments compile and store each count in the
     * other field.
     */
    public ProfileInfo(String LATESTMACTHESCOUNT, String SENTBOXTOTALCNT, String INBOXTOTALCNT){
        // Each parameter shadows the field of the same name, so this. is what makes the assignment
        // reach the field. Without it the parameter is assigned to itself and the field stays
        // null.
        this.LATESTMACTHESCOUNT = LATESTMACTHESCOUNT;
        this.SENTBOXTOTALCNT = SENTBOXTOTALCNT;
        this.INBOXTOTALCNT = INBOXTOTALCNT;
    }

    /**
     * Takes 32 String parameters and sets exactly those 32 fields, leaving the rest null. Because
     * every parameter has the same type, the compiler cannot catch an argument in the wrong slot;
     * for example, giving SENTBOXTOTALCNT before INBOXTOTALCNT, as the three-argument form does,
     * would store the two counts in each other's fields.
     */
    public ProfileInfo(String NAME, String VALIDDAYSLEFT , String PHOTOSTATUS , String PAIDSTATUS , String GENDER , String MESSAGEUNREADREC,
                       String MESSAGEREADREC, String MESSAGEREPLREC, String MESSAGEDECLREC, String MESSAGEUNREADSENT ,String MESSAGEREADSENT , String MESSAGEREPLSENT ,
                       String MESSAGEDECLSENT  , String SHORTLISTCNT , String SAVEDSEARCHINFO , String MATRIID , String LATESTMACTHESCOUNT , String INBOXTOTALCNT ,
                       String SENTBOXTOTALCNT , String PRODUCTID , String PHOTOCOUNT , String PHOTOTHUMBURL , String TOTALPHONENOS , String NUMBERSLEFT , String  PHOTO , String  HOROSCOPE , String  STAR , String  PP
                       ,String  WHOVIEWED , String WHOSHORTLISTED, String HOMESCREEN, String REQRECVPHOTOCNT){
        // The assignments run in parameter order. Like the three-argument constructor, each relies
        // on this. because every parameter shadows its field.
        this.NAME = NAME ;
        this.VALIDDAYSLEFT = VALIDDAYSLEFT ;
        this.PHOTOSTATUS = PHOTOSTATUS;
        this.PAIDSTATUS = PAIDSTATUS;
        this.GENDER = GENDER;
        this.MESSAGEUNREADREC = MESSAGEUNREADREC;
        this.MESSAGEREADREC = MESSAGEREADREC;
        this.MESSAGEREPLREC = MESSAGEREPLREC;
        this.MESSAGEDECLREC = MESSAGEDECLREC;
        this.MESSAGEUNREADSENT = MESSAGEUNREADSENT;
        this.MESSAGEREADSENT = MESSAGEREADSENT;
        this.MESSAGEREPLSENT = MESSAGEREPLSENT;
        this.MESSAGEDECLSENT = MESSAGEDECLSENT;
        this.SHORTLISTCNT = SHORTLISTCNT;
        this.SAVEDSEARCHINFO = SAVEDSEARCHINFO;
        this.MATRIID = MATRIID;
        this.LATESTMACTHESCOUNT = LATESTMACTHESCOUNT;
        this.INBOXTOTALCNT = INBOXTOTALCNT;
        this.SENTBOXTOTALCNT = SENTBOXTOTALCNT;
        this.PRODUCTID = PRODUCTID;
        // Assigns PHOTOCOUNT directly. This has the same effect as calling either setPHOTOCOUNT or
        // setPHOTOCount with the same value.
        this.PHOTOCOUNT = PHOTOCOUNT;
        this.PHOTOTHUMBURL = PHOTOTHUMBURL;
        this.TOTALPHONENOS = TOTALPHONENOS;
        this.NUMBERSLEFT = NUMBERSLEFT;
        this.PHOTO = PHOTO;
        this.HOROSCOPE = HOROSCOPE;
        this.STAR = STAR;
        // Only PP is set among the PP fields, so any PP-prefixed value needs its own setter call
        // after construction.
        this.PP = PP;
        this.WHOVIEWED = WHOVIEWED;
        this.WHOSHORTLISTED = WHOSHORTLISTED;
        this.HOMESCREEN = HOMESCREEN;
        // REQRECVPHOTOCNT is the only REQ counter this constructor sets. The other eleven REQ
        // fields, and every field not listed above, remain null until set.
        this.REQRECVPHOTOCNT = REQRECVPHOTOCNT;
    }


}
