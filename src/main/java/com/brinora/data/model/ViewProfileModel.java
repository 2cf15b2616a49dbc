/*
 * Holds one view-profile response as public, String-valued fields grouped into nested section
 * classes, and turns single groups into ordered label-to-value maps for display. Each get method
 * takes one nested group as its argument, copies chosen fields into a new LinkedHashMap under
 * fixed English labels and returns it, so iterating the map gives the rows in insertion order. The
 * methods read none of the instance's own fields, so a caller passes the group itself, for example
 * the BASICDETAILS held inside MEMBERINFO. No method checks its argument for null: a null group
 * throws NullPointerException at the first field read, while a null field value passes through as
 * a null map value except where a method notes otherwise.
 */
package com.brinora.data.model;

import com.brinora.utils.CommonUtilities;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Nothing in this class assigns its fields; they arrive already filled. The top-level RESPONSECODE
 * and ERRORDESC sit beside separate copies of the same pair inside MEMBERPHOTOINFO,
 * LASTCONVERSATION and SIMILARMATCHES, so each of those sections carries its own code and
 * description.
 */
public class ViewProfileModel {

    /**
     * Every scalar field in this model is a String, so any numeric or flag meaning is decided by
     * whoever reads it, not here.
     */
    public String RESPONSECODE;
    public String ERRORDESC;
    /**
     * This field has the same name as its nested type; where a simple name could be either, Java
     * resolves it to the field, so inside this class MEMBERINFO.BASICDETAILS reads the field's
     * value. The same holds for the other section fields below and the ones inside MEMBERINFO and
     * MEMBERPARTNERINFO.
     */
    public MEMBERINFO MEMBERINFO;

    public MEMBERLIFESTYLEINFO MEMBERLIFESTYLEINFO;

    public MEMBERPHOTOINFO MEMBERPHOTOINFO;

    public MEMBERFAMILYINFO MEMBERFAMILYINFO;

    public LASTCONVERSATION LASTCONVERSATION;

    public MEMBERPARTNERINFO MEMBERPARTNERINFO;

    public SIMILARMATCHES SIMILARMATCHES;

    /**
     * Groups the member's own details into six sub-sections; BASICDETAILS, RESIDENCE,
     * RELIGIOUSINFO, PROFESSIONALINFO and HABITS each have a matching get method below, while
     * STATUS has none in this class.
     */
    public static class MEMBERINFO {
        public BASICDETAILS BASICDETAILS;
        public RESIDENCE RESIDENCE;
        public RELIGIOUSINFO RELIGIOUSINFO;
        public PROFESSIONALINFO PROFESSIONALINFO;
        public HABITS HABITS;
        public STATUS STATUS;

    }

    /**
     * Source for getBasicDtails, which shows 14 of these 17 fields; MATRIID, USER_NAME and
     * ABOUT_MYSELF are not rows in that map.
     */
    public static class BASICDETAILS {
        public String MATRIID;
        public String USER_NAME;
        public String NAME;
        public String PROFILE_CREATED_BY;
        public String GENDER;
        public String AGE;
        public String HEIGHT;
        public String MARITAL_STATUS;
        public String NO_OF_CHILDREN;
        public String CHILDREN_LIVING_STATUS;
        public String MOTHERTONGUE;
        public String ABOUT_MYSELF;
        public String PHYSICAL_STATUS;
        public String LANGUAGES_SELECTED;
        public String BODY_TYPE;
        public String COMPLEXION;
        public String WEIGHT;
    }

    /**
     * Has two state fields, RESIDING_STATE and RESIDINGSTATE; getLocationinfo reads both and lists
     * them under separate labels, "State" and "Residingstate".
     */
    public static class RESIDENCE {
        public String COUNTRY;
        public String RESIDING_STATE;
        public String RESIDING_CITY;
        public String RESIDENT_STATUS;
        public String CITIZENSHIP;
        public String RESIDINGSTATE;

    }

    /**
     * Near-identical spellings sit side by side (GOTHRAM and GOTHRA, DHOSAM and DOSHAM); each is
     * its own field and getReligiousinfo gives each its own row, so a response that fills only one
     * spelling leaves the other row null.
     */
    public static class RELIGIOUSINFO {

