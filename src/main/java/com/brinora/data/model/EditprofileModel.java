package com.brinora.data.model;

/**
 * The member's own profile as the edit screens read it (request 2052): each field holds its key (the
 * server's code), its value (the text shown) and, for fields a community may hide or require, its display
 * type; the lists of several picks (languages, hobbies, ...) hold their keys and values comma-joined.
 */
public class EditprofileModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public MEMBERINFO MEMBERINFO;
    public MEMBERFAMILYINFO MEMBERFAMILYINFO;
    public MEMBERHOBBIESINFO MEMBERHOBBIESINFO;
    public MEMBERPARTNERINFO MEMBERPARTNERINFO;

    /** One field of the profile. */
    public static class FIELD {
        public String KEY;
        public String VALUE;
        public String VALUES;
        public String DISPTYPE;
        public String DISPLAYTYPE;
    }

    /** The annual income: its range key and its value, an id and the amount shown. */
    public static class INCOME {
        public String KEY;
        public INCOMEVALUE VALUE;
    }

    public static class INCOMEVALUE {
        public String ID;
        public String VALUE;
    }

    /**
     * Field names are the reply's keys. A field the reply omits is null, so every FIELD needs a
     * null check before KEY or VALUE.
     */
    public static class MEMBERINFO {
        public INCOME ANNUAL_INCOME;
        public FIELD ABOUT_MYSELF;
        public FIELD AGE;
        public FIELD BODY_TYPE;
        public FIELD BRANCH;
        public FIELD CASTE;
        public FIELD CASTE_DIVISION;
        public FIELD CHILDREN_LIVING_STATUS;
        public FIELD CITIZENSHIP;
        public FIELD COMPLEXION;
        public FIELD COUNTRY;
        public FIELD DENOMINATION;
        public FIELD DHOSAM;
        public FIELD DIOCESE;
        public FIELD DIVISION;
        public FIELD DRESS_UP;
        public FIELD DRINK;
        public FIELD EATING_HABITS;
        public FIELD EDUCATION_DETAIL;
        public FIELD EDUCATION_SUBCATEGORY;
        public FIELD EMPLOYED_IN;
        public FIELD ETHNICITY;
        public FIELD FB_INSTITUTION_NAME;
        public FIELD GOTHRA;
        public FIELD GOTHRAM;
        public FIELD HEIGHT;
        public FIELD INCOME_CURRENCY;
        public FIELD INCOME_TYPE;
        public FIELD MARITAL_STATUS;
        public FIELD MOTHERTONGUE;
        public FIELD NAME;
        public FIELD NO_OF_CHILDREN;
        public FIELD OCCUPATION;
        public FIELD OCCUPATION_DETAIL;
        public FIELD PHYSICAL_STATUS;
        public FIELD PLACE_OF_BIRTH;
        public FIELD PROFILE_CREATED_BY;
        public FIELD RAASI;
        public FIELD READ_QURAN;
        public FIELD RELIGION;
        public FIELD RELIGIOUS_VALUES;
        public FIELD RESIDENT_STATUS;
        public FIELD RESIDING_CITY;
        public FIELD RESIDING_STATE;
        public FIELD SECT;
        public FIELD SMOKE;
        public FIELD SPECIFIED_DHOSAM;
        public FIELD STAR;
        public FIELD SUBCASTE;
        public FIELD SUB_SECT;
        public FIELD SUTHAJATAKAM;
        public FIELD WEIGHT;
    }

    public static class MEMBERFAMILYINFO {
        public FIELD ABOUT_FAMILY;
        public FIELD BROTHERS;
        public FIELD BROTHERS_MARRIED;
        public FIELD FAMILY_ORIGIN;
        public FIELD FAMILY_STATUS;
        public FIELD FAMILY_TYPE;
        public FIELD FAMILY_VALUE;
        public FIELD FATHER_HOUSE_NAME;
        public FIELD FATHER_NAME;
        public FIELD FATHER_NATIVE_PLACE;
        public FIELD FATHER_OCCUPATION;
        public FIELD MOTHER_HOUSE_NAME;
        public FIELD MOTHER_NAME;
        public FIELD MOTHER_NATIVE_PLACE;
        public FIELD MOTHER_OCCUPATION;
        public FIELD NET_WORTH;
        public FIELD SISTERS;
        public FIELD SISTERS_MARRIED;
    }

    public static class MEMBERHOBBIESINFO {
        public FIELD FOOD_OTHERS;
        public FIELD FOOD_SELECTED;
        public FIELD HOBBIES_OTHERS;
        public FIELD HOBBIES_SELECTED;
        public FIELD INTERESTS_OTHERS;
        public FIELD LANGUAGES_SELECTED;
        public FIELD MUSIC_OTHERS;
        public FIELD MUSIC_SELECTED;
        public FIELD SPORTS_OTHERS;
        public FIELD SPORTS_SELECTED;
    }

    /**
     * AGE_FROM and AGE_TO, like HEIGHT_FROM and HEIGHT_TO, are each a separate FIELD, one per
     * bound.
     */
    public static class MEMBERPARTNERINFO {
        public FIELD AGE_FROM;
        public FIELD AGE_TO;
        public FIELD BRANCH;
        public FIELD CASTE;
        public FIELD CITIZENSHIP;
        public FIELD COUNTRY;
        public FIELD DENOMINATION;
        public FIELD DHOSAM;
        public FIELD DIOCESE;
        public FIELD DIVISION;
        public FIELD DRINKING_HABITS;
        public FIELD EATING_HABITS;
        public FIELD EDUCATION;
        public FIELD ENDINCOME;
        public FIELD GOTHRAM;
        public FIELD HAVE_CHILDREN;
        public FIELD HEIGHT_FROM;
        public FIELD HEIGHT_TO;
        public FIELD LOOKING_STATUS;
        public FIELD MOTHER_TONGUE;
        public FIELD OCCUPATION;
        public FIELD PARTNER_DESCRIPTION;
        public FIELD PHYSICAL_STATUS;
        public FIELD RELIGION;
        public FIELD RESIDENT_DISTRICT;
        public FIELD RESIDENT_INDIA_STATE;
        public FIELD RESIDENT_USA_STATE;
        public FIELD SECT;
        public FIELD SMOKING_HABITS;
        public FIELD STAR;
        public FIELD STINCOME;
        public FIELD SUBCASTE;
        public FIELD SUB_SECT;
    }
}
