package com.brinora.data.model;

/** One bank account to pay into: a branch (option 6), a bank transfer with its link (7) or an international transfer (12). */
public class PaymentBranchModel {
    /**
     * Not every payment option fills every field, and a getter returns null for any field the
     * reply left out, so check before showing it. Values are held as text, so an account number
     * keeps any leading zeros.
     */
    private String LOGO, ACCOUNTNUMBER, ACCOUNTNAME, IFSCCODE, MESSAGE, LINK, IBAN, SWIFTCODE, SWIFTCODELINK, BRANCH;

    public String getLOGO() { return LOGO; }
    public void setLOGO(String value) { LOGO = value; }
    public String getACCOUNTNUMBER() { return ACCOUNTNUMBER; }
    public void setACCOUNTNUMBER(String value) { ACCOUNTNUMBER = value; }
    public String getACCOUNTNAME() { return ACCOUNTNAME; }
    public void setACCOUNTNAME(String value) { ACCOUNTNAME = value; }
    public String getIFSCCODE() { return IFSCCODE; }
    public void setIFSCCODE(String value) { IFSCCODE = value; }
    public String getMESSAGE() { return MESSAGE; }
    public void setMESSAGE(String value) { MESSAGE = value; }
    public String getLINK() { return LINK; }
    public void setLINK(String value) { LINK = value; }
    public String getIBAN() { return IBAN; }
    public void setIBAN(String value) { IBAN = value; }
    public String getSWIFTCODE() { return SWIFTCODE; }
    public void setSWIFTCODE(String value) { SWIFTCODE = value; }
    public String getSWIFTCODELINK() { return SWIFTCODELINK; }
    public void setSWIFTCODELINK(String value) { SWIFTCODELINK = value; }
    public String getBRANCH() { return BRANCH; }
    public void setBRANCH(String value) { BRANCH = value; }
}