        public String RELIGION;
        public String DENOMINATION;
        public String DIOCESE;
        public String SECT;
        public String SUB_SECT;
        public String BRANCH;
        public String CASTE;
        public String CASTE_DIVISION;
        public String SUBCASTE;
        public String STAR;
        public String RAASI;
        public String GOTHRAM;
        public String GOTHRA;
        public String DHOSAM;
        public String DOSHAM;
        public String MANGLIK;
        public String SUTHAJATAKAM;
        public String DIVISION;
        public String RELIGIOUS_VALUES;
    }

    /**
     * getProfessionalinfo joins EDUCATION_CATEGORY and EDUCATION_SUBCATEGORY into one value and
     * reads OCCUPATION_DETAIL into two locals.
     */
    public static class PROFESSIONALINFO {
        public String EDUCATION_CATEGORY;
        public String EDUCATION_SUBCATEGORY;
        public String FB_INSTITUTION_NAME;
        public String INSTITUTIONNAME;
        public String EMPLOYEDINID;
        public String ADDITIONAL_EDUCATION;
        public String OCCUPATION;
        public String EMPLOYED_IN;
        public String ANNUAL_INCOME;
        public String EDUCATION_DETAIL;
        public String OCCUPATION_DETAIL;
    }

    /**
     * Holds the same three habits as PARTNERHABITS but under shorter names, DRINK and SMOKE, so
     * getHabits and getpartnerhabits map differently named fields onto the same three labels.
     */
    public static class HABITS {
        public String EATING_HABITS;
        public String DRINK;
        public String SMOKE;

    }

    /**
     * Flags and status values for the viewed profile, all kept as strings; no method in this class
     * turns this group into a map.
     */
    public static class STATUS {
        public String ONLINESTATUS;
        public String ONLINEFLAG;
        public String ETHNICITY;
        public String RELIGIOUS_VALUES;
        public String FAMILY_SET_STATUS;
        public String PARENTCONTACT;
        public String PARTNER_SET_STATUS;
        public String LAST_LOGIN;
        public String RMCODECOUNTRY;
        public String RMDIDNUMBER;
        public String PRIVACY_PHOTO_STATUS;
        public String PRIVACY_HOROSCOPE_STATUS;
        public String MEMBERSTATUS;
        public String PAID_STATUS;
        public String INTERESTFLAGS;
        public String FAMILY_DETAIS_ADDED;
        public String APPEARANCE;
        public String PHOTO_SET_STATUS;
        public String SPECIAL_PRIV;
        public String PHONE_PROTECTED;
        public String HOROSCOPE_FEATURE;
        public String CITIZENSHIP;
        public String PACKAGETYPE;
        public String HOROSCOPE_MATCH;
        public String INTEREST_SET_STATUS;
        public String PUBLISH;
        public String RMNAME;
        public String TWITTER_STATUS;
        public String FACEBOOK_STATUS;
        public String LINKEDIN_STATUS;
        public String FILTER_SET_STATUS;
        public String HOROSCOPEGRANTREQSENT;
        public String HOROSCOPE_AVAILABLE;
        public String PROTECT_PHOTO_SET_STATUS;
        public String PHONE_VERIFIED;
        public String BLOCKIGNORE;
        public String HOROSCOPE_PROTECTED;
        public String SHORTLISTED_STATUS;
        public String PHOTOGRANTREQSENT;
        public String PHONEGRANTREQSENT;

    }

    /**
     * Each category is one string; getmemberLifestyle copies them unchanged, so any list
     * formatting inside a value is exactly what the response holds.
     */
    public static class MEMBERLIFESTYLEINFO {
        public String HOBBIES_SELECTED;
        public String INTERESTS_SELECTED;
        public String MUSIC_SELECTED;
        public String SPORTS_SELECTED;
        public String FOOD_SELECTED;

    }

