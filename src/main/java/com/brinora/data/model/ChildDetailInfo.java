package com.brinora.data.model;

/** One online member of a group of the chat's online-members list. */
public class ChildDetailInfo {
    /**
     * Every value is a string as received. Fields are final, so only the constructor sets them.
     */
    private final String matriid, age, userName, onlineStatus, gender, photoThumbSmall, photoThumbNormal, heightFtCm,
            heightFt, heightCm, religion, denomination, caste, motherTongue, country, state, education, occupation,
            paidStatus, groupName, chatIcon;

    /**
     * All parameters are Strings in a fixed order, so swapped arguments still compile and silently
     * land in the wrong fields.
     */
    public ChildDetailInfo(String matriid, String age, String userName, String onlineStatus, String gender,
                           String photoThumbSmall, String photoThumbNormal, String heightFtCm, String heightFt,
                           String heightCm, String religion, String denomination, String caste, String motherTongue,
                           String country, String state, String education, String occupation, String paidStatus,
                           String groupName, String chatIcon) {
        this.matriid = matriid;
        this.age = age;
        this.userName = userName;
        this.onlineStatus = onlineStatus;
        this.gender = gender;
        this.photoThumbSmall = photoThumbSmall;
        this.photoThumbNormal = photoThumbNormal;
        this.heightFtCm = heightFtCm;
        this.heightFt = heightFt;
        this.heightCm = heightCm;
        this.religion = religion;
        this.denomination = denomination;
        this.caste = caste;
        this.motherTongue = motherTongue;
        this.country = country;
        this.state = state;
        this.education = education;
        this.occupation = occupation;
        this.paidStatus = paidStatus;
        this.groupName = groupName;
        this.chatIcon = chatIcon;
    }

    public String getMatriid() { return matriid; }
    public String getAge() { return age; }
    public String getUserName() { return userName; }
    public String getOnlineStatus() { return onlineStatus; }
    public String getPhotoThumbSmall() { return photoThumbSmall; }
    public String getHeightFt() { return heightFt; }
    public String getHeightCm() { return heightCm; }
    public String getCountry() { return country; }
    public String getState() { return state; }
    public String getPaidStatus() { return paidStatus; }
    /** "0": the member chats from the phone. */
    public String getChatIcon() { return chatIcon; }
}