    /**
     * Photo section with its own RESPONSECODE and ERRORDESC, separate from the top-level pair;
     * UNDERVALIDATION is nested one level deeper.
     */
    public static class MEMBERPHOTOINFO {
        public String PHOTOPATH;
        public String ERRORDESC;
        public String RESPONSECODE;
        public String NORMAL;
        public String THUMBMEDIUM;
        public String THUMBSMALL;
        public String THUMBBIG;
        public String TOTALCOUNT;
        public String PHOTOREQUEST;
        public UNDERVALIDATION UNDERVALIDATION;


    }

    /**
     * Paths and crops come in pairs sharing the size numbers 75, 150 and 450.
     */
    public static class UNDERVALIDATION {
        public String PHOTOPATH_150;
        public String PHOTOPATH_75;
        public String PHOTOPATH_450;
        public String CROP75;
        public String CROP150;
        public String CROP450;
    }

    /**
     * Source for getmemberFamilyinfo, which shows 17 of these 19 fields; ABOUT_FAMILY and
     * FAMILY_VALUESTR are not rows in that map.
     */
    public static class MEMBERFAMILYINFO {

        public String FAMILY_VALUE;
        public String FAMILY_TYPE;
        public String FAMILY_STATUS;
        public String FATHER_OCCUPATION;
        public String MOTHER_OCCUPATION;
        public String BROTHERS;
        public String SISTERS;
        public String BROTHERS_MARRIED;
        public String SISTERS_MARRIED;
        public String ABOUT_FAMILY;
        public String FATHER_NAME;
        public String MOTHER_NAME;
        public String MOTHER_NATIVE_PLACE;
        public String FATHER_NATIVE_PLACE;
        public String MOTHER_HOUSE_NAME;
        public String FATHER_HOUSE_NAME;
        public String FAMILY_ORIGIN;
        public String NO_OF_SIBLINGS;
        public String FAMILY_VALUESTR;
    }

    /**
     * Partner preferences reuse the member's section field names (BASICDETAILS, HABITS and so on)
     * but with PARTNER types whose fields differ, so each has its own get method rather than
     * sharing the member ones.
     */
    public static class MEMBERPARTNERINFO {
        public PARTNERBASICDETAILS BASICDETAILS;
        public PARTNERPROFESSIONALINFO PROFESSIONALINFO;
        public PARTNERHABITS HABITS;
        public PARTNERRELIGIOUSINFO RELIGIOUSINFO;
        public PARTNERRESIDENCE RESIDENCE;
    }

    /**
     * Carries both an age range (AGE_FROM, AGE_TO) and a single AGE, and height in both feet and
     * centimetres; getpartnerbasicdetail shows only AGE and HEIGHT_FT.
     */
    public static class PARTNERBASICDETAILS {

        public String AGE_TO;
        public String AGE_FROM;
        public String HEIGHT_FT;
        public String HEIGHT_CMS;
        public String MOTHER_TONGUE;
        public String PHYSICAL_STATUS;
        public String LOOKING_STATUS;
        public String HAVE_CHILDREN;
        public String PARTNER_DESCRIPTION;
        public String STATUS;
        public String AGE;
    }

    public static class PARTNERPROFESSIONALINFO {
        public String EDUCATION_STR;
        public String OCCUPATION_STR;
        public String INCOME;
    }

    public static class PARTNERHABITS {

        public String EATING_HABITS;
        public String DRINKING_HABITS;
        public String SMOKING_HABITS;

    }

    /**
     * Same fields as RELIGIOUSINFO, declared in a different order.
     */
    public static class PARTNERRELIGIOUSINFO {
        public String RELIGION;
        public String CASTE;
        public String STAR;
        public String RAASI;
        public String SUB_SECT;
        public String SUBCASTE;
        public String DENOMINATION;
        public String BRANCH;
        public String DIOCESE;
        public String DIVISION;
        public String SECT;
        public String CASTE_DIVISION;
        public String GOTHRA;
        public String GOTHRAM;
        public String MANGLIK;
        public String DOSHAM;
        public String DHOSAM;
        public String SUTHAJATAKAM;
        public String RELIGIOUS_VALUES;
    }

    /**
     * Has three separate state fields (RESIDENT_STATE, RESIDENT_USA_STATE, RESIDENT_INDIA_STATE)
     * plus a district; getpartnerlocation reads only RESIDENT_STATE for its "State" row.
     */
    public static class PARTNERRESIDENCE {

        public String RESIDENT_STATE;
        public String RESIDENT_USA_STATE;
        public String RESIDENT_DISTRICT;
        public String CITIZENSHIP;
        public String COUNTRY;
        public String RESIDENT_STATUS;
        public String RESIDENT_INDIA_STATE;
    }

    /**
     * Wraps a single LASTCOMMUNICATION, with its own response code and description beside it.
     */
    public static class LASTCONVERSATION {
        public String ERRORDESC;
        public String RESPONSECODE;
        public LASTCOMMUNICATION LASTCOMMUNICATION;

    }

    /**
     * Every date here is a String, so no parsing or time-zone handling happens in this class.
     */
    public static class LASTCOMMUNICATION {
        public String MSGID;
        public String STATUS;
        public String MSG_TYPE;
        public String DATE_SENT;
        public String MAIL_MESSAGE;
        public String DATE_READ;
        public String DATE_DECLINED;
        public String OPPOSITE_MATRIID;
        public String DATE_RECEIVED;
        public String MSGCK;
        public String INTEREST_OPTION;
        public String NEED_STATUS;
        public String REPLIED_MESSAGE;
        public String MSGSENTREC;
        public String DATE_REPLIED;
        public String INT_READ_STATUS;
        public String DATEUPDATED;

    }

    /**
     * TOTAL is a string held apart from SIMILARPROFILES; nothing here checks it against the list's
     * size.
     */
    public static class SIMILARMATCHES {
        public String RESPONSECODE;
        public String ERRORDESC;
        public String TOTAL;
        public List<SIMILARPROFILE> SIMILARPROFILES;
    }

    /**
     * One entry of SIMILARPROFILES, with photo paths at two sizes, NORMAL_PHOTO and THUMB_SMALL.
     */
    public static class SIMILARPROFILE {
        public String NORMAL_PHOTO;
        public String STATE;
        public String AGE;
        public String HEIGHT;
        public String MATRIID;
        public String NAME;
        public String THUMB_SMALL;
    }


    /**
     * Builds 14 rows in a fixed display order, from "Profile created for" to "Languages Known".
     * Only two values are changed on the way in: AGE gets a suffix and NAME goes through the
     * shared CommonUtilities instance's toCamelCase; every other field is stored as received.
     */
    public LinkedHashMap<String, String> getBasicDtails(BASICDETAILS basicdetails) {
        String createdby = basicdetails.PROFILE_CREATED_BY;
        String name = basicdetails.NAME;
        String gender = basicdetails.GENDER;
        // String concatenation always yields a non-null result: "27" becomes "27 yrs", and a null
        // AGE becomes the text "null yrs" rather than a null value.
        String age = basicdetails.AGE + " yrs";
        String height = basicdetails.HEIGHT;
        String weight = basicdetails.WEIGHT;
        String marital_status = basicdetails.MARITAL_STATUS;
        String children = basicdetails.NO_OF_CHILDREN;
        String childrenstatus = basicdetails.CHILDREN_LIVING_STATUS;
        String mothertongue = basicdetails.MOTHERTONGUE;
        String bodytype = basicdetails.BODY_TYPE;
        String complextion = basicdetails.COMPLEXION;
        String physicalstatus = basicdetails.PHYSICAL_STATUS;
        String languages = basicdetails.LANGUAGES_SELECTED;

        // A LinkedHashMap keeps insertion order, so the put order below is the order a caller sees
        // when iterating; a plain HashMap would lose it.
        LinkedHashMap<String, String> basichashMap = new LinkedHashMap<String, String>();
        basichashMap.put("Profile created for", createdby);
        basichashMap.put("Name", CommonUtilities.getInstance().toCamelCase(name));
        basichashMap.put("Gender", gender);
        basichashMap.put("Age",age );
        basichashMap.put("Height", height);
        basichashMap.put("Weight", weight);
        basichashMap.put("Marital Status", marital_status);
        // Labels are both display text and map keys, so a caller that looks rows up by key must
        // use them exactly as written here.
        basichashMap.put("No.of Childrens",  children);
        basichashMap.put("Children Living Status",  childrenstatus);
        basichashMap.put("Mother Tongue", mothertongue);
        basichashMap.put("Body Type", bodytype);
        basichashMap.put("Complextion", complextion);
        basichashMap.put("Physical Status", physicalstatus);
        basichashMap.put("Languages Known", languages);

        return basichashMap;

    }

    /**
     * Three rows in the order eating, drinking, smoking; the labels are the same ones
     * getpartnerhabits uses, so both maps share the same keys.
     */
    public LinkedHashMap<String, String> getHabits(HABITS habits) {

        String eat = habits.EATING_HABITS;
        String drink = habits.DRINK;
        String smoke = habits.SMOKE;

        LinkedHashMap<String, String> habitMap = new LinkedHashMap<String, String>();
        habitMap.put("Eating Habits", eat);
        habitMap.put("Drinking Habits", drink);
        habitMap.put("Smoking Habits", smoke);

        return habitMap;

    }

    /**
     * Six rows, city before state and country, which is the order an iterating caller sees. The
     * two state fields go in under distinct keys, so neither overwrites the other.
     */
    public LinkedHashMap<String, String> getLocationinfo(RESIDENCE residence) {
        String city = residence.RESIDING_CITY;
        String state = residence.RESIDING_STATE;
        String status = residence.RESIDENT_STATUS;
        String country = residence.COUNTRY;
        String citizen = residence.CITIZENSHIP;
        String residentstate = residence.RESIDINGSTATE;

        LinkedHashMap<String, String> locationMap = new LinkedHashMap<String, String>();
        locationMap.put("City", city);
        locationMap.put("State", state);
        locationMap.put("Resident Status", status);
        locationMap.put("Country", country);
        locationMap.put("Citizenship", citizen);
        locationMap.put("Residingstate", residentstate);

        return locationMap;
    }

    /**
     * Seven puts produce six entries, because one key is written twice.
     */
    public LinkedHashMap<String, String> getProfessionalinfo(PROFESSIONALINFO professionalinfo) {

        // Plain concatenation with no separator: category "B.E." and subcategory "Civil" give
        // "B.E.Civil", and a null part becomes the text "null".
        String education = professionalinfo.EDUCATION_CATEGORY + professionalinfo.EDUCATION_SUBCATEGORY;
        String eduname = professionalinfo.EDUCATION_DETAIL;
        String occupation = professionalinfo.OCCUPATION;
        String occudetail = professionalinfo.OCCUPATION_DETAIL;
        String empin = professionalinfo.EMPLOYED_IN;
        String occunamedet = professionalinfo.OCCUPATION_DETAIL;
        String annualincome = professionalinfo.ANNUAL_INCOME;

        LinkedHashMap<String, String> profeMap = new LinkedHashMap<String, String>();
        profeMap.put("Education", education);
        profeMap.put("Education Detail", eduname);
        profeMap.put("Occupation", occupation);
        profeMap.put("Occupation Detail", occudetail);
        profeMap.put("Employed In", empin);
        // "Occupation Detail" is already a key from the earlier put; LinkedHashMap replaces its
        // value but keeps its first position, right after "Occupation". Both puts carry
        // OCCUPATION_DETAIL, so the value is unchanged and the map ends with six entries.
        profeMap.put("Occupation Detail", occunamedet);
        profeMap.put("Annual Income", annualincome);

        return profeMap;

    }

    /**
     * Nineteen rows, one per field in the declaration order of RELIGIOUSINFO; all keys are
     * distinct, so the map holds all 19 entries.
     */
    public LinkedHashMap<String, String> getReligiousinfo(RELIGIOUSINFO religiousinfo) {

        String religion = religiousinfo.RELIGION;
        String denomination = religiousinfo.DENOMINATION;
        String diocese = religiousinfo.DIOCESE;
        String sect = religiousinfo.SECT;
        String subsect = religiousinfo.SUB_SECT;
        String branch = religiousinfo.BRANCH;
        String caste = religiousinfo.CASTE;
        String castediv = religiousinfo.CASTE_DIVISION;
        String subcaste = religiousinfo.SUBCASTE;
        String star = religiousinfo.STAR;
        String raashi = religiousinfo.RAASI;
        String gothram = religiousinfo.GOTHRAM;
        String gothra = religiousinfo.GOTHRA;
        String dhosam = religiousinfo.DHOSAM;
        String dosham = religiousinfo.DOSHAM;
        String manglik = religiousinfo.MANGLIK;
        String suthajatakam = religiousinfo.SUTHAJATAKAM;
        String division = religiousinfo.DIVISION;
        String religiousvalues = religiousinfo.RELIGIOUS_VALUES;

        LinkedHashMap<String, String> religiousMap = new LinkedHashMap<String, String>();

        religiousMap.put("Religion", religion);
        religiousMap.put("Denomination", denomination);
        religiousMap.put("Diocese", diocese);
        religiousMap.put("Sect", sect);
        religiousMap.put("Sub Sect", subsect);
        religiousMap.put("Branch", branch);
        religiousMap.put("Caste", caste);
        religiousMap.put("Caste/Division", castediv);
        religiousMap.put("Subcaste", subcaste);
        religiousMap.put("Star", star);
        religiousMap.put("Raasi", raashi);
        // The two spellings get distinct keys, so both rows stay in the map even when they carry
        // the same value.
        religiousMap.put("Gothram", gothram);
        religiousMap.put("Gothra", gothra);
        religiousMap.put("Dhosam", dhosam);
        religiousMap.put("Dosham", dosham);
        religiousMap.put("Manglik", manglik);
        religiousMap.put("Suthajatakam", suthajatakam);
        religiousMap.put("Division", division);
        religiousMap.put("Religious value", religiousvalues);

        return religiousMap;

    }

    /**
     * Seventeen rows. The locals familytype and familyvalue hold FAMILY_VALUE and FAMILY_TYPE
     * respectively, the reverse of their names, but each is put under the label matching its
     * field, so "Family Value" shows FAMILY_VALUE. When editing, follow the field read, not the
     * local name.
     */
    public LinkedHashMap<String, String> getmemberFamilyinfo(MEMBERFAMILYINFO memberfamilyinfo) {

        String familytype = memberfamilyinfo.FAMILY_VALUE;
        String familyvalue = memberfamilyinfo.FAMILY_TYPE;
        String familystatus = memberfamilyinfo.FAMILY_STATUS;
        String fatherocc = memberfamilyinfo.FATHER_OCCUPATION;
        String motherocc = memberfamilyinfo.MOTHER_OCCUPATION;
        String fathername = memberfamilyinfo.FATHER_NAME;
        String mothername = memberfamilyinfo.MOTHER_NAME;
        String fathernative = memberfamilyinfo.FATHER_NATIVE_PLACE;
        String mothernatie = memberfamilyinfo.MOTHER_NATIVE_PLACE;
        String fatherhouse = memberfamilyinfo.FATHER_HOUSE_NAME;
        String motherhouse = memberfamilyinfo.MOTHER_HOUSE_NAME;
        String familyorgin = memberfamilyinfo.FAMILY_ORIGIN;
        String brothers = memberfamilyinfo.BROTHERS;
        String bromrried = memberfamilyinfo.BROTHERS_MARRIED;
        String sisters = memberfamilyinfo.SISTERS;
        String sismarried = memberfamilyinfo.SISTERS_MARRIED;
        String siblings = memberfamilyinfo.NO_OF_SIBLINGS;

        LinkedHashMap<String, String> membfamilyMap = new LinkedHashMap<String, String>();

        membfamilyMap.put("Family Value", familytype);
        membfamilyMap.put("Family Type", familyvalue);
        membfamilyMap.put("Family Status", familystatus);
        membfamilyMap.put("Father's Occupation", fatherocc);
        membfamilyMap.put("Mother's Occupation", motherocc);
        membfamilyMap.put("Father Name", fathername);
        membfamilyMap.put("Mother Name", mothername);
        membfamilyMap.put("Father Native Place", fathernative);
        membfamilyMap.put("Mother Native Place", mothernatie);
        membfamilyMap.put("Father House Name", fatherhouse);
        membfamilyMap.put("Mother House Name", motherhouse);
        membfamilyMap.put("Family Origin", familyorgin);
        // Brother, sister and married counts are separate strings; nothing here relates them to
        // NO_OF_SIBLINGS.
        membfamilyMap.put("No.of Brothers", brothers);
        membfamilyMap.put("Brothers Married", bromrried);
        membfamilyMap.put("No.of sisters", sisters);
        membfamilyMap.put("Sisters Married", sismarried);
        membfamilyMap.put("No.of Siblings", siblings);

        return membfamilyMap;

    }

    /**
     * Five rows, with values copied unchanged.
     */
    public LinkedHashMap<String, String> getmemberLifestyle(MEMBERLIFESTYLEINFO memberlifestyleinfo){

        String hby = memberlifestyleinfo.HOBBIES_SELECTED;
        String interests = memberlifestyleinfo.INTERESTS_SELECTED;
        String music = memberlifestyleinfo.MUSIC_SELECTED;
        String sports = memberlifestyleinfo.SPORTS_SELECTED;
        String food = memberlifestyleinfo.FOOD_SELECTED;

        LinkedHashMap<String, String> lifeStyleMap = new LinkedHashMap<String, String>();

        lifeStyleMap.put("Hobbies", hby);
        lifeStyleMap.put("Interests", interests);
        lifeStyleMap.put("Music", music);
        lifeStyleMap.put("Sports", sports);
        lifeStyleMap.put("Food", food);

        return lifeStyleMap;
    }

    /**
     * Six rows; "Age" and "Height" show AGE and HEIGHT_FT as received, without the " yrs" suffix
     * that getBasicDtails adds to the member's age.
     */
    public LinkedHashMap<String, String> getpartnerbasicdetail(PARTNERBASICDETAILS partnerbasicdetails) {

        String status = partnerbasicdetails.LOOKING_STATUS;
        String have_child = partnerbasicdetails.HAVE_CHILDREN;
        String age  = partnerbasicdetails.AGE;
        String height= partnerbasicdetails.HEIGHT_FT;
        String mother = partnerbasicdetails.MOTHER_TONGUE;
        String physical = partnerbasicdetails.PHYSICAL_STATUS;

        LinkedHashMap<String, String> partnerbasicMap = new LinkedHashMap<String, String>();

        partnerbasicMap.put("Partner Looking Status", status);
        partnerbasicMap.put("Have Children",have_child );
        partnerbasicMap.put("Age", age);
        partnerbasicMap.put("Height", height);
        partnerbasicMap.put("Mother Tongue", mother);
        partnerbasicMap.put("Physical Status", physical);

        return partnerbasicMap;
    }

    /**
     * Uses the same three labels as getHabits but reads DRINKING_HABITS and SMOKING_HABITS.
     */
    public LinkedHashMap<String, String> getpartnerhabits(PARTNERHABITS partnerhabits) {

        String eat = partnerhabits.EATING_HABITS;
        String drink = partnerhabits.DRINKING_HABITS;
        String smoke = partnerhabits.SMOKING_HABITS;

        LinkedHashMap<String, String> partnerhabitMap = new LinkedHashMap<String, String>();

        partnerhabitMap.put("Eating Habits", eat);
        partnerhabitMap.put("Drinking Habits", drink);
        partnerhabitMap.put("Smoking Habits", smoke);

        return partnerhabitMap;
    }

    /**
     * Four rows with state first; RESIDENT_USA_STATE, RESIDENT_INDIA_STATE and RESIDENT_DISTRICT
     * are not read.
     */
    public LinkedHashMap<String, String> getpartnerlocation(PARTNERRESIDENCE partnerresidence) {

        String state = partnerresidence.RESIDENT_STATE;
        String country = partnerresidence.COUNTRY;
        String citizenship = partnerresidence.CITIZENSHIP;
        String status = partnerresidence.RESIDENT_STATUS;

        LinkedHashMap<String, String> partnerlocationMap = new LinkedHashMap<String, String>();

        partnerlocationMap.put("State", state);
        partnerlocationMap.put("Country", country);
        partnerlocationMap.put("Citizenship", citizenship);
        partnerlocationMap.put("Resident Status", status);

        return partnerlocationMap;

    }

    /**
     * Three rows; "Education" and "Annual Income" reuse labels from getProfessionalinfo, but here
     * education is the single EDUCATION_STR as received, not a joined pair.
     */
    public LinkedHashMap<String, String> getpartnerprofessional(PARTNERPROFESSIONALINFO partnerprofessionalinfo) {

        String education = partnerprofessionalinfo.EDUCATION_STR;
        String occupation = partnerprofessionalinfo.OCCUPATION_STR;
        String income = partnerprofessionalinfo.INCOME;

        LinkedHashMap<String, String> partnerprofMap = new LinkedHashMap<String, String>();

        partnerprofMap.put("Education", education);
        partnerprofMap.put("Occupation", occupation);
        partnerprofMap.put("Annual Income", income);

        return partnerprofMap;

    }

    /**
     * Eighteen rows with distinct keys, in the same order and with the same labels as
     * getReligiousinfo except that there is no "Raasi" row.
     */
    public LinkedHashMap<String, String> getpartnerreligious(PARTNERRELIGIOUSINFO partnerreligiousinfo) {

        String religion = partnerreligiousinfo.RELIGION;
        String denomination = partnerreligiousinfo.DENOMINATION;
        String diocese = partnerreligiousinfo.DIOCESE;
        String sect = partnerreligiousinfo.SECT;
        String subsect = partnerreligiousinfo.SUB_SECT;
        String branch = partnerreligiousinfo.BRANCH;
        String caste = partnerreligiousinfo.CASTE;
        String castedivi = partnerreligiousinfo.CASTE_DIVISION;
        String subcaste = partnerreligiousinfo.SUBCASTE;
        String star = partnerreligiousinfo.STAR;
        String gothram = partnerreligiousinfo.GOTHRAM;
        String gothra = partnerreligiousinfo.GOTHRA;
        String dhosam = partnerreligiousinfo.DHOSAM;
        String dosham = partnerreligiousinfo.DOSHAM;
        String manglik = partnerreligiousinfo.MANGLIK;
        String suthajatagam = partnerreligiousinfo.SUTHAJATAKAM;
        String division = partnerreligiousinfo.DIVISION;
        String religivalue = partnerreligiousinfo.RELIGIOUS_VALUES;

        LinkedHashMap<String, String> partnerreligiousinfoMap = new LinkedHashMap<String, String>();

        partnerreligiousinfoMap.put("Religion",religion );
        partnerreligiousinfoMap.put("Denomination",denomination );
        partnerreligiousinfoMap.put("Diocese",diocese );
        partnerreligiousinfoMap.put("Sect",sect );
        partnerreligiousinfoMap.put("Sub Sect",subsect );
        partnerreligiousinfoMap.put("Branch",branch );
        partnerreligiousinfoMap.put("Caste",caste );
        partnerreligiousinfoMap.put("Caste/Division",castedivi );
        partnerreligiousinfoMap.put("Subcaste",subcaste );
        partnerreligiousinfoMap.put("Star", star);
        partnerreligiousinfoMap.put("Gothram",gothram );
        partnerreligiousinfoMap.put("Gothra",gothra );
        partnerreligiousinfoMap.put("Dhosam",dhosam );
        partnerreligiousinfoMap.put("Dosham",dosham );
        partnerreligiousinfoMap.put("Manglik",manglik );
        partnerreligiousinfoMap.put("Suthajatakam",suthajatagam );
        partnerreligiousinfoMap.put("Division",division );
        partnerreligiousinfoMap.put("Religious value",religivalue );

        return partnerreligiousinfoMap;


    }

}
